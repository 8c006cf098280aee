/*
 * Checks that starting MainActivity under Robolectric makes it AndroidUtils' main activity. It
 * also checks that PayManager then holds a newly created 360 channel manager.
 */
package com.feiyang.soarfighter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.feiyang.soarfighter.manager.PayManager;
import com.pay.threenet.QiHoo360SanWangSDKManager;
import com.pay.utils.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startHandsOverMainActivityAndCreates360Manager() {
		// Taken before start, so that assertNotSame proves setup created a new manager rather than
		// finding one left from earlier.
		QiHoo360SanWangSDKManager before = PayManager.getInstance().getSDKManager();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(main, AndroidUtils.getMainActivity());
		assertNotNull(PayManager.getInstance().getSDKManager());
		assertNotSame(before, PayManager.getInstance().getSDKManager());
	}
}
