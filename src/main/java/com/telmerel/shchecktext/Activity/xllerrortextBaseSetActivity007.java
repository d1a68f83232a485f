/*
 * Shows a back button, a settings button and a list of 100 numbered image rows. onCreate inflates
 * the layout and wires both buttons through initView. onResume then rebuilds the list of drawable
 * IDs and attaches a fresh ImgAdapter, so the list is filled only once the activity resumes. The
 * adapter reads mImgList from the activity, so the list has to be filled before the adapter is
 * set. The back button finishes the activity, and the settings button starts
 * xllerrortextBaseSetActivity002.
 */
package com.telmerel.shchecktext.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmerel.shchecktext.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, and onClick handles both buttons by view ID.
 */
public class xllerrortextBaseSetActivity007 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ListView mIdListview;
    private ImageView mIdSetting;
    /**
     * Drawable resource IDs in display order, where row i shows mImgList.get(i). It is null until
     * the first onResume and is replaced by a new list on every resume.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xllerrortext_yy_user_007);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, including the first one after onCreate, so the list and
        // adapter are recreated each time the screen comes back to the foreground, for example on
        // return from the settings screen.
        showListView();
    }

    private void showListView() {
        // A new list is built on each call; if it were reused, every resume would append another
        // 100 entries and the rows would repeat.
        mImgList = new ArrayList<>();
        // The 100 entries run in order from icon101 to icon200, so 0-based row i shows
        // icon(101+i): i=0 gives icon101 and i=99 gives icon200.
        mImgList.add(R.drawable.xllerrortext_icon101);
        mImgList.add(R.drawable.xllerrortext_icon102);
        mImgList.add(R.drawable.xllerrortext_icon103);
        mImgList.add(R.drawable.xllerrortext_icon104);
        mImgList.add(R.drawable.xllerrortext_icon105);
        mImgList.add(R.drawable.xllerrortext_icon106);
        mImgList.add(R.drawable.xllerrortext_icon107);
        mImgList.add(R.drawable.xllerrortext_icon108);
        mImgList.add(R.drawable.xllerrortext_icon109);
        mImgList.add(R.drawable.xllerrortext_icon110);
        mImgList.add(R.drawable.xllerrortext_icon111);
        mImgList.add(R.drawable.xllerrortext_icon112);
        mImgList.add(R.drawable.xllerrortext_icon113);
        mImgList.add(R.drawable.xllerrortext_icon114);
        mImgList.add(R.drawable.xllerrortext_icon115);
        mImgList.add(R.drawable.xllerrortext_icon116);
        mImgList.add(R.drawable.xllerrortext_icon117);
        mImgList.add(R.drawable.xllerrortext_icon118);
        mImgList.add(R.drawable.xllerrortext_icon119);
        mImgList.add(R.drawable.xllerrortext_icon120);
        mImgList.add(R.drawable.xllerrortext_icon121);
        mImgList.add(R.drawable.xllerrortext_icon122);
        mImgList.add(R.drawable.xllerrortext_icon123);
        mImgList.add(R.drawable.xllerrortext_icon124);
        mImgList.add(R.drawable.xllerrortext_icon125);
        mImgList.add(R.drawable.xllerrortext_icon126);
        mImgList.add(R.drawable.xllerrortext_icon127);
        mImgList.add(R.drawable.xllerrortext_icon128);
        mImgList.add(R.drawable.xllerrortext_icon129);
        mImgList.add(R.drawable.xllerrortext_icon130);
        mImgList.add(R.drawable.xllerrortext_icon131);
        mImgList.add(R.drawable.xllerrortext_icon132);
        mImgList.add(R.drawable.xllerrortext_icon133);
        mImgList.add(R.drawable.xllerrortext_icon134);
        mImgList.add(R.drawable.xllerrortext_icon135);
        mImgList.add(R.drawable.xllerrortext_icon136);
        mImgList.add(R.drawable.xllerrortext_icon137);
        mImgList.add(R.drawable.xllerrortext_icon138);
        mImgList.add(R.drawable.xllerrortext_icon139);
        mImgList.add(R.drawable.xllerrortext_icon140);
        mImgList.add(R.drawable.xllerrortext_icon141);
        mImgList.add(R.drawable.xllerrortext_icon142);
        mImgList.add(R.drawable.xllerrortext_icon143);
        mImgList.add(R.drawable.xllerrortext_icon144);
        mImgList.add(R.drawable.xllerrortext_icon145);
        mImgList.add(R.drawable.xllerrortext_icon146);

        mImgList.add(R.drawable.xllerrortext_icon147);
        mImgList.add(R.drawable.xllerrortext_icon148);
        mImgList.add(R.drawable.xllerrortext_icon149);
        mImgList.add(R.drawable.xllerrortext_icon150);
        mImgList.add(R.drawable.xllerrortext_icon151);
        mImgList.add(R.drawable.xllerrortext_icon152);
        mImgList.add(R.drawable.xllerrortext_icon153);
        mImgList.add(R.drawable.xllerrortext_icon154);
        mImgList.add(R.drawable.xllerrortext_icon155);
        mImgList.add(R.drawable.xllerrortext_icon156);
        mImgList.add(R.drawable.xllerrortext_icon157);
        mImgList.add(R.drawable.xllerrortext_icon158);
        mImgList.add(R.drawable.xllerrortext_icon159);
        mImgList.add(R.drawable.xllerrortext_icon160);
        mImgList.add(R.drawable.xllerrortext_icon161);
        mImgList.add(R.drawable.xllerrortext_icon162);
        mImgList.add(R.drawable.xllerrortext_icon163);
        mImgList.add(R.drawable.xllerrortext_icon164);
        mImgList.add(R.drawable.xllerrortext_icon165);
        mImgList.add(R.drawable.xllerrortext_icon166);
        mImgList.add(R.drawable.xllerrortext_icon167);
        mImgList.add(R.drawable.xllerrortext_icon168);
        mImgList.add(R.drawable.xllerrortext_icon169);
        mImgList.add(R.drawable.xllerrortext_icon170);
        mImgList.add(R.drawable.xllerrortext_icon171);
        mImgList.add(R.drawable.xllerrortext_icon172);
        mImgList.add(R.drawable.xllerrortext_icon173);
        mImgList.add(R.drawable.xllerrortext_icon174);
        mImgList.add(R.drawable.xllerrortext_icon175);
        mImgList.add(R.drawable.xllerrortext_icon176);
        mImgList.add(R.drawable.xllerrortext_icon177);
        mImgList.add(R.drawable.xllerrortext_icon178);
        mImgList.add(R.drawable.xllerrortext_icon179);
        mImgList.add(R.drawable.xllerrortext_icon180);
        mImgList.add(R.drawable.xllerrortext_icon181);
        mImgList.add(R.drawable.xllerrortext_icon182);
        mImgList.add(R.drawable.xllerrortext_icon183);
        mImgList.add(R.drawable.xllerrortext_icon184);
        mImgList.add(R.drawable.xllerrortext_icon185);
        mImgList.add(R.drawable.xllerrortext_icon186);
        mImgList.add(R.drawable.xllerrortext_icon187);
        mImgList.add(R.drawable.xllerrortext_icon188);
        mImgList.add(R.drawable.xllerrortext_icon189);
        mImgList.add(R.drawable.xllerrortext_icon190);



        // The last ten IDs, icon191 to icon200, bring the total to 100, which is the count
        // getCount reports.
        mImgList.add(R.drawable.xllerrortext_icon191);
        mImgList.add(R.drawable.xllerrortext_icon192);
        mImgList.add(R.drawable.xllerrortext_icon193);
        mImgList.add(R.drawable.xllerrortext_icon194);
        mImgList.add(R.drawable.xllerrortext_icon195);
        mImgList.add(R.drawable.xllerrortext_icon196);
        mImgList.add(R.drawable.xllerrortext_icon197);
        mImgList.add(R.drawable.xllerrortext_icon198);
        mImgList.add(R.drawable.xllerrortext_icon199);
        mImgList.add(R.drawable.xllerrortext_icon200);

        // The adapter is set only after the list is complete, because getCount returns
        // mImgList.size(), here 100.
        mIdListview.setAdapter(new ImgAdapter());
    }

    /**
     * The views come from activity_xllerrortext_yy_user_007, so this must run after setContentView
     * or the lookups get null views.
     */
    private void initView() {
        mIdBack = findViewById(R.id.id_back);
        mIdSetting = findViewById(R.id.id_setting);
        mIdListview = findViewById(R.id.id_listview);
        // Both buttons share this activity as their listener, and onClick tells them apart by view
        // ID.
        mIdBack.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view ID, and any other ID falls through to default and is ignored.
        switch (v.getId()) {
            case R.id.id_back:
                // Finishing removes this screen and returns to the previous one on the back stack.
                finish();
                break;
            case R.id.id_setting:
                // The settings activity opens on top while this one stays on the back stack, so
                // onResume rebuilds the list when the user comes back.
                startActivity(new Intent(this, xllerrortextBaseSetActivity002.class));
                break;
            default:
                break;

        }

    }

    /**
     * A non-static inner class, so it reads the activity's current mImgList; the number of rows
     * equals the size of that list.
     */
    private class ImgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImgList.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows are built from the position alone in getView, so getItem and getItemId return
            // fixed values.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, with no parent root passed.
            View inflate = View.inflate(xllerrortextBaseSetActivity007.this, R.layout.item_xllerrortext_user_007, null);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            ImageView idImg = inflate.findViewById(R.id.id_img);
            // Position i ranges from 0 to size-1 and selects the matching drawable ID from
            // mImgList.
            idImg.setImageResource(mImgList.get(i));
            // The number shown is 1-based, so i=0 shows 1 and i=99 shows 100, placed between the
            // fixed characters of the literal.
            tvName.setText("\ufffd?" + (i + 1) + "\ufffd?");
            return inflate;
        }
    }
}
