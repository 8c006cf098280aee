/*
 * Stand-in for the 360 game SDK (a billing and sign-in service that is not rebuilt here): starts
 * the SDK screen's intent and keeps the callback, so that the screen's reply can be handed to it
 * through reply(). It never replies by itself, so nothing is paid by it.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {

	private static IDispatcherCallback callback;

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback dispatcherCallback) {
		callback = dispatcherCallback;
		context.startActivity(intent);
	}

	/** Hands the SDK screen's reply to the callback that the last invokeActivity kept. */
	public static void reply(String data) {
		callback.onFinished(data);
	}
}
