/*
 * Stand-in for the carriers' SMS billing (China Mobile, Unicom, Telecom), a billing service that is
 * not rebuilt here: it takes the order and answers unpaid. Only test code sets paid.
 */
package com.carrier.billing;

import android.util.Log;

public class SmsBilling {

	private static boolean paid = false;

	/** Returns true when the order is paid. */
	public static boolean pay(String productName, String priceYuan) {
		Log.i("SmsBilling", "pay " + productName + ", " + priceYuan + " yuan: " + (paid ? "paid" : "unpaid"));
		return paid;
	}
}
