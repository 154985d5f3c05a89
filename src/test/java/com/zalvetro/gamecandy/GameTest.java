package com.zalvetro.gamecandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;

import com.fengk.movestar.gahepay.CommonBillingUtils;
import com.mf.mili.sdk.JYPaySDKListener;
import com.mf.mili.sdk.otherSDK;
import com.solvomex.mychu.genku.FengApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/** The test's own paid answer from the pay SDK. */
	@Implements(SDKCore.class)
	public static class PaidSDKCore {
		@Implementation
		protected static void pay(Activity activity, Intent order, UCCallbackListener<String> listener) {
			listener.callback(JYPaySDKListener.PAY_SUCCESS, "paid");
		}
	}

	private MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs messages posted during init, such as the tips dialog from the init callback, before
		// the test asserts anything.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static AlertDialog clickLatestDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The click runs the button's listener; idling afterwards lets any dialog or toast it
		// posts appear.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void start() {
		MainActivity activity = launch();
		// With the manifest's FengApplication the stub init succeeds, and a successful init shows
		// no dialog.
		assertTrue(activity.getApplication() instanceof FengApplication);
		assertSame(activity, MainActivity.activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	@Config(application = Application.class)
	public void startUnregisteredShowsTips() {
		launch();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(latestDialogMessage().contains("not registered"));
	}

	@Test
	public void buyUnpaidCancelsOrder() {
		MainActivity activity = launch();
		CommonDatas goods = CommonDatas.CommonDatasObj();
		// A nonzero type makes the final assert show that the unpaid path reset it.
		MainActivity.nGiftModelType = 2;
		otherSDK.getInstance().pay(activity, "game", CommonDatas.GOODSNAME[3],
				"" + goods.getChargeMoney("003"), "003");
		shadowOf(Looper.getMainLooper()).idle();
		// The stub pay builds this text from the order Intent, so the test expects GOODSNAME[3] to
		// be 钻石宝箱 and the order amount 1000.
		assertEquals("Not paid: 钻石宝箱 1000", latestDialogMessage());
		assertEquals(0, MainActivity.nGiftModelType);
		// An unpaid order must not be counted.
		assertEquals(0, prefs(activity).getInt("giftBuyCount", 0));
	}

	@Test
	@Config(shadows = PaidSDKCore.class)
	public void buyPaidStoresGiftInterval() {
		MainActivity activity = launch();
		long before = System.currentTimeMillis();
		MainActivity.nGiftModelType = 2;
		otherSDK.getInstance().pay(activity, "game", "新手宝箱", "100", "001");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("paid", latestDialogMessage());
		assertEquals(0, MainActivity.nGiftModelType);
		// On success the timestamp is set to the current wall-clock time, so it cannot be older
		// than the moment before pay was called.
		assertTrue(CommonBillingUtils.nGiftPageInterval >= before);
		assertEquals(CommonBillingUtils.nGiftPageInterval, prefs(activity).getLong("giftPageInterval", 0));
		assertEquals(1, prefs(activity).getInt("giftBuyCount", 0));

		// No looper idle here: the test expects the paid count to be saved within the callback
		// itself, and only the tips message waits on the looper.
		otherSDK.getInstance().pay(activity, "game", "新手宝箱", "100", "001");
		assertEquals(2, prefs(activity).getInt("giftBuyCount", 0));
	}

	private static SharedPreferences prefs(Activity activity) {
		// Must match MainActivity's preferences name and mode, or the asserts read an empty file.
		return activity.getSharedPreferences("gift", Activity.MODE_PRIVATE);
	}

	@Test
	public void exitCancelledAtEitherPrompt() {
		MainActivity activity = launch();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Cancelling the first prompt ends the flow with one toast.
		clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("取消退出游戏", ShadowToast.getTextOfLatestToast());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Confirming the first prompt shows no toast but opens a second prompt.
		AlertDialog ucPrompt = clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, ShadowToast.shownToastCount());
		// A different dialog proves the second prompt is new; cancelling it gives the second toast
		// with the same text.
		assertNotSame(ucPrompt, clickLatestDialog(DialogInterface.BUTTON_NEGATIVE));
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("取消退出游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goodsTable() {
		CommonDatas goods = CommonDatas.CommonDatasObj();
		// getIndexByName takes a goods code; "003" sits at index 3.
		assertEquals(3, goods.getIndexByName("003"));
		assertEquals(2900, goods.getChargeMoney("005"));
		assertEquals(600, goods.getXiaoMiJiFeiDian("002"));
		assertEquals("009", goods.getGoodsCodeByName("009"));
		assertEquals("007", goods.getGoodsCodeByIndex(7));
		// An index with no goods gives an empty string instead of throwing.
		assertEquals("", goods.getGoodsCodeByIndex(11));
		// getBackstagePrice maps its int argument to a goods code: 12 gives "006" and 650 gives
		// "002".
		assertEquals("006", goods.getBackstagePrice(12));
		assertEquals("002", goods.getBackstagePrice(650));

		assertEquals(-1, goods.getIndexByName("999"));
		assertEquals("", goods.getGoodsCodeByName("999"));
		// An unknown code gives -1 or an empty string from the other lookups, but getChargeMoney
		// does no such check and throws.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> goods.getChargeMoney("999"));
	}

	@Test
	public void soundTable() throws Exception {
		// Resources come from a launched activity so the generated ids resolve.
		Resources res = launch().getResources();
		I table = new I();
		assertEquals("icon", res.getResourceEntryName(table.getRr(0)));
		for (int i = 4; i <= 60; i++) {
			if (i != 29) {
				// Each entry from 4 to 60 except 29 must open a raw resource holding at least one
				// byte; entries 1 to 3 go unchecked.
				assertNotEquals(-1, res.openRawResource(table.getRr(i)).read());
			}
		}
		// Entry 29 and entry 61, past the checked range, both give 0 instead of an id or an
		// exception.
		assertEquals(0, table.getRr(29));
		assertEquals(0, table.getRr(61));
	}
}
