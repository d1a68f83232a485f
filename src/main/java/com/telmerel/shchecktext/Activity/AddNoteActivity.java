/*
 * Provides a note editor that either loads the note whose id arrives in the intent extra "noteID"
 * or starts an unnamed one, and saves it to NoteBeanSqlUtil whenever the text changes or the
 * title-bar menu is tapped. A horizontal strip of FaseInputEnum values and a bottom dialog of
 * stored tags both insert text at the cursor through insert. A settings dialog offers copy, find,
 * replace, text size, line spacing and one of five reading colors, and each appearance change is
 * persisted through DataUtil and reapplied by showData. The check button sends the text to a
 * Qianfan chat-completion request on a background thread, pulls a JSON array out of the reply and
 * hands the parsed entries back on the UI thread. Flagged strings are then colored red in the
 * editor and listed with one-tap corrections. Because the editor's TextWatcher saves on every
 * change, each setText call in this class (loading, highlighting, replacing, inserting) also
 * writes the note.
 */
package com.telmerel.shchecktext.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidubce.qianfan.Qianfan;
import com.telmerel.shchecktext.AD.ADSDK;
import com.telmerel.shchecktext.AD.MyApp;
import com.telmerel.shchecktext.Bean.NoteBean;
import com.telmerel.shchecktext.Bean.NoteBeanSqlUtil;
import com.telmerel.shchecktext.Bean.TagBean;
import com.telmerel.shchecktext.Bean.TagBeanSqlUtil;
import com.telmerel.shchecktext.MyApp.CheckResBean;
import com.telmerel.shchecktext.MyApp.FaseInputEnum;
import com.telmerel.shchecktext.R;
import com.telmerel.shchecktext.Util.DataUtil;
import com.telmerel.shchecktext.Util.DpUtil;
import com.telmerel.shchecktext.Util.EditDialogUtil;
import com.telmerel.shchecktext.Util.LayoutDialogUtil;
import com.telmerel.shchecktext.Util.LogUtil;
import com.telmerel.shchecktext.Util.RandomUtil;
import com.telmerel.shchecktext.Util.TimeUtils;
import com.youyi.yystickviewlibrary.SDK.HorizontalListView;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most handlers lead back to the single EditText mIdMyEdittext, so its text is the one source that
 * saving, highlighting, replacing and checking all read from.
 */
