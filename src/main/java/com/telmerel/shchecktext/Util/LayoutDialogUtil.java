/*
 * Builds dialogs on the given context and shows them before returning. showSureDialog reports the
 * pressed button through a callback; the layout dialogs are plain Dialogs with no title, full
 * width, placed at the window's bottom or centre, and returned so the caller can find views and
 * wire them.
 */
package com.telmerel.shchecktext.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The app's dialogs: a sure/cancel question and a layout shown at the bottom or in the centre.
 */
public class LayoutDialogUtil {

    public static void showSureDialog(Context context, String title, String message, boolean cancelable, boolean showCancel
            , String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sure reports true, cancel reports false; closing by back or touching
                        // outside, when cancelable, calls neither.
                        listener.result(true);
                    }
                });
        // Without showCancel there is no cancel button and cancelText is unused.
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        builder.show();
    }

    public static Dialog createBottomDailog(Context context, int layoutId) {
        return createDialog(context, layoutId, Gravity.BOTTOM);
    }

    public static Dialog createCenterDialog(Context context, int layoutId) {
        return createDialog(context, layoutId, Gravity.CENTER);
    }

    private static Dialog createDialog(Context context, int layoutId, int gravity) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView; Android refuses window features once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        dialog.show();
        // Sized after show(), once the window is up; height wraps the layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
