/*
 * Shows the courier's deliveries as three swipeable tabs, each backed by its own fragment, under a
 * title bar whose right-hand text button opens the cancelled-order list. BaseActivity drives the
 * setup through its hooks: initView builds the pages and wires the pager to the tab strip,
 * initData styles the title bar, and initListener attaches the click handlers. The activity keeps
 * no order data of its own; each fragment loads its own list.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.senderorder.adapter.TabFragmentPagerAdapter;
import com.valrovik.hongcangcouplet.module.senderorder.view.fragment.DeliveryArrivedFragment;
import com.valrovik.hongcangcouplet.module.senderorder.view.fragment.DeliverySendingFragment;
import com.valrovik.hongcangcouplet.module.senderorder.view.fragment.DeliveryWaitSendFragment;
import com.valrovik.hongcangcouplet.utils.TitleBar;

import java.util.ArrayList;

public class DeliveryOrderMainActivity extends BaseActivity {

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.order_delivery_tabLayout)
    SlidingTabLayout mTtab;
    @BindView(R.id.order_delivery_mViewpager)
    ViewPager mViewpager;
    /**
     * mViewList and mFTabs are paired by index: the fragment at position i is shown under tab
     * title i. Both must keep the same length and order.
     */
    private ArrayList<Fragment> mViewList = new ArrayList<>();
    private String[] mFTabs= {"待配送","配送中","已送达"};
    private TabFragmentPagerAdapter tabAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_delivery_order;
    }

    @Override
    protected void initView() {
        mViewList.add(new DeliveryWaitSendFragment());
        mViewList.add(new DeliverySendingFragment());
        mViewList.add(new DeliveryArrivedFragment());
        tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),mFTabs,mViewList);
        // A limit of 3 covers every neighbour of any of the three pages. The pager therefore keeps
        // all fragments alive instead of destroying and rebuilding a tab's list when the user
        // swipes two pages away.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(tabAdapter);
        // The tab strip is attached only after the adapter is set, so it can read the titles and
        // page count from the pager.
        mTtab.setViewPager(mViewpager);
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_send_order);
        titleBarParent.setTitleRightParentVisible(View.VISIBLE);
        titleBarParent.setIvTitleRightVisible(View.INVISIBLE);
        // The setter returns the right-hand TextView, which is then styled here as a rounded text
        // button.
        TextView tvTitleRightVisible = titleBarParent.setTvTitleRightVisible(View.VISIBLE);
        tvTitleRightVisible.setText(R.string.tv_title_cancel_order);
        tvTitleRightVisible.setTextColor(getResources().getColor(R.color.home_title_color));
        tvTitleRightVisible.setBackgroundResource(R.drawable.btn_style_corners);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
        titleBarParent.resetTitleRightTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancelType 1 makes OrderCancelActivity request the "deliver" cancelled list
                // rather than the sender one.
                Intent  intent = new Intent(DeliveryOrderMainActivity.this,OrderCancelActivity.class);
                intent.putExtra("cancelType",1);
                startActivity(intent);
            }
        });

    }

    /**
     * Returns true so that code checking this flag can tell this activity apart from other
     * BaseActivity subclasses.
     */
    @Override
    public boolean isInDeliveryOrderMainActivity() {
        return true;
    }
}
