package info.evdedor.jimaoinfo.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import info.evdedor.jimaoinfo.AppTest;

/** Helpers shared by the activity (E) jobs' tests. */
public abstract class EventTestBase extends AppTest {

    /** The intent UIHelper builds for a screen taking one long extra. */
    protected static Intent intent(Class<? extends Activity> type, String key, long value) {
        return intent(type).putExtra(key, value);
    }

    /** Clicks the shown list row showing the text. */
    protected static void clickRow(ListView lv, String text) {
        View row = row(lv, text);
        int position = lv.getPositionForView(row);
        lv.performItemClick(row, position, lv.getItemIdAtPosition(position));
    }
}
