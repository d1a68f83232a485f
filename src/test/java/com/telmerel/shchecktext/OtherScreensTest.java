package com.telmerel.shchecktext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmerel.shchecktext.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test // 27
    public void webViewShowsTitleLoadsUrlAndGoesBack() {
        String url = "file:///android_asset/server.html";
        Intent in = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "《服务协议》").putExtra("url", url);
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, in).setup().get();
        ViewGroup bar = w.findViewById(R.id.id_title_bar);
        assertEquals("《服务协议》", ((TextView) bar.getChildAt(1)).getText().toString());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ProgressDialog);
        assertTrue(d.isShowing());
        assertEquals(url, shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse(w.isFinishing());
        bar.getChildAt(0).performClick();
        assertTrue(w.isFinishing());
    }

    @Test // 28
    public void errorImagesListHundredIconsSettingAndBack() {
        xllerrortextBaseSetActivity007 a = Robolectric.buildActivity(xllerrortextBaseSetActivity007.class).setup().get();
        ListView l = a.findViewById(R.id.id_listview);
        assertEquals(100, l.getAdapter().getCount());
        int[][] c = {{0, R.drawable.xllerrortext_icon101, 1}, {99, R.drawable.xllerrortext_icon200, 100}};
        for (int[] r : c) {
            View row = l.getAdapter().getView(r[0], null, l);
            ImageView img = row.findViewById(R.id.id_img);
            assertEquals(r[1], shadowOf(img.getDrawable()).getCreatedFromResId());
            assertTrue(((TextView) row.findViewById(R.id.tv_name)).getText().toString().contains("" + r[2]));
        }
        a.findViewById(R.id.id_setting).performClick();
        assertEquals(xllerrortextBaseSetActivity002.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.id_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test // 29
    public void plainScreensShowTheirNames() {
        for (Class<? extends Activity> c : java.util.List.of(xllerrortextBaseSetActivity002.class,
                xinglchecktextDevActivity001.class, slerrttToolActivity001.class, xlangchecktoolToolActivity001.class)) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            ViewGroup content = a.findViewById(android.R.id.content);
            assertEquals(c.getSimpleName(), ((TextView) content.getChildAt(0)).getText().toString());
        }
    }
}
