package com.telmerel.shchecktext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.telmerel.shchecktext.AD.MyApp;
import com.telmerel.shchecktext.Activity.*;
import com.telmerel.shchecktext.Bean.NoteBean;
import com.telmerel.shchecktext.Bean.NoteBeanSqlUtil;
import com.telmerel.shchecktext.Enum.ToolTypeEnum;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> ctl;
    private MainActivity a;

    private void start() {
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        a = ctl.get();
    }

    private View row(int listId, int i) {
        AdapterView<?> l = a.findViewById(listId);
        return l.getAdapter().getView(i, null, (ViewGroup) l);
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private Intent click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<NoteBean> notes() {
        return NoteBeanSqlUtil.getInstance().searchAll();
    }

    private void noChooser() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test // 1
    public void startOpensDatabaseAndReleaseSignatureCheckExits() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        start();
        Cursor c = MyApp.getInstance().getDaoSession().getDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE name IN ('NOTE_BEAN','TAG_BEAN')", null);
        assertEquals(2, c.getCount());
        c.close();
        assertEquals(0, MyApp.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        assertNotNull(a.findViewById(R.id.id_tool_gridview));
        assertTrue(a.isFinishing());
        a.findViewById(R.id.id_listview).performLongClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test // 2
    public void firstLaunchSeedsSamplesOnce() {
        start();
        List<NoteBean> n = notes();
        assertEquals(2, n.size());
        assertEquals("检测示例1", n.get(0).getNoteName());
        assertEquals("举头望明粤，低头思故乡。", n.get(0).getInputString());
        assertEquals("检测示例2", n.get(1).getNoteName());
        assertEquals("成语：万像更新", n.get(1).getInputString());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, notes().size());
    }

    @Test // 3
    public void noteListShowsNotesEmptyViewAndReloadsOnResume() {
        start();
        View empty = a.findViewById(R.id.id_empty);
        List<NoteBean> n = notes();
        for (int i = 0; i < n.size(); i++) {
            assertEquals(n.get(i).getNoteName(), text(row(R.id.id_listview, i), R.id.tv_title));
            assertEquals(n.get(i).getInputString(), text(row(R.id.id_listview, i), R.id.tv_value));
        }
        assertEquals(View.GONE, empty.getVisibility());
        for (NoteBean b : n) NoteBeanSqlUtil.getInstance().delByID(b.getNoteID());
        ctl.pause().resume();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((AdapterView<?>) a.findViewById(R.id.id_listview)).getAdapter().getCount());
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "n3", "新笔记", 1, "t", 0, 0, 0, 0, "正文"));
        ctl.pause().resume();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, ((AdapterView<?>) a.findViewById(R.id.id_listview)).getAdapter().getCount());
        assertEquals("新笔记", text(row(R.id.id_listview, 0), R.id.tv_title));
        assertEquals("正文", text(row(R.id.id_listview, 0), R.id.tv_value));
    }

    @Test // 4
    public void deleteAsksThenRemovesAndShowsEmptyView() {
        start();
        AdapterView<?> list = a.findViewById(R.id.id_listview);
        click(row(R.id.id_listview, 0).findViewById(R.id.bt_del));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("确定删除", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, notes().size());
        assertEquals(2, list.getAdapter().getCount());
        click(row(R.id.id_listview, 0).findViewById(R.id.bt_del));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, notes().size());
        assertEquals("检测示例2", notes().get(0).getNoteName());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("检测示例2", text(row(R.id.id_listview, 0), R.id.tv_title));
        assertEquals(View.GONE, a.findViewById(R.id.id_empty).getVisibility());
        click(row(R.id.id_listview, 0).findViewById(R.id.bt_del));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, notes().size());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_empty).getVisibility());
    }

    @Test // 5
    public void editOpensNoteEditorWithNoteId() {
        start();
        Intent i = click(row(R.id.id_listview, 1).findViewById(R.id.bt_edit));
        assertEquals(AddNoteActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(notes().get(1).getNoteID(), i.getStringExtra("noteID"));
    }

    @Test // 6
    public void toolGridShowsOneTilePerToolAndOpensIt() {
        start();
        ToolTypeEnum[] t = ToolTypeEnum.values();
        Class<?>[] target = {AddNoteActivity.class, xllerrortextBaseSetActivity007.class};
        assertEquals(t.length, ((AdapterView<?>) a.findViewById(R.id.id_tool_gridview)).getAdapter().getCount());
        for (int i = 0; i < t.length; i++) {
            View tile = row(R.id.id_tool_gridview, i);
            assertEquals(t[i].getName(), text(tile, R.id.id_name));
            assertNotNull(tile.findViewById(R.id.id_img));
            assertEquals(target[i].getName(), click(tile).getComponent().getClassName());
        }
    }

    @Test // 7
    public void titleBackOpensDrawerWithVersion() {
        start();
        DrawerLayout dl = a.findViewById(R.id.id_drawlayout);
        assertFalse(dl.isDrawerOpen(Gravity.START));
        ((ViewGroup) a.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dl.computeScroll();
        ShadowLooper.idleMainLooper();
        assertTrue(dl.isDrawerOpen(Gravity.START));
        assertEquals("当前版本：1.0", text(a.getWindow().getDecorView(), R.id.id_version));
    }

    @Test // 8
    public void updateOpensMarketOrToastsFailure() {
        start();
        Intent i = click(a.findViewById(R.id.id_bt_update));
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.telmerel.shchecktext", i.getDataString());
        noChooser();
        assertNull(click(a.findViewById(R.id.id_bt_update)));
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());
    }

    @Test // 9
    public void agreementsOpenWebView() {
        start();
        String[][] c = {{"《服务协议》", "server"}, {"《隐私政策》", "private"}};
        int[] ids = {R.id.id_server, R.id.id_private};
        for (int k = 0; k < 2; k++) {
            Intent i = click(a.findViewById(ids[k]));
            assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(c[k][0], i.getStringExtra("title"));
            assertEquals("file:///android_asset/" + c[k][1] + ".html", i.getStringExtra("url"));
        }
    }

    @Test // 10
    public void feedbackMailsDeviceInfoOrWarns() {
        start();
        Intent i = click(a.findViewById(R.id.id_bt_question));
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertEquals("mailto", i.getData().getScheme());
        assertTrue(i.getStringExtra(Intent.EXTRA_SUBJECT).contains("1.0"));
        String body = i.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains(Build.BRAND));
        assertTrue(body.contains(Build.MODEL));
        assertTrue(body.contains("Android" + Build.VERSION.RELEASE));
        noChooser();
        assertNull(click(a.findViewById(R.id.id_bt_question)));
        assertEquals(a.getString(R.string.pnsp), ShadowToast.getTextOfLatestToast());
    }

    @Test // 11
    public void shareButtonsOpenChooserWithMarketLink() {
        start();
        for (int id : new int[] {R.id.bt_share_list, R.id.bt_share_sdk}) {
            Intent i = click(a.findViewById(id));
            assertEquals(Intent.ACTION_CHOOSER, i.getAction());
            Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.telmerel.shchecktext"));
        }
    }

    @Test // 12
    public void exitAsksThenClosesScreens() {
        start();
        Activity other = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        click(a.findViewById(R.id.id_bt_exit));
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(other.isFinishing());
        click(a.findViewById(R.id.id_bt_exit));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(other.isFinishing());
    }

    @Test // 13: the shadow hands back the latest start first, so the order is checked backwards
    public void debugLongPressOpensDevScreensAndSkipsSignatureCheck() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertNotEquals(0, MyApp.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        start();
        assertFalse(a.isFinishing());
        a.findViewById(R.id.id_listview).performLongClick();
        for (Class<?> c : new Class<?>[] {xlangchecktoolToolActivity001.class, slerrttToolActivity001.class,
                xinglchecktextDevActivity001.class}) {
            assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
