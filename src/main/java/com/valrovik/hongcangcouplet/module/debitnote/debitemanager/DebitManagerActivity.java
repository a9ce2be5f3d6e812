/*
 * Lists invoiceable orders page by page in a pull-to-refresh list, lets the user tick orders one
 * at a time or all at once, and passes the ticked ones on to InvoiceTypeActivity. Pages are
 * requested from DebitManagerPresenter with a refresh type of 0 for the first page and 1 for later
 * pages. The presenter answers through updateViewByDebitManagerDataSource or showError. The list,
 * the adapter and the select-all handlers share debitOrderEntities, where an orderFlag of 1 marks
 * a ticked row. CURRENT_PAGE, totalCount and loadingMore together track paging, so a failed
 * load-more can be rolled back.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.adapter.DebitManagerAdapter;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.contract.DebitManagerContract;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.view.DebitRecordActivity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.DebitOrderEntity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.presenter.DebitManagerPresenter;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.LogUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 开票管理
 */
public class DebitManagerActivity extends BaseActivity implements DebitManagerContract.View {

    private final String TAG = DebitManagerActivity.class.getSimpleName();

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;

    @BindView(R.id.rl_debit_all_select_parent)
    RelativeLayout rlDebitAllSelectParent;

    @BindView(R.id.cb_debit_all_select)
    CheckBox cbDebitAllSelect;

    @BindView(R.id.tv_debit_next)
    TextView tvDebitNext;

    @BindView(R.id.debit_recycler_view)
    PullLoadMoreRecyclerView debitRecyclerView;

    @BindView(R.id.debit_has_record_tv)
    TextView tvEmptyShow;

    private DebitManagerAdapter adapter;

    /**
     * Backing list handed to the adapter in setAdapter; it is cleared and refilled in place and
     * never reassigned.
     */
    private List<DebitOrderEntity> debitOrderEntities = new ArrayList<>();


    /**
     * Static, so the page number and page size are shared by every instance of this activity;
     * initData and onRefresh reset the page to 1.
     */
    private static int CURRENT_PAGE = 1;
    private static int PER_PAGE = 10;

    private DebitManagerPresenter debitManagerPresenter;

