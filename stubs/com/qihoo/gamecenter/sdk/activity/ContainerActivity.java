/*
 * Stand-in for the 360 game SDK (a billing and sign-in service that is not rebuilt here): the
 * SDK's screen, blank. Nothing is paid through it.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
