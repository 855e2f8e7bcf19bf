package com.fenrorex.v360.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Hashtable;

/*** 设备信息: 机型, 系统, 运营商, 设备号, 网络类型 ***/
public class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    /**
     * Keys machine, os, operator, device_id and netType. A Hashtable takes no null, so an unknown
     * value is "".
     */
    public Hashtable<String, String> getDeviceInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Hashtable<String, String> info = new Hashtable<String, String>();
        info.put("machine", orEmpty(Build.MODEL));
        info.put("os", "Android " + orEmpty(Build.VERSION.RELEASE));
        info.put("operator", tm == null ? "" : orEmpty(tm.getNetworkOperatorName()));
        info.put("device_id", orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        info.put("netType", CheckNetworkState(context));
        Log.d(TAG, "deviceInfo " + info);
        return info;
    }

    /**
     * "WIFI", "GSM" for 2G mobile data, "3G" for other mobile data, the type's name for another
     * connected network and "NONE" with no network.
     */
    public String CheckNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return info.getTypeName();
        }
        switch (info.getSubtype()) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return "GSM";
        default:
            return "3G";
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
