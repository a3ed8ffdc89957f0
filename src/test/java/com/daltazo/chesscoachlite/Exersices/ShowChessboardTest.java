/*
 * Tests the square-naming drill, started from section 3 with one row for each side of the board.
 * Each round begins with the positive button of the start dialog. Then a test taps the view of the
 * square named in the question, advances the clock to the end of the round, and checks the running
 * count, the record dialog and the Statistics values. Record and attempt counters are read from
 * the preferences file "chessboard" plus the side name. From Black's side, onBoard turns a square
 * name into the view that shows it.
 */
package com.daltazo.chesscoachlite.Exersices;

import static com.daltazo.chesscoachlite.Exersices.ShowExersicesTest.dialog;
import static com.daltazo.chesscoachlite.Exersices.ShowExersicesTest.message;
import static com.daltazo.chesscoachlite.Exersices.ShowExersicesTest.press;
import static com.daltazo.chesscoachlite.Exersices.ShowExersicesTest.tap;
import static com.daltazo.chesscoachlite.Exersices.ShowExersicesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.daltazo.chesscoachlite.MainActivityTest;
import com.daltazo.chesscoachlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShowChessboardTest {

    /**
     * Controller of the current screen, kept so a test can drive pause, stop, restart and resume.
     */
    ActivityController<ShowChessboard> controller;

    ShowChessboard start(Activity main, int side) {
        // side is the id of the row tapped in section 3, from_white or from_black.
        controller = ShowExersicesTest.start(main, 3, side, ShowChessboard.class);
        return controller.get();
    }

    static int saved(Activity screen, String side, String key) {
        // The side name appears in both the file name and the key; for example, side "White" with
        // key "Record" reads "chessboardWhiteRecord" from file "chessboardWhite", and the result
        // is 0 if the key is absent.
        return screen.getSharedPreferences("chessboard" + side, Context.MODE_PRIVATE).getInt("chessboard" + side + key, 0);
    }

    /** The view that shows a square: on Black's side the board is turned. */
    static String onBoard(String square, boolean turned) {
        // Mirrors both file and rank: 'a'+'h'-c swaps a and h, and '1'+'8'-r swaps 1 and 8, so
        // "b3" on the turned board is the view "g6".
        return turned ? "" + (char) ('a' + 'h' - square.charAt(0)) + (char) ('1' + '8' - square.charAt(1)) : square;
    }

    /**
     * Plays a round with exactly one correct answer, then lets the clock end it; the same steps
     * serve both sides, with turned choosing the view mapping.
     */
    static void playRound(ShowChessboard screen, boolean turned) {
        press(AlertDialog.BUTTON_POSITIVE);
        String first = text(screen, R.id.question);
        // A correct tap raises the count to 1 and brings a different question.
        tap(screen, onBoard(first, turned));
        assertEquals("Current result  = 1", text(screen, R.id.back));
        String second = text(screen, R.id.question);
        assertNotEquals(first, second);

        // The old square, now a wrong answer, changes neither the count nor the question.
        tap(screen, onBoard(first, turned));
        assertEquals("Current result  = 1", text(screen, R.id.back));
        assertEquals(second, text(screen, R.id.question));

        // 32 seconds of clock time end the round; the result of 1 beats the saved 0, so the dialog
        // announces a new record and the best-result label shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertEquals("New record! 1\n\nStart again?", message(dialog()));
        assertEquals("Best result = 1", text(screen, R.id.next));
    }

    @Test
    public void aRoundFromWhitesSideSavesTheRecordAndTheAttempt() throws Exception {
        Activity main = MainActivityTest.launch();
        ShowChessboard screen = start(main, R.id.from_white);
        assertEquals("From White's side", screen.getTitle().toString());
        // On this screen the file letter beside a1 is empty.
        assertEquals("", text(screen, R.id.a1textletter));

        playRound(screen, false);
        assertEquals(1, saved(screen, "White", "Record"));
        assertEquals(1, saved(screen, "White", "Attempts"));

        // The negative button declines another round. Statistics, section 5, then shows the record
        // and attempts for each side separately, with the other side still at 0.
        press(AlertDialog.BUTTON_NEGATIVE);
        MainActivityTest.open(main, 5);
        assertEquals("1", text(main, R.id.whiteSideRecord));
        assertEquals("1", text(main, R.id.whiteSideAttempts));
        assertEquals("0", text(main, R.id.blackSideRecord));
    }

    @Test
    public void fromBlacksSideTheTurnedBoardMapsTheTappedView() throws Exception {
        Activity main = MainActivityTest.launch();
        ShowChessboard screen = start(main, R.id.from_black);

        playRound(screen, true);
        assertEquals(1, saved(screen, "Black", "Record"));

        press(AlertDialog.BUTTON_NEGATIVE);
        MainActivityTest.open(main, 5);
        assertEquals("1", text(main, R.id.blackSideRecord));
        assertEquals("1", text(main, R.id.blackSideAttempts));
    }

    @Test
    public void aTapAfterTheLastQuestionOfTheRoundIsIgnored() throws Exception {
        ShowChessboard screen = start(MainActivityTest.launch(), R.id.from_white);
        press(AlertDialog.BUTTON_POSITIVE);
        // From White's side the question text is also the id name of the square's view, so each
        // tap is correct; 45 such taps reach the end of the round.
        for (int i = 0; i < 45; i++) {
            tap(screen, text(screen, R.id.question));
        }
        assertEquals("Current result  = 45", text(screen, R.id.back));

        // Once the last question is answered, a further tap leaves the count at 45.
        tap(screen, "e4");
        assertEquals("Current result  = 45", text(screen, R.id.back));
    }

    @Test
    public void leavingMidRoundOffersARestartAndCountsAnAttempt() throws Exception {
        ShowChessboard screen = start(MainActivityTest.launch(), R.id.from_white);
        press(AlertDialog.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // A screen stopped mid-round shows no end-of-round dialog, even after more than the
        // round's time.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertFalse(dialog().isShowing());
        controller.restart().resume();

        // On return the screen offers a restart and has already counted the interrupted round as
        // an attempt; accepting resets the count to 0.
        assertEquals("Start again?", message(dialog()));
        assertEquals(1, saved(screen, "White", "Attempts"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Current result  = 0", text(screen, R.id.back));
    }
}
