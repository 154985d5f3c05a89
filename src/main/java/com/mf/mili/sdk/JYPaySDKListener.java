/*
 * Forwards each pay SDK result to the handler as a HANDLER_PAY_CALLBACK message carrying the SDK
 * text, then tells the otherSDK singleton the outcome: code 0 goes to pay_Success and every other
 * code to pay_fail.
 */
package com.mf.mili.sdk;

import android.os.Handler;
import android.os.Message;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

/**
 * 支付结果回调
 */
public class JYPaySDKListener implements UCCallbackListener<String> {
	// 支付成功, the same code as a successful init
	public static final int PAY_SUCCESS = 0;

	private Handler mHandler;

	public JYPaySDKListener(Handler handler) {
		this.mHandler = handler;
	}

	@Override
	public void callback(int code, String msg) {
		// The handler shows the SDK's message in the "Tips" dialog.
		Message payMsg = new Message();
		payMsg.what = otherSDK.HANDLER_PAY_CALLBACK;
		payMsg.obj = msg;
		mHandler.sendMessage(payMsg);

		if (PAY_SUCCESS == code) {
			otherSDK.getInstance().pay_Success();
		} else {
			otherSDK.getInstance().pay_fail();
		}
	}
}
