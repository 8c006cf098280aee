/*
 * Carries one order at a time from the game to the channel and back to the player. pay remembers
 * the item's name and price, then hands the order to the channel manager. The order ends either in
 * smPay, which bills by SMS with the remembered values, or in a result code from the channel.
 * Either way onPayEndCallback turns the code into a toast that names the item.
 */
package com.feiyang.soarfighter.manager;

import android.widget.Toast;

import com.carrier.billing.SmsBilling;
import com.pay.enums.PayResult;
import com.pay.utils.AndroidUtils;
import com.pay.utils.LogUtil;

/**
 * The game buys through pay; every order ends in onPayEndCallback, which tells the player.
 */
public class RechargeManager {

	private static final String TAG = RechargeManager.class.getSimpleName();

	private String payName = "";
	private String payPrice = "";

	public void pay(String productId, String productName, String priceYuan, String orderId) {
		LogUtil.i(TAG, "pay productId = " + productId + ", productName = " + productName + ", price = " + priceYuan + ", orderId = " + orderId);
		// Kept in fields because smPay and the toast run later without the order; a second pay
		// before the first ends overwrites them, so the toast then names the newer item.
		payName = productName;
		payPrice = priceYuan;
		PayManager.getInstance().getSDKManager().pay(productId, productName, priceYuan, orderId);
	}

	public String getPayName() {
		return payName;
	}

	public void smPay() {
		boolean paid = SmsBilling.pay(payName, payPrice);
		onPayEndCallback(paid ? PayResult.SUCCESS.getValue() : PayResult.FAIL.getValue());
	}

	public void onPayEndCallback(int resultCode) {
		String text;
		// Example: code 0 toasts "金币 支付成功", 2 gives the cancelled text, and any other code, such
		// as FAIL's 1, is treated as failure.
		if (resultCode == PayResult.SUCCESS.getValue()) {
			text = "支付成功";
		} else if (resultCode == PayResult.CALCEL.getValue()) {
			text = "支付已取消";
		} else {
			text = "支付失败";
		}
		LogUtil.i(TAG, "onPayEndCallback resultCode = " + resultCode + ", " + payName + " " + text);
		Toast.makeText(AndroidUtils.getMainActivity(), payName + " " + text, Toast.LENGTH_SHORT).show();
	}
}
