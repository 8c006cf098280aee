/*
 * Checks AndroidUtils' metadata, shell, package and device-id helpers against Robolectric's
 * shadowed package manager, telephony and settings. Each test runs on a freshly started
 * MainActivity, which also makes it AndroidUtils' main activity.
 */
package com.pay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.feiyang.soarfighter.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

	private MainActivity main;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void metaDataIsReadFromTheApplication() {
		// Unset metadata gives null; the test then writes a Bundle into the app's own package
		// info, which getApplicationMetaData must read back.
		assertNull(AndroidUtils.getApplicationMetaData("CHANNEL"));
		Bundle metaData = new Bundle();
		metaData.putString("CHANNEL", "360");
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).applicationInfo.metaData = metaData;
		assertEquals("360", AndroidUtils.getApplicationMetaData("CHANNEL"));
	}

	@Test
	public void callCmdGivesTheFirstMatchingLineOrNull() {
		// callCmd must return the first output line that contains the search text, here the echoed
		// line itself, or null when no line contains it.
		assertEquals("eth0 HWaddr 00:11:22", AndroidUtils.callCmd("echo eth0 HWaddr 00:11:22", "HWaddr"));
		assertNull(AndroidUtils.callCmd("echo eth0", "HWaddr"));
	}

	@Test
	public void checkPackageFindsOnlyInstalledPackages() {
		// The app's own package counts as installed, while an unknown name and the empty name both
		// give false.
		assertTrue(AndroidUtils.checkPackage(main, main.getPackageName()));
		assertFalse(AndroidUtils.checkPackage(main, "com.example.none"));
		assertFalse(AndroidUtils.checkPackage(main, ""));
	}

	@Test
	public void deviceIdFollowsTheDevice() {
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE));
		// Device id, SIM serial and ANDROID_ID are all fixed first, so two calls must give the
		// same id; changing only the device id must change the result, so it enters the derived
		// id.
		tm.setDeviceId("861234");
		tm.setSimSerialNumber("8986001");
		Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		String id = AndroidUtils.getDeviceID(main);
		assertEquals(id, AndroidUtils.getDeviceID(main));
		tm.setDeviceId("865678");
		assertNotEquals(id, AndroidUtils.getDeviceID(main));
	}
}
