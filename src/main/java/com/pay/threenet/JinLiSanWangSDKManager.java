/*
 * Subclass of SanWangSDKManager in which the constructor only passes the activity up, and every
 * override and pay method has an empty body, so calling any of them does nothing.
 */
package com.pay.threenet;

import android.app.Activity;

import com.feiyang.soarfighter.manager.SanWangSDKManager;

public class JinLiSanWangSDKManager extends SanWangSDKManager {

	public JinLiSanWangSDKManager(Activity activity) {
		super(activity);
	}
	
	@Override
	public void initSDK(){
		
	}
	@Override
	public void login() {
		
	}
	
	public void pay(String orderId, String productId, String yuanMoney, String productName) {
		
	}
	
	public void jinliPay(){
		
		
	}
	
	@Override
	public void onGamePause() {
		
	}
	@Override
	public void onGameExit() {
		
	}


}
