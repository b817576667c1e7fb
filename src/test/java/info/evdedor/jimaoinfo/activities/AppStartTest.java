/*
 * Checks which screen the launcher opens under two starting states: a fresh install opens the
 * novice guide, and a user who has seen the guide, is logged in and has a settled community opens
 * Main, whose grid then fills.
 */
package info.evdedor.jimaoinfo.activities;

import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import info.evdedor.jimaoinfo.AppTest;
import info.evdedor.jimaoinfo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher routes by first run and known community. */
public class AppStartTest extends AppTest {

    @Test
    public void firstRunOpensTheNoviceGuide() {
        start(AppStart.class);
        waitForStarted(NoviceGuide.class);
    }

    @Test
    public void laterRunWithACommunityOpensMainWithItemsFromTheServer() {
        app().setNoviceGuideShown();
        login();
        assertTrue(app().loadSettledCommunity().isSuccess());

        start(AppStart.class);
        waitForStarted(Main.class);

        Main main = Robolectric.buildActivity(Main.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        // More than one entry is required, so a grid holding a single entry does not pass.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
    }
}
