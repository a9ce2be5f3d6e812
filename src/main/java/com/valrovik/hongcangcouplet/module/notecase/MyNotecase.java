/*
 * Shows the user's wallet balance and a paged list of wallet detail records, both loaded through
 * MyNoteCasePresenter, which answers through setWalletNum, updateWalletDetaisByDatas and
 * showError. Pull-to-refresh and load-more both call initUserWalletDetails, with refresh type 0 or
 * 1. They share currentPage, totalCount and loadingMore to decide whether a page replaces or
 * extends the list and whether another page exists. The recharge and withdraw buttons open other
 * screens for a result, and a result with request and result code 0 reloads the balance and the
 * first page.
 */
package com.valrovik.hongcangcouplet.module.notecase;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.notecase.adapter.WalletDetailAdapter;
import com.valrovik.hongcangcouplet.module.notecase.contract.MyNotecaseContract;
import com.valrovik.hongcangcouplet.module.notecase.entity.WalletDetailEntity;
import com.valrovik.hongcangcouplet.module.notecase.entity.WalletEntity;
import com.valrovik.hongcangcouplet.module.notecase.presenter.MyNoteCasePresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.valrovik.hongcangcouplet.weiget.DividerItemDecoration;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：我的钱包主页面
 * <p>
 */
public class MyNotecase extends BaseActivity implements MyNotecaseContract.View {
    private static final String TAG = MyNotecase.class.getSimpleName();
    /**
     * Created in initData before any request, so every load below and every callback into this
     * view depends on initData having run first.
     */
    private MyNoteCasePresenter myNoteCasePresenter;

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.btn_withdraw)
    TextView btnWithdraw;
    @BindView(R.id.recycler_recharge_record)
    PullLoadMoreRecyclerView recyclerRechargeRecord;

    private WalletDetailAdapter adapter;

    /**
     * The adapter is built from this list, which is only cleared and appended and never
     * reassigned, so notifyDataSetChanged sees every change.
     */
    private ArrayList<WalletDetailEntity> sourceData = new ArrayList<>();
    /**
     * Holds the latest wallet info from setWalletNum; until that arrives it is null and the
     * withdraw screen receives a null extra.
     */
    private WalletEntity walletEntity;
    /**
     * Static, so the page number is shared by every instance of this screen; each full reload sets
     * it back to 1 before requesting.
     */
    private static int currentPage = 1;
    private static int perPage = 10;
    /**
     * Total record count from the last non-empty page; it stays 0 until data arrives, which makes
     * load-more find no further pages.
     */
    private int totalCount = 0;
    /**
     * True only while a load-more request is in flight, so showError knows whether it must undo
     * the page increment.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mynotecase;
    }

    @Override
    protected void initView() {
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_my_wallet);
    }

    @Override
    protected void initData() {
        myNoteCasePresenter = new MyNoteCasePresenter(this, mLifecycleProvider);
        /**
         * 请求钱包信息数据
         */
        myNoteCasePresenter.initUserWalletInfo();
        //初始化列表
        initRecycleView();
        // The list is set up before the first page is requested, so the adapter exists when
        // updateWalletDetaisByDatas runs.
        currentPage = 1;
        myNoteCasePresenter.initUserWalletDetails(currentPage, perPage, 0);
    }

    @Override
    protected void initListener() {
        titleBarParent.setTitleLeftParentListener();
    }

    @OnClick({R.id.btn_recharge, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_recharge: //充值
                intent = new Intent(this, RechargeActivity.class);
                break;
            case R.id.btn_withdraw: //提现
                intent = new Intent(this, WithDrawActivity.class);
                // Passes the cached wallet info so the withdraw screen does not have to fetch it
                // again.
                intent.putExtra("walletEntity", walletEntity);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RechargeActivity returns result code 0 on success; 0 is also the code Android reports
        // when a screen closes without setting a result, so coming back by the back key also
        // reloads.
        if (resultCode == 0 && requestCode == 0) {
            //重新刷新数据
            myNoteCasePresenter.initUserWalletInfo();
            currentPage = 1;
            myNoteCasePresenter.initUserWalletDetails(currentPage,perPage,0);
        }
    }

    /**
     * 初始化列表
     */
    private void initRecycleView() {
        adapter = new WalletDetailAdapter(sourceData);
        recyclerRechargeRecord.setLinearLayout();
        recyclerRechargeRecord.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        itemDecoration.setDivider(R.drawable.bg_recycler_divider);
        recyclerRechargeRecord.addItemDecoration(itemDecoration);
        recyclerRechargeRecord.setAdapter(adapter);
        adapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemEditClick(View view, int position) {

            }

            @Override
            public void onItemDeleteClick(View view, int position) {

            }
        });
        recyclerRechargeRecord.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh");
                currentPage = 1;
                loadingMore = false;
                myNoteCasePresenter.initUserWalletDetails(currentPage, perPage, 0);
            }

            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore");
                // Example: totalCount 25 and perPage 10 give 2.5, rounded up to 3 pages; from page
                // 2 it loads page 3, and on page 3 it stops.
                double pagerCount = (double) totalCount / perPage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) {
                    // Moves to the next page before the request so the presenter receives the new
                    // page number.
                    currentPage = ++currentPage;
                    loadingMore = true;
                    myNoteCasePresenter.initUserWalletDetails(currentPage, perPage, 1);
                } else {
                    // No further pages, so only the loading indicator is dismissed.
                    recyclerRechargeRecord.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * 更新余额信息
     *
     * @param data
     */
    @Override
    public void setWalletNum(WalletEntity data) {
        if (data != null) {
            this.walletEntity = data;
            // Prefixes the amount with the yuan sign.
            tvMyBalance.setText(StringHandler.append("￥", walletEntity.getMoney()));
        }
    }

    /**
     * 刷新列表
     *
     * @param dataSources
     * @param refreshType-查询指定页数 0-刷新 1-加载更多
     */
    @Override
    public void updateWalletDetaisByDatas(List<WalletDetailEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // Any answer ends a pending load-more, whether or not it carried rows.
        loadingMore = false;
        if (dataSources != null) {
            Log.i(TAG, Arrays.toString(dataSources.toArray()));
        }
        if (dataSources != null && dataSources.size() > 0) {
            // pagerEntity is read only for a non-empty page; a null or empty page leaves both the
            // list and totalCount unchanged.
            this.totalCount = pagerEntity.getTotalCount(); //总条数
            if (refreshType == 0) {
                // Type 0 (refresh) replaces the list, and type 1 (load more) appends to it.
                sourceData.clear();
            }
            this.sourceData.addAll(dataSources);
            adapter.notifyDataSetChanged();
        }
        // Runs for empty pages too, so the pull or load indicator never stays visible.
        recyclerRechargeRecord.setPullLoadMoreCompleted();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        if (loadingMore) {
            loadingMore = false;
            // Undoes the increment from onLoadMore so the next pull asks for the same page again.
            currentPage--;
        }
        recyclerRechargeRecord.setPullLoadMoreCompleted();
    }
}
