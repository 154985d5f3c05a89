// Stand-in for the UC pay SDK: keeps the registered Application; no order is ever charged,
// so every payment answers unpaid.
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

public class SDKCore {
	/** Any code but 0, the success code. */
	public static final int PAY_NOT_PAID = -1;

	private static Application environment;

	public static void registerEnvironment(Application app) {
		environment = app;
	}

	public static Application getEnvironment() {
		return environment;
	}

	public static void pay(Activity activity, Intent order, UCCallbackListener<String> listener) {
		listener.callback(PAY_NOT_PAID, "Not paid: " + order.getStringExtra("product_name") + " "
				+ order.getStringExtra("order_amount"));
	}
}
