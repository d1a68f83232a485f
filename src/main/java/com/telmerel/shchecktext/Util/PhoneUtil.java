package com.telmerel.shchecktext.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * What the feedback mail tells of the device.
 */
public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device id, or "" where it can't be read.
     */
    public static String getIMEI(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
