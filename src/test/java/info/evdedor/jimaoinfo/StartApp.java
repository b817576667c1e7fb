/*
 * Walks the app's screens from the launch activity against the in-process server, queueing each
 * activity a screen starts. Each screen is built, given time to settle, printed as its visible
 * texts, moved past a guide pager and start button, and then drained of the activities it started.
 * run owns the server for the whole walk and stops it in a finally block; the other methods are
 * stateless helpers over the main looper and view tree.
 */
package info.evdedor.jimaoinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import info.evdedor.jimaoinfo.activities.AppStart;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The start command (README): Robolectric as the host. Starts the server stand-in, launches the
 * app from its launcher and follows the screens it opens, printing each with the texts it shows.
 * Where a screen waits for the user (the novice guide), it taps what a first-time user taps.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        ApiServer server = ApiServer.start();
        try {
            List<Intent> pending = new ArrayList<>();
            pending.add(new Intent(RuntimeEnvironment.getApplication(), AppStart.class));
            // At most eight screens are visited, so screens that keep starting each other still
            // end the walk; taking from the front makes it breadth-first.
            for (int shown = 0; shown < 8 && !pending.isEmpty(); shown++) {
                Intent intent = pending.remove(0);
                // setup takes the activity through create, start, resume and visible before the
                // first settle.
                Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                settle();
                print(screen);
                ViewPager guide = screen.findViewById(R.id.viewPager);
                if (guide != null && guide.getAdapter() != null) {
                    System.out.println("  (swipes to the last page)");
                    // Jumps straight to the last page without animation; a four-page guide goes to
                    // index 3.
                    guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                    settle();
                }
                // Searched only after the jump, since shown requires the view to be on screen.
                View start = shown(screen.getWindow().getDecorView(), R.id.ibtnStart);
                if (start != null) {
                    System.out.println("  (taps start)");
                    start.performClick();
                    settle();
                }
                Intent next;
                // Drains every activity requested while this screen ran, in order, so none is lost
                // between iterations.
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    pending.add(next);
                }
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app's background loads and delayed posts finish, as a few seconds on a device would. */
    private static void settle() {
        // Sixty rounds each advance the looper clock 50 ms and sleep 25 ms of real time: three
        // seconds of app time and at least 1.5 seconds for background threads.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early instead of failing the run.
                return;
            }
        }
    }

    private static View shown(View view, int id) {
        // Depth-first, returning the first match in child order or null; isShown also requires
        // every ancestor to be visible.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        List<String> lines = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), "  ", lines);
        for (String line : lines) {
            System.out.println(line);
        }
    }

    private static void collect(View view, String indent, List<String> lines) {
        // INVISIBLE and GONE views drop their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // RadioButton is itself a TextView, so the else-if keeps a checked tab from printing
        // twice; an unchecked one prints as plain text.
        if (view instanceof RadioButton && ((CompoundButton) view).isChecked()) {
            lines.add(indent + "[tab shown] " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(indent + ((TextView) view).getText());
        }
        // An AdapterView is walked through its adapter instead of its children: rows are freshly
        // built with getView for at most the first ten positions, so a list of 25 prints "[25
        // items]" and then rows 0 to 9, each one level deeper with "  - ".
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            lines.add(indent + "[" + list.getAdapter().getCount() + " items]");
            for (int i = 0; i < list.getAdapter().getCount() && i < 10; i++) {
                collect(list.getAdapter().getView(i, null, list), indent + "  - ", lines);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), indent, lines);
            }
        }
    }
}
