/*
 * Links the game's buying code to the channel for the whole process. It owns one RechargeManager
 * from the start, and the 360 channel manager that MainActivity creates. getSDKManager returns
 * null until createSDKManager has run, so pay and the pay screen need MainActivity started first.
 */
package com.feiyang.soarfighter.manager;

import android.app.Activity;

import com.pay.threenet.QiHoo360SanWangSDKManager;

/**
 * Holds the recharge manager and the channel manager that the start creates.
 */
public class PayManager {

	private static final PayManager instance = new PayManager();

	private final RechargeManager rechargeManager = new RechargeManager();
	private QiHoo360SanWangSDKManager sdkManager;

	public static PayManager getInstance() {
		return instance;
	}

	public RechargeManager getRechargeManager() {
		return rechargeManager;
	}

	public QiHoo360SanWangSDKManager getSDKManager() {
		return sdkManager;
	}

	public SanWangSDKManager createSDKManager(Activity activity) {
		// Each call replaces the held manager, so after a second MainActivity start only the
		// newest manager is reachable.
		sdkManager = new QiHoo360SanWangSDKManager(activity);
		return sdkManager;
	}
}
