/*
 * Base fragment that implements the shared view contract. It keeps the presenters registered
 * through setPresenter and releases each of them in onDestroy before handing the fragment to the
 * leak watcher. It shows one progress dialog at a time through the fragment manager, shows toasts
 * and messages, and can send the user back to the login screen. showError(String) is required by
 * the interface and left to subclasses. The toast and start helpers use the activity captured in
 * onStart, so they expect onStart to have run.
 */
package com.valrovik.hongcangcouplet.base;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.valrovik.hongcangcouplet.app.ValroVikApplication;
import com.valrovik.hongcangcouplet.module.login_register.view.LoginActivity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.weiget.dialog.BaseDialog;
import com.valrovik.hongcangcouplet.weiget.dialog.DialogManager;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements IBaseView {

    /**
     * Bound to this fragment's own lifecycle, so presenters and models given this provider can tie
     * their work to it.
     */
    protected final LifecycleProvider<Lifecycle.Event> mLifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

    /**
     * Created on the first setPresenter call, so it is null until a presenter registers.
     */
    protected List<BasePresenter> mPresenterList;

    /**
     * Only assigned in onStart, so it is null before the first start.
     */
    private FragmentActivity mActivity;
    /**
     * Non-null while a progress dialog is shown; this is what stops a second dialog from being
     * stacked on the first.
     */
    private BaseDialog mProgressDialog = null;


    @Override
    public void onStart() {
        super.onStart();
        mActivity = getActivity();
    }

    public void showLongToast(CharSequence toast) {
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(mActivity, toast, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The parameter is Class<Activity> rather than a wildcard, so a subclass literal such as
     * LoginActivity.class does not match this overload.
     */
    public void startActivity(Class<Activity> clazz) {
        Intent intent = new Intent(mActivity, clazz);
        startActivity(intent);
    }
    //在Fragment里面添加Presenter
    @Override
    public void setPresenter(BasePresenter<? extends IBaseView> basePresenter) {
        if (mPresenterList == null){
            mPresenterList = new ArrayList<>();
        }
        // No duplicate check, so a presenter registered twice also gets onDestroy twice.
        mPresenterList.add(basePresenter);
    }

    @Override
    public void onDestroy() {
        //防止内存泄漏
        if (null != mPresenterList && mPresenterList.size() > 0) {
            // Each presenter drops its view reference here, before the fragment is handed to the
            // leak watcher.
            for (BasePresenter basePresenter : mPresenterList) {
                basePresenter.onDestroy();
            }
        }
        //监控 Fragment 内存泄漏
        ValroVikApplication.getRefWatcher(getActivity()).watch(this);

        super.onDestroy();
    }

    @Override
    public void showProgerssDialog() {
        // It is skipped while the activity is finishing or a dialog is already held.
        if (!getActivity().isFinishing() && mProgressDialog == null) {
            mProgressDialog = DialogManager.createProgressDialog("");
            // The commit allows state loss, so showing after the activity has saved its state does
            // not throw.
            showFragmentDialog(mProgressDialog, "ProgressDialog");
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Dismissal only happens once the dialog is attached. Until then the reference is kept,
        // and a later show call stays blocked.
        if (mProgressDialog != null && !getActivity().isFinishing()
                && mProgressDialog.isAdded()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void showError(int msgResId) {
        ToastUtils.showCustom(getActivity(), msgResId, Toast.LENGTH_SHORT);
    }

    public void showFragmentDialog(DialogFragment dialog, String TAG) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(dialog, TAG);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showCustom(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showGrabPopWindow(OrderBaseEntity entity, BaseActivity.OnGrabOrderClickListener listener) {

    }

    @Override
    public void disMissGrabPopWindow() {

    }

    @Override
    public void finishAllActivty() {
        // All activities are finished, and the two stored auto-login flags are set to false before
        // the login screen is opened from this fragment. Any pushed notifications still on screen
        // are then cleared.
        ActivityUtils.finishAllActivities();
        SharedPreferencesUtils.putBoolean(getActivity(),"isAutoLogin",false);
        SharedPreferencesUtils.putBoolean(getActivity(),"OrderMainAutoLogin",false);
        startActivity(new Intent(getActivity(), LoginActivity.class));
        JPushInterface.clearAllNotifications(getContext());
    }
}