    /**
     * Total rows reported by the server. It is updated when a page arrives with data and reset
     * when a refresh comes back empty, and it is used to work out how many pages exist.
     */
    private static int totalCount = 0;
    /**
     * True only while a load-more request is waiting for its answer; showError uses it to decide
     * whether to undo the page increment.
     */
    private boolean loadingMore = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.debit_manager_activity;
    }

    @Override
    protected void initView() {
        // Builds the adapter and list listeners; the adapter must exist before any page arrives,
        // since updateViewByDebitManagerDataSource calls notifyDataSetChanged on it.
        updateRecylerView();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_menu_invoice_management);

        titleBarParent.setTitleRightParentVisible(View.VISIBLE);
        titleBarParent.setIvTitleRightVisible(View.INVISIBLE);

        TextView debitRecords = titleBarParent.setTvTitleRightVisible(View.VISIBLE);
        debitRecords.setText(R.string.tv_title_invoice_records);
        debitRecords.setTextColor(getResources().getColor(R.color.forget_pwd_submit_color));
        debitRecords.setTextSize(12);
        debitRecords.setBackgroundResource(R.drawable.btn_style_corners);

        // The first request always asks for page 1 with refresh type 0, so any rows already
        // present are replaced.
        debitManagerPresenter = new DebitManagerPresenter(this, mLifecycleProvider);
        CURRENT_PAGE = 1;
        debitManagerPresenter.initDebitManagerDatasource(CURRENT_PAGE, PER_PAGE, 0);
    }

    @Override
    protected void initListener() {
        super.initListener();

        titleBarParent.setTitleLeftParentListener();

        // The right-hand title text opens the invoice records screen.
        titleBarParent.resetTitleRightTvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebitManagerActivity.this, DebitRecordActivity.class);
                startActivity(intent);
            }
        });
    }


    private void updateRecylerView() {
        LogUtils.i("updateRecylerView()");
        debitRecyclerView.setLinearLayout();
        debitRecyclerView.setItemAnimator(new DefaultItemAnimator());

        setAdapter();

        adapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the row's flag between 0 and 1; any value other than 1 counts as
                // unticked and becomes 1.
                int checkState = debitOrderEntities.get(position).getOrderFlag();
                if (checkState == 1) {
                    debitOrderEntities.get(position).setOrderFlag(0);
                } else {
                    debitOrderEntities.get(position).setOrderFlag(1);
                }

                adapter.notifyDataSetChanged();

                // Only unticks the select-all box, as soon as one unticked row is found; ticking
                // the last row does not tick the box.
                for (DebitOrderEntity entities : debitOrderEntities) {
                    if (entities.getOrderFlag() == 0) {
                        cbDebitAllSelect.setChecked(false);
                        break;
                    }
                }
            }

            @Override
            public void onItemEditClick(View view, int position) {

            }

            @Override
            public void onItemDeleteClick(View view, int position) {

            }
        });

        debitRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh starts again from page 1 and clears the load-more flag, so
                // an error on this request will not decrement the page.
                CURRENT_PAGE = 1;
                loadingMore = false;
                debitManagerPresenter.initDebitManagerDatasource(CURRENT_PAGE, PER_PAGE, 0);
            }

            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore");
                // The page count is totalCount divided by PER_PAGE, rounded up: 23 rows give 23 /
                // 10.0 = 2.3, so 3 pages, and load-more fetches pages 2 and 3 and then only stops
                // the spinner. With totalCount 0 there are 0 pages and nothing is fetched.
                double f = totalCount / (double) PER_PAGE;

                double totalPager = Math.ceil(f);

                if (CURRENT_PAGE < totalPager) {
                    // The page is advanced before the request; showError steps it back if the
                    // request fails.
                    CURRENT_PAGE++;
                    loadingMore = true;
                    debitManagerPresenter.initDebitManagerDatasource(CURRENT_PAGE, PER_PAGE, 1);
                } else {
                    debitRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    private void setAdapter() {
        LogUtils.i("setAdapter()");
        adapter = new DebitManagerAdapter(debitOrderEntities);
        debitRecyclerView.setAdapter(adapter);
    }

    private void createTestData() {
    }

    @OnClick({R.id.rl_debit_all_select_parent, R.id.tv_debit_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_debit_all_select_parent://全选

                // The click lands on the container, not on the checkbox, so the box's state is
                // flipped by hand and every row's flag is set to match it.
                boolean b = cbDebitAllSelect.isChecked();
                if (!b) {
                    b = true;
                } else {
                    b = false;
                }
                cbDebitAllSelect.setChecked(b);

                // With no rows, only the checkbox changes.
                if (debitOrderEntities != null && debitOrderEntities.size() > 0) {
                    for (int i = 0; i < debitOrderEntities.size(); i++) {
                        if (b) {
                            debitOrderEntities.get(i).setOrderFlag(1);
                        } else {
                            debitOrderEntities.get(i).setOrderFlag(0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;


            case R.id.tv_debit_next://下一步
                // An ArrayList is Serializable, so it can travel as the "DebitOrderEntity" extra,
                // the key InvoiceTypeActivity reads back.
                ArrayList<DebitOrderEntity> submitEntities = new ArrayList<>();
                for (DebitOrderEntity entity : debitOrderEntities) {
                    if (entity.getOrderFlag() == 1) {
                        submitEntities.add(entity);
                    }
                }

                // With nothing ticked, a toast is shown and the user stays on this screen.
                if (submitEntities.size() == 0) {
                    ToastUtils.showCustom(this, "请至少选择一个订单", 0);
                } else {
                    Intent intent = new Intent(this, InvoiceTypeActivity.class);
                    intent.putExtra("DebitOrderEntity", submitEntities);
                    startActivity(intent);
                }

                break;

            default:
                break;
        }
    }


    /**
     * A refreshType of 0 discards the current rows before adding the page; any other value
     * appends. An empty or null page on refresh clears the rows and totalCount; the empty hint
     * shows only when no rows remain.
     */
    @Override
    public void updateViewByDebitManagerDataSource(int refreshType, List<DebitOrderEntity> dataSources, PagerEntity pagerEntity) {
        // Cleared first, so once any response has arrived showError no longer rolls the page back.
        loadingMore = false;
        if (dataSources != null && dataSources.size() > 0) {
            // totalCount is taken from the pager only when the page has rows, so an empty
            // load-more page keeps the previous count.
            totalCount = pagerEntity.getTotalCount();
            tvEmptyShow.setVisibility(View.GONE);
            if (refreshType == 0) {
                debitOrderEntities.clear();
            }
            debitOrderEntities.addAll(dataSources);
            adapter.notifyDataSetChanged();
        } else {
            if (refreshType == 0) {
                debitOrderEntities.clear();
                totalCount = 0;
                adapter.notifyDataSetChanged();
            }
            tvEmptyShow.setVisibility(debitOrderEntities.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // Stops the refresh or load-more spinner in every case.
        debitRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        if (loadingMore) {
            loadingMore = false;
            // Undoes the increment made in onLoadMore, so the next pull-up asks for the same page
            // again; a failed refresh leaves the page at 1.
            CURRENT_PAGE--;
        }
        debitRecyclerView.setPullLoadMoreCompleted();
    }
}
