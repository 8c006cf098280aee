/*
 * Passes the exit prompt to AndroidUtils.exitDialog on whichever activity the caller gives, not
 * the one given to the constructor.
 */
package com.pay.platform;

import android.app.Activity;

import com.pay.utils.AndroidUtils;

/**
 * China Mobile's platform: asks the player before the game exits.
 */
public class YiDongSDKManager {

	public YiDongSDKManager(Activity activity) {
	}

	public void showExitDialog(Activity activity) {
		AndroidUtils.exitDialog(activity);
	}
}
