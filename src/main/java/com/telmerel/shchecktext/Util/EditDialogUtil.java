package com.telmerel.shchecktext.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * A dialog that asks for one line of text.
 */
public class EditDialogUtil {
    private static final EditDialogUtil mInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return mInstance;
    }

    /**
     * inputType is an android.text.InputType value; the input starts with value. Sure with an
     * empty input warns and keeps the dialog open, otherwise it closes and hands on the text.
     */
    public void edit(Context context, int inputType, String title, String message, String hint, String value, final EditMethod editMethod) {
        final EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(value);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.warning(hint);
                    return;
                }
                dialog.dismiss();
                editMethod.edit(text);
            }
        });
    }

    public interface EditMethod {
        void edit(String string);
    }
}
