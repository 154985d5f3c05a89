// Stand-in for the UC game SDK: init checks that SDKCore registered the Application, exit asks
// with a plain confirm dialog.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;

import java.util.HashMap;
import java.util.Map;

public class UCGameSdk {
	public static final int EXIT_CONFIRMED = 10;
	public static final int EXIT_CANCELLED = 11;
	public static final int INIT_NOT_REGISTERED = -1;

	private static final UCGameSdk sdk = new UCGameSdk();

	private final Map<Integer, UCCallbackListener<String>> callbacks = new HashMap<>();

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	/** type 0: init, 1: pay. */
	public void setCallback(int type, UCCallbackListener<String> listener) {
		callbacks.put(type, listener);
	}

	public void init(Activity activity, Bundle data) {
		if (SDKCore.getEnvironment() == activity.getApplication()) {
			callbacks.get(0).callback(0, "init success");
		} else {
			callbacks.get(0).callback(INIT_NOT_REGISTERED,
					"The Application was not registered with SDKCore.registerEnvironment");
		}
	}

	public void exit(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.callback(EXIT_CONFIRMED, "exit"))
				.setNegativeButton("Cancel", (dialog, which) -> listener.callback(EXIT_CANCELLED, "cancel"))
				.show();
	}
}
