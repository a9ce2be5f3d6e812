/*
 * Sets up the whole process at launch. It stores the application context in a static field for
 * global access, then initializes the utility library, leak monitoring, a location service, the
 * vibrator, crash reporting, MobSDK, push and the map SDK in turn. The leak watcher is exposed
 * through getRefWatcher. The file logger is configured in initLog and is stopped in onTerminate
 * only if it was created.
 */
package com.valrovik.hongcangcouplet.app;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.service.LocationService;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.track.CommonUtil;
import com.mob.MobSDK;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;
import com.wm.machine.baselibrary.utils.AppUtils;
import com.renledex.loggerlibrary.logger.Logger;
import com.renledex.loggerlibrary.logger.config.BaseConfiguration;
import com.renledex.loggerlibrary.logger.config.SysAppLoggerConfiguration;
import com.renledex.loggerlibrary.logger.constant.EnLogLevel;
import com.renledex.loggerlibrary.logger.constant.EnLogTagPrioperty;
import com.renledex.loggerlibrary.logger.constant.EnLogThreadPrioperty;
import com.renledex.loggerlibrary.logger.constant.LoggerConstant;

public class ValroVikApplication extends Application {

	/** 声明一个Logger变量 */
	private Logger mLogger;
	/**
	 * This is null until onCreate runs, so getContext must not be called earlier.
	 */
	private static Context mContext;

	/** 防止内存泄漏的监控 */
	private RefWatcher refWatcher;

	public Vibrator mVibrator;

	public static Context getContext() {
		return mContext;
	}

	/**
	 * The static context is stored first so that the setup steps after it, and any code they
	 * trigger, can reach it through getContext.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		//初始化全局的Context
		mContext = getApplicationContext();

		//工具类初始化
		AppUtils.init(this);

		//初始化内存监控
		refWatcher = LeakCanary.install(this);

		//初始化首次定位的服务
		initLocateService();

		//初始化震动服务
		mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

		//腾讯Bugly异常上报初始化
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

		//初始化MobSDK
		MobSDK.init(this);

		//调试模式
		JPushInterface.setDebugMode(true);
		//	初始化极光推送
		JPushInterface.init(this);

		//百度地图
		SDKInitializer.initialize(getApplicationContext());
		// The coordinate type is set after SDKInitializer.initialize, so the map SDK works in
		// GCJ02 coordinates.
		SDKInitializer.setCoordType(CoordType.GCJ02);

		//获取当前进程名
		String currentProcessName = CommonUtil.getCurProcessName(mContext);
		//鹰眼子进程中不做额外初始化
		if ("com.baidu.track:remote".equals(currentProcessName)) {
		}
	}

	/**
	 * 初始化首次定位的服务
	 */
	public LocationService initLocateService() {
		/***
		 * 初始化定位sdk，建议在Application中创建
		 * 创建定位服务
		 */
		LocationService locationService = new LocationService(getApplicationContext());
		// The service is built on the application context, not an activity, so it does not hold on
		// to any screen.
		return locationService;
	}

	/**
	 * 获取Leakcanary的内存监控
	 *
	 * @param context 上下文
	 * @return 内存监控的回调
	 */
	public static RefWatcher getRefWatcher(Context context) {
		// The context's application must be this class, or the cast throws ClassCastException.
		ValroVikApplication application = (ValroVikApplication) context.getApplicationContext();
		return application.refWatcher;
	}

	/**
	 * 初始化Log管理
	 */
	private void initLog() {
		// All levels are logged to .txt files under my/log on external storage, each capped at
		// 1,024,000 bytes, with at most 10 files kept.
		BaseConfiguration msysConfig = new SysAppLoggerConfiguration.SysAppLoggerConfigurationBuilder()
				.tag(LoggerConstant.TEST_TAG)
				.elogLevel(EnLogLevel.ALL)
				.fileSuffix(".txt")
				.isExternalSdcard(true)
				.logPath("my/log")
				.setDebug(false)
				.logThreadPrioperty(EnLogThreadPrioperty.NORM_PRIPERTY)
				.logTagPrioperty(EnLogTagPrioperty.NORM_PRIPERTY)
				.singleLogFileSize(1024000L)
				.logfileNums(10)
				.filterParameters(LoggerConstant.params)
				.build();

		Log.i(LoggerConstant.TEST_TAG, "----app---");
		mLogger = Logger.getInstance();
		// The logger gets the app name lazily through this callback, which reads it from the
		// application context.
		mLogger.init(msysConfig, new Logger.GetAppNameListener() {
			@Override
			public String getName() {
				return com.renledex.loggerlibrary.logger.utils.AppUtils.getAppName(getApplicationContext());
			}
		});

		// 启动一个logger
		mLogger.startLogger();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// mLogger is set only by initLog, so the null check keeps termination from failing when
		// logging never started.
		if (mLogger != null) {
			mLogger.stopLogger();
		}
	}
}
