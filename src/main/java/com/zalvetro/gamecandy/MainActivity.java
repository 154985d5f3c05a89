/*
 * Hosts the game: on create it publishes itself in the static activity field and hands itself to
 * otherSDK, and the back key goes to otherSDK's exit flow. Both order-end methods reset
 * nGiftModelType to 0, and paid-order bookkeeping lives in the private gift preferences.
 */
package com.zalvetro.gamecandy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fengk.movestar.gahepay.CommonBillingUtils;
import com.mf.mili.sdk.otherSDK;

public class MainActivity extends Activity {
	public static MainActivity activity;
	/**
	 * 当前订单的礼包类型，游戏在支付前设置
	 */
	public static int nGiftModelType = 0;

	private static final String PREFS = "gift";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		otherSDK.getInstance().initActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			otherSDK.getInstance().exit(this);
			// Returning true consumes the key, so the default back handling never runs and only
			// the exit prompts can end the game.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 支付成功：订单结束
	 */
	public static void paySuccess() {
		nGiftModelType = 0;
	}

	/**
	 * 支付取消：订单结束
	 */
	public static void payCancel() {
		nGiftModelType = 0;
	}

	public void ChargeGiftInterval() {
		getSharedPreferences(PREFS, MODE_PRIVATE).edit()
				.putLong("giftPageInterval", CommonBillingUtils.nGiftPageInterval).commit();
	}

	public void saveGiftBuyCount() {
		SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		// An absent count reads as 0, so the first call stores 1.
		prefs.edit().putInt("giftBuyCount", prefs.getInt("giftBuyCount", 0) + 1).commit();
	}
}
