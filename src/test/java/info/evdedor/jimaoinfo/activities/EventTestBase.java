package info.evdedor.jimaoinfo.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import info.evdedor.jimaoinfo.AppTest;

import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the activity (E) jobs' tests. */
public abstract class EventTestBase extends AppTest {

    /** The intent UIHelper builds for a screen taking one long extra. */
    protected static Intent intent(Class<? extends Activity> type, String key, long value) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
    }

    /**
     * Clicks the view and lets the main looper run: butterknife's debouncing listener takes no
     * second click until a post of the first has run.
     */
    protected static void tap(Activity a, int id) {
        click(a, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown text view under the view contains the text. */
    protected static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** The shown list row showing the text. */
    protected static View row(ListView lv, String text) {
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (shows(lv.getChildAt(i), text)) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Clicks the shown list row showing the text. */
    protected static void clickRow(ListView lv, String text) {
        View row = row(lv, text);
        int position = lv.getPositionForView(row);
        lv.performItemClick(row, position, lv.getItemIdAtPosition(position));
    }
}
