/*
 * Shares one static timestamp that MainActivity.ChargeGiftInterval writes to the gift preferences.
 */
package com.fengk.movestar.gahepay;

public class CommonBillingUtils {
	/**
	 * Wall-clock time in milliseconds of the last paid order.
	 */
	public static long nGiftPageInterval = 0;
}
