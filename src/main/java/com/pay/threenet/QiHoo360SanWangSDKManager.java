/*
 * Runs purchases and the exit prompt through the 360 game SDK. pay stores the yuan price, product
 * name and order ID in fields, then either opens QiHoo360PayActivity or calls the recharge
 * manager's smPay. qihooPay later reads those fields, logs the charge with TalkingData and calls
 * doSdkPay, which builds the order with getQihooPayInfo and getPayIntent and launches the SDK
 * container through Matrix. mPayCallback turns the SDK's reply into a PayResult and passes it to
 * onPayBack. onGameExit opens the SDK's quit screen with code 2050, and mQuitCallback then either
 * stays in the game or shuts it down.
 */
package com.pay.threenet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.QiHoo360PayActivity;
import com.feiyang.jixian.liekong.R;
import com.feiyang.soarfighter.manager.ActivityManager;
import com.feiyang.soarfighter.manager.PayManager;
import com.feiyang.soarfighter.manager.SanWangSDKManager;
import com.pay.enums.ChannelEnum;
import com.pay.enums.PayResult;
import com.pay.enums.SIMCardEnum;
import com.pay.platform.YiDongSDKManager;
import com.pay.qihoo360.QihooPayInfo;
import com.pay.utils.CommonUtils;
import com.pay.utils.LogUtil;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import org.json.JSONException;
import org.json.JSONObject;

public class QiHoo360SanWangSDKManager extends SanWangSDKManager {

	private String TAG = QiHoo360SanWangSDKManager.class.getSimpleName();
	protected static boolean isAccessTokenValid = true;
	protected static boolean isQTValid = true;
	protected String mAccessToken = null;
	/**
	 * Never reassigned in this class, so the pay and quit screens always receive
	 * screen_orientation false.
	 */
	private boolean misLandScape = false;
	/**
	 * Price in yuan as a decimal string, set by pay and parsed by qihooPay and getQihooPayInfo;
	 * parsing the initial empty string throws NumberFormatException, so pay must run before either
	 * of them.
	 */
	private String mMoneyYuan = "";
	private String mProductName = "";
	private String mOrderID = "";

	public QiHoo360SanWangSDKManager(Activity activity) {
		super(activity);
		
	}

	/**
	 * Always reports portrait without inspecting the context.
	 */
	protected boolean getLandscape(Context context) {
		return false;
	}

	@Override
	public void initSDK() {
		LogUtil.i(TAG, "... initSDK");
								
	}

	@Override
	public void login() {
		
	}

