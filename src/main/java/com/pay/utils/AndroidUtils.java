/*
 * Static Android helpers for app meta-data, device identifiers, MAC and IP addresses,
 * installed-package checks and an exit dialog. setMainActivity must be called before
 * getApplicationMetaData, which reads the stored activity; the other methods take their context as
 * an argument. getMacAddress() relies on callCmd, which runs a shell command and returns the first
 * output line containing a filter string.
 */
package com.pay.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.feiyang.soarfighter.manager.ActivityManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class AndroidUtils {
	
	private static final String TAG = AndroidUtils.class.getSimpleName();

	/**
	 * getApplicationMetaData reads through this; calling it before setMainActivity throws a
	 * NullPointerException that its catch does not handle.
	 */
	private static Activity mainActivity;
	
	public static int appIcon;

	public static void setMainActivity(Activity activity) {	
		mainActivity = activity;
		// Caches the app's icon resource ID in appIcon at the same time.
		ApplicationInfo appInfo = mainActivity.getApplicationInfo();
		appIcon = appInfo.icon;
	}

	public static Activity getMainActivity() { return mainActivity; }

	public static String getApplicationMetaData(final String key) {
		Activity activity = getMainActivity();
		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
			                                                                          PackageManager.GET_META_DATA);
			// Returns null when the manifest has no meta-data or the package lookup fails;
			// getString also gives null for a key that is absent or not a string.
			if (appInfo != null && appInfo.metaData != null) return appInfo.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(TAG, "getApplicationMetaData error, key:" + key);
		}
		return null;
	}
	
	public static String getPhoneNumber(Activity activity){
		TelephonyManager telephonyManager=(TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getLine1Number();
	}
	
	public static String getDeviceID(Context context){
		final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

		// Concatenating with an empty string turns a null result into the text "null", so each
		// hash below has a non-null input.
		final String tmDevice = "" + tm.getDeviceId();
		final String tmSerial = "" + tm.getSimSerialNumber();
		final String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// androidId's hash forms the high 64 bits; the low 64 bits hold the device ID hash in the
		// upper half and the serial hash in the lower half. The mask stops a negative serial hash
		// from sign-extending: a hash of -1 becomes 0x00000000FFFFFFFF instead of all ones.
		return new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL)).toString();
	}
	
	public static String getMacAddress(Activity activity){
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	
	/**
	 * Returns "" when no ifconfig line contains HWaddr, and also when the command fails, because
	 * callCmd then returns an empty string that skips the parsing below.
	 */
	public static String getMacAddress() {
		String result = callCmd("busybox ifconfig", "HWaddr");

		if (result == null) {
			LogUtil.i(TAG, "getMacAddress... no HWaddr found");
			return "";
		}

		if (result.length() > 0 && result.contains("HWaddr")) {
			// Takes the text after HWaddr up to but not including the last character, then strips
			// spaces and colons; a line ending "HWaddr 00:11:22:33:44:55 " yields 001122334455.
			String mac = result.substring(result.indexOf("HWaddr") + 6,
					result.length() - 1);
			if (mac.length() > 1) {
				mac = mac.replaceAll(" ", "");
				result = "";
				String tmp[] = mac.split(":");
				for (int i = 0; i < tmp.length; ++i) {
					result += tmp[i];
				}
			}
			LogUtil.i(TAG, "getMacAddress ...result = " + result);
		}
		return result;
	}

	public static String callCmd(String cmd, String filter) {
		String result = "";
		String line = "";
		Process proc = null;
		BufferedReader br = null;
		try {
			proc = Runtime.getRuntime().exec(cmd);
			InputStreamReader is = new InputStreamReader(proc.getInputStream());
			br = new BufferedReader(is);

			// returns the first output line containing the filter, or null if none does
			while ((line = br.readLine()) != null
					&& line.contains(filter) == false) {
				LogUtil.i("test", "line: " + line);
			}

			// If exec or reading throws, result keeps its initial empty string, which callers can
			// tell apart from the null of a run with no matching line.
			result = line;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The reader is closed and the process destroyed whether or not the command succeeded.
			try {
				if (br != null) br.close();
			} catch (IOException e) {
			}
			if (proc != null) proc.destroy();
		}
		return result;
	}
	
	/**
	 * Returns the first non-loopback IPv4 address in interface enumeration order, or an empty
	 * string when none exists or the lookup throws.
	 */
	public static String getIPAddress(Activity activity) {
	    try {
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	            NetworkInterface intf = en.nextElement();
	            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
	                InetAddress inetAddress = enumIpAddr.nextElement();
	                if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
	                   return inetAddress.getHostAddress();
	                }
	            }
	        }
	    } catch (Exception e) {
	    }
	    return "";

	}
	
    /**
     * False for a null or empty name; GET_UNINSTALLED_PACKAGES lets the lookup also match a
     * package that was uninstalled but kept its data.
     */
    public static boolean checkPackage(Activity activity, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			PackageManager packageManager = activity.getPackageManager();
			packageManager.getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
    /**
     * Confirming finishes every activity tracked by ActivityManager and kills the process, while
     * cancel only dismisses the dialog.
     */
    public static void exitDialog(Context ctx) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
    	builder.setMessage("确定要退出吗?");
    	builder.setTitle("退出");
    	builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {			
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			 ActivityManager.getInstance().finishAllActivity();
    			dialog.dismiss();
				android.os.Process.killProcess(android.os.Process.myPid());
    		}
    	});
    	builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {	
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			dialog.dismiss();
    		}
    	});
    	builder.create().show();
	}
}
