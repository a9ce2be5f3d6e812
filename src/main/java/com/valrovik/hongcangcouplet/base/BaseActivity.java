/*
 * Base screen for the app's activities: builds the layout, binds views, registers on the EventBus
 * and runs the subclass init hooks, then prepares a bottom popup for grabbing an order. Every live
 * instance receives pushed MessageEvents, but only the most recently resumed one (topActivity)
 * acts on them, opening a notice screen or, for a grab-order push, fetching the order and filling
 * the shared popup. Confirming in the popup sends a grab request and, on success, opens the
 * delivery screen. Presenters registered through setPresenter are destroyed with the activity, and
 * font scaling is held at the default.
 */
package com.valrovik.hongcangcouplet.base;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.app.ValroVikApplication;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.login_register.view.LoginActivity;
import com.valrovik.hongcangcouplet.module.news.view.AccountNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.MailNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.PlatformNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.ReceiverNotifyActivity;
import com.valrovik.hongcangcouplet.module.news.view.SendNotifyActivity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.view.DeliveryOrderMainActivity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.utils.AutoSplitTv;
import com.valrovik.hongcangcouplet.utils.MessageEvent;
import com.valrovik.hongcangcouplet.weiget.dialog.BaseDialog;
import com.valrovik.hongcangcouplet.weiget.dialog.DialogManager;
import com.jaeger.library.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout id and the initView/initData hooks, and may override autoLogin,
 * initListener, initEvent, isCanPopWindow and isInDeliveryOrderMainActivity.
 */