	/**
	 * Keeps price, name and order ID for a later qihooPay call; productIdStr is not stored.
	 */
	public void pay(String productIdStr, String productName, String priceYuan, String orderId) {
		mMoneyYuan = priceYuan;
		mProductName = productName;
		mOrderID = orderId;
	
		
		// When the check for ChannelEnum.HUA_WEI passes, QiHoo360PayActivity receives the name and
		// price as payName and payPrice; otherwise the purchase goes straight to the recharge
		// manager's smPay.
		if(CommonUtils.isPopSDKPayWindow(ChannelEnum.HUA_WEI)){
			Intent intent = new Intent(activity, QiHoo360PayActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("payName", mProductName);
			bundle.putString("payPrice", mMoneyYuan);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else{
			PayManager.getInstance().getRechargeManager().smPay();
		}
		
	}

	public void smPay() {
		PayManager.getInstance().getRechargeManager().smPay();
	}

	public void qihooPay() {
		// Reports the charge request to TalkingData before the SDK screen opens, with the order
		// ID, the recharge manager's pay name, the yuan price parsed to a double and a count of
		// one.
		TDGAVirtualCurrency.onChargeRequest(mOrderID, PayManager.getInstance().getRechargeManager().getPayName(), Double.parseDouble(mMoneyYuan), "-QH", 1, activity.getResources().getString(R.string.pay_type_other));

		doSdkPay(misLandScape, 1025);
	}

	/**
	 * Builds the order from the stored fields, wraps it in an intent for the SDK's
	 * ContainerActivity and hands it to Matrix; the result arrives in mPayCallback.
	 */
	protected void doSdkPay(boolean isLandScape, int functionCode) {
		QihooPayInfo payInfo = getQihooPayInfo(functionCode);

		Intent intent = getPayIntent(isLandScape, payInfo, functionCode);
		intent.putExtra("function_code", 1025);
		intent.putExtra("ui_background_pictrue", "");
		Matrix.invokeActivity(activity, intent, mPayCallback);
	}

	/**
	 * Copies each QihooPayInfo field into the bundle keys the SDK container reads; only
	 * screen_orientation and function_code come from the arguments.
	 */
	protected Intent getPayIntent(boolean isLandScape, QihooPayInfo pay, int functionCode) {
		//初始化一个Intent, 并作相应的配置
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("amount", pay.getMoneyAmount());//充值金额
		bundle.putString("product_name",pay.getProductName());//商品名称
		bundle.putString("product_id", pay.getProductId());//商品Id

		bundle.putString("notify_uri", pay.getNotifyUri());
		bundle.putString("app_name", pay.getAppName());//应用名称
		bundle.putString("app_user_name", pay.getAppUserName());//应用用户名
		bundle.putString("app_user_id", pay.getAppUserId());//应用用户id
		bundle.putString("app_ext_1", pay.getAppExt1());//应用扩展信息1
		bundle.putString("app_ext_2", pay.getAppExt2());//应用扩展信息2
		bundle.putString("app_order_id", pay.getAppOrderId());//应用订单ID

		bundle.putInt("function_code", functionCode);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	protected QihooPayInfo getQihooPayInfo(int functionCode) {
		QihooPayInfo payInfo = null;
		// Both branches build the same order, so the function code does not change the amount.
		if (functionCode == 1025) {
			// The amount is sent in fen. For example, "5" yuan becomes "500" and "4.99" becomes "499".
			payInfo = getQihooPay(Math.round(Double.parseDouble(mMoneyYuan)*100) + "");
		}else{
			payInfo = getQihooPay(Math.round(Double.parseDouble(mMoneyYuan)*100) + "");
		}
		return payInfo;
	}

	private QihooPayInfo getQihooPay(String moneyAmount) {	// 金额以分为单位（元 * 100）
		// Apart from the amount and product name, every field is a constant or a string resource;
		// the app order ID is set empty, and mOrderID is used only in the analytics call in
		// qihooPay.
		QihooPayInfo qihooPay = new QihooPayInfo();
		qihooPay.setMoneyAmount(moneyAmount);//充值金额
		qihooPay.setExchangeRate("1"); //游戏币和人民币的兑换比率
		qihooPay.setProductName(mProductName);//商品名称
		qihooPay.setProductId("100");//商品Id
		qihooPay.setNotifyUri("http://mgame.360.cn/gamecp/status");
		qihooPay.setAppName(getString(R.string.demo_pay_app_name));//应用名称
		qihooPay.setAppUserName(getString(R.string.demo_pay_app_user_name));//应用用户名
		qihooPay.setAppUserId("1888");//应用用户id
		qihooPay.setAppExt1(getString(R.string.demo_pay_app_ext1));//应用扩展信息1
		qihooPay.setAppExt2(getString(R.string.demo_pay_app_ext2));//应用扩展信息2
		qihooPay.setAppOrderId("");//设置游戏订单ID
		return qihooPay;
	}

	public String getString(int id){
		return activity.getString(id);
	}
	
	/**
	 * Maps the SDK's error_code to a PayResult: 0 is success, -1 is cancel, and -2, 1 and any
	 * other code are failure. optInt gives 0 when the key is missing, so a reply without
	 * error_code counts as success.
	 */
	protected IDispatcherCallback mPayCallback = new  IDispatcherCallback() {   
	    @Override
	    public void onFinished(String data) {
			try {
				JSONObject json = new JSONObject(data); 
				int code = json.optInt("error_code");
		        switch (code) {
		         case 0:
					onPayBack(PayResult.SUCCESS.getValue());
		          break; 
		         case -1:
					onPayBack(PayResult.CALCEL.getValue());
					break;
		         case -2:
					onPayBack(PayResult.FAIL.getValue());
		          break;
		         case 1:
					onPayBack(PayResult.FAIL.getValue());
		          break;
		         default:
					onPayBack(PayResult.FAIL.getValue());
		          break;
		        }
				
			} catch (JSONException e) {
				// Data that is not valid JSON is only logged, so the recharge manager gets no
				// result for that payment.
				e.printStackTrace();
			}

	    }
	};
	
	/**
	 * Every payment outcome from mPayCallback reaches the recharge manager's onPayEndCallback
	 * through here.
	 */
	public void onPayBack(int resultCode){
		PayManager.getInstance().getRechargeManager().onPayEndCallback(resultCode);
	}
	
	@Override
	public void onGamePause() {
		
	}
	
	@Override
	public void onGameExit() {
		LogUtil.i(TAG, "... onGameExit");

		// 调用360 SDK的退出接口
		doSdkQuit(misLandScape);

	}
	
	/**
	 * Opens the SDK container in exit mode; the user's choice comes back in mQuitCallback.
	 */
	protected void doSdkQuit(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("ui_background_pictrue", "");
		bundle.putInt("function_code", 2050); //2050代表退出

		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(activity, intent, mQuitCallback);

	}
	
	private IDispatcherCallback mQuitCallback = new  IDispatcherCallback() {
		   
	    @Override
	    public void onFinished(String data) {
	    	LogUtil.i(TAG, "... mQuitCallback data = " + data);
			try {
				JSONObject json = new JSONObject(data); 
				// A missing which key defaults to -1 and falls into the exit branch; only 0 keeps
				// the game running.
				int code = json.optInt("which", -1);
		        switch (code) {
		         case 0:
		          // 不退出
		          break; 
		         default: {
				        // 退出游戏
					if(CommonUtils.getMobileType(activity) == SIMCardEnum.YI_DONG){
						YiDongSDKManager yiDongSDKManager = new YiDongSDKManager(activity);
						yiDongSDKManager.showExitDialog(activity);
					}else{
						activity.finish();
						ActivityManager.getInstance().finishAllActivity();
						android.os.Process.killProcess(android.os.Process.myPid());
					}

		          break;
		         }
		        }
			} catch (Exception e) {
				// Any exception, including malformed JSON, is only logged and the game keeps
				// running.
				e.printStackTrace();
			}
	    }
	};
	
}
