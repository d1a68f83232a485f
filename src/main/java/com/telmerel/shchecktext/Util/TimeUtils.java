/*
 * Formats the current time through a new SimpleDateFormat on each call, so no formatter is shared.
 */
package com.telmerel.shchecktext.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * An id from the current time, to the millisecond.
     */
    public static String createID() {
        // Two calls in the same millisecond return the same id.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
