/*
 * Connects the game to the UC payment and exit SDKs through one shared instance. The Application
 * hook registers SDKCore first. initActivity then builds a Handler and registers the UC init and
 * pay callbacks, both of which post their results to that Handler, and it shows each result in an
 * alert dialog. pay packs name, product, amount and a pay code into an Intent for SDKCore.pay.
 * pay_Success and pay_fail pass outcomes into MainActivity's static state, and exit chains two
 * confirmation prompts before ending the process.
 */
package com.mf.mili.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;

import com.fengk.movestar.gahepay.CommonBillingUtils;
import com.zalvetro.gamecandy.MainActivity;

import java.util.Random;

/**
 * SDK管理类
 */
public class otherSDK {
	/**
	 * Set by initActivity and again by each pay call; the Handler's dialogs attach to whichever
	 * Activity was set last.
	 */
	public Activity mActivity;
	public Application mApplication;
	private static final otherSDK single = new otherSDK();

	private static final String TAG = "H5GameActivity";
	
	/**
	 * Message codes read by the Handler: -1 and 2 share one dialog path, and 1 has no case there.
	 */
	public static final int HANDLER_SHOW_ERROR_DIALOG = -1;// 错误对话框
	public static final int HANDLER_INIT_SUCC = 1;// 初始化成功
	public static final int HANDLER_PAY_CALLBACK = 2;// 支付回调
	
	/**
	 * Pay code sent with every order, since getPaycode returns it on every branch.
	 */
	public static String UC_JD_Pay_ID = "001";
	
	// 执行主线程的消息
	private Handler mHandler;
	
	private otherSDK() {

	}

	public static otherSDK getInstance() {
		return single;
	}
	
	/**
	 * Called from the Application's onCreate, so SDKCore is registered before any Activity can
	 * call pay.
	 */
	public void initApplication(Application app)
	{
		this.mApplication = app;
		SDKCore.registerEnvironment(this.mApplication);
	}
	
	/**
	 * 初始化sdk
	 * 
	 * @param activity
	 *            Activity
	 */
	public void initActivity(Activity activity) {
		this.mActivity = activity;
		// The Handler must exist before jyInit, because jyInit hands mHandler to the pay listener
		// at construction and the init callback posts to it.
		initHandler();
		jyInit(activity);
	}
	
	/**
	 * 登陆
	 * 
	 * @param activity
	 */
	public void login(Activity activity) {
	}
	/**
	 * pay 购买道具接口
	 * @param activity	支付界面对应的Activity
	 * @param APP_NAME	游戏的名字
	 * @param PRODUCT_NAME	购买的商品名称
	 * @param AMOUNT	订单金额
	 * @param jifeidian	计费点（未使用）
	 */
	public void pay(
			final Activity activity,
			final String APP_NAME,
			final String PRODUCT_NAME,
			final String AMOUNT,
			final String jifeidian) 
	{
		jyPay(activity, APP_NAME, PRODUCT_NAME, AMOUNT);
	}

	/**
	 * 成功 回调接口
	 */
	public void pay_Success() {
		
		// Read before paySuccess runs, so the branch below uses the mode as it stood when the
		// payment completed.
		int ngiftModelType = MainActivity.nGiftModelType;
		
		MainActivity.paySuccess();
		
		// Stamps the current time into the shared gift-page timer on every successful payment.
		CommonBillingUtils.nGiftPageInterval = System.currentTimeMillis();
		// Only gift mode 2 triggers ChargeGiftInterval, while the buy count is saved for every
		// mode.
		if( 2 == ngiftModelType)
		{
			MainActivity.activity.ChargeGiftInterval();
		}
		MainActivity.activity.saveGiftBuyCount();
	}

	/**
	 * 取消 回调接口
	 */
	public void pay_fail() {
		MainActivity.payCancel();
	}

