/*
 * Decides how a purchase can be billed from the phone's SIM. getMobileType maps the operator code
 * that TelephonyManager reports to one of three networks or NO_CARD. isPopSDKPayWindow says the
 * game's own pay screen is needed exactly when that gives NO_CARD.
 */
package com.pay.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.pay.enums.ChannelEnum;
import com.pay.enums.SIMCardEnum;

public class CommonUtils {

	/**
	 * The SIM card's network, from its operator code; anything else is NO_CARD.
	 */
	public static SIMCardEnum getMobileType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		// A null code and any code not listed below, for example 46099, both give NO_CARD.
		if (operator == null) {
			return SIMCardEnum.NO_CARD;
		}
		switch (operator) {
		case "46000":
		case "46002":
		case "46007":
			return SIMCardEnum.YI_DONG;
		case "46001":
		case "46006":
			return SIMCardEnum.LIAN_TONG;
		case "46003":
		case "46005":
		case "46011":
			return SIMCardEnum.DIAN_XIN;
		default:
			return SIMCardEnum.NO_CARD;
		}
	}

	/**
	 * True when the phone has no SIM card of the three networks, so SMS pay can't be used and the
	 * game's own pay screen shows.
	 */
	public static boolean isPopSDKPayWindow(ChannelEnum channel) {
		// Uses the main activity that AndroidUtils holds as its context, so MainActivity must have
		// started before any SIM check.
		return getMobileType(AndroidUtils.getMainActivity()) == SIMCardEnum.NO_CARD;
	}
}
