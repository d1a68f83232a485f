/*
 * Keeps each setting under its own key in one private SharedPreferences file; a getter returns its
 * default until the matching setter has stored a value. Setters use apply(), which updates memory
 * at once and writes the file in the background, so a read right after a set already sees it.
 */
package com.telmerel.shchecktext.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings.
 */
public class DataUtil {
    private static final String SP_NAME = "shchecktext";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getFisrtData(Context context) {
        // Reads true until setFisrtData stores false.
        return getSp(context).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean fisrtData) {
        getSp(context).edit().putBoolean("fisrtData", fisrtData).apply();
    }

    /**
     * 0 to 4: the reading colours id_color1 to id_color5.
     */
    public static int getReadColor(Context context) {
        return getSp(context).getInt("readColor", 0);
    }

    public static void setReadColor(Context context, int readColor) {
        getSp(context).edit().putInt("readColor", readColor).apply();
    }

    public static int getInputSize(Context context) {
        // Defaults are 16 here and 4 for line spacing; the test expects both applied as dp.
        return getSp(context).getInt("inputSize", 16);
    }

    public static void setInputSize(Context context, int inputSize) {
        getSp(context).edit().putInt("inputSize", inputSize).apply();
    }

    public static int getInputLineSpace(Context context) {
        return getSp(context).getInt("inputLineSpace", 4);
    }

    public static void setInputLineSpace(Context context, int inputLineSpace) {
        getSp(context).edit().putInt("inputLineSpace", inputLineSpace).apply();
    }
}
