/*
 * Holds the Robolectric helpers shared by all three exercise-screen tests, and tests the puzzle
 * screen. start reaches a screen as a user would: it opens a main-activity section, clicks a row,
 * takes the Intent that the click started and builds that activity from it. The other helpers tap
 * square views found by resource name, read backgrounds and texts, work the latest dialog, and
 * read counts from the "Training" preferences. The tests cover mate puzzles, wrong moves, hints,
 * Next and Back up to the end of a topic, and the menu's reset, board-colour and info actions.
 */
package com.daltazo.chesscoachlite.Exersices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltazo.chesscoachlite.MainActivityTest;
import com.daltazo.chesscoachlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class ShowExersicesTest {

    /** Opens a section of the main screen, taps one of its rows and starts the activity it asks for. */
    static <T extends Activity> ActivityController<T> start(Activity main, int section, int row, Class<T> screen) {
        MainActivityTest.open(main, section);
        main.findViewById(row).performClick();
        // The row click only records the Intent it asks to start; the assertion fails if the row
        // opens a class other than the one the caller expects.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the controller holds a screen that is already
        // shown.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static void tap(Activity screen, String... squares) {
        for (String square : squares) {
            view(screen, square).performClick();
            // Idling after each click lets anything the click posted, such as the opponent's
            // reply, run before the next square is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View view(Activity screen, String name) {
        // Square views use their coordinate as id name, for example "a1". getIdentifier returns 0
        // for an unknown name, so findViewById returns null and the caller's click fails.
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    /** The drawable a square shows: a piece image, the highlight, or 0 for a plain colour. */
    static int drawn(Activity screen, String name) {
        Drawable background = view(screen, name).getBackground();
        // A plain colour counts as 0; any other background is identified by the resource id that
        // the shadow recorded when the drawable was loaded.
        return background instanceof ColorDrawable ? 0 : shadowOf(background).getCreatedFromResId();
    }

    static int color(Activity screen, String name) {
        // Throws ClassCastException if the square's background is not a plain colour.
        return ((ColorDrawable) view(screen, name).getBackground()).getColor();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        // Returns the most recently shown dialog, whichever code showed it; the cast fails if that
        // dialog is not an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        // Clicks a button of the latest dialog, then idles so that the button's action has
        // finished.
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String title(AlertDialog dialog) {
        // R.id.alertTitle is the id of the title view in the AppCompat dialog layout.
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    static int training(Activity screen, String key) {
        // Puzzle counters are stored under keys such as "mat1_1NX", "mat1_1Errors" and
        // "mat1_1Hints"; the result is 0 when the key is absent.
        return screen.getSharedPreferences("Training", Context.MODE_PRIVATE).getInt(key, 0);
    }

    @Test
    public void solvesMateInOneByTapsAndSavesProgress() throws Exception {
        Activity main = MainActivityTest.launch();
        // Section 0 is Checkmate, and its mate_1 row opens the puzzle screen titled "Mate in 1".
        ShowExersices screen = start(main, 0, R.id.mate_1, ShowExersices.class).get();
        assertEquals("Mate in 1", screen.getTitle().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.next).getVisibility());

        // a1 then a8 moves the white rook from a1 to a8, which leaves a1 empty and solves the
        // puzzle.
        tap(screen, "a1", "a8");

        assertEquals(R.drawable.ic_rookwhite, drawn(screen, "a8"));
        assertEquals(0, drawn(screen, "a1"));
        assertEquals("Solved!", text(screen, R.id.question));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.next).getVisibility());
        assertTrue(dialog().isShowing());
        // One solve is saved under "mat1_1NX"; Progress, section 4, then shows 1/100 for the row
        // and 1/1400 in total.
        assertEquals(1, training(screen, "mat1_1NX"));

        screen.finish();
        MainActivityTest.open(main, 4);
        assertEquals("1/100", text(main, R.id.mate1_easy));
        assertEquals("1/1400", text(main, R.id.total_easy));
    }

    @Test
    public void theOpponentsReplyPlaysItselfInAMateInTwo() throws Exception {
        ShowExersices screen = start(MainActivityTest.launch(), 0, R.id.mate_2, ShowExersices.class).get();

        // The move from c4 to g8 is answered at once by a black rook from a8 landing on g8; the
        // container of a8 is highlighted to show that reply.
        tap(screen, "c4", "g8");
        assertEquals(R.drawable.ic_rookblack, drawn(screen, "g8"));
        assertEquals(0, drawn(screen, "a8"));
        assertEquals(R.drawable.yellow_gradient, drawn(screen, "a8cont"));

        // The knight then moves from h6 to f7 and ends the puzzle.
        tap(screen, "h6", "f7");
        assertEquals(R.drawable.ic_knightwhite, drawn(screen, "f7"));
        assertEquals("Solved!", text(screen, R.id.question));
    }

    @Test
    public void aWrongPairCountsAnErrorAndIsTakenBack() throws Exception {
        Activity main = MainActivityTest.launch();
        ShowExersices screen = start(main, 0, R.id.mate_1, ShowExersices.class).get();

        // A tap on an empty square starts no move.
        tap(screen, "d4");
        assertEquals("0", text(screen, R.id.coins));

        // a1 then a7 is wrong: a toast appears, the error count shown in coins becomes 1, and the
        // rook goes back to a1.
        tap(screen, "a1", "a7");
        assertEquals("Wrong move", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(screen, R.id.coins));
        assertEquals(R.drawable.ic_rookwhite, drawn(screen, "a1"));
        assertEquals(0, drawn(screen, "a7"));

        // The same square twice is a change of mind, not an error.
        tap(screen, "b2", "b2");
        assertEquals("1", text(screen, R.id.coins));

        // After the solve, the extra tap on d4 changes nothing, and the one error is saved under
        // "mat1_1Errors".
        tap(screen, "a1", "a8", "d4");
        assertEquals("Solved!", text(screen, R.id.question));
        assertEquals(1, training(screen, "mat1_1Errors"));
    }

    @Test
    public void hintLightsTheMoveAndIsCounted() throws Exception {
        Activity main = MainActivityTest.launch();
        ShowExersices screen = start(main, 0, R.id.mate_1, ShowExersices.class).get();

        // A hint sets the hint counter text to 1, highlights both squares of the move and saves
        // the count under "mat1_1Hints".
        screen.findViewById(R.id.hint).performClick();

        assertEquals("1", text(screen, R.id.hint));
        assertEquals(R.drawable.yellow_gradient, drawn(screen, "a1cont"));
        assertEquals(R.drawable.yellow_gradient, drawn(screen, "a8cont"));
        assertEquals(1, training(screen, "mat1_1Hints"));

        tap(screen, "a1", "a7");
        screen.finish();
        // Errors and hints, section 6, then reads 1/1 for the Mate in 1 row and for the total.
        MainActivityTest.open(main, 6);
        assertEquals("1/1", text(main, R.id.mate1_easy1));
        assertEquals("1/1", text(main, R.id.total_easy));
    }

    @Test
    public void theSecondMateSolvesToo() throws Exception {
        ShowExersices screen = start(MainActivityTest.launch(), 0, R.id.mate_1, ShowExersices.class).get();

        // The rook of the first mate is picked up and put back before the second mate is played.
        tap(screen, "a1", "a1", "b2", "b8");

        // Moving b2 to b8 also solves the first puzzle, and the coin count stays 0 because picking
        // the rook up and putting it back counts as no error.
        assertEquals(R.drawable.ic_rookwhite, drawn(screen, "b8"));
        assertEquals("Solved!", text(screen, R.id.question));
        assertEquals("0", text(screen, R.id.coins));
    }

    @Test
    public void nextBackAndTheEndOfTheFile() throws Exception {
        ShowExersices screen = start(MainActivityTest.launch(), 0, R.id.mate_1, ShowExersices.class).get();
        // With White to move, the rank label next to a8 reads "8".
        assertEquals("8", text(screen, R.id.a8text));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.back).getVisibility());

        tap(screen, "a1", "a8");
        screen.findViewById(R.id.next).performClick();
        // A Black-to-move line is shown on the turned board.
        assertEquals("Position 2", text(screen, R.id.annotation));
        assertEquals("Black to move", text(screen, R.id.question));
        // On the turned board the same labels read "1" and "h".
        assertEquals("1", text(screen, R.id.a8text));
        assertEquals("h", text(screen, R.id.a1textletter));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.back).getVisibility());

        // A piece picked up before Back starts no move on the puzzle that Back shows.
        tap(screen, "e1");
        // Back returns to position 1 and restores the labels of the unturned board.
        screen.findViewById(R.id.back).performClick();
        assertEquals("Position 1", text(screen, R.id.annotation));
        assertEquals("a", text(screen, R.id.a1textletter));
        tap(screen, "a1", "a8");
        assertEquals("Solved!", text(screen, R.id.question));
        assertEquals("0", text(screen, R.id.coins));
        screen.findViewById(R.id.next).performClick();

        // Position 2 is Black's, so e1 to e8 leaves a black rook on e8; position 3 is solved by e5
        // to f7 and is the last one in the file.
        tap(screen, "e1", "e8");
        assertEquals(R.drawable.ic_rookblack, drawn(screen, "e8"));
        screen.findViewById(R.id.next).performClick();
        tap(screen, "e5", "f7");
        screen.findViewById(R.id.next).performClick();

        assertEquals("Good job!", title(dialog()));
        assertTrue(message(dialog()).startsWith("All puzzles of this topic are done."));
        // Confirming the closing dialog finishes the puzzle screen.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void menuResetsProgressChangesColoursAndShowsInfo() throws Exception {
        Activity main = MainActivityTest.launch();
        // Section 1 is Middle game, and its middlegame_1 row opens the screen titled "Fork".
        ShowExersices screen = start(main, 1, R.id.middlegame_1, ShowExersices.class).get();
        assertEquals("Fork", screen.getTitle().toString());

        // The info menu item shows a dialog whose title is the topic name and whose message is the
        // topic's description string.
        shadowOf(screen).clickMenuItem(R.id.action_infoExercises);
        assertEquals("Fork", title(dialog()));
        assertEquals(screen.getString(R.string.description_fork), message(dialog()));

        // d5 to c7 and then c7 to a8 solves the first fork, and Next saves 1 under "vilka1NX".
        tap(screen, "d5", "c7", "c7", "a8");
        screen.findViewById(R.id.next).performClick();
        assertEquals(1, training(screen, "vilka1NX"));
        shadowOf(screen).clickMenuItem(R.id.action_dropProgress);
        // In the reset dialog the negative button confirms: a toast appears, position 1 is shown
        // again and the saved count returns to 0.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Progress reset", ShadowToast.getTextOfLatestToast());
        assertEquals("Position 1", text(screen, R.id.annotation));
        assertEquals(0, training(screen, "vilka1NX"));

        int defaultDark = color(screen, "a1cont");
        shadowOf(screen).clickMenuItem(R.id.action_selectColorBoard);
        // The colour menu lists 5 themes; choosing index 1 paints the dark square a1 with the
        // blackGreen colour.
        ListView themes = dialog().getListView();
        assertEquals(5, themes.getCount());
        themes.performItemClick(themes.getChildAt(1), 1, 1);
        int green = screen.getResources().getColor(R.color.blackGreen);
        assertEquals(green, color(screen, "a1cont"));
        assertNotEquals(defaultDark, green);
        try (BufferedReader saved = new BufferedReader(new InputStreamReader(screen.openFileInput("colorChessboard")))) {
            // The chosen index is written as the first line of the private file "colorChessboard".
            assertEquals("1", saved.readLine());
        }

        // A newly started screen reads that file and shows the same green.
        ShowExersices again = start(main, 1, R.id.middlegame_1, ShowExersices.class).get();
        assertEquals(green, color(again, "a1cont"));
    }
}
