/*
 * Shows a fixed list of settings rows in a RecyclerView and turns a tap on a row into navigation,
 * a phone dial or a cache-clear prompt. SettingsPresenter fills the rows through
 * updateViewByItemData. The list object that backs the adapter is edited in place, so later
 * changes to single rows (the contact content at index 4, the cache size at index 5) only need
 * notifyDataSetChanged. A separate network call fetches the contact content with the stored login
 * token and writes it into row 4 when it arrives. Row handling depends on the presenter supplying
 * rows in the order the switch in switchToActivity expects.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.adapter.SystemInfoAdpter;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.contract.SettingsContract;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.model.ItemEntry;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.presenter.SettingsPresenter;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.CommonSystemSettingsResponce;
import com.valrovik.hongcangcouplet.utils.CacheManager;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.valrovik.hongcangcouplet.weiget.DividerItemDecoration;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SystemSettingsActivity extends BaseActivity implements SettingsContract.View {
    private static final String TAG = SystemSettingsActivity.class.getSimpleName();
    @BindView(R.id.system_settings_titlebar)
    TitleBar mTitile;
    @BindView(R.id.system_settings_recycleview)
    RecyclerView mRecycleView;
    /**
     * Built in initView over mSourceDatas and null before that.
     */
    SystemInfoAdpter mAdapter;

    /**
     * One list instance, handed to the adapter and never reassigned; index-based writes to rows 4
     * and 5 need at least six entries to be present.
     */
    ArrayList<ItemEntry> mSourceDatas = new ArrayList<>();
    /**
     * Sent as the title parameter of the contact request, so the server returns content for this
     * resource string.
     */
    @BindString(R.string.contact_us)
    String titile;
    private SettingsPresenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.system_setting_activity_view;
    }


    @Override
    protected void initView() {
        mTitile.setTvTitleText(R.string.system_settings);
        mTitile.setTitleRightParentVisible(View.INVISIBLE);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        dividerItemDecoration.setDivider(R.drawable.bg_recycler_divider);
        mRecycleView.addItemDecoration(dividerItemDecoration);
        mAdapter = new SystemInfoAdpter(mSourceDatas);
        mRecycleView.setAdapter(mAdapter);
        // Created only after the adapter is attached, because initViewByItemData leads to
        // updateViewByItemData, which calls into mAdapter.
        mPresenter = new SettingsPresenter(this, mLifecycleProvider);
        mPresenter.initViewByItemData();
        mAdapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "position:" + position);
                switchToActivity(view, position);

            }

            @Override
            public void onItemEditClick(View view, int position) {

            }

            @Override
            public void onItemDeleteClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initData() {
        initAboutOurData();

    }

    @Override
    public void updateViewByItemData(ArrayList<ItemEntry> mDatas) {
        // Refills in place so mSourceDatas stays the same instance that was given to the adapter
        // and that the index-based edits elsewhere write into.
        mSourceDatas.clear();
        mSourceDatas.addAll(mDatas);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initListener() {
        mTitile.setTitleLeftParentListener();
    }

    /**
     * Positions 0 to 3 open fixed screens, 4 dials the number held in that row's hint, 5 asks
     * before clearing cache, and any other position does nothing. Only the cases that set mIntent
     * reach startActivity.
     */
    private void switchToActivity(View mView, int position) {
        Intent mIntent = null;
        switch (position) {
            case 0:// 关于我们
                mIntent = new Intent(this, AboutUsActivity.class);
                break;
            case 1:// 帮助中心
                mIntent = new Intent(this, HelpCenterActivity.class);
                break;
            case 2:// 意见反馈
                mIntent = new Intent(this, SuggestionFeedbackActivity.class);
                break;
            case 3:// 修改密码
                mIntent = new Intent(this, SettingsPwdActivity.class);
                break;
            case 4:// 联系我们
                // The hint holds the server-supplied contact content once initAboutOurData
                // succeeds. Before that it holds whatever the presenter set, and an empty value
                // means no dialer is opened.
                String phone = mSourceDatas.get(position).hint;
                Log.i(TAG, "position:4\t" + phone);
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));

                }
                break;
            case 5:// 清除缓存
                // mIntent stays null here, so the check below starts nothing; the dialog handles
                // this row.
                showAlterDialog();
                break;

            default:
                break;
        }

        if (mIntent != null) {
            startActivity(mIntent);
        }
    }

    /**
     * Only the positive button clears the cache; the negative button just closes the dialog.
     */
    private void showAlterDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage("确定清除缓存?");
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CacheManager.clearAllCache(SystemSettingsActivity.this);
                dialog.dismiss();
                // The size shown is set to the literal "0KB" instead of being measured again after
                // clearing.
                mSourceDatas.get(5).hint = "0KB";
                mAdapter.notifyDataSetChanged();
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * 获取联系我们数据
     */
    private void initAboutOurData() {
        // On code "0000" the returned content goes into row 4. On any other code the last value of
        // the first error map is shown as the error.
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("title", titile);

        Observable<Map<String, Object>> observable = CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).getSystemContent(params);
        // The request itself runs on the io scheduler. The later subscribeOn only decides that the
        // empty doOnSubscribe callback runs on the main thread, and observeOn delivers results
        // there so the adapter can be touched.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(this) {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        super.onNext(stringObjectMap);
                        // The untyped map is turned back into JSON and parsed again to get the
                        // typed response class.
                        Gson gson = new Gson();
                        String message = gson.toJson(stringObjectMap);
                        Log.i(TAG, "message:" + message);
                        CommonSystemSettingsResponce responce = gson.fromJson(message, CommonSystemSettingsResponce.class);
                        // "0000" is the same value as ValroVikHttpCode.REQUEST_SUCCESS.
                        if (responce.getCode().equals("0000")) {
                            mSourceDatas.get(4).hint = responce.getData().getContent();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            String errorMsg = null;
                            if (responce.getErrors() != null && !responce.getErrors().isEmpty()) {
                                Map errorMap = responce.getErrors().get(0);
                                Log.i(TAG, errorMap.toString());
                                // Each pass overwrites errorMsg, so with several entries the value
                                // met last in the map's iteration wins. Each value is cast to
                                // String.
                                for (Object s : errorMap.values()
                                        ) {

                                    errorMsg = (String) s;
                                }
                            }
                            Log.i(TAG, "errorMsg:" + errorMsg);
                            // errorMsg is still null when the errors list is absent or empty, and
                            // it is passed on as null.
                            showError(errorMsg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }


    /**
     * 获取token
     */
    private String getToken() {
        // Requires a login object saved under the "loginUserSpName" key; the entity is used
        // without a null check.
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject(getApplicationContext(), "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }
}
