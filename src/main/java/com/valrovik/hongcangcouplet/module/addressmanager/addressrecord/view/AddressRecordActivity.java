/*
 * Shows a paged list of either sender or receiver addresses, picked by the "address_type" intent
 * extra, and lets the user pick, edit, add or delete an entry. Pages are requested from
 * AddressRecordPresenter, which reports back through updateUiByDataSource,
 * updateUiByModifyOrDeleteEntity or showError. currentPage, totalCount and loadingMore are shared
 * between the pull listener and these callbacks, so a failed load-more can roll the page back.
 * Edits and additions run in AddGoodsAddressActivity, and their results are merged into
 * recordInfoList in onActivityResult. Tapping an entry returns it to the caller and closes the
 * screen.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.view.AddGoodsAddressActivity;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.adapter.AddressRecordAdapter;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.contract.AddressRecordContract;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.presenter.AddressRecordPresenter;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressRecordActivity extends BaseActivity implements AddressRecordContract.View {

    private static final String TAG = AddressRecordActivity.class.getSimpleName();
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.bt_add_address)
    Button btAddAddress;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;
    @BindView(R.id.recycler_address_record)
    PullLoadMoreRecyclerView recyclerAddressRecord;
    private AddressRecordAdapter recordAdapter;
    private List<SenderAndReceiverInfoEntity> recordInfoList = new ArrayList<>();
    /**
     * Request codes that let onActivityResult tell an edit result from an add result.
     */
    private static final int REQUESTCODE_FUNCTION_TYPE_MODIFY = 0;
    private static final int REQUESTCODE_FUNCTION_TYPE_ADD = 1;
    /**
     * Read from the intent in initView; any value other than 0 or 1 leaves the default title and
     * makes load and delete requests do nothing.
     */
    private int addressType = 0;
    /**
     * Paging state: currentPage is 1-based, and totalCount comes from the server's pager info,
     * staying 0 until the first non-empty page arrives.
     */
    private int currentPage = 1;
    private int perpage = 10;
    private int totalCount = 0;
    /**
     * Set only while a load-more request is in flight, so showError knows whether to undo the page
     * increment.
     */
    private boolean loadingMore = false;
    private AddressRecordPresenter mPresenter = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_record;
    }

    @Override
    protected void initView() {

        addressType = getIntent().getIntExtra("address_type", 0);
        switch (addressType) {
            case 0:
                titleBarParent.
                        setTvTitleText(R.string.tv_title_mail_address);
                break;
            case 1:
                titleBarParent.
                        setTvTitleText(R.string.tv_title_receive_address);
                break;
            default:
                break;
        }
        titleBarParent.setTvTitleRightVisible(View.INVISIBLE);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        // The adapter is built around recordInfoList here, and every later change mutates that
        // list and then calls notifyDataSetChanged.
        updateRecylerView();
        tvEmptyShow.setVisibility(View.VISIBLE);

        // The presenter is created after the views are set up; refreashAddressRecord and
        // deleteAddressRecord skip the call while it is still null.
        mPresenter = new AddressRecordPresenter(this, mLifecycleProvider);
    }

    @Override
    protected void initData() {

        // First load is a refresh (refreshType 0) of page 1.
        refreashAddressRecord(addressType, 0);
    }

    // type 0: sender addresses, type 1: receiver addresses; refreshType 0: refresh, 1: load more
    private void refreashAddressRecord(int type, int refreshType) {
        if (type == 0) {
            if (mPresenter != null)
                mPresenter.initSenderAddressSource(currentPage,
                        perpage, refreshType);

        } else if (type == 1) {
            if (mPresenter != null)
                mPresenter.initReceiverAddressSource(currentPage,
                        perpage, refreshType);
        }

    }

    private void deleteAddressRecord(int type, SenderAndReceiverInfoEntity entity) {
        if (type == 0) {
            if (mPresenter != null)
                mPresenter.deleteSenderAddressEntity(entity);

        } else if (type == 1) {
            if (mPresenter != null)
                mPresenter.deleteReceiverAddressEntity(entity);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
        recyclerAddressRecord.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                // A pull-to-refresh restarts from page 1 and cancels any load-more rollback state.
                currentPage = 1;
                loadingMore = false;
                refreashAddressRecord(addressType, 0);

            }

            @Override
            public void onLoadMore() {
                // Page count is rounded up: totalCount 25 with perpage 10 gives 2.5, then 3, so
                // load-more fetches pages 2 and 3 and then stops. While totalCount is still 0 the
                // count is 0 and nothing is fetched.
                double pagerCount = totalCount/(double)perpage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) {
                    currentPage++;
                    loadingMore = true;
                    refreashAddressRecord(addressType, 1);
                } else {
                    // No more pages, so only the loading indicator is stopped.
                    recyclerAddressRecord.setPullLoadMoreCompleted();
                }
            }
        });

    }

    private void updateRecylerView() {
        recyclerAddressRecord.setLinearLayout();
        recyclerAddressRecord.setItemAnimator(new DefaultItemAnimator());
        setAdapter();
        recordAdapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "position" + position);
                // Adapter positions are one ahead of list indices (position 1 is recordInfoList
                // index 0), and position 0 is ignored here. The edit and delete handlers below do
                // not check for 0.
                if (position != 0) {
                    SenderAndReceiverInfoEntity entity =
                            recordInfoList.get(position -1);
                    Intent mIntent = new Intent();
                    Log.i(TAG, "entity:" +entity.toString());
                    mIntent.putExtra("SenderAndReceiverInfoEntity", entity);
                    // The chosen entity goes back to the caller with result code 0 under the key
                    // "SenderAndReceiverInfoEntity".
                    setResult(0, mIntent);
                    finish();
                }
            }

            @Override
            public void onItemEditClick(View view, int position) {

                Log.i(TAG, "position:" + position);
                SenderAndReceiverInfoEntity entity =
                        recordInfoList.get(position -1);

                Intent intent = new Intent(AddressRecordActivity.this, AddGoodsAddressActivity.class);
                // The address type travels to the edit screen as the intent's flags value rather
                // than as an extra.
                intent.setFlags(addressType);
                intent.putExtra("SenderAndReceiverInfoEntity", entity);
                // Edited entries come back in onActivityResult under
                // REQUESTCODE_FUNCTION_TYPE_MODIFY.
                startActivityForResult(intent, REQUESTCODE_FUNCTION_TYPE_MODIFY);
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // Deletion is only requested here; the row is removed when the presenter calls
                // updateUiByModifyOrDeleteEntity.
                deleteAddressRecord(addressType,
                        recordInfoList.get(position - 1));
            }
        });

    }

    private void setAdapter() {
        recordAdapter = new AddressRecordAdapter(recordInfoList, addressType);
        recyclerAddressRecord.setAdapter(recordAdapter);
    }

    @OnClick(R.id.bt_add_address)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add_address:
                Intent intent = new Intent(AddressRecordActivity.this, AddGoodsAddressActivity.class);
                // The add screen gets the address type the same way as the edit path, and no
                // entity is passed.
                intent.setFlags(addressType);
                startActivityForResult(intent, REQUESTCODE_FUNCTION_TYPE_ADD);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateUiByDataSource(final List<SenderAndReceiverInfoEntity> dataSources, final int refreshType, PagerEntity pagerEntity) {
        // Any response ends a pending load-more, so showError no longer rolls the page back.
        loadingMore = false;
        // A null or empty page leaves totalCount unchanged and shows the empty hint; on a refresh
        // it also clears the list. pagerEntity is read only when data is present.
        if (dataSources != null && dataSources.size() > 0) {
            tvEmptyShow.setVisibility(View.GONE);
            totalCount = pagerEntity.getTotalCount();
            if(refreshType == 0){
                // A refresh replaces the list, while a load-more appends to it.
                recordInfoList.clear();
            }

            recordInfoList.addAll(dataSources);
            recordAdapter.notifyDataSetChanged();
        } else {
            if (refreshType == 0) {
                recordInfoList.clear();
                recordAdapter.notifyDataSetChanged();
            }
            tvEmptyShow.setVisibility(View.VISIBLE);
        }
        // Stops both the refresh and load-more indicators whatever the outcome.
        recyclerAddressRecord.setPullLoadMoreCompleted();
    }

    @Override
    public void updateUiByModifyOrDeleteEntity(SenderAndReceiverInfoEntity entity) {

        int id = entity.getId();

        //删除条目
        SenderAndReceiverInfoEntity deleteEntity = null;
        // Matching is by id. If several entries share the id, the last one is removed, and only
        // that one.
        for (SenderAndReceiverInfoEntity sd : recordInfoList) {
            if (sd.getId() == id) {
                deleteEntity = sd;
            }
        }
        // When no entry matches, the list is left as it is and only the indicator is stopped.
        if (deleteEntity != null) {
            recordInfoList.remove(deleteEntity);
            recordAdapter.notifyDataSetChanged();
            if (recordInfoList.isEmpty()) {
                tvEmptyShow.setVisibility(View.VISIBLE);
            }
        }
        recyclerAddressRecord.setPullLoadMoreCompleted();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {

        // No data means nothing was returned, so the list is left as it is.
        if (data == null) {
            Log.i(TAG, "data is null");
        } else {

            switch (requestCode) {
                case REQUESTCODE_FUNCTION_TYPE_MODIFY:

                    // Only result code 1000 with a non-null entity updates the list; any other
                    // result is ignored.
                    if (resultCode == 1000) {

                        SenderAndReceiverInfoEntity entity =
                                (SenderAndReceiverInfoEntity) data.getSerializableExtra("finishAddGoodsAddressViewByReturnEntity");


                        if (entity != null) {
                            for (int i = 0; i < recordInfoList.size(); i++) {
                                if (recordInfoList.get(i).getId() == entity.getId()) {
                                    // replaceAll swaps every element equal to the matched one for
                                    // the edited entity, keeping its position in the list.
                                    Collections.replaceAll(recordInfoList, recordInfoList.get(i), entity);
                                }
                            }
                            recordAdapter.notifyDataSetChanged();
                        }

                    }
                    break;
                case REQUESTCODE_FUNCTION_TYPE_ADD:
                    // onActivityResult is already called on the main thread, so this runs
                    // immediately rather than being deferred.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultCode == 1000) {

                                SenderAndReceiverInfoEntity entity =
                                        (SenderAndReceiverInfoEntity) data.getSerializableExtra("finishAddGoodsAddressViewByReturnEntity");
                                if (entity != null) {
                                    // New entries go to the top of the list. totalCount is not
                                    // changed, and the empty hint stays as it was.
                                    recordInfoList.add(0, entity);
                                    recordAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Undoes the increment from onLoadMore. For example, if loading page 2 fails, currentPage
        // returns to 1 and the next load-more asks for page 2 again.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        recyclerAddressRecord.setPullLoadMoreCompleted();
    }
}