public abstract class BaseActivity extends RxLifeActivity implements
		IBaseView, LifecycleOwner {
	/**
	 * Simple name of the concrete subclass, used as the log tag and returned by getTag.
	 */
	private final String tag = getClass().getSimpleName();
	// 提供了对 Lifecycle 对象的访问，允许您管理 Activity / Fragment 的生命周期事件
	protected final LifecycleProvider<Lifecycle.Event> mLifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
	// presenter对象的集合
	protected List<BasePresenter> mPresenterList;
	/**
	 * Progress dialog created on first use and then reused, so repeated loading calls never stack
	 * dialogs.
	 */
	private BaseDialog pDialog;

	/**
	 * Static, so one popup window is shared by every BaseActivity in the process and is built by
	 * whichever instance is created first.
	 */
	private static PopupWindow popupWindow = null;
	/* 最近显示的界面，推送消息只由它处理 */
	private static BaseActivity topActivity;

	/**
	 * These view fields point into the shared popup's content view; initViewPop fills them in each
	 * instance, so all instances reference the same views.
	 */
	private TextView tvPopMailNameEdit;
	private TextView tvPopMailPhoneEdit;
	private AutoSplitTv tvPopMailAddressEdit;
	private TextView tvPopReceiveNameEdit;
	private TextView tvPopReceivePhoneEdit;
	private AutoSplitTv tvPopReceiveAddressEdit;
	private TextView tvPickUpTime;
	private TextView tvPickUpGoods;
	private TextView tvPickUpWeight;
	private TextView tvHomePopMailPosition;
	private TextView tvHomePopDistance;
	private TextView tvHomePopReceivePosition;
	private TextView tvHomePopIgnore;
	private TextView tvHomeRobOrder;
	private RelativeLayout rlFightOrderPopParent;
	private TextView mShowEarnings;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// autoLogin runs before setContentView, so overrides cannot touch views; ButterKnife
		// binding must follow setContentView, and the EventBus is registered before the init hooks
		// run.
		super.onCreate(savedInstanceState);
		autoLogin();
		setContentView(getLayoutResId());
		StatusBarUtil.setColor(this, getResources().getColor(R.color.title_color), 50);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initView();
		initListener();
		initEvent();
		initData();
		// initFightOrderPop must run before initViewPop, which reads the popup's content view.
		initFightOrderPop(R.layout.stub_fight_order_pop_layout);
		initViewPop();
	}

	/**
	 * 自动登录
	 */
	protected void autoLogin() {
	}

	protected void initListener() {
	}

	protected void initEvent() {
	}

	protected abstract void initView();

	protected abstract void initData();

	/**
	 * 布局文件
	 */
	@LayoutRes
	protected abstract int getLayoutResId();

	/**
	 * Toast提示
	 */
	public void showLongToast(CharSequence toast) {
		// Null or empty text shows nothing; despite the method name, the toast uses the short
		// duration.
		if (!TextUtils.isEmpty(toast)) {
			Toast.makeText(getBaseContext(), toast, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 无参数跳转
	 */
	public void startActivity(Class<Activity> clazz) {
		Intent intent = new Intent(this, clazz);
		startActivity(intent);
	}

	@Override
	public void setPresenter(BasePresenter<? extends IBaseView> basePresenter) {
		// The list is created lazily, and the same presenter added twice will be destroyed twice
		// in onDestroy.
		if (mPresenterList == null) {
			mPresenterList = new ArrayList<>();
		}
		mPresenterList.add(basePresenter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks this screen as the one that handles pushed messages in Event.
		topActivity = this;
	}

	@Override
	protected void onDestroy() {
		// Cleared only when this instance still holds the slot, so a later screen that resumed
		// first keeps it.
		if (topActivity == this) {
			topActivity = null;
		}
		if (mPresenterList != null && mPresenterList.size() > 0) {
			for (BasePresenter basePresenter : mPresenterList) {
				basePresenter.onDestroy();
			}
		}
		// 检测内存泄漏
		ValroVikApplication.getRefWatcher(this).watch(this);
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public String getTag() {
		return tag;
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Override
	public void showError(int resId) {
		ToastUtils.showCustom(this, resId, Toast.LENGTH_SHORT);
	}

	@Override
	public void showError(String message) {
		ToastUtils.showCustom(this, message, Toast.LENGTH_SHORT);
	}

	@Override
	public void showMessage(String message) {
		ToastUtils.showCustom(this, message, Toast.LENGTH_SHORT);
	}

	@Override
	public void showProgerssDialog() {
		showLoadingDialog("");
	}

	/**
	 * 展示loading
	 */
	private void showLoadingDialog(String title) {
		// A dialog that already exists is shown again only when it is not currently added, which
		// avoids adding the same fragment twice.
		if (pDialog == null) {
			pDialog = DialogManager.createProgressDialog(title);
			showFragmentDialog(pDialog, "ProgressDialog");
		} else if (!pDialog.isAdded()) {
			showFragmentDialog(pDialog, "ProgressDialog");
		}
	}

	@Override
	public void dismissProgressDialog() {
		// Dismisses only while the dialog is attached and the activity is not finishing.
		if (pDialog != null && !isFinishing() && pDialog.isAdded()) {
			pDialog.dismiss();
		}
	}

	/**
	 * 通过事务添加dialog
	 */
	public void showFragmentDialog(DialogFragment dialog, String tag) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(dialog, tag);
		// Committing with state loss lets the dialog be added even after the activity state has
		// been saved; that add may then not survive a restore.
		ft.commitAllowingStateLoss();
	}

	/**
	 * 显示抢单弹出式窗口
	 */
	@Override
	public void showGrabPopWindow(OrderBaseEntity entity, final OnGrabOrderClickListener listener) {
		// A push that arrives while the popup is already showing is dropped, so the order on
		// screen is not replaced.
		if (isCanPopWindow()) {
			if (popupWindow != null && !popupWindow.isShowing()) {
				initGrabOrderData(entity);

				// Click listeners are set again on every show, replacing the listener of the
				// previous order.
				tvHomePopIgnore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (listener != null) {
							listener.onCancelClick();
						}
						disMissGrabPopWindow();
					}
				});

				tvHomeRobOrder.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// On confirm, the popup closes only when a listener was passed in.
						if (listener != null) {
							listener.onConfirmClick();
							disMissGrabPopWindow();
						}
					}
				});

				Log.i("123456", "=========2");

				// Anchored to the decor view so the popup sits at the bottom of the whole window.
				popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
		}
	}


	/**
	 * 消失弹出式窗口
	 */
	@Override
	public void disMissGrabPopWindow() {
		closeFightOrderPop();
	}


	/**
	 * 初始化半屏弹出式窗口
	 */
	private void initFightOrderPop(int resLayout) {
		if (popupWindow == null) {
			// Inflated with the application context because the window outlives any single
			// activity; focusable, outside-touchable and a background drawable let a tap outside
			// close it.
			popupWindow = new PopupWindow(
					LayoutInflater.from(getApplicationContext()).inflate(resLayout, null),
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);

			// 设置外部可触摸
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}

		// A popup left showing when a new screen is created is closed here.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

	}

	/**
	 * 关闭半屏弹出式窗口
	 */
	private void closeFightOrderPop() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 初始化pop
	 */
	private void initViewPop() {
		tvPopMailNameEdit = (TextView) popupWindow.getContentView().findViewById(R.id.tv_pop_mail_name_edit);
		tvPopMailPhoneEdit = (TextView) popupWindow.getContentView().findViewById(R.id.tv_pop_mail_phone_edit);
		tvPopMailAddressEdit = (AutoSplitTv) popupWindow.getContentView().findViewById(R.id.tv_pop_mail_address_edit);

		tvPopReceiveNameEdit = (TextView) popupWindow.getContentView().findViewById(R.id.tv_pop_receive_name_edit);
		tvPopReceivePhoneEdit = (TextView) popupWindow.getContentView().findViewById(R.id.tv_pop_receive_phone_edit);
		tvPopReceiveAddressEdit = (AutoSplitTv) popupWindow.getContentView().findViewById(R.id.tv_pop_receive_address_edit);

		tvPickUpTime = (TextView) popupWindow.getContentView().findViewById(R.id.tv_pick_up_time);
		tvPickUpGoods = (TextView) popupWindow.getContentView().findViewById(R.id.tv_pick_up_goods);
		tvPickUpWeight = (TextView) popupWindow.getContentView().findViewById(R.id.tv_pick_up_weight);
		tvHomePopMailPosition = (TextView) popupWindow.getContentView().findViewById(R.id.tv_home_pop_mail_position);
		tvHomePopDistance = (TextView) popupWindow.getContentView().findViewById(R.id.tv_home_pop_distance);
		tvHomePopReceivePosition = (TextView) popupWindow.getContentView().findViewById(R.id.tv_home_pop_receive_position);
		tvHomePopIgnore = (TextView) popupWindow.getContentView().findViewById(R.id.tv_home_pop_ignore);
		tvHomeRobOrder = (TextView) popupWindow.getContentView().findViewById(R.id.tv_home_rob_order);
		rlFightOrderPopParent = (RelativeLayout) popupWindow.getContentView().findViewById(R.id.rl_fight_order_pop_parent);
		mShowEarnings = (TextView) popupWindow.getContentView().findViewById(R.id.tv_earnings);
	}

	/**
	 * 初始化pop的数据
	 */
	private void initGrabOrderData(OrderBaseEntity entity) {
		// A null entity leaves the text of the previous order in place.
		if (entity != null) {
			String senderName = entity.getSend_name();
			String senderAddress = entity.getSend_address();
			String sendTel = entity.getSend_telephone();

			String receiverName = entity.getRec_name();
			String receiverAddress = entity.getRec_address();
			String receiverTel = entity.getRec_telephone();

			String time = entity.getPickup_time();
			String goodsType = entity.getGoods_type();
			String weight = entity.getNet_weight();
			String send_province = entity.getSend_province();
			String recv_province = entity.getRec_province();
			String distance = entity.getDistance();
			String deliverT = entity.getDeliver_total();

			tvPopMailNameEdit.setText(senderName);
			tvPopMailPhoneEdit.setText(sendTel);
			tvPopMailAddressEdit.setText(senderAddress);

			tvPopReceiveNameEdit.setText(receiverName);
			tvPopReceivePhoneEdit.setText(receiverTel);
			tvPopReceiveAddressEdit.setText(receiverAddress);

			// The literal value "NOW" is replaced by a string resource; any other value is shown
			// as is.
			if (time.equals("NOW")) {
				tvPickUpTime.setText(R.string.tv_confirm_order_time);
			} else {
				tvPickUpTime.setText(time);
			}

			tvPickUpGoods.setText(goodsType);
			// Units are appended to the raw server strings; a weight of "5" shows as 5 followed by
			// the kilogram unit, and the fare gets the yuan unit.
			tvPickUpWeight.setText(weight + "公斤");
			tvHomePopMailPosition.setText(send_province);
			tvHomePopDistance.setText(StringHandler.append("距寄件地址", (distance + "公里")));
			tvHomePopReceivePosition.setText(recv_province);
			mShowEarnings.setText(deliverT + "元");
		}
	}

	/**
	 * Subclasses return false to keep the grab popup from showing on their screen.
	 */
	protected boolean isCanPopWindow() {
		return true;
	}


	/**
	 * 推送消息通过EventBus分流
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(MessageEvent messageEvent) {
		// Every created BaseActivity is subscribed, so without this check one push would be
		// handled once per open screen.
		if (topActivity != this) {
			return;
		}
		int refreshId = messageEvent.getRefreshCode();//消息推送标识
		int orderId = messageEvent.getOrderId();
		Log.i("hgzhgz--->", " 开始获得推送信息 ");
		// Codes are grouped by range: 1 opens platform notices, 11–15 account, 21–24 mailing,
		// 31–33 delivery, 41 receiving; for example, code 13 opens the account notice screen, and
		// any unlisted code is only logged.
		switch (refreshId) {
			case 1:
				Log.i("hgzhgz--->", " 平台通知，执行任务 ");
				startActivity(new Intent(this, PlatformNotifyActivity.class));
				break;

			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				Log.i("hgzhgz--->", " 账户通知：执行任务 ");
				startActivity(new Intent(this, AccountNotifyActivity.class));
				break;

			case 21:
			case 22:
			case 23:
			case 24:
				Log.i("hgzhgz--->", " 寄件通知：执行任务 ");
				startActivity(new Intent(this, MailNotifyActivity.class));
				break;
			case 31:
			case 32:
			case 33:
				Log.i("hgzhgz--->", " 送件通知：执行任务 ");
				startActivity(new Intent(this, SendNotifyActivity.class));
				break;
			case 41:
				Log.i("hgzhgz--->", " 收件通知：送件成功通知 跳转到对应订单详情页，执行任务 ");
				startActivity(new Intent(this, ReceiverNotifyActivity.class));
				break;

			case 110://推送抢单消息，进入全局推送弹窗
				Log.i("hgzhgz--->", " 抢单通知，执行抢单任务 ");

				// Grab-order pushes carry only an id, so the full order is fetched before the
				// popup can be filled.
				getOrderDetailsInfo(orderId);

				break;
			default:
				Log.i("hgzhgz--->", " 其它通知，执行任务 ");
				break;
		}
	}

	/**
	 * 根据订单id获取订单详情
	 */
	public void getOrderDetailsInfo(int orderId) {
		// The network call runs on the io scheduler and the result arrives on the main thread,
		// where the popup is filled and shown.
		Observable<CreateOrderResponce> observable = getOrderById(getToken(), orderId);
		observable.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
					}
				}).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<CreateOrderResponce>(this) {
					@Override
					public void onNext(CreateOrderResponce baseResponse) {
						Log.i("hgzhgz--->", " baseResponse11： " + baseResponse.getData());
						// The popup shows only when the order data prints as a non-empty string;
						// a refusal has no data and shows its errors.
						if (baseResponse.getData() != null && StringUtils.isNotEmpty(baseResponse.getData().toString())) {
							Log.i("hgzhgz--->", " baseResponse22： " + baseResponse.getData());

							showGrabPopWindow(baseResponse.getData(), new
									OnGrabOrderClickListener() {
										@Override
										public void onCancelClick() {


										}

										@Override
										public void onConfirmClick() {
											//send sender grab order
											senderGrabOrder(baseResponse.getData().getId());
										}
									});
						} else {
							Log.i("hgzhgz--->", " baseResponse.getData().toString() is null... ");
							// With no usable data, an error text is shown only when the server
							// sent one.
							if (StringUtils.isNotEmpty(baseResponse.getErrors())) {
								showError(baseResponse.getErrors());
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	public Observable<CreateOrderResponce> getOrderById(String token, int id) {
		// Token and id go in as string form parameters; bindToLifecycle ties the request to this
		// activity's lifecycle.
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("id", String.valueOf(id));
		return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
				.getOrderById(params).compose(mLifecycleProvider.bindToLifecycle());
	}

	/**
	 * 据订单id确认送件员接单
	 */
	public void senderGrabOrder(String orderId) {
		// Called from the popup's confirm button with the order's id.
		Observable<BaseResponseErrorString> observable = senderGrabOrder(getToken(), orderId);

		observable.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
					}
				}).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponseErrorString>(this) {

					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
					}

					@Override
					public void onNext(BaseResponseErrorString stringObjectMap) {
						Log.i("hgzhgz--->", " stringObjectMap： " + stringObjectMap.toString());
						// A code of "0000" means the grab succeeded; any other code is a failure.
						if (stringObjectMap.getCode().equals("0000")) {
							ToastUtils.showShort(BaseActivity.this, "抢单成功");
							/*跳转配送界面*/
							if (!isInDeliveryOrderMainActivity()) {//判断是否在订单执行主界面
								Intent mIntent = new Intent(BaseActivity.this, DeliveryOrderMainActivity.class);
								startActivity(mIntent);
							}

						} else {
							String errorMsg = stringObjectMap.getMessage();
							// The failure toast appears only when the server sent a message, and
							// it shows a fixed text rather than that message.
							if (StringUtils.isNotEmpty(errorMsg)) {
								ToastUtils.showShort(BaseActivity.this, "抢单失败");
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	/**
	 * Same request pattern as getOrderById, posting the token and order id to the grab endpoint.
	 */
	public Observable<BaseResponseErrorString> senderGrabOrder(String token, String id) {
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("id", id);
		return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
				.senderGrabOrder(params).compose(mLifecycleProvider.bindToLifecycle());
	}

	private String getToken() {
		// Reads the logged-in user saved under the key "loginUserSpName"; the token comes from its
		// access token.
		LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject(getApplicationContext(), "loginUserSpName");
		String token = entity.getAccess_token();
		return token;
	}


	/**
	 * 结束所有界面并返回登录页
	 */
	@Override
	public void finishAllActivty() {
		// Finishes every activity, turns off both auto-login flags, opens the login screen and
		// clears push notifications; the login screen is started after the finish call, so it
		// stays open.
		Log.i(tag, " finishAllActivty()... ");
		//finish all
		ActivityUtils.finishAllActivities();

		// auto login mark set false
		SharedPreferencesUtils.putBoolean(this, "isAutoLogin", false);
		SharedPreferencesUtils.putBoolean(this, "OrderMainAutoLogin", false);

		startActivity(new Intent(BaseActivity.this, LoginActivity.class));

		// clear jpush messages
		JPushInterface.clearAllNotifications(getApplicationContext());
	}

	/**
	 * 判断是否在|DeliveryOrderMainActivity| 该方法需要在子类重写
	 */
	public boolean isInDeliveryOrderMainActivity(){
		// Default answer; the delivery screen is expected to return true.
		return false;
	}

	/**
	 * 字体缩放非默认值时恢复默认配置
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// A non-default font scale triggers getResources, which resets it before the super call.
		if (newConfig.fontScale != 1) // 非默认值
		{
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Resources getResources() // 字体大小不跟随系统字体缩放
	{
		Resources res = super.getResources();
		// A user scale of 1.3, for example, differs from 1, so the configuration is reset to
		// defaults and the text renders at scale 1.
		if (res.getConfiguration().fontScale != 1){ //非默认值
			Configuration newConfig = new Configuration();
			newConfig.setToDefaults();//设置默认
			res.updateConfiguration(newConfig, res.getDisplayMetrics());
		}
		return res;
	}

	/**
	 * 抢单弹窗按钮点击回调
	 */
	public interface OnGrabOrderClickListener {
		void onCancelClick();

		void onConfirmClick();
	}
}
