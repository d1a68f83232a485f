// Stand-in for the outside view SDK (not the real library).
package com.youyi.yyviewsdklibrary;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    public enum DialogType { CENTER, BOTTOM }

    private static ProgressDialog dialog;

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hidden() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
