/*
 * Runs as a started service that takes one location fix at a time and reports each usable fix to
 * the server. onStartCommand starts the first fix. The listener then stops the locator on each
 * result, schedules the next start on the main-thread handler one interval later, and uploads the
 * fix with the stored user's access token. The loop continues until the service is destroyed, or
 * until no logged-in user is found, in which case the service stops itself. onDestroy removes the
 * pending start and detaches the listener.
 */
package com.valrovik.hongcangcouplet.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.service.LocationService;
import com.valrovik.hongcangcouplet.app.ValroVikApplication;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 快递员登录后启动：定时定位，并把位置上报服务器（v1/user/location）
 */
public class UpdateLocationService extends Service {

    private static final String TAG = UpdateLocationService.class.getSimpleName();
    /* 两次定位上报的间隔 */
    private static final long UPLOAD_INTERVAL = 60 * 1000L;

    /**
     * Main-looper handler that times the next fix; its pending task is removed in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationService locationService;
    private boolean isRunning = false;

    private final Runnable mLocateTask = new Runnable() {
        @Override
        public void run() {
            locationService.start();
        }
    };

    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 每次定位一次，间隔后再定位
            locationService.stop();
            // The next fix is scheduled before the result is checked, so a null or server-error
            // fix still keeps the loop going; a fix that arrives at time t leads to the next start
            // at t + 60 s.
            mHandler.postDelayed(mLocateTask, UPLOAD_INTERVAL);
            // Server-error results are dropped instead of being uploaded.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                uploadLocation(location);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The application supplies the locator, and the listener is registered once here, before
        // any start.
        locationService = ((ValroVikApplication) getApplication()).initLocateService();
        locationService.registerListener(mListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 重复启动时不再开第二个定位循环
        if (!isRunning) {
            isRunning = true;
            locationService.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance starts with isRunning false, so the loop begins again.
        return START_STICKY;
    }

    private void uploadLocation(BDLocation location) {
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject(getApplicationContext(), "loginUserSpName");
        // 没有登录用户时不再上报
        if (entity == null) {
            // Stopping here also ends the loop, because onDestroy removes the next fix that was
            // already posted.
            stopSelf();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Coordinates are sent as decimal strings under the keys longitude and latitude.
        params.put("longitude", String.valueOf(location.getLongitude()));
        params.put("latitude", String.valueOf(location.getLatitude()));
        // The request runs on an IO thread and the reply is handled on the main thread; only the
        // response code is logged.
        CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .updateUserLocation(entity.getAccess_token(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseErrorList>(null) {
                    @Override
                    public void onNext(BaseResponseErrorList response) {
                        Log.i(TAG, "updateUserLocation: " + response.getCode());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The posted task is removed first so that no start happens after the listener is gone.
        mHandler.removeCallbacks(mLocateTask);
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