public class AddNoteActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddNoteActivity";
    private TitleBarView mIdTitleBar;
    private ImageView mIdMore;
    private EditText mIdMyEdittext;
    private ImageView mIdFast;
    private LinearLayout mIdButtom;
    private NoteBean mNoteBean;
    private LinearLayout mIdMainLayout;
    private RadioButton mIdColor1;
    private RadioButton mIdColor2;
    private RadioButton mIdColor3;
    private RadioButton mIdColor4;
    private RadioButton mIdColor5;
    private SeekBar mSeekbarText;
    private SeekBar mSeekbarLine;
    /**
     * Filled once in showFastInputList; FastInputAdapter and the strip's click listener both index
     * into this same array, so a row position maps directly to an enum constant.
     */
    private FaseInputEnum[] mFastInputEnum;
    private Dialog mDialogTag;
    private HorizontalListView mIdHorListview;
    private Dialog mSettingDialog;
    private MyButtomView mIdMyBottomView;
    private TextView mBtSearch;
    private TextView mBtCopy;
    private TextView mBtCheck;
    private TextView mBtReplace;
    private TextView mBtCancelHighlight;
    /**
     * Current search term; an empty value means no search highlight, and showKeyWrod reads it
     * after both the search dialog and the cancel-highlight button.
     */
    private String mKeyWord;
    private LinearLayout mIdErrorLayout;
    private ImageView mBtErrorClose;
    private ScrollView mIdScrollview;
    private ListView mIdErrorListview;
    /**
     * Strings flagged by the last check; showErrorWrod redraws red spans for every entry, and the
     * set is cleared before each new check and replaced in showResult.
     */
    private Set<String> mErrSet = new HashSet<>();
    /**
     * Used as the title and stored name until a note is loaded or renamed; saveData copies it into
     * the bean on every save.
     */
    private String mNoteName = "未命名笔记";
    /**
     * Created lazily on the background thread on the first check and reused for later checks.
     */
    private Qianfan mQianfan;


    /**
     * The order matters: views are bound before init and showData use them, and the TextWatcher is
     * attached last, so no save fires while the screen is set up; the note text loaded by init
     * arrives through a posted runnable, which runs after this method returns, so loading that
     * text does trigger one save.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        initView();
        init();
        showFastInputList();
        showData();
        mIdMyEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Saves without leaving the screen; when the text has become empty, saveData only
                // shows its warning toast and the stored record keeps its previous text.
                saveData(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Reading colors 0 to 4 each pick a background and a matching text color; any other stored
     * value leaves both as they are, while size and spacing below are always applied.
     */
    private void showData() {
        switch (DataUtil.getReadColor(MyApp.getContext())) {
            case 0:
                mIdMainLayout.setBackgroundResource(R.color.read1);
                mIdMyEdittext.setTextColor(getResources().getColor(R.color.tt1));
                break;
            case 1:
                mIdMainLayout.setBackgroundResource(R.color.read2);
                mIdMyEdittext.setTextColor(getResources().getColor(R.color.tt2));
                break;
            case 2:
                mIdMainLayout.setBackgroundResource(R.color.read3);
                mIdMyEdittext.setTextColor(getResources().getColor(R.color.tt3));
                break;
            case 3:
                mIdMainLayout.setBackgroundResource(R.color.read4);
                mIdMyEdittext.setTextColor(getResources().getColor(R.color.tt4));
                break;
            case 4:
                mIdMainLayout.setBackgroundResource(R.color.read5);
                mIdMyEdittext.setTextColor(getResources().getColor(R.color.tt5));
                break;
        }
        int inputSize = DataUtil.getInputSize(MyApp.getContext());
        // The stored size is in dp; it is converted with dip2px and passed as pixels, so the unit
        // given to setTextSize must stay COMPLEX_UNIT_PX.
        mIdMyEdittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtil.dip2px(MyApp.getContext(), inputSize));
        int inputLineSpace = DataUtil.getInputLineSpace(MyApp.getContext());
        // The converted value is extra spacing added to each line, on top of a fixed 1.5 times
        // line-height multiplier.
        mIdMyEdittext.setLineSpacing(DpUtil.dip2px(MyApp.getContext(), inputLineSpace), 1.5f);
    }

    private void showFastInputList() {
        mFastInputEnum = FaseInputEnum.values();
        mIdHorListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i in the strip is the same index the adapter used to draw the row, so
                // the tapped label is the text inserted.
                insert(mIdMyEdittext, mFastInputEnum[i].getValue());
            }
        });
        mIdHorListview.setAdapter(new FastInputAdapter());
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // Leaves directly when ADSDK.mIsGDT is set; otherwise an ad is shown before
                // finishing only when getRandomNum returns 2, and finishing then waits for the
                // ad's callback whatever its isFinish value.
                if (ADSDK.mIsGDT) {
                    finish();
                } else {
                    int num = RandomUtil.getRandomNum(1, 4);
                    if (num == 2) {
                        ADSDK.getInstance().showAD(AddNoteActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isFinish) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onMenuClick(View view) {
                saveData(true);
            }

            @Override
            public void onTitleClick(View view) {
                // A loaded or saved note offers its stored name; the new name only updates
                // mNoteName and the title, and reaches the bean on the next save, which copies
                // mNoteName in.
                String currentName = mNoteBean != null ? mNoteBean.getNoteName() : mNoteName;
                EditDialogUtil
                        .getInstance()
                        .edit(AddNoteActivity.this, InputType.TYPE_CLASS_TEXT, "重命名", "", "请输入", currentName, new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String string) {
                                mNoteName = string;
                                mIdTitleBar.setTitle(mNoteName);
                            }
                        });
            }
        });
        // An empty or missing id means a new note; mNoteBean then stays null until the first
        // non-empty save creates it.
        String noteID = getIntent().getStringExtra("noteID");
        if (!TextUtils.isEmpty(noteID)) {
            mNoteBean = NoteBeanSqlUtil.getInstance().searchByID(noteID);
            mNoteName = mNoteBean.getNoteName();
            // Posted to the view's message queue, so the text is set after onCreate finishes; the
            // cursor is placed at the end of the loaded text.
            mIdMyEdittext.post(new Runnable() {
                @Override
                public void run() {
                    String inputString = mNoteBean.getInputString();
                    if (!TextUtils.isEmpty(inputString)) {
                        mIdMyEdittext.setText(inputString);
                        mIdMyEdittext.setSelection(inputString.length());
                    }
                }
            });
        }
        mIdTitleBar.setTitle(mNoteName);
    }

    /**
     * Shared by the TextWatcher (isExit false) and the title-bar menu (isExit true); only the menu
     * path leaves the screen, and only when there is text to save.
     */
    private void saveData(boolean isExit) {
        String inputText = mIdMyEdittext.getText().toString();
        if (!TextUtils.isEmpty(inputText)) {
            if (mNoteBean == null) {
                // The first save of a new note builds the bean with a fresh id from
                // TimeUtils.createID, the current name, a position one past the current number of
                // stored notes, the current time and the text, then stores it; later saves skip
                // this and reuse the same bean object.
                mNoteBean = new NoteBean(null, TimeUtils.createID(), mNoteName, NoteBeanSqlUtil.getInstance().searchAll().size() + 1, TimeUtils.getCurrentTime(), 0, 0, 0, 0, inputText);
                NoteBeanSqlUtil.getInstance().add(mNoteBean);
            }
            // Text and name are copied into the bean on every save, and the same bean is passed to
            // add again, so each save sends the latest editor state.
            mNoteBean.setInputString(inputText);
            mNoteBean.setNoteName(mNoteName);
            NoteBeanSqlUtil.getInstance().add(mNoteBean);
            // The exit path repeats onBackClick's rule: a direct finish when ADSDK.mIsGDT is set,
            // otherwise an ad first only when getRandomNum returns 2.
            if (isExit) {
                if (ADSDK.mIsGDT) {
                    finish();
                } else {
                    int num = RandomUtil.getRandomNum(1, 4);
                    if (num == 2) {
                        ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isFinish) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }
            }
        } else {
            // Reached both from the menu and from each keystroke that leaves the editor empty, so
            // deleting all text also shows this warning.
            ToastUtil.warning("请先输入内容！");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds one row per FaseInputEnum constant; each call inflates a new view, and getItem and
     * getItemId return placeholders that the click listener does not use.
     */
    private class FastInputAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFastInputEnum.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = View.inflate(AddNoteActivity.this, R.layout.item_fast, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(mFastInputEnum[i].getValue());
            return view;
        }
    }

    /**
     * Example: with text "abcd", the cursor at 2 and str "XY", the result is "abXYcd" with the
     * cursor at 4, just after the inserted text.
     */
    public void insert(EditText et, String str) {
        int index = et.getSelectionStart();//获取光标所在位置
        Editable editable = et.getText();//获取EditText的文字
        // A negative selection start means the editor has no cursor position, so the text goes at
        // the end instead.
        if (editable == null || index < 0) {
            et.append(str);
        } else {
            editable.insert(index, str);
            // Setting the text again also fires the TextWatcher, so each insertion saves the note.
            et.setText(editable);
            et.setSelection(index + str.length());
        }
    }

    /**
     * Only the editor-screen views are bound here; the copy, search, replace and color controls
     * live in the settings dialog and are bound in showSetting each time it opens.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdMyEdittext = findViewById(R.id.id_my_edittext);
        mIdHorListview = findViewById(R.id.id_hor_listview);
        mIdFast = findViewById(R.id.id_fast);
        mIdMore = findViewById(R.id.id_more);
        mIdButtom = findViewById(R.id.id_buttom);
        mBtCancelHighlight = findViewById(R.id.bt_cancel_highlight);
        mIdMainLayout = findViewById(R.id.id_main_layout);
        mIdMore.setOnClickListener(this);
        mIdFast.setOnClickListener(this);
        mBtCancelHighlight.setOnClickListener(this);
        mIdScrollview = findViewById(R.id.id_scrollview);
        mBtErrorClose = findViewById(R.id.bt_error_close);
        mIdErrorListview = findViewById(R.id.id_error_listview);
        mIdErrorLayout = findViewById(R.id.id_error_layout);
        mBtErrorClose.setOnClickListener(this);
        mBtCheck = findViewById(R.id.bt_check);
        mBtCheck.setOnClickListener(this);
    }

    /**
     * One handler serves the screen buttons and the settings-dialog controls; the dialog cases
     * call mSettingDialog.dismiss, so they rely on showSetting having created that dialog first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Old results are hidden and the flagged set emptied before a new check, so stale
            // highlights are not carried into the next result.
            case R.id.bt_check:
                mIdErrorLayout.setVisibility(View.GONE);
                mErrSet.clear();
                checkText();
                break;
            case R.id.bt_error_close:
                mIdErrorLayout.setVisibility(View.GONE);
                break;
            // Copies the whole editor text; empty text gives a warning and nothing is copied,
            // after the settings dialog has already closed.
            case R.id.bt_copy:
                mSettingDialog.dismiss();
                String copyText = mIdMyEdittext.getText().toString();
                if (TextUtils.isEmpty(copyText)) {
                    ToastUtil.warning("内容为空!");
                    return;
                }
                setCopyText(this, copyText);
                ToastUtil.success("复制成功");
                break;
            // Clearing the keyword makes showKeyWrod rewrite the plain text, which removes all red
            // spans, including those from a check.
            case R.id.bt_cancel_highlight:
                mKeyWord = "";
                showKeyWrod();
                break;
            case R.id.id_fast:
                addTag();
                break;
            case R.id.id_more:
                showSetting();
                break;
            // The dialog's result becomes the new keyword; an empty entry acts like
            // cancel-highlight.
            case R.id.bt_search:
                mSettingDialog.dismiss();
                EditDialogUtil
                        .getInstance()
                        .edit(AddNoteActivity.this, InputType.TYPE_CLASS_TEXT, "查找字符", "", "请输入", "", new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String string) {
                                mKeyWord = string;
                                showKeyWrod();
                            }
                        });
                break;
            // The current text is captured here and handed to the replace dialog, which replaces
            // within this captured copy.
            case R.id.bt_replace:
                mSettingDialog.dismiss();
                String replaceText = mIdMyEdittext.getText().toString();
                if (TextUtils.isEmpty(replaceText)) {
                    ToastUtil.warning("内容为空!");
                    return;
                }
                replaceMehthod(replaceText);

                break;

            // Each radio button stores its index 0 to 4, the same range that showData and
            // showSetting switch on.
            case R.id.id_color1:
                setCheckClick(0);
                break;
            case R.id.id_color2:
                setCheckClick(1);
                break;
            case R.id.id_color3:
                setCheckClick(2);
                break;
            case R.id.id_color4:
                setCheckClick(3);
                break;
            case R.id.id_color5:
                setCheckClick(4);
                break;
        }
    }

    /**
     * Neither field may be empty, so a replacement can never simply delete text; an empty field
     * triggers chcekEmpty and the dialog stays open.
     */
    private void replaceMehthod(String valueReplace) {
        Dialog centerDialog = LayoutDialogUtil.createCenterDialog(this, R.layout.dialog_replace);
        MyEditView idSrc = centerDialog.findViewById(R.id.id_src);
        MyEditView idDes = centerDialog.findViewById(R.id.id_des);
        TextView tv_cancel = centerDialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = centerDialog.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                centerDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String srcReplace = idSrc.getText();
                String desReplace = idDes.getText();
                if (TextUtils.isEmpty(srcReplace)) {
                    idSrc.chcekEmpty();
                    return;
                }
                if (TextUtils.isEmpty(desReplace)) {
                    idDes.chcekEmpty();
                    return;
                }
                // Both strings are taken literally, and every match is replaced. valueReplace is the
                // text as it was when the menu item was tapped.
                String result = valueReplace.replace(srcReplace, desReplace);
                // Example: captured text "colour colour" with "colour" → "color" gives "color
                // color", and the cursor moves to the end; the setText also saves the note.
                mIdMyEdittext.setText(result);
                mIdMyEdittext.setSelection(result.length());
                centerDialog.dismiss();
            }
        });
    }

    /**
     * With a keyword set, every match is colored red; with none, the plain text replaces any
     * spans; on empty text only the cancel button is hidden.
     */
    private void showKeyWrod() {
        String value = mIdMyEdittext.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            if (TextUtils.isEmpty(mKeyWord)) {
                mBtCancelHighlight.setVisibility(View.GONE);
                mIdMyEdittext.setText(value);
                mIdMyEdittext.setSelection(value.length());
            } else {
                // The span string is rebuilt from plain text, so earlier search or check
                // highlights are dropped; the keyword is searched literally.
                mBtCancelHighlight.setVisibility(View.VISIBLE);
                SpannableString temp = new SpannableString(value);
                markRed(temp, value, mKeyWord);
                mIdMyEdittext.setText(temp);
            }
        } else {
            mBtCancelHighlight.setVisibility(View.GONE);
        }
    }

    /**
     * The stored color is changed first, so that showData reads the new value after the dialog
     * closes.
     */
    private void setCheckClick(int readColor) {
        DataUtil.setReadColor(MyApp.getContext(), readColor);
        mSettingDialog.dismiss();
        showData();
    }

    public void setCopyText(Context context, String str) {
        // Any failure while reaching the clipboard is caught and printed, and the caller still
        // shows its success toast.
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", str));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new dialog is built on every call, and all member fields for its controls are rebound to
     * that instance, replacing any from an earlier opening.
     */
    private void showSetting() {
        mSettingDialog = LayoutDialogUtil.createBottomDailog(this, R.layout.dialog_input_setting);
        mIdMyBottomView = mSettingDialog.findViewById(R.id.id_my_bottom_view);
        mBtCopy = mSettingDialog.findViewById(R.id.bt_copy);
        mBtSearch = mSettingDialog.findViewById(R.id.bt_search);
        mBtReplace = mSettingDialog.findViewById(R.id.bt_replace);
        mSeekbarText = mSettingDialog.findViewById(R.id.seekbar_text);
        mSeekbarLine = mSettingDialog.findViewById(R.id.seekbar_line);
        mIdColor1 = mSettingDialog.findViewById(R.id.id_color1);
        mIdColor2 = mSettingDialog.findViewById(R.id.id_color2);
        mIdColor3 = mSettingDialog.findViewById(R.id.id_color3);
        mIdColor4 = mSettingDialog.findViewById(R.id.id_color4);
        mIdColor5 = mSettingDialog.findViewById(R.id.id_color5);
        mBtCopy.setOnClickListener(this);
        mBtSearch.setOnClickListener(this);
        mBtReplace.setOnClickListener(this);
        mIdColor1.setOnClickListener(this);
        mIdColor2.setOnClickListener(this);
        mIdColor3.setOnClickListener(this);
        mIdColor4.setOnClickListener(this);
        mIdColor5.setOnClickListener(this);
        // Both buttons only close the dialog; the size, spacing and color changes are saved as
        // they happen, not on confirm.
        mIdMyBottomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                mSettingDialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                mSettingDialog.dismiss();
            }
        });
        int inputSize = DataUtil.getInputSize(MyApp.getContext());
        // The progress is set before the listener is attached, so showing the stored value does
        // not write it back or redraw.
        mSeekbarText.setProgress(inputSize);
        // Each move of the bar stores the new size and redraws at once, so the value 0 is stored
        // and applied like any other.
        mSeekbarText.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                DataUtil.setInputSize(MyApp.getContext(), i);
                showData();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        int inputLineSpace = DataUtil.getInputLineSpace(MyApp.getContext());
        mSeekbarLine.setProgress(inputLineSpace);
        mSeekbarLine.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                DataUtil.setInputLineSpace(MyApp.getContext(), i);
                showData();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Checks the radio button matching the stored color; a value outside 0 to 4 leaves none
        // checked.
        int readColor = DataUtil.getReadColor(MyApp.getContext());
        switch (readColor) {
            case 0:
                mIdColor1.setChecked(true);
                break;
            case 1:
                mIdColor2.setChecked(true);
                break;
            case 2:
                mIdColor3.setChecked(true);
                break;
            case 3:
                mIdColor4.setChecked(true);
                break;
            case 4:
                mIdColor5.setChecked(true);
                break;
        }
    }

    /**
     * The tag grid is loaded from the database each time the dialog opens; both bottom buttons
     * only close it.
     */
    private void addTag() {
        mDialogTag = LayoutDialogUtil.createBottomDailog(this, R.layout.dialog_add_tag);
        GridView idGridview = mDialogTag.findViewById(R.id.id_gridview);
        MyButtomView idMyBottomView = mDialogTag.findViewById(R.id.id_my_bottom_view);
        // The list passed here is kept by the adapter and changed in place when tags are added or
        // deleted, and the grid's extra last cell adds a tag.
        idGridview.setAdapter(new TagAdapter(TagBeanSqlUtil.getInstance().searchAll()));
        idMyBottomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                mDialogTag.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                mDialogTag.dismiss();
            }
        });
    }

    /**
     * One cell per tag plus a final "add" cell, so position equal to mList.size() always means the
     * add button.
     */
    private class TagAdapter extends BaseAdapter {
        private List<TagBean> mList;

        public TagAdapter(List<TagBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A fresh cell is inflated for every position, so the listeners below always capture the
         * current tag and position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(AddNoteActivity.this, R.layout.item_tag_01, null);
            TextView idName = inflate.findViewById(R.id.id_name);
            TextView idAdd = inflate.findViewById(R.id.id_add);
            // The last cell hides the name and shows the add control, which opens a dialog for a
            // new tag name.
            if (position == mList.size()) {
                idName.setVisibility(View.GONE);
                idAdd.setVisibility(View.VISIBLE);
                idAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditDialogUtil
                                .getInstance()
                                .edit(AddNoteActivity.this, InputType.TYPE_CLASS_TEXT, "新建标签", "", "请输入标签", "", new EditDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String string) {
                                        // A new tag is stored with the current time, then appended
                                        // to the shared list so the grid shows it without
                                        // reloading.
                                        TagBean bean = new TagBean(null, string, TimeUtils.getCurrentTime());
                                        TagBeanSqlUtil.getInstance().add(bean);
                                        mList.add(bean);
                                        notifyDataSetChanged();
                                    }
                                });
                    }
                });
            } else {
                idName.setVisibility(View.VISIBLE);
                idAdd.setVisibility(View.GONE);
                TagBean tagBean = mList.get(position);
                idName.setText(tagBean.getName());
                // Long press opens a two-item popup anchored to this cell; returning true keeps
                // the click listener from also firing.
                inflate.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        String[] list = new String[]{
                                "编辑内容",
                                "删除条目"
                        };
                        YYSDK
                                .getInstance()
                                .showPopup(AddNoteActivity.this, list, null, inflate, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int index, String text) {
                                        // Index 0 edits the name in place and passes the same bean
                                        // to add again; index 1 removes the row by its bound
                                        // position and then calls delByID with the tag's name.
                                        switch (index) {
                                            case 0:
                                                EditDialogUtil
                                                        .getInstance()
                                                        .edit(AddNoteActivity.this, InputType.TYPE_CLASS_TEXT, "快捷输入", "", "请输入", tagBean.getName(), new EditDialogUtil.EditMethod() {
                                                            @Override
                                                            public void edit(String string) {
                                                                tagBean.setName(string);
                                                                idName.setText(tagBean.getName());
                                                                TagBeanSqlUtil.getInstance().add(tagBean);
                                                                notifyDataSetChanged();
                                                            }
                                                        });


                                                break;
                                            case 1:
                                                mList.remove(position);
                                                notifyDataSetChanged();
                                                TagBeanSqlUtil.getInstance().delByID(tagBean.getName());
                                                break;
                                        }
                                    }
                                });
                        return true;
                    }
                });
                // A short tap inserts the tag's name at the editor cursor and closes the tag
                // dialog.
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        insert(mIdMyEdittext, tagBean.getName());
                        mDialogTag.dismiss();
                    }
                });
            }
            return inflate;
        }
    }

    /**
     * Empty text and no network each stop with a warning before any request; otherwise the check
     * runs directly or, on the same mIsGDT and random rule as leaving, after an ad.
     */
    private void checkText() {
        String value = mIdMyEdittext.getText().toString();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.warning("请先输入内容!");
            return;
        }
        if (!isNetworkConnected(MyApp.getContext())) {
            ToastUtil.warning("请先打开网络!");
            return;
        }
        // The captured value is the text at the moment of the tap, so edits made while an ad shows
        // are not checked.
        if (ADSDK.mIsGDT) {
            search(value);
        } else {
            int num = RandomUtil.getRandomNum(1, 5);
            if (num == 2) {
                ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinish) {
                        search(value);
                    }
                });
            } else {
                search(value);
            }
        }
    }

    /******************************************
     * 判断网络状况
     */
    public boolean isNetworkConnected(Context context) {
        // A null context, no active network, or one that reports itself unavailable all give
        // false.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * The request runs on BackgroundExecutor, and every result path returns to the UI thread
     * through runOnUiThread, hiding the loading dialog before showing a toast or results.
     */
    private void search(String value) {
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "正在检测中...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only this background method creates the client, so later checks reuse the first
                // instance.
                if (mQianfan == null) {
                    mQianfan = new Qianfan("OAuth", "YOUR_QIANFAN_ACCESS_KEY", "YOUR_QIANFAN_SECRET_KEY");
                }
                // The prompt asks for a JSON array whose entries carry the wrong text as srcText
                // and the corrected text as rightText, the names CheckResBean is parsed from.
                String text = "检查下面内容是否有错别字，并返回json结果Array，Array存放了错误的文本（用srcText表示，后面不要带注释）和正确的文本列表（用rightText表示，后面不要带注释），Array里面不要有注释。要检查的内容如下：" + value;
                LogUtil.d(TAG, "自动检测，开始：" + text);
                //然后就是请求文心一言的接口
                String result;
                try {
                    result = mQianfan.chatCompletion()
                            .model("ERNIE-Speed-128K")
                            .addMessage("user", text)
                            .temperature(0.7)
                            .execute()
                            .getResult();
                } catch (Exception e) {
                    // A failed, refused or timed-out request hides the dialog and says so.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                            ToastUtil.err("检测失败，请稍后再试！");
                        }
                    });
                    return;
                }
                LogUtil.d(TAG, "自动检测，结果：" + result);
                // An empty reply is treated as no errors found, not as a failure.
                if (TextUtils.isEmpty(result)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                            ToastUtil.warning("暂时没发现错误！");
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                            getJson(result);
                        }
                    });
                }
            }
        });


    }

    /**
     * A missing array and an empty list end in the "no errors found" toast. A reply that can't be
     * parsed is reported as a failed check.
     */
    private void getJson(String result) {
        // extractJson returns null when the reply holds no bracketed span it accepts, and that
        // path ends in the no-errors toast.
        String json = extractJson(result);
        LogUtil.d(TAG, "自动检测,json：" + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                // Any exception from parsing or from the size call below is caught and reported as
                // a failed check.
                ArrayList<CheckResBean> list = new ArrayGson().fromJsonList(json, CheckResBean.class);
                LogUtil.d(TAG, "自动检测，json长度：" + list.size());
                // Only a non-empty list reaches showResult; an empty array such as "[]" ends in
                // the no-errors toast.
                if (list != null && list.size() > 0) {

                    showResult(list);
                } else {
                    ToastUtil.warning("暂时没发现错误！");
                }
            } catch (Exception e) {
                ToastUtil.err("检测失败，请稍后再试！");
            }
        } else {
            ToastUtil.warning("暂时没发现错误！");
        }

    }

    /**
     * Returns the first bracketed span the pattern accepts, or null when none is found.
     */
    public static String extractJson(String text) {
        // Matches "[" and "]" around an optional list of non-empty runs separated by commas, where
        // no run holds a comma or a bracket; example: in the reply text "ok
        // [{"srcText":"a","rightText":"b"}]" it returns the part from "[" to "]".
        Pattern pattern = Pattern.compile("\\[\\s*(?:[^,\\[\\]]+(?:,\\s*[^,\\[\\]]+)*)?\\s*\\]");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    /**
     * Entries whose wrong and corrected text are equal are dropped; the error panel is shown even
     * if that leaves no entries.
     */
    private void showResult(ArrayList<CheckResBean> list) {
        ArrayList<CheckResBean> errorList = new ArrayList<>();
        for (CheckResBean bean : list) {
            if (!bean.getSrcText().equals(bean.getRightText())) {
                errorList.add(bean);
            }
        }
        mIdErrorLayout.setVisibility(View.VISIBLE);
        // The set is rebuilt from the filtered entries, so only strings that differ from their
        // correction get highlighted.
        mErrSet = new HashSet<>();
        for (CheckResBean bean : errorList) {
            mErrSet.add(bean.getSrcText());
        }
        // Highlighting runs before the list is attached, and both draw on the same filtered
        // entries.
        showErrorWrod();
        mIdErrorListview.setAdapter(new ErrorAdapter(errorList));
    }

    /**
     * Highlighting is always rebuilt from the plain text, so spans from an earlier pass do not
     * stack. Each occurrence of a flagged string gets a red span over the unchanged text.
     */
    private void showErrorWrod() {
        String value = mIdMyEdittext.getText().toString();
        SpannableString spannable = new SpannableString(value);
        if (mErrSet.size() > 0) {
            for (String key : mErrSet) {
                markRed(spannable, value, key);
            }
        }
        mIdMyEdittext.setText(spannable);
    }

    /**
     * Colors each non-overlapping occurrence of key in value red, from left to right.
     */
    private static void markRed(SpannableString spannable, String value, String key) {
        // The next search starts after the end of the last match; example: value "aaaa" with key
        // "aa" gets spans at 0–2 and 2–4, while an empty key starts at -1 so no span is added.
        for (int i = key.isEmpty() ? -1 : value.indexOf(key); i >= 0; i = value.indexOf(key, i + key.length())) {
            spannable.setSpan(new ForegroundColorSpan(Color.RED), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Rows pair each flagged string with its correction and a button that applies that correction
     * to the editor.
     */
    private class ErrorAdapter extends BaseAdapter {
        private List<CheckResBean> mList;

        public ErrorAdapter(List<CheckResBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated fresh, so the button's listener always holds this row's entry.
            View inflate = View.inflate(AddNoteActivity.this, R.layout.item_error, null);
            TextView tv_src = inflate.findViewById(R.id.tv_src);
            TextView tv_right = inflate.findViewById(R.id.tv_right);
            TextView bt_right = inflate.findViewById(R.id.bt_right);
            CheckResBean checkResBean = mList.get(position);
            tv_src.setText(checkResBean.getSrcText());
            tv_right.setText(checkResBean.getRightText());
            // The fix is applied to the editor's current text, not to the text that was checked,
            // so edits made since the check are kept.
            bt_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String value = mIdMyEdittext.getText().toString();
                    // replace changes every literal occurrence in the current editor text. The
                    // string stays in mErrSet, so re-highlighting marks it only where it still
                    // occurs. The row is not removed from the list.
                    String result = value.replace(checkResBean.getSrcText(), checkResBean.getRightText());
                    mIdMyEdittext.setText(result);
                    notifyDataSetChanged();
                    showErrorWrod();
                }
            });
            return inflate;
        }
    }

}
