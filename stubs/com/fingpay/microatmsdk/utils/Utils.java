package com.fingpay.microatmsdk.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the FingPay micro-ATM SDK's Utils, which is not available: isNotEmpty(text) is true
 * for text that is neither null nor empty; getConstants() gives the SDK's key names holder (the
 * callers read none of it); isSuccess(message) is true for the SDK's success message. For the SDK's
 * requests (garteto's ApiConnector): debugLog and onRequestFailed trace nothing; formatDate formats
 * a date by a pattern; getDeviceMac is the phone's Wi-Fi MAC; getSdkVersionCode and getSdkVersion
 * are empty (the stand-in is no SDK release, so no version header is sent); parseResponse reads a
 * JSON reply into the given class.
 */
public class Utils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    private static final Utils CONSTANTS = new Utils();

    public static Utils getConstants() {
        return CONSTANTS;
    }

    public static boolean isSuccess(String message) {
        return message != null && message.toLowerCase().contains("success");
    }

    public static void debugLog() {
    }

    public static void onRequestFailed() {
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String getDeviceMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static String getSdkVersionCode() {
        return "";
    }

    public static String getSdkVersion() {
        return "";
    }

    public static <T> T parseResponse(InputStream stream, Class<T> type, Context context) {
        return new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), type);
    }
}
