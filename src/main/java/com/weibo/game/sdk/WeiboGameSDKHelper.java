/*
 * Derives a device identifier and the device's IPv4 address. getDeviceId tries the telephony
 * device id, then the Wi-Fi MAC, then ANDROID_ID, moving on only when the previous value is empty.
 * getMachineId passes the result through MD5.md5sum. hasPermission gates the first two lookups.
 */
package com.weibo.game.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.weibo.game.security.MD5;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class WeiboGameSDKHelper {

	private static final String TAG = "WeiboGameSDKHelper";

	/**
	 * 获取deviceID，基本上只有平板不使用手机卡的时候，TelephonyManager.getDeviceId()返回null或者有权限无法获取。
	 * 这时候需要去获取wifi的mac地址，再取不到则使用android_id。
	 */
	private static String getDeviceId(Context context) {
		String imei = null;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (null == tm) {
			Log.w(TAG, "NO IMEI");
		}
		// Any exception from the permission check or the lookup is logged and falls through to the
		// MAC step. That includes the case where no telephony service exists.
		try {
			if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
				imei = tm.getDeviceId();
			}
		} catch (Exception e) {
			Log.w(TAG, "NO IMEI");
		}
		if (!TextUtils.isEmpty(imei)) {
			return imei;
		}
		Log.w(TAG, "NO IMEI , get MAC");
		imei = getMAC(context);

		if (!TextUtils.isEmpty(imei)) {
			return imei;
		}

		Log.w(TAG, "NO MAC , get android_id");
		// Last fallback, returned as-is even if it is empty or null.
		imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.w(TAG, "getDeviceId: Secure.ANDROID_ID: " + imei);
		return imei;
	}

	/**
	 * 获取本机ip地址.
	 */
	public static String getIPAddress() {

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) { return Formatter.formatIpAddress(Integer.reverseBytes(inetAddress.hashCode())); }
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// Returned when no non-loopback IPv4 address exists or the interfaces cannot be listed.
		return "127.0.0.1";
	}

	/**
	 * 当TelephonyManager.getDeviceId()返回null的时候，需要获取该值
	 *
	 * @param context
	 */
	private static String getMAC(Context context) {
		// Stays at this initial value when the permission is missing or the lookup throws, so
		// getDeviceId then moves on to ANDROID_ID.
		String result = "";

		try {
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
				result = wm.getConnectionInfo().getMacAddress();
			} else {
				Log.w(TAG, "[no permission android.permission.ACCESS_WIFI_STATE]");
			}
		} catch (Exception e) {
			Log.w(TAG, "not found mac address " + e.toString());
		}
		return result;
	}

	public static String getMachineId(Context context) {
		String id = getDeviceId(context);

		return MD5.md5sum(id);

	}

	private static boolean hasPermission(Context context, String permission) {
		PackageManager pm = context.getPackageManager();
		// Checks the permission against this app's own package name.
		return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

}
