/*
 * Shows the result of a submitted order: a local web page, plus a horizontal row of nearby users
 * returned by the presenter, with their count. initView reads the order from the Intent. initData
 * loads the page and, when an order was passed, asks the presenter for the nearby list by the
 * order's id. The presenter answers through updateViewByData. Two buttons leave the screen, one to
 * the main order screen and one to the sender order list, and both finish this activity.
 */
package com.valrovik.hongcangcouplet.module.confirmorder.view;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.confirmorder.GridViewAdapter;
import com.valrovik.hongcangcouplet.module.confirmorder.contract.ReceiveOrderContract;
import com.valrovik.hongcangcouplet.module.confirmorder.entity.NearBySenderEntity;
import com.valrovik.hongcangcouplet.module.confirmorder.presenter.ReceiveOrderPresenter;
import com.valrovik.hongcangcouplet.module.homepage.main.view.OrderMainActivity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.view.SenderOrderMainActivity;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import java.util.List;

public class ReceiveOrderActivity extends BaseActivity implements ReceiveOrderContract.View {

    private final String TAG = ReceiveOrderActivity.class.getSimpleName();

    @BindView(R.id.web_nearby_order_view)
    WebView webNearbyOrderView;
    @BindView(R.id.tv_receive_order_count)
    TextView tvReceiveOrderCount;

    @BindView(R.id.tv_preview_order)
    TextView tvPreviewOrder;
    @BindView(R.id.gridview)
    GridView imageGrideView;
    @BindView(R.id.tv_back_home_page)
    TextView tvBackHomePage;

    ReceiveOrderPresenter presenter;
    GridViewAdapter adapter;
    /**
     * Order passed from ConfirmOrderActivity.submitResult. It stays null when the extra is
     * missing, and then no nearby lookup is made.
     */
    OrderBaseEntity entity;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_receive_nearby_order;
    }

    @Override
    protected void initView() {
        Intent mIntent=getIntent();
        if(mIntent.hasExtra("ReceiveOrderActivity")){
            entity = (OrderBaseEntity) mIntent.getSerializableExtra("ReceiveOrderActivity");
        }
    }

    @Override
    protected void initData() {
        webNearbyOrderView.loadUrl("file:///android_asset/index.html");
        presenter = new ReceiveOrderPresenter(this, mLifecycleProvider);
        if (entity!=null){
            presenter.getOrderNearBy(entity.getId());
        }
    }


    @OnClick({R.id.tv_back_home_page, R.id.tv_preview_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_home_page:
                Intent intent = new Intent(this, OrderMainActivity.class);
                // Static flag set before launching the main screen. This activity is then
                // finished, so Back does not return here.
                OrderMainActivity.isNeedRecover=true;
                startActivity(intent);
                finish();
                break;
            case R.id.tv_preview_order:
                Intent mIntent = new Intent(ReceiveOrderActivity.this, SenderOrderMainActivity.class);
                startActivity(mIntent);
                finish();
                break;
        }
    }

    @Override
    public void updateViewByData(List<NearBySenderEntity> entities) {
        // A null or empty list leaves the grid and the count label untouched.
        if (entities == null||entities.size()==0) {
            return;
        }

        //接单人不属于最后订单列表
        int removeIndex = -1;
        // Removes the first entry whose id string equals the logged-in user's id, and at most one
        // entry is removed. getId reads the stored user again on every iteration.
        for (int i = 0; i < entities.size(); i++) {
            NearBySenderEntity queryEntity = entities.get(i);
            String mId = queryEntity.getId();
            if (mId.equals(String.valueOf(getId()))) {
                removeIndex = i;
                break;
            }
        }

        if (removeIndex != -1) {
            entities.remove(removeIndex);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Size is taken after the removal, so both the grid width and the headcount exclude the
        // current user.
        int size = entities.size();
        // Each item reserves 60dp. With a density of 2.0 and 3 entries, the grid is 360px wide and
        // each column is 90px.
        int allWidth = (int) (60 * size * density);
        //图片宽度
        int itemWidth = (int) (45 * density);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        imageGrideView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        imageGrideView.setColumnWidth(itemWidth); // 设置列表项宽
        // Spacing is given in pixels and is not scaled by density.
        imageGrideView.setHorizontalSpacing(4); // 设置列表项水平间距
        imageGrideView.setStretchMode(GridView.NO_STRETCH);
        imageGrideView.setNumColumns(size); // 设置列数量=列表集合数

        adapter = new GridViewAdapter(entities, this);
        imageGrideView.setAdapter(adapter);

        // The size is passed as a string, so the resource's placeholder must accept a string
        // argument.
        String s = String.format(getResources().getString(R.string.nearby_rob_order_headcount),
                String.valueOf(entities.size()));
        tvReceiveOrderCount.setText(s);
    }

    /**
     * Reads the logged-in user stored under "loginUserSpName" and returns its numeric id.
     */
    private int getId(){
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject(this, "loginUserSpName");
        int id = entity.getId();
        return id;
    }


}
