/*
 * Holds the launch and menu helpers that every Robolectric test here uses, and a test of the main
 * screen. launch finds the launcher activity through the package manager instead of naming a
 * class. It then idles so the first section is already attached when views are looked up. open
 * clicks the menu item whose id is Menu.FIRST plus a section index, matching how MainActivity adds
 * its items. The test walks all eight sections in order and then checks the About screen's links
 * and version text.
 */
package com.daltazo.chesscoachlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest names as the launcher, as the home screen would. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The intent names the activity that the manifest declares as launcher; its class name is
        // loaded and built through that intent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, intent).setup().get();
        // Idling lets the first section's fragment commit run before the caller looks up its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void open(Activity activity, int section) {
        // Item ids are Menu.FIRST plus the index in SECTIONS order; for example, 5 opens
        // Statistics.
        shadowOf(activity).clickMenuItem(Menu.FIRST + section);
        // Idling lets the fragment swap finish, so the new section's views can be found.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnCheckmateAndReachesEverySectionFromTheMenu() throws Exception {
        Activity activity = launch();
        assertEquals("Checkmate", activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.mate_4));

        // Each row lists views that must exist after its section, at the same index, has been
        // opened.
        int[][] views = {{R.id.mate_1}, {R.id.middlegame_10}, {R.id.list_item3},
                {R.id.from_black}, {R.id.total_easy, R.id.counterattack_easy},
                {R.id.totalScore, R.id.blackSideAttempts}, {R.id.secondHeader, R.id.counterattack_easy1},
                {R.id.info}};
        String[] titles = {"Checkmate", "Middle game", "Challenge", "Chessboard", "Progress",
                "Statistics", "Errors and hints", "About"};
        for (int i = 0; i < titles.length; i++) {
            open(activity, i);
            assertEquals(titles[i], activity.getTitle().toString());
            for (int id : views[i]) {
                assertNotNull(titles[i], activity.findViewById(id));
            }
        }

        TextView info = activity.findViewById(R.id.info);
        // The info text must be made clickable with LinkMovementMethod and must carry at least one
        // URLSpan.
        assertTrue(info.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), URLSpan.class);
        assertTrue(links.length > 0);
        assertEquals("Version 1.26", ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }
}
