/*
 * Hosts the grab-order list: it creates the presenter, requests page one, and fills a
 * pull-to-refresh, load-more RecyclerView from the pages the presenter returns. currentPage
 * advances only when an appended page arrives non-empty, and totalCount from the last non-empty
 * page decides whether load-more asks for another page. Tapping a row or its grab button opens a
 * confirm window. Confirming records the entity and asks the presenter to grab it, and on success
 * the row is removed and the delivery order screen opens.
 */
package com.valrovik.hongcangcouplet.module.graborder.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.graborder.adapter.GrabOrderAdapter;
import com.valrovik.hongcangcouplet.module.graborder.contract.GrabOrderContract;
import com.valrovik.hongcangcouplet.module.graborder.presenter.GrabOrderPresenter;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.view.DeliveryOrderMainActivity;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GrabOrderActivty extends BaseActivity implements GrabOrderContract.View {

    private static final String TAG = GrabOrderActivty.class.getSimpleName();

    @BindView(R.id.grab_order_activity_recycleview)
    PullLoadMoreRecyclerView mRecycleView;

    @BindView(R.id.grab_order_activity_title)
    TitleBar mTitleBar;
    @BindView(R.id.tv_order_empty_show)
    TextView tvEmptyShow;
    private GrabOrderAdapter adapter = null;

    private GrabOrderPresenter presenter;

    private OrderBaseEntity grabbingEntity = null;

    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place,
     * never replaced.
     */
    private List<OrderBaseEntity> oderEntities = new ArrayList<>();

    /**
     * currentPage is the last page shown, perpager is the page size sent with every request, and
     * totalCount is the server's total used to count pages.
     */
    private int currentPage = 1;
    private int perpager = 10;
    private int totalCount = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.grab_order_activity;
    }

    @Override
    protected void initView() {
        mTitleBar.setTvTitleBackTextVisible(View.INVISIBLE);
        mTitleBar.setTvTitleText(R.string.grab_order_list);
        mTitleBar.setTitleRightParentVisible(View.INVISIBLE);

        // The pull listener is installed before the presenter exists; onRefresh skips the request
        // while presenter is null.
        updateRecycleView();
        presenter = new GrabOrderPresenter(this,mLifecycleProvider);
        // The first load uses refresh type 0, so it replaces whatever the list holds.
        presenter.initGrabOrderList(currentPage,perpager,0);
        tvEmptyShow.setVisibility(View.GONE);
    }

    private void updateRecycleView() {
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setLinearLayout();
        mRecycleView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefreash");
                if (presenter != null) {
                    // a refresh replaces the list, so it starts again from the first page
                    currentPage = 1;
                    presenter.initGrabOrderList(currentPage,perpager,0);
                }
            }

            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore");
                // load the next page only while pages remain
                double pagerCount = totalCount / (double) perpager;
                double totalPager = Math.ceil(pagerCount);

                if (currentPage < totalPager) {
                    // Type 1 appends; currentPage is bumped only when that page comes back
                    // non-empty, so a failed load asks for the same page again next time.
                    presenter.initGrabOrderList(currentPage + 1,perpager,1);
                } else {
                    mRecycleView.setPullLoadMoreCompleted();
                }

            }
        });
    }


    @Override
    protected void initData() {

        initAdatper();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setTitleLeftParentListener();
    }

    private void initAdatper() {
        // The adapter is created once and keeps its reference to oderEntities.
        if (adapter == null) {
            adapter = new GrabOrderAdapter(oderEntities);
        }

        // The row tap and the grab button both open the same confirm window; the delete callback
        // does nothing.
        adapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                popGrabPopWindow(position);
            }

            @Override
            public void onItemEditClick(View view, int position) {
                popGrabPopWindow(position);
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
            }
        });
        mRecycleView.setAdapter(adapter);
    }

    private void popGrabPopWindow(final int position) {
        // The entity is taken when the dialog opens and kept so the success callback can remove
        // that row.
        final OrderBaseEntity entity = oderEntities.get(position);
        // Cancel does nothing, while confirm sends the order id and the tapped position to the
        // presenter.
        showGrabPopWindow(entity, new OnGrabOrderClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick() {
                if (presenter != null) {
                    grabbingEntity = entity;
                    presenter.senderGrabOrder(entity.getId(), position);
                }
            }
        });
    }

    @Override
    public void updateUiByDataSource(List<OrderBaseEntity> dataSources,int refreshType,PagerEntity pagerEntity) {
        // An empty page shows the empty text; an empty refresh also clears the list.
        if (dataSources != null && dataSources.size() > 0) {

            // pagerEntity is read only on a non-empty page, so an empty page leaves totalCount
            // unchanged.
            totalCount = pagerEntity.getTotalCount();
            tvEmptyShow.setVisibility(View.GONE);
            if (refreshType == 0){
                oderEntities.clear();
            } else {
                // An appended page counts as reached only once its data has arrived; e.g. page 2
                // arriving moves currentPage from 1 to 2.
                currentPage++;
            }

            oderEntities.addAll(dataSources);
            adapter.notifyDataSetChanged();
        }else {
            tvEmptyShow.setVisibility(View.VISIBLE);
            // 刷新得到空页时清空旧数据
            if (refreshType == 0) {
                oderEntities.clear();
                adapter.notifyDataSetChanged();
            }
        }
        // Stops the refresh or load-more spinner whichever branch ran.
        mRecycleView.setPullLoadMoreCompleted();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // 加载失败时也结束刷新或加载
        mRecycleView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateViewByGrabSuccess(int position) {
        // The grabbed order is looked up again, since a refresh in between can shift or shrink
        // the list.
        int index = oderEntities.indexOf(grabbingEntity);
        // If the entity is no longer in the list, no row is removed, but the next screen still
        // opens.
        if (index >= 0) {

            oderEntities.remove(index);
            adapter.notifyDataSetChanged();

        }
        // Opens the delivery order screen after every successful grab.
        Intent mIntent = new Intent(this, DeliveryOrderMainActivity.class);
        startActivity(mIntent);
    }
}
