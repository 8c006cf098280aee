/*
 * Stand-in for TalkingData's game analytics (an outside service that is not rebuilt here): logs
 * each charge request that it is given.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		Log.i("TDGAVirtualCurrency", "onChargeRequest orderId = " + orderId + ", iapId = " + iapId + ", amount = "
				+ currencyAmount + " " + currencyType + ", virtual = " + virtualCurrencyAmount + ", type = " + paymentType);
	}
}
