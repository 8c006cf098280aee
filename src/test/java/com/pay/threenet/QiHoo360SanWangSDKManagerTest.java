/*
 * Drives the 360 channel end to end from a started MainActivity. Robolectric shadows provide the
 * SIM, started intents, toasts, dialogs and the process, and Matrix.reply feeds in the SDK
 * screen's answer. Tests cover buying without a SIM (own pay screen, SDK pay screen, result
 * toasts) and buying with a SIM by SMS. They also cover the operator code mapping and the three
 * exit paths. setUp starts a fresh MainActivity each time, so the main activity and channel
 * manager are new for every test.
 */
package com.pay.threenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.QiHoo360PayActivity;
import com.carrier.billing.SmsBilling;
import com.feiyang.jixian.liekong.R;
import com.feiyang.soarfighter.MainActivity;
import com.feiyang.soarfighter.manager.PayManager;
import com.pay.enums.SIMCardEnum;
import com.pay.utils.CommonUtils;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QiHoo360SanWangSDKManagerTest {

	private MainActivity main;

	@Before
	public void setUp() {
		// Tests that set no SIM operator take the no-SIM path, which
		// noSimOpensPayScreenWithNameAndPrice relies on.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void setSimOperator(String operator) {
		shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	private Intent buy() {
		// Buys "金币" at 6 yuan and returns the activity the purchase started, or null when it was
		// billed without a screen.
		PayManager.getInstance().getRechargeManager().pay("100", "金币", "6", "A1");
		return shadowOf(main).getNextStartedActivity();
	}

	private QiHoo360PayActivity openPayScreen() {
		Intent intent = buy();
		assertEquals(QiHoo360PayActivity.class.getName(), intent.getComponent().getClassName());
		// The pay screen is built from the very intent the purchase started, so its extras carry
		// the order's name and price.
		return Robolectric.buildActivity(QiHoo360PayActivity.class, intent).setup().get();
	}

	private String told() {
		// Idles the main looper first, so any toast posted by the pay or exit path is shown before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void noSimOpensPayScreenWithNameAndPrice() {
		QiHoo360PayActivity screen = openPayScreen();
		// The resources wrap the values: "金币" and "6" become "商品：金币" and "价格：6元".
		assertEquals("商品：金币", ((TextView) screen.findViewById(R.id.pay_name)).getText().toString());
		assertEquals("价格：6元", ((TextView) screen.findViewById(R.id.pay_price)).getText().toString());
	}

	@Test
	public void payButtonOpens360PayWhoseRepliesReachThePlayer() {
		QiHoo360PayActivity screen = openPayScreen();
		screen.findViewById(R.id.pay_ok).performClick();
		// Pay must close the pay screen and start the SDK's ContainerActivity with function code
		// 1025 and the amount in fen: 6 yuan gives "600".
		assertTrue(screen.isFinishing());
		Intent sdk = shadowOf(main).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), sdk.getComponent().getClassName());
		Bundle extras = sdk.getExtras();
		assertEquals(1025, extras.getInt("function_code"));
		assertEquals("600", extras.getString("amount"));
		assertEquals("金币", extras.getString("product_name"));
		assertEquals(main.getString(R.string.demo_pay_app_name), extras.getString("app_name"));
		assertEquals(main.getString(R.string.demo_pay_app_user_name), extras.getString("app_user_name"));
		assertEquals(main.getString(R.string.demo_pay_app_ext1), extras.getString("app_ext_1"));
		assertEquals(main.getString(R.string.demo_pay_app_ext2), extras.getString("app_ext_2"));

		// Each reply goes to the callback kept by the pay request: error_code 0 gives success, -1
		// gives cancelled, and any other value, such as 4009911, gives failure.
		Matrix.reply("{\"error_code\":0}");
		assertEquals("金币 支付成功", told());
		Matrix.reply("{\"error_code\":-1}");
		assertEquals("金币 支付已取消", told());
		Matrix.reply("{\"error_code\":4009911}");
		assertEquals("金币 支付失败", told());
	}

	@Test
	public void fractionalPriceIsSentInFen() {
		// 4.99 yuan must arrive as "499" fen, so the conversion keeps both decimals rather than
		// dropping them.
		PayManager.getInstance().getRechargeManager().pay("100", "金币", "4.99", "A1");
		Intent intent = shadowOf(main).getNextStartedActivity();
		Robolectric.buildActivity(QiHoo360PayActivity.class, intent).setup().get().findViewById(R.id.pay_ok).performClick();
		assertEquals("499", shadowOf(main).getNextStartedActivity().getStringExtra("amount"));
	}

	@Test
	public void cancelButtonTellsThePlayerItWasCancelled() {
		QiHoo360PayActivity screen = openPayScreen();
		// Cancel ends the order without the SDK screen, going straight to the cancelled toast.
		screen.findViewById(R.id.pay_cancel).performClick();
		assertTrue(screen.isFinishing());
		assertEquals("金币 支付已取消", told());
	}

	@Test
	public void simOfTheThreeNetworksPaysBySms() throws Exception {
		setSimOperator("46000");
		// With a network SIM no screen starts; the order is billed at once by SmsBilling, which
		// answers unpaid until the test sets its paid field.
		assertNull(buy());
		assertEquals("金币 支付失败", told());

		// paid is a private static field, so reflection sets it; the finally block puts it back so
		// that later tests see unpaid again.
		Field paid = SmsBilling.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(null, true);
		try {
			assertNull(buy());
			assertEquals("金币 支付成功", told());
		} finally {
			paid.set(null, false);
		}
	}

	@Test
	public void simOperatorGivesTheNetwork() {
		// The two arrays pair by index; 46099 is not in getMobileType's list and must give
		// NO_CARD.
		String[] operators = { "46007", "46006", "46011", "46099" };
		SIMCardEnum[] types = { SIMCardEnum.YI_DONG, SIMCardEnum.LIAN_TONG, SIMCardEnum.DIAN_XIN, SIMCardEnum.NO_CARD };
		for (int i = 0; i < operators.length; i++) {
			setSimOperator(operators[i]);
			// The operator code is the assertion message, so a failure names the code that mapped
			// wrongly.
			assertEquals(operators[i], types[i], CommonUtils.getMobileType(main));
		}
	}

	private void quitWith(String reply) {
		// The back key must start the SDK's exit screen, function code 2050; the reply below is
		// that screen's answer.
		main.onBackPressed();
		assertEquals(2050, shadowOf(main).getNextStartedActivity().getIntExtra("function_code", 0));
		Matrix.reply(reply);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Main activity, pay screen and process must agree: either all are ended or all keep running.
	 */
	private void assertAllFinished(boolean finished, QiHoo360PayActivity screen) {
		assertEquals(finished, main.isFinishing());
		assertEquals(finished, screen.isFinishing());
		assertEquals(finished, ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void exitRepliedWhichZeroKeepsPlaying() {
		QiHoo360PayActivity screen = openPayScreen();
		// A reply with which 0 must end nothing.
		quitWith("{\"which\":0}");
		assertAllFinished(false, screen);
	}

	@Test
	public void exitWithNoSimFinishesAllAndEndsTheProcess() {
		QiHoo360PayActivity screen = openPayScreen();
		// Without a SIM, which 2 finishes every registered activity, the pay screen included, and
		// kills the process with no prompt.
		quitWith("{\"which\":2}");
		assertAllFinished(true, screen);
	}

	@Test
	public void exitWithChinaMobileSimAsksFirst() {
		QiHoo360PayActivity screen = openPayScreen();
		// The operator is set after the pay screen opens, so the screen exists but the exit path
		// sees a network SIM and must ask first.
		setSimOperator("46000");
		quitWith("{\"which\":2}");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertAllFinished(false, screen);
		// The negative button closes the prompt and keeps everything running; a second exit then
		// takes the positive button, which must end everything.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertAllFinished(false, screen);

		quitWith("{\"which\":2}");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertAllFinished(true, screen);
	}
}
