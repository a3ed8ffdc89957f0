/*
 * Drives the timed challenge screen under Robolectric. Each test opens the Challenge section of
 * the launched main activity and starts the Easy list through the helpers in ShowExersicesTest. It
 * then moves the main looper's clock, taps squares, and reads the results back from the
 * "Challenge" shared preferences and from the Statistics section. The tests check that a solve
 * inside the countdown scores 2 and a later one scores 1, that a pause freezes the saved remaining
 * time, and that Next after the last puzzle shows the closing dialog.
 */
package com.daltazo.chesscoachlite.Exersices;

import static com.daltazo.chesscoachlite.Exersices.ShowExersicesTest.dialog;
import static com.daltazo.chesscoachlite.Exersices.ShowExersicesTest.drawn;
import static com.daltazo.chesscoachlite.Exersices.ShowExersicesTest.tap;
import static com.daltazo.chesscoachlite.Exersices.ShowExersicesTest.text;
import static com.daltazo.chesscoachlite.Exersices.ShowExersicesTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.daltazo.chesscoachlite.MainActivityTest;
import com.daltazo.chesscoachlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShowChallengeTest {

    /**
     * Controller of the screen built by start(), kept so a test can pause and resume that screen.
     */
    ActivityController<ShowChallenge> controller;

    ShowChallenge start(Activity main, int level) {
        // Section 2 is the third menu entry, Challenge, and level is the id of the row tapped
        // there; list_item1 opens the list titled "Easy".
        controller = ShowExersicesTest.start(main, 2, level, ShowChallenge.class);
        return controller.get();
    }

    static void wait(int seconds) {
        // Advances the main looper's virtual clock, so posted countdown ticks run at once instead
        // of in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static int saved(Activity screen, String key) {
        // The key is "challenge_1Easy" followed by the suffix, for example "score", "progress" or
        // "timer", and the result is 0 when nothing is saved yet.
        return screen.getSharedPreferences("Challenge", Context.MODE_PRIVATE).getInt("challenge_1Easy" + key, 0);
    }

    @Test
    public void solvingWithinTheTimeScoresTwo() throws Exception {
        Activity main = MainActivityTest.launch();
        ShowChallenge screen = start(main, R.id.list_item1);
        assertEquals("Easy", screen.getTitle().toString());
        assertEquals("Black to move", text(screen, R.id.question));
        // After 5 seconds the countdown reads "00:2…", so 20 to 29 seconds remain, and the hint
        // button stays disabled while time is left.
        wait(5);
        assertTrue(text(screen, R.id.hint).startsWith("00:2"));
        assertFalse(screen.findViewById(R.id.hint).isEnabled());

        tap(screen, "d1", "d8");

        // A solve while time remains saves a score of 2 and a progress of 1.
        assertEquals(2, saved(screen, "score"));
        assertEquals(1, saved(screen, "progress"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.next).getVisibility());

        screen.finish();
        // Section 5 is Statistics; there the Easy list counts out of 100 and the total counts out
        // of 300.
        MainActivityTest.open(main, 5);
        assertEquals("1/100", text(main, R.id.easyProgress));
        assertEquals("2", text(main, R.id.easyScore));
        assertEquals("1/300", text(main, R.id.totalProgress));
        assertEquals("2", text(main, R.id.totalScore));
    }

    @Test
    public void afterTheTimeTheHintWorksAndASolveScoresOne() throws Exception {
        ShowChallenge screen = start(MainActivityTest.launch(), R.id.list_item1);
        // After 33 seconds the countdown has run out, the hint button becomes enabled and it shows
        // the hint drawable.
        wait(33);
        View hint = screen.findViewById(R.id.hint);
        assertTrue(hint.isEnabled());
        assertEquals(R.drawable.hint, drawn(screen, "hint"));

        hint.performClick();
        // The hint marks both squares of the move by giving their container views, named with the
        // suffix "cont", the yellow highlight.
        assertEquals(R.drawable.yellow_gradient, drawn(screen, "d1cont"));
        assertEquals(R.drawable.yellow_gradient, drawn(screen, "d8cont"));

        tap(screen, "d1", "d8");
        // The same move after the time has run out scores only 1.
        assertEquals(1, saved(screen, "score"));
        assertEquals(1, saved(screen, "progress"));
    }

    @Test
    public void theClockStopsOnPauseAndGoesOnAfterResume() throws Exception {
        ShowChallenge screen = start(MainActivityTest.launch(), R.id.list_item1);
        wait(10);
        // Pausing saves the remaining seconds under "timer". After 10 seconds the value lies
        // strictly between 15 and 25, and 60 more seconds while paused leave it unchanged.
        controller.pause();
        int left = saved(screen, "timer");
        assertTrue(left > 15 && left < 25);
        wait(60);
        assertEquals(left, saved(screen, "timer"));

        controller.resume();
        wait(2);
        assertFalse(screen.findViewById(R.id.hint).isEnabled());
        // substring(3) drops the "00:" prefix, leaving the seconds. Two seconds after resume, the
        // shown value is below the saved one by at most 3.
        int shown = Integer.parseInt(text(screen, R.id.hint).substring(3));
        assertTrue(shown < left && shown >= left - 3);
    }

    @Test
    public void theEndOfTheFileShowsTheFinalDialog() throws Exception {
        ShowChallenge screen = start(MainActivityTest.launch(), R.id.list_item1);
        tap(screen, "d1", "d8");
        screen.findViewById(R.id.next).performClick();
        tap(screen, "d1", "d8");
        screen.findViewById(R.id.next).performClick();
        // The third puzzle takes two moves, d1 to a4 and then a4 to h4. The total of 6 is three
        // solves inside the time at 2 points each.
        tap(screen, "d1", "a4", "a4", "h4");
        assertEquals(6, saved(screen, "score"));
        screen.findViewById(R.id.next).performClick();

        // Next after the last puzzle of the file brings up the dialog titled "Good job!".
        assertEquals("Good job!", title(dialog()));
    }
}
