package com.telmerel.shchecktext.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.telmerel.shchecktext.AD.MyApp;

/**
 * Base of the app's screens: MyApp knows each open one, so that exit() can close them all.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
