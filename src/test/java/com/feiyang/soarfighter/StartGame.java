/*
 * Runs the app's start under Robolectric as a command-line entry, and always starts MainActivity.
 * Only when the product system property is set does it buy that item, with product id "100", order
 * "A1" and the price property, or 6 when the price is unset. It then prints either the screen the
 * purchase opened or, if none opened, the latest toast.
 */
package com.feiyang.soarfighter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.feiyang.soarfighter.manager.PayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game under Robolectric (the README's start command); given -Dproduct= and -Dprice=
 * it buys one item as the game does and prints the screen that opens or what the player is told.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("started: " + main.getClass().getName());
		String product = System.getProperty("product");
		if (product == null) {
			return;
		}
		PayManager.getInstance().getRechargeManager().pay("100", product, System.getProperty("price", "6"), "A1");
		// Runs work posted to the main looper, so a toast shown by the purchase is in place before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Without a SIM the purchase opens the pay screen and its extras are printed; with a
		// network SIM billing ends at once and the toast is printed instead.
		Intent screen = shadowOf(main).getNextStartedActivity();
		if (screen != null) {
			System.out.println("screen: " + screen.getComponent().getClassName() + " " + screen.getExtras());
		} else {
			System.out.println("told: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
