/*
 * Only sets activity_xinglchecktext_dev_001 as its content; as a plain Activity it does not add
 * itself to MyApp's list.
 */
package com.telmerel.shchecktext.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.telmerel.shchecktext.R;

/**
 * A plain screen that shows its name.
 */
public class xinglchecktextDevActivity001 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinglchecktext_dev_001);
    }
}
