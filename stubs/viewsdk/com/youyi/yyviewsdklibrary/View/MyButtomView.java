// Stand-in for the outside view SDK (not the real library).
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyButtomView extends LinearLayout {
    public interface onItemClickListener {
        void onCancelClick(View v);

        void onSureClick(View v);
    }

    private onItemClickListener listener;

    public MyButtomView(Context context) {
        this(context, null);
    }

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        TextView tvSure = new TextView(context);
        tvSure.setText("确定");
        tvSure.setGravity(Gravity.CENTER);
        addView(tvCancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(tvSure, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick(v);
                }
            }
        });
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSureClick(v);
                }
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
