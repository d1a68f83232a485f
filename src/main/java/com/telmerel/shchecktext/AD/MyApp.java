/*
 * Static access depends on onCreate: getInstance(), getContext() and the DAO lookups in
 * NoteBeanSqlUtil and TagBeanSqlUtil all go through the instance and session set here, and those
 * helpers fetch the session again on every call. BaseActivity adds itself to the activity list in
 * onCreate and removes itself in onDestroy, so exit() finishes the BaseActivity screens still
 * alive.
 */
package com.telmerel.shchecktext.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.telmerel.shchecktext.Activity.AddNoteActivity;
import com.telmerel.shchecktext.Activity.xllerrortextBaseSetActivity007;
import com.telmerel.shchecktext.Bean.DaoMaster;
import com.telmerel.shchecktext.Bean.DaoSession;
import com.telmerel.shchecktext.Enum.ToolTypeEnum;
import com.telmerel.shchecktext.Util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: opens the database once, keeps the open activities for exit(), and opens the
 * tool of a home screen tile.
 */
public class MyApp extends Application {

    private static MyApp mInstance;
    private DaoSession mDaoSession;
    private final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance() returns null.
        mInstance = this;
        mDaoSession = DaoMaster.newDevSession(this, "shchecktext.db");
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public static MyApp getInstance() {
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * Closes every open activity.
     */
    public void exit() {
        // Walks a copy so that removeActivity, reached from each finished activity's onDestroy,
        // cannot change the list mid-loop.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }

    /**
     * Both ToolTypeEnum values have a case; a value without one opens nothing.
     */
    public void openTool(Activity activity, ToolTypeEnum toolTypeEnum) {
        switch (toolTypeEnum) {
            case AddNote:
                ActivityUtil.skipActivity(activity, AddNoteActivity.class);
                break;
            case ErrorTextImg:
                ActivityUtil.skipActivity(activity, xllerrortextBaseSetActivity007.class);
                break;
        }
    }
}
