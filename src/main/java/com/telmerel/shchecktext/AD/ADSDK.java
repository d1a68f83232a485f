package com.telmerel.shchecktext.AD;

import android.app.Activity;

/**
 * Stand-in for the ad network, which can't be had here: it shows no ad and reports at once that
 * none was shown. HOST is the base of the agreement pages shipped in assets.
 */
public class ADSDK {

    public static final String HOST = "file:///android_asset";
    public static boolean mIsGDT;
    private static final ADSDK mInstance = new ADSDK();

    public static ADSDK getInstance() {
        return mInstance;
    }

    public void showAD(Activity activity, boolean isFull, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isSuccess);
    }
}
