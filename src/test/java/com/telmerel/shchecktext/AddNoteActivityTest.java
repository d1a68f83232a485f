/*
 * Drives AddNoteActivity under Robolectric through its views and dialogs, then checks what it
 * stored through NoteBeanSqlUtil, TagBeanSqlUtil and DataUtil. A local HTTP server runs for the
 * whole class on a port named by a system property; the typo-check tests need it, and one stops it
 * to force a failure. Helpers open the activity and drain the main looper, answer the latest text
 * dialog, open the settings dialog and read red spans. Counts such as two notes or three tags
 * assume each test starts with an empty database.
 */
package com.telmerel.shchecktext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telmerel.shchecktext.AD.MyApp;
import com.telmerel.shchecktext.Activity.AddNoteActivity;
import com.telmerel.shchecktext.Bean.NoteBean;
import com.telmerel.shchecktext.Bean.NoteBeanSqlUtil;
import com.telmerel.shchecktext.Bean.TagBean;
import com.telmerel.shchecktext.Bean.TagBeanSqlUtil;
import com.telmerel.shchecktext.MyApp.FaseInputEnum;
import com.telmerel.shchecktext.Util.DataUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import qianfan.QianfanStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddNoteActivityTest {
    private static HttpServer sServer;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // If the property is unset, parseInt(null) throws NumberFormatException and no test in the
        // class runs.
        sServer = QianfanStandIn.start(Integer.parseInt(System.getProperty("qianfan.standin.port")));
    }

    @AfterClass
    public static void stopStandIn() {
        sServer.stop(0);
    }

    private static AddNoteActivity open(String noteID) {
        // A null noteID opens the editor on a new note; an id from storeNote opens that stored
        // note.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNoteActivity.class).putExtra("noteID", noteID);
        AddNoteActivity activity = Robolectric.buildActivity(AddNoteActivity.class, intent).setup().get();
        // Runs work posted to the main thread, so lists and text are filled before the test reads
        // them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static NoteBean storeNote(String name, String text) {
        // The noteID is built from the name, so names must differ within a test; sortNum is the
        // stored count plus one, so with one note stored the next gets 2.
        NoteBean bean = new NoteBean(null, "id-" + name, name, NoteBeanSqlUtil.getInstance().searchAll().size() + 1, "", 0, 0, 0, 0, text);
        NoteBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    private static EditText editor(AddNoteActivity a) {
        return a.findViewById(R.id.id_my_edittext);
    }

    private static View titleBar(AddNoteActivity a, int child) {
        // Per the tests below, child 0 closes the editor, child 1 shows and renames the note name,
        // and child 2 saves and closes.
        return ((ViewGroup) a.findViewById(R.id.id_title_bar)).getChildAt(child);
    }

    /** Types into the latest EditDialogUtil dialog and presses sure. */
    private static AlertDialog answer(String text) {
        // Works on the most recent AlertDialog, so call it right after the click that opened an
        // EditDialogUtil dialog; its view is the EditText that edit() set.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // Goes through EditDialogUtil's own listener, so empty text would only warn and leave the
        // dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** Opens the settings dialog and clicks one of its views. */
    private static Dialog setting(AddNoteActivity a, int id) {
        // Each call opens a fresh settings dialog before clicking the view.
        a.findViewById(R.id.id_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    private static Object[] redSpans(EditText editText) {
        // Collects every ForegroundColorSpan over the whole text, so a count also shows that no
        // other coloured span remains.
        return editText.getText().getSpans(0, editText.length(), ForegroundColorSpan.class);
    }

    private static String spanned(EditText editText, Object span) {
        Spanned text = editText.getText();
        assertEquals(Color.RED, ((ForegroundColorSpan) span).getForegroundColor());
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void newNoteSavesAsTypedWithNextSortNumAndMenuSavesAndCloses() {
        // One stored note first, so the new note must take sortNum 2 and sit second in searchAll's
        // ascending order.
        storeNote("旧笔记", "旧");
        AddNoteActivity a = open(null);
        // Saving with an empty editor only warns and keeps the screen open.
        titleBar(a, 2).performClick();
        assertEquals("请先输入内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        editor(a).setText("第一");
        // The assertions below expect two edits to leave one new row holding the latest text, not
        // one row per edit.
        editor(a).setText("第一句");
        List<NoteBean> notes = NoteBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, notes.size());
        assertEquals("未命名笔记", notes.get(1).getNoteName());
        assertEquals(2, notes.get(1).getSortNum());
        assertEquals("第一句", notes.get(1).getInputString());

        titleBar(a, 2).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void existingNoteOpensWithNameTextAndCursorAtEnd() {
        storeNote("笔记甲", "床前明月光");
        AddNoteActivity a = open("id-笔记甲");
        assertEquals("笔记甲", ((TextView) titleBar(a, 1)).getText().toString());
        assertEquals("床前明月光", editor(a).getText().toString());
        // 5 is the length of the five-character text, so the cursor starts at the end.
        assertEquals(5, editor(a).getSelectionStart());
    }

    @Test
    public void renameShowsAtOnceAndIsStoredOnNextSave() {
        storeNote("旧名", "内容");
        AddNoteActivity a = open("id-旧名");
        titleBar(a, 1).performClick();
        assertEquals("旧名", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
        answer("新名");
        assertEquals("新名", ((TextView) titleBar(a, 1)).getText().toString());
        // Renaming only changes the title; the stored name stays old until the next save, which
        // the appended character triggers.
        assertEquals("旧名", NoteBeanSqlUtil.getInstance().searchByID("id-旧名").getNoteName());
        editor(a).append("。");
        assertEquals("新名", NoteBeanSqlUtil.getInstance().searchByID("id-旧名").getNoteName());
    }

    @Test
    public void backClosesTheEditor() {
        AddNoteActivity a = open(null);
        titleBar(a, 0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void quickInsertBarListsEverySnippetAndInsertsAtCursor() {
        AddNoteActivity a = open(null);
        ViewGroup bar = a.findViewById(R.id.id_hor_listview);
        FaseInputEnum[] values = FaseInputEnum.values();
        // One child per FaseInputEnum value, in declaration order, as the check of child 1's text
        // shows.
        assertEquals(values.length, bar.getChildCount());
        assertEquals(values[1].getValue(), ((TextView) bar.getChildAt(1)).getText().toString());
        editor(a).setText("abcd");
        editor(a).setSelection(2);
        // With the cursor at 2, the second snippet goes between b and c.
        bar.getChildAt(1).performClick();
        assertEquals("ab" + values[1].getValue() + "cd", editor(a).getText().toString());
    }

    @Test
    public void insertGoesAtCursorOrBeforeSelectionAndMovesCursorPastIt() {
        AddNoteActivity a = open(null);
        EditText e = editor(a);
        e.setText("abcd");
        e.setSelection(1, 3);
        // With b and c selected (1 to 3), XY goes before the selection and replaces nothing: a +
        // XY + bcd, cursor at 1 + 2 = 3.
        a.insert(e, "XY");
        assertEquals("aXYbcd", e.getText().toString());
        assertEquals(3, e.getSelectionStart());
        e.setSelection(6);
        // At the end of the six characters Z appends, and the cursor moves to 7.
        a.insert(e, "Z");
        assertEquals("aXYbcdZ", e.getText().toString());
        assertEquals(7, e.getSelectionStart());
    }

    private static View cell(GridView grid, int position) {
        // Lets the grid lay out after adapter changes, so getChildAt sees the current cells.
        ShadowLooper.idleMainLooper();
        return grid.getChildAt(position);
    }

    @Test
    public void tagsAreListedAddedInsertedRenamedAndDeleted() {
        TagBeanSqlUtil.getInstance().add(new TagBean(null, "甲", ""));
        TagBeanSqlUtil.getInstance().add(new TagBean(null, "乙", ""));
        AddNoteActivity a = open(null);
        a.findViewById(R.id.id_fast).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.id_gridview);
        ListAdapter adapter = grid.getAdapter();
        // Two stored tags plus one trailing cell for adding give 3 items.
        assertEquals(3, adapter.getCount());
        assertEquals("乙", ((TextView) cell(grid, 1).findViewById(R.id.id_name)).getText().toString());

        // Cell 2 is the add cell; the new tag both shows in the grid (4 items) and is stored (3
        // rows).
        cell(grid, 2).findViewById(R.id.id_add).performClick();
        answer("丙");
        assertEquals(4, adapter.getCount());
        assertEquals(3, TagBeanSqlUtil.getInstance().searchAll().size());

        cell(grid, 1).performLongClick();
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Popup item 0 renames the long-pressed tag, here the second one.
        popup.performItemClick(null, 0, 0);
        answer("丁");
        // Renaming keeps the row's place, so index 1 now reads the new name.
        assertEquals("丁", TagBeanSqlUtil.getInstance().searchAll().get(1).getName());

        cell(grid, 0).performLongClick();
        popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Item 1 deletes the first tag, leaving the renamed tag first in both grid and table.
        popup.performItemClick(null, 1, 1);
        assertEquals(3, adapter.getCount());
        assertEquals("丁", TagBeanSqlUtil.getInstance().searchAll().get(0).getName());

        // A plain click inserts the tag's name into the editor and closes the tag dialog.
        cell(grid, 0).performClick();
        assertEquals("丁", editor(a).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deletingATagRemovesEveryTagOfThatName() {
        open(null);
        TagBeanSqlUtil.getInstance().add(new TagBean(null, "甲", "1"));
        TagBeanSqlUtil.getInstance().add(new TagBean(null, "乙", "2"));
        // Two rows share a name here, which the table allows; delByID removes every row of that
        // name in one transaction.
        TagBeanSqlUtil.getInstance().add(new TagBean(null, "甲", "3"));
        TagBeanSqlUtil.getInstance().delByID("甲");
        List<TagBean> tags = TagBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, tags.size());
        assertEquals("乙", tags.get(0).getName());
    }

    @Test
    public void copyPutsTextOnClipboardOrWarnsWhenEmpty() {
        AddNoteActivity a = open(null);
        setting(a, R.id.bt_copy);
        assertEquals("内容为空!", ShadowToast.getTextOfLatestToast());
        editor(a).setText("复制我");
        setting(a, R.id.bt_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制我", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void searchHighlightsKeywordInRedAndCancelRestoresPlainText() {
        AddNoteActivity a = open(null);
        // The newline and angle brackets check that highlighting keeps the text character for
        // character.
        editor(a).setText("甲\n<乙>甲");
        setting(a, R.id.bt_search);
        answer("甲");
        assertEquals("甲\n<乙>甲", editor(a).getText().toString());
        Object[] spans = redSpans(editor(a));
        // Both occurrences of the keyword are coloured, one span each.
        assertEquals(2, spans.length);
        assertEquals("甲", spanned(editor(a), spans[0]));
        View cancel = a.findViewById(R.id.bt_cancel_highlight);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        // Cancel removes all the colour spans but keeps the text, and hides its own button.
        assertEquals(0, redSpans(editor(a)).length);
        assertEquals("甲\n<乙>甲", editor(a).getText().toString());
        assertEquals(View.GONE, cancel.getVisibility());
    }

    @Test
    public void replaceChangesEveryMatchAndFlagsEmptyFields() {
        AddNoteActivity a = open(null);
        setting(a, R.id.bt_replace);
        assertEquals("内容为空!", ShadowToast.getTextOfLatestToast());
        editor(a).setText("猫和猫");
        setting(a, R.id.bt_replace);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText src = (EditText) ((ViewGroup) dialog.findViewById(R.id.id_src)).getChildAt(0);
        EditText des = (EditText) ((ViewGroup) dialog.findViewById(R.id.id_des)).getChildAt(0);
        // An empty search field gets an error set on it.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertNotNull(src.getError());
        src.setText("猫");
        dialog.findViewById(R.id.tv_sure).performClick();
        // With the search filled, the empty replacement field is flagged next, and the dialog
        // stays open.
        assertNotNull(des.getError());
        assertTrue(dialog.isShowing());
        des.setText("狗");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("狗和狗", editor(a).getText().toString());
        assertFalse(dialog.isShowing());

        editor(a).setText("a(b)a(b)");
        setting(a, R.id.bt_replace);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.id_src)).getChildAt(0)).setText("(b)");
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.id_des)).getChildAt(0)).setText("$");
        // Brackets and a dollar sign pin literal replacement: as a regex, (b) would match just b
        // and $ would be an illegal group reference, so a$a$ comes only from plain text.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("a$a$", editor(a).getText().toString());
    }

    @Test
    public void textSizeAndLineSpacingAreStoredAndApplied() {
        AddNoteActivity a = open(null);
        // The SeekBar id only reaches the dialog; progress is then set directly on both bars.
        Dialog dialog = setting(a, R.id.seekbar_text);
        ((SeekBar) dialog.findViewById(R.id.seekbar_text)).setProgress(30);
        ((SeekBar) dialog.findViewById(R.id.seekbar_line)).setProgress(10);
        // Moving a bar stores its value at once, with no confirm button.
        assertEquals(30, DataUtil.getInputSize(MyApp.getContext()));
        assertEquals(10, DataUtil.getInputLineSpace(MyApp.getContext()));
        float density = a.getResources().getDisplayMetrics().density;
        // Values are applied as dp: 30 becomes 30 × density pixels, within half a pixel for
        // rounding.
        assertEquals(Math.round(30 * density), editor(a).getTextSize(), 0.5f);
        assertEquals(Math.round(10 * density), editor(a).getLineSpacingExtra(), 0.5f);
    }

    @Test
    public void eachReadingColourIsStoredAndAppliedAndCheckedOnReopen() {
        int[] buttons = {R.id.id_color1, R.id.id_color2, R.id.id_color3, R.id.id_color4, R.id.id_color5};
        int[] backgrounds = {R.color.read1, R.color.read2, R.color.read3, R.color.read4, R.color.read5};
        int[] texts = {R.color.tt1, R.color.tt2, R.color.tt3, R.color.tt4, R.color.tt5};
        AddNoteActivity a = open(null);
        for (int i = 0; i < 5; i++) {
            // Each colour click closes the dialog, stores its index 0 to 4, and sets the layout
            // background and editor text colour from the matching pair.
            Dialog dialog = setting(a, buttons[i]);
            assertFalse(dialog.isShowing());
            assertEquals(i, DataUtil.getReadColor(MyApp.getContext()));
            assertEquals(a.getColor(backgrounds[i]), ((ColorDrawable) a.findViewById(R.id.id_main_layout).getBackground()).getColor());
            assertEquals(a.getColor(texts[i]), editor(a).getCurrentTextColor());
        }
        a.findViewById(R.id.id_more).performClick();
        // Reopening shows the stored choice: the last pick, index 4, checks the fifth button.
        assertTrue(((android.widget.RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.id_color5)).isChecked());
    }

    private static void check(AddNoteActivity a) throws InterruptedException {
        a.findViewById(R.id.bt_check).performClick();
        // Waits at most 20 seconds for the latest dialog to close; on timeout it returns quietly
        // and the caller's assertions fail instead.
        long end = System.currentTimeMillis() + 20000;
        while (ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end) {
            // Sleeping lets work on other threads progress; idling the main looper then runs
            // anything they posted back, including closing the dialog.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void typoCheckWarnsWhenEmptyOrOfflineAndFlagsEveryTypo() throws Exception {
        AddNoteActivity a = open(null);
        a.findViewById(R.id.bt_check).performClick();
        assertEquals("请先输入内容!", ShadowToast.getTextOfLatestToast());

        // Two wrong words, each expected as one error row and one red span.
        editor(a).setText("举头望明粤，成语：万像更新");
        check(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_error_layout).getVisibility());
        ListView errors = a.findViewById(R.id.id_error_listview);
        assertEquals(2, errors.getAdapter().getCount());
        View row = errors.getAdapter().getView(1, null, errors);
        assertEquals("万像", ((TextView) row.findViewById(R.id.tv_src)).getText().toString());
        assertEquals("万象", ((TextView) row.findViewById(R.id.tv_right)).getText().toString());
        Object[] spans = redSpans(editor(a));
        assertEquals(2, spans.length);
        // The order of the spans is not pinned, so the first may be either word.
        assertTrue(spanned(editor(a), spans[0]).matches("明粤|万像"));

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check only warns.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.bt_check).performClick();
        assertEquals("请先打开网络!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typoCheckWithNoTypoSaysNoneFound() throws Exception {
        AddNoteActivity a = open(null);
        editor(a).setText("今天天气很好。");
        check(a);
        assertEquals("暂时没发现错误！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.id_error_layout).getVisibility());
    }

    @Test
    public void typoCheckThatFailsHidesTheDialogAndSaysSo() throws Exception {
        AddNoteActivity a = open(null);
        editor(a).setText("明粤");
        // Stopping the server makes the check fail; the finally block restarts it so later tests
        // and the @AfterClass method still have a server.
        sServer.stop(0);
        try {
            check(a);
        } finally {
            startStandIn();
        }
        // A failure must still close the waiting dialog as well as show the failure toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("检测失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorRowFixesTheWordEverywhereAndCloseHidesThePanel() throws Exception {
        AddNoteActivity a = open(null);
        // Newline, tags and an ampersand around two copies of the word test that fixing leaves the
        // rest of the text untouched.
        editor(a).setText("明粤，\n<b>明粤</b> & 1");
        check(a);
        assertEquals("明粤，\n<b>明粤</b> & 1", editor(a).getText().toString());
        ListView errors = a.findViewById(R.id.id_error_listview);
        // Tapping a row's fix button replaces every copy of its word, not only the first.
        errors.getAdapter().getView(0, null, errors).findViewById(R.id.bt_right).performClick();
        assertEquals("明月，\n<b>明月</b> & 1", editor(a).getText().toString());
        // The fix is also saved to the note, the only one stored in this test.
        assertEquals("明月，\n<b>明月</b> & 1", NoteBeanSqlUtil.getInstance().searchAll().get(0).getInputString());
        a.findViewById(R.id.bt_error_close).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.id_error_layout).getVisibility());
    }

    @Test
    public void extractJsonFindsTheFirstFlatArray() {
        // extractJson returns the first [...] run whose inside holds no further bracket, dropping
        // the text around it.
        assertEquals("[{\"srcText\":\"a\",\"rightText\":\"b\"}]",
                AddNoteActivity.extractJson("结果：[{\"srcText\":\"a\",\"rightText\":\"b\"}] 完"));
        assertEquals("[]", AddNoteActivity.extractJson("没有错误 [] 。"));
        // With no bracket at all the result is null, not an empty array.
        assertNull(AddNoteActivity.extractJson("没有发现错别字"));
        // For nested brackets the inner array is the one returned.
        assertEquals("[{\"srcText\":\"c\"}]", AddNoteActivity.extractJson("[[{\"srcText\":\"c\"}]]"));
    }
}
