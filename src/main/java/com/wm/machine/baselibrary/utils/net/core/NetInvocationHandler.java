/*
 * Forwards each call on the proxied interface to the wrapped service. When the result is an RxJava
 * Observable, it is returned set to subscribe on the io scheduler and deliver on the Android main
 * thread; any other result passes through unchanged.
 */
package com.wm.machine.baselibrary.utils.net.core;

import io.reactivex.Observable;
import io.reactivex.ObservableOperator;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 网络服务接口的动态代理
 *
 * @param <T> 接口类型
 */
public final class NetInvocationHandler<T> implements InvocationHandler {
    private T actualService;

    /**
     * 初始化基本变量
     *
     * @param actualService 真实的服务对象
     */
    public NetInvocationHandler(T actualService) {
        this.actualService = actualService;
    }

    /**
     * 利用动态代理把网络请求和针对Observable的相关操作，放在了一个方法调用中
     *
     * @param proxy  代理
     * @param method 方法
     * @param args   参数
     * @return 方法调用结果
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
        // Because the call goes through reflection, an exception thrown by the real method arrives
        // wrapped in an InvocationTargetException.
        Object observableResult = method.invoke(actualService, args);
        if (observableResult != null && observableResult instanceof Observable) {
            Observable observable = (Observable) observableResult;
            observableResult = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    lift(new ObservableOperator() {
                        // The operator hands back each downstream observer unchanged, so lift adds
                        // no extra behaviour to the chain.
                        @Override
                        public Observer apply(Observer observer) throws Exception {
                            return observer;
                        }
                    });

        }
        return observableResult;
    }

}
