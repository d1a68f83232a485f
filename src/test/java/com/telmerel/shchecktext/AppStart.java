package com.telmerel.shchecktext;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telmerel.shchecktext.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: Robolectric, the host, creates MyApp from the manifest and MainActivity
 * through its lifecycle; then this prints what the home screen shows.
 * Run: mvn -B -ntp test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("Tools", (GridView) activity.findViewById(R.id.id_tool_gridview), R.id.id_name);
        print("Notes", (ListView) activity.findViewById(R.id.id_listview), R.id.tv_title);
        System.out.println("Closed by the signature check: " + activity.isFinishing());
    }

    private static void print(String title, android.widget.AbsListView list, int textId) {
        System.out.println(title + ":");
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView name = adapter.getView(i, null, list).findViewById(textId);
            System.out.println("  " + name.getText());
        }
    }
}
