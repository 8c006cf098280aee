/*
 * Stand-in for the 360 game SDK (a billing and sign-in service that is not rebuilt here): the
 * callback that gets an SDK screen's reply as JSON text.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {

	void onFinished(String data);
}
