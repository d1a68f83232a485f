// Stand-in for the outside view SDK (not the real library).
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.AppContext;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.security.MessageDigest;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();

    public enum YToastEnum { err, warn, success }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public boolean isRightSignString(String md5) {
        try {
            Context context = AppContext.get();
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            for (Signature signature : signatures) {
                if (toMd5(signature.toByteArray()).equalsIgnoreCase(md5)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static String toMd5(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public void jumpShareList(Activity activity) {
        share(activity, "分享到");
    }

    public void jumpShareSDK(Activity activity) {
        share(activity, "分享应用");
    }

    private void share(Activity activity, String title) {
        String pkg = activity.getPackageName();
        CharSequence label = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, label + " market://details?id=" + pkg);
        activity.startActivity(Intent.createChooser(send, title));
    }

    public static void toast(YToastEnum type, String msg) {
        switch (type) {
            case err:
                ToastUtil.err(msg);
                break;
            case warn:
                ToastUtil.warning(msg);
                break;
            default:
                ToastUtil.success(msg);
                break;
        }
    }

    public void showPopup(Context context, final String[] items, int[] icons, View anchor,
                          final OnSelectListener listener) {
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        final PopupWindow popup = new PopupWindow(listView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                if (listener != null) {
                    listener.onSelect(position, items[position]);
                }
            }
        });
        popup.showAsDropDown(anchor);
    }
}
