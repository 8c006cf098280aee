/*
 * Starts the game. It hands itself to AndroidUtils as the main activity and registers for exit,
 * then creates the 360 channel manager through PayManager and runs initSDK and then login on it.
 * Pause and the back key go to that manager; onBackPressed does not call super, so the back key
 * alone never finishes this activity.
 */
package com.feiyang.soarfighter;

import android.app.Activity;
import android.os.Bundle;

import com.feiyang.soarfighter.manager.ActivityManager;
import com.feiyang.soarfighter.manager.PayManager;
import com.feiyang.soarfighter.manager.SanWangSDKManager;
import com.pay.utils.AndroidUtils;

/**
 * The game's launcher: starts the 360 channel and hands it the pause and the back key.
 */
public class MainActivity extends Activity {

	private SanWangSDKManager sdkManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// RechargeManager's result toast and CommonUtils' SIM check both read the main activity
		// from AndroidUtils, so it is set before any pay can run.
		AndroidUtils.setMainActivity(this);
		ActivityManager.getInstance().addActivity(this);
		sdkManager = PayManager.getInstance().createSDKManager(this);
		sdkManager.initSDK();
		sdkManager.login();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdkManager.onGamePause();
	}

	@Override
	public void onBackPressed() {
		sdkManager.onGameExit();
	}
}
