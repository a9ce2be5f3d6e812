package com.valrovik.hongcangcouplet.net.http;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.valrovik.hongcangcouplet.base.IBaseView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 所有请求的观察者：结束时关闭界面的加载框，出错时通过界面提示；界面已销毁时不再回调界面
 */
public class BaseObserver<T> implements Observer<T> {

    private static final String TAG = BaseObserver.class.getSimpleName();
    private final WeakReference<IBaseView> mViewRef;

    public BaseObserver(IBaseView view) {
        this.mViewRef = new WeakReference<>(view);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + e);
        IBaseView view = getAliveView();
        if (view != null) {
            view.dismissProgressDialog();
            view.showError(getErrorMessage(e));
        }
    }

    @Override
    public void onComplete() {
        IBaseView view = getAliveView();
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    /**
     * 界面已被回收、Activity 正在结束或 Fragment 已脱离时返回 null
     */
    private IBaseView getAliveView() {
        IBaseView view = mViewRef.get();
        if (view instanceof Activity && ((Activity) view).isFinishing()) {
            return null;
        }
        if (view instanceof Fragment && !((Fragment) view).isAdded()) {
            return null;
        }
        return view;
    }

    private String getErrorMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        } else if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return "请求失败";
    }
}
