/*
 * Main screen with a side drawer, a grid of tools and a list of saved notes. onCreate wires the
 * views, seeds two sample notes on first run, checks the app signature outside debug builds, and
 * fills the tool grid. The note list is reloaded from NoteBeanSqlUtil on every onResume, so notes
 * edited elsewhere show up on return. NoteAdapter shares its list with mNoteBeanList, and a delete
 * updates the database, that list and the screen together. Drawer buttons open the store page, web
 * pages for the agreements, a feedback mail, an exit dialog and share screens.
 */
package com.telmerel.shchecktext.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.telmerel.shchecktext.AD.ADSDK;
import com.telmerel.shchecktext.AD.MyApp;
import com.telmerel.shchecktext.Bean.NoteBean;
import com.telmerel.shchecktext.Bean.NoteBeanSqlUtil;
import com.telmerel.shchecktext.Enum.ToolTypeEnum;
import com.telmerel.shchecktext.R;
import com.telmerel.shchecktext.Util.ActivityUtil;
import com.telmerel.shchecktext.Util.DataUtil;
import com.telmerel.shchecktext.Util.DebugUtli;
import com.telmerel.shchecktext.Util.LayoutDialogUtil;
import com.telmerel.shchecktext.Util.PhoneUtil;
import com.telmerel.shchecktext.Util.RandomUtil;
import com.telmerel.shchecktext.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Tool types for the grid, filled by showMyAction from ToolTypeEnum.values(); ToolAdapter
     * reads it by position, so it must be set before the grid asks for rows.
     */
    private ToolTypeEnum[] mTypeEnums;
    private TitleBarView mIdTitleBar;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private LinearLayout mIdServer;
    private LinearLayout mIdPrivate;
    private LinearLayout mBtShareList;
    private LinearLayout mBtShareSdk;
    private LinearLayout mIdEmpty;
    private TextView mIdBtExit;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private GridView mIdToolGridview;
    private LinearLayout mIdBtQuestion;
    private ListView mIdListview;
    private RoundedImageView mImgUserLogo;
    /**
     * Reused for every activity launch from this screen; each click builds a new Intent before
     * using it.
     */
    private Intent mIntent;
    private TextView mIdServerText;
    private View mIdServerLine;
    /**
     * Same list object that NoteAdapter holds as mList, so removals in the adapter also change
     * this field.
     */
    private List<NoteBean> mNoteBeanList;
    private NoteAdapter mNoteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because init, showMyAction and the click handlers all use the
        // fields it fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        init();
        initFirstData();


        // Outside debug builds the app exits when YYSDK reports a signature mismatch.
        if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
            // 判断签名
            if (!YYSDK.getInstance().isRightSignString("2c2f7441b196cb9205285e775e52ebcc")) {
                MyApp.getInstance().exit();
            }
        }

        showMyAction();

        // Debug builds only: a long press on the note list opens three developer screens one after
        // another, the last started ending up on top.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdListview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, xinglchecktextDevActivity001.class);
                    ActivityUtil.skipActivity(MainActivity.this, slerrttToolActivity001.class);
                    ActivityUtil.skipActivity(MainActivity.this, xlangchecktoolToolActivity001.class);
                    return true;
                }
            });
        }
    }


    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // The title bar back button opens the drawer from the start edge instead of
                // leaving the screen.
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onMenuClick(View v) {


            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        // Shows an empty version after the label if getVersion fails.
        mIdVersion.setText("当前版本：" + getVersion());
    }

    private void initFirstData() {
        // Runs only while DataUtil's first-run flag is set; it is cleared at the end, so the
        // samples are added once.
        if (DataUtil.getFisrtData(MyApp.getContext())) {
            // The sort value is the current row count plus one, read again before each insert:
            // with an empty table the first sample gets 1 and the second gets 2.
            NoteBean noteBean = new NoteBean(null, TimeUtils.createID()
                    , "检测示例1"
                    , NoteBeanSqlUtil.getInstance().searchAll().size() + 1
                    , TimeUtils.getCurrentTime()
                    , 0
                    , 0
                    , 0
                    , 0
                    , "举头望明粤，低头思故乡。");
            NoteBeanSqlUtil.getInstance().add(noteBean);

            // Appending "1" keeps the second ID different from the first even if createID returns
            // the same value twice in a row.
            NoteBean noteBean2 = new NoteBean(null, TimeUtils.createID() + "1"
                    , "检测示例2"
                    , NoteBeanSqlUtil.getInstance().searchAll().size() + 1
                    , TimeUtils.getCurrentTime()
                    , 0
                    , 0
                    , 0
                    , 0
                    , "成语：万像更新");
            NoteBeanSqlUtil.getInstance().add(noteBean2);


            DataUtil.setFisrtData(MyApp.getContext(), false);
        }
    }

    /**
     * 将意见反馈发送到邮件
     */
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto URI limits the chooser to mail apps; the body carries
            // brand, model, Android version and the PhoneUtil device ID.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            StringBuilder content = new StringBuilder();
            content.append(getString(R.string.pbb) + PhoneUtil.getBrand() + "\n");
            content.append(getString(R.string.pdn) + PhoneUtil.getModel() + "\n");
            content.append("【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n");
            content.append("【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n");
            content.append(getString(R.string.qsn));
            String url = "mailto:" + "feedback@mail.example";
            intent.setData(Uri.parse(url));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, content.toString());
            startActivity(intent);
        } catch (Exception e) {
            // Reached when startActivity fails, for example when no mail app handles the intent;
            // the user gets a warning toast.
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }


    /**
     * 获取版本号
     */
    private String getVersion() {
        // Returns the empty string when the package lookup throws, so callers never get null from
        // the catch path.
        String version = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;

    }


    private void showMyAction() {
        mTypeEnums = ToolTypeEnum.values();
        // One grid cell per ToolTypeEnum constant, in declaration order.
        mIdToolGridview.setAdapter(new ToolAdapter());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, since this class may not have registered with
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdServerText = findViewById(R.id.id_server_text);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdToolGridview = findViewById(R.id.id_tool_gridview);
        mIdBtQuestion = findViewById(R.id.id_bt_question);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        mIdBtQuestion.setOnClickListener(this);
        mIdEmpty = findViewById(R.id.id_empty);

        mIdListview = findViewById(R.id.id_listview);


        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.id_bt_update:
                try {
                    // Opens this app's own store details page; if no app can handle market links
                    // the catch shows an error toast.
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("搜索失败");
                }

                break;
            case R.id.id_server:
                // The "title" and "url" extras are the keys WebViewActivity reads; the page URL is
                // built from ADSDK.HOST.
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);

                break;
            case R.id.id_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);

                break;
            case R.id.id_bt_exit:
                // Exits through MyApp only after the user confirms; cancel does nothing.
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "您是否要退出APP?", true, true
                        , "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                if (isSure) {
                                    MyApp.getInstance().exit();
                                }
                            }
                        });
                break;

            case R.id.id_bt_question:
                sendMail();
                break;

            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(MainActivity.this);
                break;

            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads notes every time the screen returns, which picks up adds and edits made in
        // AddNoteActivity.
        showListView();
    }


    private void showListView() {
        // A fresh list from the database replaces the previous one, and a new NoteAdapter is built
        // around it below.
        mNoteBeanList = NoteBeanSqlUtil.getInstance().searchAll();
        // With no notes, the menu text is hidden and the empty view shown. The adapter is replaced
        // in both branches, so no deleted row stays on the list.
        if (mNoteBeanList.size() == 0) {
            mIdTitleBar.showTvMenu(false);
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdTitleBar.showTvMenu(true);
            mIdEmpty.setVisibility(View.GONE);
        }
        mNoteAdapter = new NoteAdapter(mNoteBeanList);
        mIdListview.setAdapter(mNoteAdapter);
    }


    private class ToolAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mTypeEnums.length;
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
            // Inflates a new cell on every call and ignores convertView, so cells are never
            // reused.
            View contentView = View.inflate(MainActivity.this, R.layout.item_tool, null);
            RoundedImageView imageView = contentView.findViewById(R.id.id_img);
            TextView textView = contentView.findViewById(R.id.id_name);
            final ToolTypeEnum toolType = mTypeEnums[position];
            textView.setText(toolType.getName());
            Glide.with(MainActivity.this).load(toolType.getImg()).into(imageView);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ADSDK.mIsGDT is set the tool opens at once; otherwise an ad is shown
                    // first only when RandomUtil returns 3.
                    if (ADSDK.mIsGDT) {
                        MyApp.getInstance().openTool(MainActivity.this, toolType);
                    } else {
                        int num = RandomUtil.getRandomNum(1, 5);
                        if (num == 3) {
                            ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isSuccess) {
                                    // The tool opens after the ad result whether or not the ad
                                    // succeeded.
                                    MyApp.getInstance().openTool(MainActivity.this, toolType);
                                }

                            });

                        } else {
                            MyApp.getInstance().openTool(MainActivity.this, toolType);
                        }

                    }
                }


            });

            return contentView;
        }

    }


    private class NoteAdapter extends BaseAdapter {
        /**
         * Not copied: this is the list passed in, so remove() here also changes the activity's
         * mNoteBeanList.
         */
        private List<NoteBean> mList;

        public NoteAdapter(List<NoteBean> list) {
            mList = list;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
			// Like the tool grid, each row is freshly inflated and convertView is not reused.
			View contentView = View.inflate(MainActivity.this, R.layout.item_history, null);
            final TextView tvTitle = contentView.findViewById(R.id.tv_title);
            TextView btEdit = contentView.findViewById(R.id.bt_edit);
            TextView tvValue = contentView.findViewById(R.id.tv_value);
            final ImageView btDel = contentView.findViewById(R.id.bt_del);
            // The bean and position are captured for the click handlers below; after
            // notifyDataSetChanged rows are rebuilt, so positions are captured again.
            final NoteBean bean = mList.get(position);
            tvTitle.setText(bean.getNoteName());
            tvValue.setText(bean.getInputString());

            btDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示"
                            , "您是否要删除该记录么？"
                            , true, true, "取消", "确定删除"
                            , new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isSure) {
                                    if (isSure) {
                                        // Deletes the database row by note ID first, then drops
                                        // the same item from the in-memory list.
                                        NoteBeanSqlUtil.getInstance().delByID(bean.getNoteID());
                                        mList.remove(position);
                                        // With rows left a refresh is enough; when the last one is
                                        // gone showListView reloads, hiding the menu text and
                                        // showing the empty view.
                                        if (mList.size() > 0) {
                                            notifyDataSetChanged();
                                        } else {
                                            showListView();
                                        }
                                    }

                                }
                            }
                    );

                }
            });

            btEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(MainActivity.this, AddNoteActivity.class);

                    // AddNoteActivity gets the note ID under the key "noteID" to open that note
                    // for editing.
                    mIntent.putExtra("noteID", bean.getNoteID());
                    startActivity(mIntent);
                }
            });


            return contentView;
        }

        /**
         * Swaps in another list and redraws; showListView builds a new adapter instead of calling
         * this.
         */
        public void setData(List<NoteBean> list) {
            mList = list;
            notifyDataSetChanged();
        }

    }

}
