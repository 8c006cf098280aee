/*
 * Shows one order's name and price, read from the starting intent's extras "payName" and
 * "payPrice", through string resources that wrap them in labels. The player then picks one of two
 * ends. Pay calls the channel manager's qihooPay. Cancel reports CALCEL through onPayBack. Both
 * then finish the screen, so it never stays open after a choice, and it needs PayManager to hold a
 * channel manager first.
 */
package com;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.feiyang.jixian.liekong.R;
import com.feiyang.soarfighter.manager.ActivityManager;
import com.feiyang.soarfighter.manager.PayManager;
import com.pay.enums.PayResult;

/**
 * The game's own pay screen, shown when SMS pay can't be used: pay goes on to 360 pay, cancel
 * ends the order as cancelled.
 */
public class QiHoo360PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered so that ActivityManager.finishAllActivity on exit also closes this screen if
		// it is still open.
		ActivityManager.getInstance().addActivity(this);
		setContentView(R.layout.qihoo360_pay);

		// Needs an intent that carries extras, because the two lines below read from this bundle
		// without a check.
		Bundle bundle = getIntent().getExtras();
		((TextView) findViewById(R.id.pay_name)).setText(getString(R.string.pay_name, bundle.getString("payName")));
		((TextView) findViewById(R.id.pay_price)).setText(getString(R.string.pay_price, bundle.getString("payPrice")));

		findViewById(R.id.pay_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayManager.getInstance().getSDKManager().qihooPay();
				finish();
			}
		});
		findViewById(R.id.pay_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayManager.getInstance().getSDKManager().onPayBack(PayResult.CALCEL.getValue());
				finish();
			}
		});
	}
}
