// Stand-in for the outside view SDK (not the real library).
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;

/** Gets the application context for the static helpers. */
public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
