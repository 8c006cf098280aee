/*
 * Base type for a channel manager bound to the activity it was built with. MainActivity calls
 * initSDK and then login at start, onGamePause when it pauses, and onGameExit on the back key.
 */
package com.feiyang.soarfighter.manager;

import android.app.Activity;

/**
 * The channel managers' base type: the game's lifecycle calls go through it.
 */
public abstract class SanWangSDKManager {

	protected Activity activity;

	public SanWangSDKManager(Activity activity) {
		this.activity = activity;
	}

	public abstract void initSDK();

	public abstract void login();

	public abstract void onGamePause();

	public abstract void onGameExit();
}