	/**
	 * 退出游戏
	 */
	public void exit(final Activity activity) {
		// Exit needs two confirmations, the UC prompt first and then the GameInterface prompt.
		// Declining either one only shows a toast.
		UCGameSdk.defaultSdk().exit(activity, new UCCallbackListener<String>() {

			@Override
			public void callback(int statuscode, String arg1) {
				// 10: SDK确认退出
				if (10 == statuscode) {
					GameInterface.exit(activity,
							new GameInterface.GameExitCallback() {

								@Override
								public void onConfirmExit() {
									// 确定退出游戏
									activity.finish();
									// Ends the whole process with status 0, not just this
									// Activity.
									System.exit(0);
								}

								@Override
								public void onCancelExit() {
									Toast.makeText(activity, "取消退出游戏",
											Toast.LENGTH_LONG).show();
								}
							});

				} else {
					Toast.makeText(activity, "取消退出游戏", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
	}

	/**
	 * Registers callback slot 0 for init results and slot 1 for pay results, then starts UC init
	 * with an empty Bundle. Exceptions from init are only printed.
	 */
	private void jyInit(Activity activity)
	{
		//为初始化的回调设定listener
		//设置初始化的回调为错误退出对话框显示
		UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>()
		{
			@Override
			public void callback(int code, String msg)
			{
				switch (code) {
				case 0:
					break;
				default:
					// A non-zero code with a blank message still produces a dialog, using the
					// fallback text.
					String errorInfo = TextUtils.isEmpty(msg) ? "SDK init occur error! pls check logcat" : msg;
					Message initErrorMsg = new Message();
					initErrorMsg.what = HANDLER_SHOW_ERROR_DIALOG;
					initErrorMsg.obj = errorInfo;
					// Posting through the Handler moves the dialog onto the Handler's thread,
					// whatever thread the SDK calls back on.
					mHandler.sendMessage(initErrorMsg);
					break;
				}
			}
		});

		//为支付的回调设定listener

		UCGameSdk.defaultSdk().setCallback(1, new JYPaySDKListener(mHandler));

		try {
			Bundle payInitData = new Bundle();
			UCGameSdk.defaultSdk().init(activity, payInitData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	/**
	 * Puts the order into Intent extras and calls SDKCore.pay with a fresh listener bound to the
	 * same Handler, so pay results also surface as dialogs. Exceptions from pay are only printed.
	 */
	private void jyPay(
			final Activity activity,
			final String APP_NAME,
			final String PRODUCT_NAME,
			final String AMOUNT)
	{
		
		// Repointing mActivity here keeps result dialogs on the Activity that started this
		// payment.
		mActivity = activity;

		Intent payIntent = new Intent();
		payIntent.putExtra("app_name", APP_NAME);
		payIntent.putExtra("product_name", PRODUCT_NAME);
		payIntent.putExtra("order_amount", AMOUNT);
		payIntent.putExtra("pay_code", getPaycode(activity.getApplicationContext()));

		try {
			SDKCore.pay(activity, payIntent, new JYPaySDKListener(mHandler));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据运营商类型返回计费点
	 * @return
	 */
	private String getPaycode(Context ctx){
		// getOperatorType returns 1 on every path, so case 1 always runs, and both branches return
		// UC_JD_Pay_ID.
		int operatorType = getOperatorType(ctx);
		
		switch(operatorType){
		case 1:
			new Random().nextInt(2);
			return UC_JD_Pay_ID;
		default:
			return UC_JD_Pay_ID;//不是运营商为默认的计费点
		
		}
	}

	/**
	 * Takes the first five characters of the subscriber ID, or the SIM operator string when that
	 * ID is empty. Both the switch and the fallback give 1. Any exception, such as a short ID,
	 * non-numeric text or a missing permission, is caught and also gives 1.
	 */
	public static int getOperatorType(Context ctx){
		try{
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Activity.TELEPHONY_SERVICE);
			String imsi=tm.getSubscriberId();
			String operateCode;
			if (TextUtils.isEmpty(imsi)){
				operateCode = tm.getSimOperator();
			}
			else{
				operateCode = imsi.substring(0,5);
			}
			if(!TextUtils.isEmpty(operateCode)){
				int op = Integer.valueOf(operateCode);
				switch(op){
				default:
					return 1;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return 1;
	}
	
	@SuppressLint("HandlerLeak")
	private void initHandler()
	{
		// A no-argument Handler binds to the Looper of the thread calling initActivity, so that
		// thread needs a Looper, such as the main thread.
		mHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what) {
				//初始化出错，显示错误对话框
				case HANDLER_SHOW_ERROR_DIALOG:
					//支付结束 
				case HANDLER_PAY_CALLBACK:
					// Avoids attaching a dialog to an Activity window that is being torn down.
					if (mActivity.isFinishing()) {
						return;
					}
					// msg.obj must be a String or null, or this cast throws.
					String tips = (String) msg.obj;
					if (TextUtils.isEmpty(tips)) {
						tips = "unknown";
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					builder.setTitle("Tips");
					builder.setMessage(tips);
					// The handler is empty, so pressing the button only dismisses the dialog.
					builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					builder.create().show();
					break;
				}
			}

		};
	}
}
