/*
 * Base activity for chess exercise screens: it draws one position, read from one line of an asset
 * file, onto a grid of 64 square views and checks the user's taps against the solution rows stored
 * on that line. setPosition reads line number countLines, places the pieces with setChessPieces
 * and fills chessAnswer. onClick then walks those rows for each tap through addUserLastMove,
 * getBg, bgYellow and checkAnswer, with userLastMove holding the taps as from/to pairs. A correct
 * player move is drawn and the scripted reply is played at once; a wrong pair is removed from
 * userLastMove and, unless it is one square tapped twice, counted in coins. countLines is kept in
 * this activity's SharedPreferences and the board theme in a private file, while the two theme
 * colours and the counters are static and shared by every instance. findCells must run before
 * anything that touches a view, then setCellParams, and the theme colours must be set before the
 * board is repainted.
 */
package com.daltazo.chesscoachlite.Exersices;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.daltazo.chesscoachlite.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public abstract class GeneralExersice extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag used by the Log.d calls in this class; it is public, static and not final, so a
     * change made anywhere applies to every instance.
     */
    public static  String TAG = "myLog";
    /**
     * Button whose text shows the static coins counter; setTextCoins copies the number in after
     * each counted wrong move.
     */
    Button buttonCoins;
    /**
     * Static, so one count is shared by all exercise screens in the process; checkAnswer and
     * showToastSecondMoveMy add one for each wrong move they report. saveCount stores only
     * countLines, so this value is not written to preferences here.
     */
    public static int coins = 0;
    /**
     * Static counter raised by one on each Hint press made while the task is unsolved, and shown
     * on the hint button by setTextHints; like coins it is kept only in memory by this class.
     */
    public static int hints = 0;

    public void showAd() {

    }


    /**
     * next and back change the puzzle and hint highlights the expected move; buttonBackEnable
     * controls the visibility of next and back, and onClick dispatches on their ids.
     */
    Button next,back,hint;
    /**
     * Kept as a field so the single-choice listener inside showChangeChessboardDialog can dismiss
     * the very dialog it belongs to once a theme is picked.
     */
    AlertDialog alertDialogChangeChessboard;
    /**
     * Colour resource ids, not ARGB values, for the dark and light squares. They are static, so a
     * theme picked on one exercise screen is used by every other; deleteAllBG, deleteFigureAndBG
     * and setTextNotation read them and need them set first by readColorFromFile or the theme
     * dialog.
     */
    static int colorBlack, colorWhite;
    /**
     * question shows whose move it is, or the solved text once the task is finished; annotation
     * shows the position number written by setNumberPosition.
     */
    TextView question;
    TextView annotation;
    /**
     * Raw piece sections cut from the puzzle line: white is the text between '#' and '!', black
     * the text between '!' and '*', each a run of '&' followed by a piece letter and a square.
     */
    String white, black; //две строки
    /**
     * startPosition is the lowest value countLines may take: setPosition raises smaller values to
     * it, readCount uses it when nothing is stored, and back is hidden and disabled when
     * countLines reaches it.
     */
    int startPosition, endPosition, number;
    /**
     * Boxed so it can be null before the first setPosition; the theme dialog checks for null and
     * then hides the coordinate labels instead of orienting them.
     */
    Boolean isBlackMove;
    /**
     * Activity title applied by the no-argument setTitle on every setPosition.
     */
    String title;
    /**
     * chessAnswer holds the solution parsed from the part after '*', one row per square: [0] the
     * piece letter, [1] the two-character square and [2] the colour letter. chessAnswerLastMove
     * holds the two rows read after '^'.
     */
    String[][] chessAnswer, chessAnswerLastMove;
    /**
     * Index of the chessAnswer row the next tap is checked against; it equals chessAnswer.length
     * once the task is solved and is reset to 0 by Back, Next and the final dialog.
     */
    int countAnswer = 0;
    /**
     * Row index at which the '^' option is accepted in place of the main row; setPosition sets it
     * to the row count minus 2, so a line with 06 rows gets 4.
     */
    int alternative;
    /**
     * isAlternativeExist says the current line has a live '^' option; isAlternativePressed is set
     * once the option's first square has been tapped, and both are cleared when the option's move
     * is played.
     */
    boolean isAlternativeExist = false, isAlternativePressed = false;
    /**
     * isFileFinished is set when setPosition runs past the last line of the asset file, and
     * changes how Back, Next and setNumberPosition treat countLines. isSloveTask is set when the
     * last answer row is reached and blocks highlighting and hints until the position changes.
     */
    boolean isFileFinished = false, isSloveTask = false;
    /**
     * Compared with countLines by buttonBackEnable: Next is visible only once countNext has caught
     * up, and showDialog raises it by one for each solve while it is behind.
     */
    int countNext;
    /**
     * Number of lines setPosition reads from the asset file; the last line read is the puzzle
     * shown, so a value of 3 means the third line. saveCount stores it under nameSharedPreferences
     * and readCount restores it.
     */
    int countLines;
    /**
     * Key under which countLines is stored in this activity's preferences.
     */
    String nameSharedPreferences;
    /**
     * Asset path opened by setPosition; each line of that file is one puzzle.
     */
    String fileName;
    String level;
    /**
     * Squares tapped, in order. Taps are read as pairs: since onClick adds a tap before checking
     * it, an odd size means the latest tap starts a move and an even size means it ends one.
     * getBg, checkAnswer and showToastSecondMoveMy trim it, and Back and Next clear it.
     */
    ArrayList<String> userLastMove = new ArrayList<>();

    /**
     * figureWidth is the pixel size set on each piece view in setCellParams and setRelativeLayout,
     * and the value whose ranges setTextSize uses to pick text sizes.
     */
    int cellWidth,figureWidth;
    /**
     * Piece views, one per square and named by coordinate; a piece is shown as the view's
     * background image, and R.color.trans marks an empty square.
     */
    RelativeLayout a8;
    RelativeLayout a7;
    RelativeLayout a6;
    RelativeLayout a5;
    RelativeLayout a4;
    RelativeLayout a3;
    RelativeLayout a2;
    RelativeLayout a1;
    RelativeLayout b8;
    RelativeLayout b7;
    RelativeLayout b6;
    RelativeLayout b5;
    RelativeLayout b4;
    RelativeLayout b3;
    RelativeLayout b2;
    RelativeLayout b1;
    RelativeLayout c8;
    RelativeLayout c7;
    RelativeLayout c6;
    RelativeLayout c5;
    RelativeLayout c4;
    RelativeLayout c3;
    RelativeLayout c2;
    RelativeLayout c1;
    RelativeLayout d8;
    RelativeLayout d7;
    RelativeLayout d6;
    RelativeLayout d5;
    RelativeLayout d4;
    RelativeLayout d3;
    RelativeLayout d2;
    RelativeLayout d1;
    RelativeLayout e8;
    RelativeLayout e7;
    RelativeLayout e6;
    RelativeLayout e5;
    RelativeLayout e4;
    RelativeLayout e3;
    RelativeLayout e2;
    RelativeLayout e1;
    RelativeLayout f8;
    RelativeLayout f7;
    RelativeLayout f6;
    RelativeLayout f5;
    RelativeLayout f4;
    RelativeLayout f3;
    RelativeLayout f2;
    RelativeLayout f1;
    RelativeLayout g8;
    RelativeLayout g7;
    RelativeLayout g6;
    RelativeLayout g5;
    RelativeLayout g4;
    RelativeLayout g3;
    RelativeLayout g2;
    RelativeLayout g1;
    RelativeLayout h8;
    RelativeLayout h7;
    RelativeLayout h6;
    RelativeLayout h5;
    RelativeLayout h4;
    RelativeLayout h3;
    RelativeLayout h2;
    RelativeLayout h1;
    /**
     * Strips above and below the board, painted with the dark square colour by deleteAllBG.
     */
    TableRow chessboardLineTop;
    TableRow chessboardLineBottom;
    /**
     * Square containers, named by coordinate plus "cont"; their background is the square colour or
     * the yellow highlight, while the piece view of the same coordinate carries the piece image.
     */
    RelativeLayout a1cont;
    RelativeLayout b1cont;
    RelativeLayout c1cont;
    RelativeLayout d1cont;
    RelativeLayout e1cont;
    RelativeLayout f1cont;
    RelativeLayout g1cont;
    RelativeLayout h1cont;
    /**
     * File letters along the bottom row of squares; setTextNotation sets their text and colour.
     */
    TextView a1textletter,b1textletter,c1textletter,d1textletter,e1textletter,f1textletter,g1textletter,h1textletter;
    /**
     * Rank numbers on the a-file squares from a8 down to a2; the a1 square carries a file-letter
     * label instead.
     */
    TextView a7text,a6text,a5text,a4text,a3text,a2text,a8text;
    RelativeLayout a8cont;
    RelativeLayout b8cont;
    RelativeLayout c8cont;
    RelativeLayout d8cont;
    RelativeLayout e8cont;
    RelativeLayout f8cont;
    RelativeLayout g8cont;
    RelativeLayout h8cont;
    RelativeLayout a7cont;
    RelativeLayout b7cont;
    RelativeLayout c7cont;
    RelativeLayout d7cont;
    RelativeLayout e7cont;
    RelativeLayout f7cont;
    RelativeLayout g7cont;
    RelativeLayout h7cont;
    RelativeLayout a6cont;
    RelativeLayout b6cont;
    RelativeLayout c6cont;
    RelativeLayout d6cont;
    RelativeLayout e6cont;
    RelativeLayout f6cont;
    RelativeLayout g6cont;
    RelativeLayout h6cont;
    RelativeLayout a5cont;
    RelativeLayout b5cont;
    RelativeLayout c5cont;
    RelativeLayout d5cont;
    RelativeLayout e5cont;
    RelativeLayout f5cont;
    RelativeLayout g5cont;
    RelativeLayout h5cont;
    RelativeLayout a4cont;
    RelativeLayout b4cont;
    RelativeLayout c4cont;
    RelativeLayout d4cont;
    RelativeLayout e4cont;
    RelativeLayout f4cont;
    RelativeLayout g4cont;
    RelativeLayout h4cont;
    RelativeLayout a3cont;
    RelativeLayout b3cont;
    RelativeLayout c3cont;
    RelativeLayout d3cont;
    RelativeLayout e3cont;
    RelativeLayout f3cont;
    RelativeLayout g3cont;
    RelativeLayout h3cont;
    RelativeLayout a2cont;
    RelativeLayout b2cont;
    RelativeLayout c2cont;
    RelativeLayout d2cont;
    RelativeLayout e2cont;
    RelativeLayout f2cont;
    RelativeLayout g2cont;
    RelativeLayout h2cont;


    /**
     * Looks up every view this class uses and registers this activity as click listener for next,
     * back and the coins button. It has to run after a layout that defines these ids is the
     * content view, and before any other method here that touches a view, because all these fields
     * stay null until then.
     */
    public void findCells() {
        question = (TextView) findViewById(R.id.question);
        annotation = (TextView) findViewById(R.id.annotation);

        next = (Button) findViewById(R.id.next);
        back = (Button) findViewById(R.id.back);
        hint = (Button) findViewById(R.id.hint);
        buttonCoins = (Button) findViewById(R.id.coins);

        chessboardLineTop = (TableRow) findViewById(R.id.chessboardLineTop);
        chessboardLineBottom = (TableRow) findViewById(R.id.chessboardLineBottom);

        next.setOnClickListener(this);
        back.setOnClickListener(this);
        buttonCoins.setOnClickListener(this);
        
        a8text = (TextView) findViewById(R.id.a8text);
        a7text = (TextView) findViewById(R.id.a7text);
        a6text = (TextView) findViewById(R.id.a6text);
        a5text = (TextView) findViewById(R.id.a5text);
        a4text = (TextView) findViewById(R.id.a4text);
        a3text = (TextView) findViewById(R.id.a3text);
        a2text = (TextView) findViewById(R.id.a2text);
        a1textletter = (TextView) findViewById(R.id.a1textletter);
        b1textletter = (TextView) findViewById(R.id.b1textletter);
        c1textletter = (TextView) findViewById(R.id.c1textletter);
        d1textletter = (TextView) findViewById(R.id.d1textletter);
        e1textletter = (TextView) findViewById(R.id.e1textletter);
        f1textletter = (TextView) findViewById(R.id.f1textletter);
        g1textletter = (TextView) findViewById(R.id.g1textletter);
        h1textletter = (TextView) findViewById(R.id.h1textletter);


        a8cont=(RelativeLayout) findViewById(R.id.a8cont);
        b8cont=(RelativeLayout) findViewById(R.id.b8cont);
        c8cont=(RelativeLayout) findViewById(R.id.c8cont);
        d8cont=(RelativeLayout) findViewById(R.id.d8cont);
        e8cont=(RelativeLayout) findViewById(R.id.e8cont);
        f8cont=(RelativeLayout) findViewById(R.id.f8cont);
        g8cont=(RelativeLayout) findViewById(R.id.g8cont);
        h8cont=(RelativeLayout) findViewById(R.id.h8cont);
        a7cont=(RelativeLayout) findViewById(R.id.a7cont);
        b7cont=(RelativeLayout) findViewById(R.id.b7cont);
        c7cont=(RelativeLayout) findViewById(R.id.c7cont);
        d7cont=(RelativeLayout) findViewById(R.id.d7cont);
        e7cont=(RelativeLayout) findViewById(R.id.e7cont);
        f7cont=(RelativeLayout) findViewById(R.id.f7cont);
        g7cont=(RelativeLayout) findViewById(R.id.g7cont);
        h7cont=(RelativeLayout) findViewById(R.id.h7cont);
        a6cont=(RelativeLayout) findViewById(R.id.a6cont);
        b6cont=(RelativeLayout) findViewById(R.id.b6cont);
        c6cont=(RelativeLayout) findViewById(R.id.c6cont);
        d6cont=(RelativeLayout) findViewById(R.id.d6cont);
        e6cont=(RelativeLayout) findViewById(R.id.e6cont);
        f6cont=(RelativeLayout) findViewById(R.id.f6cont);
        g6cont=(RelativeLayout) findViewById(R.id.g6cont);
        h6cont=(RelativeLayout) findViewById(R.id.h6cont);
        a5cont=(RelativeLayout) findViewById(R.id.a5cont);
        b5cont=(RelativeLayout) findViewById(R.id.b5cont);
        c5cont=(RelativeLayout) findViewById(R.id.c5cont);
        d5cont=(RelativeLayout) findViewById(R.id.d5cont);
        e5cont=(RelativeLayout) findViewById(R.id.e5cont);
        f5cont=(RelativeLayout) findViewById(R.id.f5cont);
        g5cont=(RelativeLayout) findViewById(R.id.g5cont);
        h5cont=(RelativeLayout) findViewById(R.id.h5cont);
        a4cont=(RelativeLayout) findViewById(R.id.a4cont);
        b4cont=(RelativeLayout) findViewById(R.id.b4cont);
        c4cont=(RelativeLayout) findViewById(R.id.c4cont);
        d4cont=(RelativeLayout) findViewById(R.id.d4cont);
        e4cont=(RelativeLayout) findViewById(R.id.e4cont);
        f4cont=(RelativeLayout) findViewById(R.id.f4cont);
        g4cont=(RelativeLayout) findViewById(R.id.g4cont);
        h4cont=(RelativeLayout) findViewById(R.id.h4cont);
        a3cont=(RelativeLayout) findViewById(R.id.a3cont);
        b3cont=(RelativeLayout) findViewById(R.id.b3cont);
        c3cont=(RelativeLayout) findViewById(R.id.c3cont);
        d3cont=(RelativeLayout) findViewById(R.id.d3cont);
        e3cont=(RelativeLayout) findViewById(R.id.e3cont);
        f3cont=(RelativeLayout) findViewById(R.id.f3cont);
        g3cont=(RelativeLayout) findViewById(R.id.g3cont);
        h3cont=(RelativeLayout) findViewById(R.id.h3cont);
        a2cont=(RelativeLayout) findViewById(R.id.a2cont);
        b2cont=(RelativeLayout) findViewById(R.id.b2cont);
        c2cont=(RelativeLayout) findViewById(R.id.c2cont);
        d2cont=(RelativeLayout) findViewById(R.id.d2cont);
        e2cont=(RelativeLayout) findViewById(R.id.e2cont);
        f2cont=(RelativeLayout) findViewById(R.id.f2cont);
        g2cont=(RelativeLayout) findViewById(R.id.g2cont);
        h2cont=(RelativeLayout) findViewById(R.id.h2cont);
        a1cont=(RelativeLayout) findViewById(R.id.a1cont);
        b1cont=(RelativeLayout) findViewById(R.id.b1cont);
        c1cont=(RelativeLayout) findViewById(R.id.c1cont);
        d1cont=(RelativeLayout) findViewById(R.id.d1cont);
        e1cont=(RelativeLayout) findViewById(R.id.e1cont);
        f1cont=(RelativeLayout) findViewById(R.id.f1cont);
        g1cont=(RelativeLayout) findViewById(R.id.g1cont);
        h1cont=(RelativeLayout) findViewById(R.id.h1cont);



        // Piece views are looked up last; their click listeners and sizes are set later in
        // setCellParams.
        a8 = (RelativeLayout) findViewById(R.id.a8);
        b8 = (RelativeLayout) findViewById(R.id.b8);
        c8 = (RelativeLayout) findViewById(R.id.c8);
        d8 = (RelativeLayout) findViewById(R.id.d8);
        e8 = (RelativeLayout) findViewById(R.id.e8);
        f8 = (RelativeLayout) findViewById(R.id.f8);
        g8 = (RelativeLayout) findViewById(R.id.g8);
        h8 = (RelativeLayout) findViewById(R.id.h8);

        a7 = (RelativeLayout) findViewById(R.id.a7);
        b7 = (RelativeLayout) findViewById(R.id.b7);
        c7 = (RelativeLayout) findViewById(R.id.c7);
        d7 = (RelativeLayout) findViewById(R.id.d7);
        e7 = (RelativeLayout) findViewById(R.id.e7);
        f7 = (RelativeLayout) findViewById(R.id.f7);
        g7 = (RelativeLayout) findViewById(R.id.g7);
        h7 = (RelativeLayout) findViewById(R.id.h7);

        a6 = (RelativeLayout) findViewById(R.id.a6);
        b6 = (RelativeLayout) findViewById(R.id.b6);
        c6 = (RelativeLayout) findViewById(R.id.c6);
        d6 = (RelativeLayout) findViewById(R.id.d6);
        e6 = (RelativeLayout) findViewById(R.id.e6);
        f6 = (RelativeLayout) findViewById(R.id.f6);
        g6 = (RelativeLayout) findViewById(R.id.g6);
        h6 = (RelativeLayout) findViewById(R.id.h6);

        a5 = (RelativeLayout) findViewById(R.id.a5);
        b5 = (RelativeLayout) findViewById(R.id.b5);
        c5 = (RelativeLayout) findViewById(R.id.c5);
        d5 = (RelativeLayout) findViewById(R.id.d5);
        e5 = (RelativeLayout) findViewById(R.id.e5);
        f5 = (RelativeLayout) findViewById(R.id.f5);
        g5 = (RelativeLayout) findViewById(R.id.g5);
        h5 = (RelativeLayout) findViewById(R.id.h5);

        a4 = (RelativeLayout) findViewById(R.id.a4);
        b4 = (RelativeLayout) findViewById(R.id.b4);
        c4 = (RelativeLayout) findViewById(R.id.c4);
        d4 = (RelativeLayout) findViewById(R.id.d4);
        e4 = (RelativeLayout) findViewById(R.id.e4);
        f4 = (RelativeLayout) findViewById(R.id.f4);
        g4 = (RelativeLayout) findViewById(R.id.g4);
        h4 = (RelativeLayout) findViewById(R.id.h4);

        a3 = (RelativeLayout) findViewById(R.id.a3);
        b3 = (RelativeLayout) findViewById(R.id.b3);
        c3 = (RelativeLayout) findViewById(R.id.c3);
        d3 = (RelativeLayout) findViewById(R.id.d3);
        e3 = (RelativeLayout) findViewById(R.id.e3);
        f3 = (RelativeLayout) findViewById(R.id.f3);
        g3 = (RelativeLayout) findViewById(R.id.g3);
        h3 = (RelativeLayout) findViewById(R.id.h3);

        a2 = (RelativeLayout) findViewById(R.id.a2);
        b2 = (RelativeLayout) findViewById(R.id.b2);
        c2 = (RelativeLayout) findViewById(R.id.c2);
        d2 = (RelativeLayout) findViewById(R.id.d2);
        e2 = (RelativeLayout) findViewById(R.id.e2);
        f2 = (RelativeLayout) findViewById(R.id.f2);
        g2 = (RelativeLayout) findViewById(R.id.g2);
        h2 = (RelativeLayout) findViewById(R.id.h2);

        a1 = (RelativeLayout) findViewById(R.id.a1);
        b1 = (RelativeLayout) findViewById(R.id.b1);
        c1 = (RelativeLayout) findViewById(R.id.c1);
        d1 = (RelativeLayout) findViewById(R.id.d1);
        e1 = (RelativeLayout) findViewById(R.id.e1);
        f1 = (RelativeLayout) findViewById(R.id.f1);
        g1 = (RelativeLayout) findViewById(R.id.g1);
        h1 = (RelativeLayout) findViewById(R.id.h1);
    }



    /**
     * Hides the coordinate labels by colouring them transparent while keeping their text; the
     * theme dialog uses it when no position has set isBlackMove yet.
     */
    public void deleteTextNotation(){
        a8text.setTextColor(getResources().getColor(R.color.trans));
        a7text.setTextColor(getResources().getColor(R.color.trans));
        a6text.setTextColor(getResources().getColor(R.color.trans));
        a5text.setTextColor(getResources().getColor(R.color.trans));
        a4text.setTextColor(getResources().getColor(R.color.trans));
        a3text.setTextColor(getResources().getColor(R.color.trans));
        a2text.setTextColor(getResources().getColor(R.color.trans));
        a1textletter.setTextColor(getResources().getColor(R.color.trans));
        b1textletter.setTextColor(getResources().getColor(R.color.trans));
        c1textletter.setTextColor(getResources().getColor(R.color.trans));
        d1textletter.setTextColor(getResources().getColor(R.color.trans));
        e1textletter.setTextColor(getResources().getColor(R.color.trans));
        f1textletter.setTextColor(getResources().getColor(R.color.trans));
        g1textletter.setTextColor(getResources().getColor(R.color.trans));
        h1textletter.setTextColor(getResources().getColor(R.color.trans));
    }


    /**
     * Sizes the board: each square container gets at least cell pixels per side and each piece
     * view at least figureWidth, which must already be set because the field is read rather than a
     * parameter. It also registers the hint button and all 64 piece views with onClick and clears
     * any piece images, so findCells must have run first.
     */
    public void setCellParams(int cell){
        a8cont.setMinimumHeight(cell);
        a8cont.setMinimumWidth(cell);
        b8cont.setMinimumHeight(cell);
        b8cont.setMinimumWidth(cell);
        c8cont.setMinimumHeight(cell);
        c8cont.setMinimumWidth(cell);
        d8cont.setMinimumHeight(cell);
        d8cont.setMinimumWidth(cell);
        e8cont.setMinimumHeight(cell);
        e8cont.setMinimumWidth(cell);
        f8cont.setMinimumHeight(cell);
        f8cont.setMinimumWidth(cell);
        g8cont.setMinimumHeight(cell);
        g8cont.setMinimumWidth(cell);
        h8cont.setMinimumHeight(cell);
        h8cont.setMinimumWidth(cell);
        a7cont.setMinimumHeight(cell);
        a7cont.setMinimumWidth(cell);
        b7cont.setMinimumHeight(cell);
        b7cont.setMinimumWidth(cell);
        c7cont.setMinimumHeight(cell);
        c7cont.setMinimumWidth(cell);
        d7cont.setMinimumHeight(cell);
        d7cont.setMinimumWidth(cell);
        e7cont.setMinimumHeight(cell);
        e7cont.setMinimumWidth(cell);
        f7cont.setMinimumHeight(cell);
        f7cont.setMinimumWidth(cell);
        g7cont.setMinimumHeight(cell);
        g7cont.setMinimumWidth(cell);
        h7cont.setMinimumHeight(cell);
        h7cont.setMinimumWidth(cell);
        a6cont.setMinimumHeight(cell);
        a6cont.setMinimumWidth(cell);
        b6cont.setMinimumHeight(cell);
        b6cont.setMinimumWidth(cell);
        c6cont.setMinimumHeight(cell);
        c6cont.setMinimumWidth(cell);
        d6cont.setMinimumHeight(cell);
        d6cont.setMinimumWidth(cell);
        e6cont.setMinimumHeight(cell);
        e6cont.setMinimumWidth(cell);
        f6cont.setMinimumHeight(cell);
        f6cont.setMinimumWidth(cell);
        g6cont.setMinimumHeight(cell);
        g6cont.setMinimumWidth(cell);
        h6cont.setMinimumHeight(cell);
        h6cont.setMinimumWidth(cell);
        a5cont.setMinimumHeight(cell);
        a5cont.setMinimumWidth(cell);
        b5cont.setMinimumHeight(cell);
        b5cont.setMinimumWidth(cell);
        c5cont.setMinimumHeight(cell);
        c5cont.setMinimumWidth(cell);
        d5cont.setMinimumHeight(cell);
        d5cont.setMinimumWidth(cell);
        e5cont.setMinimumHeight(cell);
        e5cont.setMinimumWidth(cell);
        f5cont.setMinimumHeight(cell);
        f5cont.setMinimumWidth(cell);
        g5cont.setMinimumHeight(cell);
        g5cont.setMinimumWidth(cell);
        h5cont.setMinimumHeight(cell);
        h5cont.setMinimumWidth(cell);
        a4cont.setMinimumHeight(cell);
        a4cont.setMinimumWidth(cell);
        b4cont.setMinimumHeight(cell);
        b4cont.setMinimumWidth(cell);
        c4cont.setMinimumHeight(cell);
        c4cont.setMinimumWidth(cell);
        d4cont.setMinimumHeight(cell);
        d4cont.setMinimumWidth(cell);
        e4cont.setMinimumHeight(cell);
        e4cont.setMinimumWidth(cell);
        f4cont.setMinimumHeight(cell);
        f4cont.setMinimumWidth(cell);
        g4cont.setMinimumHeight(cell);
        g4cont.setMinimumWidth(cell);
        h4cont.setMinimumHeight(cell);
        h4cont.setMinimumWidth(cell);
        a3cont.setMinimumHeight(cell);
        a3cont.setMinimumWidth(cell);
        b3cont.setMinimumHeight(cell);
        b3cont.setMinimumWidth(cell);
        c3cont.setMinimumHeight(cell);
        c3cont.setMinimumWidth(cell);
        d3cont.setMinimumHeight(cell);
        d3cont.setMinimumWidth(cell);
        e3cont.setMinimumHeight(cell);
        e3cont.setMinimumWidth(cell);
        f3cont.setMinimumHeight(cell);
        f3cont.setMinimumWidth(cell);
        g3cont.setMinimumHeight(cell);
        g3cont.setMinimumWidth(cell);
        h3cont.setMinimumHeight(cell);
        h3cont.setMinimumWidth(cell);
        a2cont.setMinimumHeight(cell);
        a2cont.setMinimumWidth(cell);
        b2cont.setMinimumHeight(cell);
        b2cont.setMinimumWidth(cell);
        c2cont.setMinimumHeight(cell);
        c2cont.setMinimumWidth(cell);
        d2cont.setMinimumHeight(cell);
        d2cont.setMinimumWidth(cell);
        e2cont.setMinimumHeight(cell);
        e2cont.setMinimumWidth(cell);
        f2cont.setMinimumHeight(cell);
        f2cont.setMinimumWidth(cell);
        g2cont.setMinimumHeight(cell);
        g2cont.setMinimumWidth(cell);
        h2cont.setMinimumHeight(cell);
        h2cont.setMinimumWidth(cell);
        a1cont.setMinimumHeight(cell);
        a1cont.setMinimumWidth(cell);
        b1cont.setMinimumHeight(cell);
        b1cont.setMinimumWidth(cell);
        c1cont.setMinimumHeight(cell);
        c1cont.setMinimumWidth(cell);
        d1cont.setMinimumHeight(cell);
        d1cont.setMinimumWidth(cell);
        e1cont.setMinimumHeight(cell);
        e1cont.setMinimumWidth(cell);
        f1cont.setMinimumHeight(cell);
        f1cont.setMinimumWidth(cell);
        g1cont.setMinimumHeight(cell);
        g1cont.setMinimumWidth(cell);
        h1cont.setMinimumHeight(cell);
        h1cont.setMinimumWidth(cell);

        // The hint listener is attached here rather than in findCells, so the hint button reacts
        // only after setCellParams has run.
        hint.setOnClickListener(this);
        a8.setMinimumHeight(figureWidth);
        a8.setMinimumWidth(figureWidth);
        a8.setOnClickListener(this);
        b8.setMinimumHeight(figureWidth);
        b8.setMinimumWidth(figureWidth);
        b8.setOnClickListener(this);
        c8.setMinimumHeight(figureWidth);
        c8.setMinimumWidth(figureWidth);
        c8.setOnClickListener(this);
        d8.setMinimumHeight(figureWidth);
        d8.setMinimumWidth(figureWidth);
        d8.setOnClickListener(this);
        e8.setMinimumHeight(figureWidth);
        e8.setMinimumWidth(figureWidth);
        e8.setOnClickListener(this);
        f8.setMinimumHeight(figureWidth);
        f8.setMinimumWidth(figureWidth);
        f8.setOnClickListener(this);
        g8.setMinimumHeight(figureWidth);
        g8.setMinimumWidth(figureWidth);
        g8.setOnClickListener(this);
        h8.setMinimumHeight(figureWidth);
        h8.setMinimumWidth(figureWidth);
        h8.setOnClickListener(this);

        a7.setMinimumHeight(figureWidth);
        a7.setMinimumWidth(figureWidth);
        a7.setOnClickListener(this);
        b7.setMinimumHeight(figureWidth);
        b7.setMinimumWidth(figureWidth);
        b7.setOnClickListener(this);
        c7.setMinimumHeight(figureWidth);
        c7.setMinimumWidth(figureWidth);
        c7.setOnClickListener(this);
        d7.setMinimumHeight(figureWidth);
        d7.setMinimumWidth(figureWidth);
        d7.setOnClickListener(this);
        e7.setMinimumHeight(figureWidth);
        e7.setMinimumWidth(figureWidth);
        e7.setOnClickListener(this);
        f7.setMinimumHeight(figureWidth);
        f7.setMinimumWidth(figureWidth);
        f7.setOnClickListener(this);
        g7.setMinimumHeight(figureWidth);
        g7.setMinimumWidth(figureWidth);
        g7.setOnClickListener(this);
        h7.setMinimumHeight(figureWidth);
        h7.setMinimumWidth(figureWidth);
        h7.setOnClickListener(this);

        a6.setMinimumHeight(figureWidth);
        a6.setMinimumWidth(figureWidth);
        a6.setOnClickListener(this);
        b6.setMinimumHeight(figureWidth);
        b6.setMinimumWidth(figureWidth);
        b6.setOnClickListener(this);
        c6.setMinimumHeight(figureWidth);
        c6.setMinimumWidth(figureWidth);
        c6.setOnClickListener(this);
        d6.setMinimumHeight(figureWidth);
        d6.setMinimumWidth(figureWidth);
        d6.setOnClickListener(this);
        e6.setMinimumHeight(figureWidth);
        e6.setMinimumWidth(figureWidth);
        e6.setOnClickListener(this);
        f6.setMinimumHeight(figureWidth);
        f6.setMinimumWidth(figureWidth);
        f6.setOnClickListener(this);
        g6.setMinimumHeight(figureWidth);
        g6.setMinimumWidth(figureWidth);
        g6.setOnClickListener(this);
        h6.setMinimumHeight(figureWidth);
        h6.setMinimumWidth(figureWidth);
        h6.setOnClickListener(this);

        a5.setMinimumHeight(figureWidth);
        a5.setMinimumWidth(figureWidth);
        a5.setOnClickListener(this);
        b5.setMinimumHeight(figureWidth);
        b5.setMinimumWidth(figureWidth);
        b5.setOnClickListener(this);
        c5.setMinimumHeight(figureWidth);
        c5.setMinimumWidth(figureWidth);
        c5.setOnClickListener(this);
        d5.setMinimumHeight(figureWidth);
        d5.setMinimumWidth(figureWidth);
        d5.setOnClickListener(this);
        e5.setMinimumHeight(figureWidth);
        e5.setMinimumWidth(figureWidth);
        e5.setOnClickListener(this);
        f5.setMinimumHeight(figureWidth);
        f5.setMinimumWidth(figureWidth);
        f5.setOnClickListener(this);
        g5.setMinimumHeight(figureWidth);
        g5.setMinimumWidth(figureWidth);
        g5.setOnClickListener(this);
        h5.setMinimumHeight(figureWidth);
        h5.setMinimumWidth(figureWidth);
        h5.setOnClickListener(this);

        a4.setMinimumHeight(figureWidth);
        a4.setMinimumWidth(figureWidth);
        a4.setOnClickListener(this);
        b4.setMinimumHeight(figureWidth);
        b4.setMinimumWidth(figureWidth);
        b4.setOnClickListener(this);
        c4.setMinimumHeight(figureWidth);
        c4.setMinimumWidth(figureWidth);
        c4.setOnClickListener(this);
        d4.setMinimumHeight(figureWidth);
        d4.setMinimumWidth(figureWidth);
        d4.setOnClickListener(this);
        e4.setMinimumHeight(figureWidth);
        e4.setMinimumWidth(figureWidth);
        e4.setOnClickListener(this);
        f4.setMinimumHeight(figureWidth);
        f4.setMinimumWidth(figureWidth);
        f4.setOnClickListener(this);
        g4.setMinimumHeight(figureWidth);
        g4.setMinimumWidth(figureWidth);
        g4.setOnClickListener(this);
        h4.setMinimumHeight(figureWidth);
        h4.setMinimumWidth(figureWidth);
        h4.setOnClickListener(this);

        a3.setMinimumHeight(figureWidth);
        a3.setMinimumWidth(figureWidth);
        a3.setOnClickListener(this);
        b3.setMinimumHeight(figureWidth);
        b3.setMinimumWidth(figureWidth);
        b3.setOnClickListener(this);
        c3.setMinimumHeight(figureWidth);
        c3.setMinimumWidth(figureWidth);
        c3.setOnClickListener(this);
        d3.setMinimumHeight(figureWidth);
        d3.setMinimumWidth(figureWidth);
        d3.setOnClickListener(this);
        e3.setMinimumHeight(figureWidth);
        e3.setMinimumWidth(figureWidth);
        e3.setOnClickListener(this);
        f3.setMinimumHeight(figureWidth);
        f3.setMinimumWidth(figureWidth);
        f3.setOnClickListener(this);
        g3.setMinimumHeight(figureWidth);
        g3.setMinimumWidth(figureWidth);
        g3.setOnClickListener(this);
        h3.setMinimumHeight(figureWidth);
        h3.setMinimumWidth(figureWidth);
        h3.setOnClickListener(this);

        a2.setMinimumHeight(figureWidth);
        a2.setMinimumWidth(figureWidth);
        a2.setOnClickListener(this);
        b2.setMinimumHeight(figureWidth);
        b2.setMinimumWidth(figureWidth);
        b2.setOnClickListener(this);
        c2.setMinimumHeight(figureWidth);
        c2.setMinimumWidth(figureWidth);
        c2.setOnClickListener(this);
        d2.setMinimumHeight(figureWidth);
        d2.setMinimumWidth(figureWidth);
        d2.setOnClickListener(this);
        e2.setMinimumHeight(figureWidth);
        e2.setMinimumWidth(figureWidth);
        e2.setOnClickListener(this);
        f2.setMinimumHeight(figureWidth);
        f2.setMinimumWidth(figureWidth);
        f2.setOnClickListener(this);
        g2.setMinimumHeight(figureWidth);
        g2.setMinimumWidth(figureWidth);
        g2.setOnClickListener(this);
        h2.setMinimumHeight(figureWidth);
        h2.setMinimumWidth(figureWidth);
        h2.setOnClickListener(this);

        a1.setMinimumHeight(figureWidth);
        a1.setMinimumWidth(figureWidth);
        a1.setOnClickListener(this);
        b1.setMinimumHeight(figureWidth);
        b1.setMinimumWidth(figureWidth);
        b1.setOnClickListener(this);
        c1.setMinimumHeight(figureWidth);
        c1.setMinimumWidth(figureWidth);
        c1.setOnClickListener(this);
        d1.setMinimumHeight(figureWidth);
        d1.setMinimumWidth(figureWidth);
        d1.setOnClickListener(this);
        e1.setMinimumHeight(figureWidth);
        e1.setMinimumWidth(figureWidth);
        e1.setOnClickListener(this);
        f1.setMinimumHeight(figureWidth);
        f1.setMinimumWidth(figureWidth);
        f1.setOnClickListener(this);
        g1.setMinimumHeight(figureWidth);
        g1.setMinimumWidth(figureWidth);
        g1.setOnClickListener(this);
        h1.setMinimumHeight(figureWidth);
        h1.setMinimumWidth(figureWidth);
        h1.setOnClickListener(this);

        // Every piece view starts transparent, which getBg later reads as an empty square.
        a1.setBackgroundResource(R.color.trans);
        b1.setBackgroundResource(R.color.trans);
        c1.setBackgroundResource(R.color.trans);
        d1.setBackgroundResource(R.color.trans);
        e1.setBackgroundResource(R.color.trans);
        f1.setBackgroundResource(R.color.trans);
        g1.setBackgroundResource(R.color.trans);
        h1.setBackgroundResource(R.color.trans);

        a2.setBackgroundResource(R.color.trans);
        b2.setBackgroundResource(R.color.trans);
        c2.setBackgroundResource(R.color.trans);
        d2.setBackgroundResource(R.color.trans);
        e2.setBackgroundResource(R.color.trans);
        f2.setBackgroundResource(R.color.trans);
        g2.setBackgroundResource(R.color.trans);
        h2.setBackgroundResource(R.color.trans);

        a3.setBackgroundResource(R.color.trans);
        b3.setBackgroundResource(R.color.trans);
        c3.setBackgroundResource(R.color.trans);
        d3.setBackgroundResource(R.color.trans);
        e3.setBackgroundResource(R.color.trans);
        f3.setBackgroundResource(R.color.trans);
        g3.setBackgroundResource(R.color.trans);
        h3.setBackgroundResource(R.color.trans);

        a4.setBackgroundResource(R.color.trans);
        b4.setBackgroundResource(R.color.trans);
        c4.setBackgroundResource(R.color.trans);
        d4.setBackgroundResource(R.color.trans);
        e4.setBackgroundResource(R.color.trans);
        f4.setBackgroundResource(R.color.trans);
        g4.setBackgroundResource(R.color.trans);
        h4.setBackgroundResource(R.color.trans);

        a5.setBackgroundResource(R.color.trans);
        b5.setBackgroundResource(R.color.trans);
        c5.setBackgroundResource(R.color.trans);
        d5.setBackgroundResource(R.color.trans);
        e5.setBackgroundResource(R.color.trans);
        f5.setBackgroundResource(R.color.trans);
        g5.setBackgroundResource(R.color.trans);
        h5.setBackgroundResource(R.color.trans);

        a6.setBackgroundResource(R.color.trans);
        b6.setBackgroundResource(R.color.trans);
        c6.setBackgroundResource(R.color.trans);
        d6.setBackgroundResource(R.color.trans);
        e6.setBackgroundResource(R.color.trans);
        f6.setBackgroundResource(R.color.trans);
        g6.setBackgroundResource(R.color.trans);
        h6.setBackgroundResource(R.color.trans);

        a7.setBackgroundResource(R.color.trans);
        b7.setBackgroundResource(R.color.trans);
        c7.setBackgroundResource(R.color.trans);
        d7.setBackgroundResource(R.color.trans);
        e7.setBackgroundResource(R.color.trans);
        f7.setBackgroundResource(R.color.trans);
        g7.setBackgroundResource(R.color.trans);
        h7.setBackgroundResource(R.color.trans);

        a8.setBackgroundResource(R.color.trans);
        b8.setBackgroundResource(R.color.trans);
        c8.setBackgroundResource(R.color.trans);
        d8.setBackgroundResource(R.color.trans);
        e8.setBackgroundResource(R.color.trans);
        f8.setBackgroundResource(R.color.trans);
        g8.setBackgroundResource(R.color.trans);
        h8.setBackgroundResource(R.color.trans);
    }

    /**
     * Picks sp text sizes for question and annotation from the square size. The ranges are open at
     * both ends, so a width of exactly 50, 65 or 100, or one of 150 or more, matches none of them
     * and the sizes stay as they were; 60, for example, falls in the second range and gives 18 and
     * 15.
     */
    public void setTextSize(int figureWidth){
        //задаем размер текста в зависимости от ширины шахматных клеток
        if(figureWidth < 50){
            question.setTextSize(16);
            annotation.setTextSize(13);
        }
        if(50 < figureWidth && figureWidth<65){
            question.setTextSize(18);
            annotation.setTextSize(15);
        }
        if(65 < figureWidth && figureWidth<100){
            question.setTextSize(20);
            annotation.setTextSize(17);
        }
        if(100 < figureWidth && figureWidth<150){
            question.setTextSize(22);
            annotation.setTextSize(19);
        }
    }

    /**
     * Writes rank and file labels for the side to move. Only label text changes; the views keep
     * their ids, so squares named in the puzzle file still address the same views whichever way
     * the labels read. Each label takes the colour opposite to its square in the chequer of
     * deleteAllBG, e.g. a8's square is light and its label dark, so it stays readable.
     */
    public void setTextNotation(boolean isBlackMove){
        if(isBlackMove){
            a8text.setText("1");
            a8text.setTextColor(getResources().getColor(colorBlack)); // черные - перевернутая доска
            a7text.setText("2");
            a7text.setTextColor(getResources().getColor(colorWhite));
            a6text.setText("3");
            a6text.setTextColor(getResources().getColor(colorBlack));
            a5text.setText("4");
            a5text.setTextColor(getResources().getColor(colorWhite));
            a4text.setText("5");
            a4text.setTextColor(getResources().getColor(colorBlack));
            a3text.setText("6");
            a3text.setTextColor(getResources().getColor(colorWhite));
            a2text.setText("7");
            a2text.setTextColor(getResources().getColor(colorBlack));
            a1textletter.setText("h");
            a1textletter.setTextColor(getResources().getColor(colorWhite));
            b1textletter.setText("g");
            b1textletter.setTextColor(getResources().getColor(colorBlack));
            c1textletter.setText("f");
            c1textletter.setTextColor(getResources().getColor(colorWhite));
            d1textletter.setText("e");
            d1textletter.setTextColor(getResources().getColor(colorBlack));
            e1textletter.setText("d");
            e1textletter.setTextColor(getResources().getColor(colorWhite));
            f1textletter.setText("c");
            f1textletter.setTextColor(getResources().getColor(colorBlack));
            g1textletter.setText("b");
            g1textletter.setTextColor(getResources().getColor(colorWhite));
            h1textletter.setText("a");
            h1textletter.setTextColor(getResources().getColor(colorBlack));
        }
        else{
            a8text.setText("8");
            a8text.setTextColor(getResources().getColor(colorBlack));  // белые - обычное положение доски
            a7text.setText("7");
            a7text.setTextColor(getResources().getColor(colorWhite));
            a6text.setText("6");
            a6text.setTextColor(getResources().getColor(colorBlack));
            a5text.setText("5");
            a5text.setTextColor(getResources().getColor(colorWhite));
            a4text.setText("4");
            a4text.setTextColor(getResources().getColor(colorBlack));
            a3text.setText("3");
            a3text.setTextColor(getResources().getColor(colorWhite));
            a2text.setText("2");
            a2text.setTextColor(getResources().getColor(colorBlack));
            a1textletter.setText("a");
            a1textletter.setTextColor(getResources().getColor(colorWhite));
            b1textletter.setText("b");
            b1textletter.setTextColor(getResources().getColor(colorBlack));
            c1textletter.setText("c");
            c1textletter.setTextColor(getResources().getColor(colorWhite));
            d1textletter.setText("d");
            d1textletter.setTextColor(getResources().getColor(colorBlack));
            e1textletter.setText("e");
            e1textletter.setTextColor(getResources().getColor(colorWhite));
            f1textletter.setText("f");
            f1textletter.setTextColor(getResources().getColor(colorBlack));
            g1textletter.setText("g");
            g1textletter.setTextColor(getResources().getColor(colorWhite));
            h1textletter.setText("h");
            h1textletter.setTextColor(getResources().getColor(colorBlack));
        }
    }

    /**
     * No-argument overload that passes the title field to the activity's own setTitle.
     */
    public void setTitle(){
        setTitle(title);
    }

    /**
     * The number shown is the 1-based line of the puzzle on screen: with countLines 7 the seventh
     * line is shown and annotation ends in 7.
     */
    public void setNumberPosition(){
        if(!isFileFinished){
            annotation.setText(getString(R.string.position)+" "+countLines);
        }
        else{
            //на единицу меньше, чтобы показать номер последней позиции
            annotation.setText(getString(R.string.position)+" "+(countLines-1));
        }
    }

    /**
     * Loads and draws puzzle number countLines: reads that many lines from the asset, keeps the
     * last, and splits it at '#', '!' and '*' into question text, white pieces, black pieces and
     * answer rows. Only the squares the line lists are drawn, so Back and Next clear the board
     * before calling it. For example "White to move#&Ke1&Qd1!&Ke8*02&Qd1w&Qd8w" puts a king on e1
     * and a queen on d1 for White, a king on e8 for Black, and gives two answer rows.
     */
    public void setPosition(){
        // Button visibility is set from countLines as it stands before the clamp below.
        buttonBackEnable();
        StringBuilder str = new StringBuilder("");
        // A stored or decremented value below startPosition is raised to it and saved; the
        // readCount that follows reloads that same value, and startPosition again if it was 0.
        if(countLines<startPosition){
            countLines=startPosition;
            saveCount();
            readCount();
        }

        setTitle();

        Scanner scanner; // переменная, в которую будем считывать строки файла

        try {
            scanner = new Scanner(getAssets().open(fileName)); //опеределяем имя файла для считывания

            // Reads countLines lines one by one, keeping only the latest in str, so the line
            // parsed is line number countLines counting from 1.
            for(int i=0;i<countLines;i++){
                if (scanner.hasNextLine()) // пока в файле есть что читать
                {str.delete(0, str.length());
                 str.append(scanner.nextLine()); // считываем строку с файла
                }
                else{
                    // Running out of lines marks the file finished and opens the final dialog; str
                    // still holds the last line read, so the final puzzle is parsed and drawn
                    // again below.
                    isFileFinished = true;
                    showFinalDialog();
                    saveCount();
                    readCount();
                }
            }
            scanner.close(); // обязательно закрываем потом
        } catch (FileNotFoundException e) {
            // Open and read failures are only printed; parsing continues with whatever str holds
            // at that point.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Everything before the first '#' is the question text; only whether it contains "Black"
        // matters, which picks the side to move, the question string and the label orientation.
        String line = str.toString();
        int indexHash = line.indexOf('#');
        String textQuestion = line.substring(0, indexHash);
        if(textQuestion.contains("Black")){
            question.setText(R.string.blackToMove);
            isBlackMove = true;
            setTextNotation(isBlackMove);
        }
        else {
            question.setText(R.string.whiteToMove);
            isBlackMove = false;
            setTextNotation(isBlackMove);
        }
        // Called once isBlackMove is set; it reads only countLines and isFileFinished.
        setNumberPosition();
        int whiteEnd = line.indexOf('!'); //фигуры белых от # до ! (после ! -фигуры черных)
        white = line.substring(indexHash + 1,whiteEnd);
        // setChessPieces draws each '&'-prefixed entry of the white section with white images; the
        // black section follows the same way.
        setChessPieces(white,"white");
        int blackEnd = line.indexOf('*');
        black = line.substring(whiteEnd+1,blackEnd);
        setChessPieces(black,"black");
        // The answer part starts right after '*': two characters with the row count, then one '&'
        // plus four characters per row.
        String answerLine = line.substring(blackEnd+1,line.length());

        chessAnswer = null; //обнулили предыдущий массив
        // The count must be written with two digits, so six rows appear as 06; the array is sized
        // from it, not from the number of '&' entries present.
        int length = Integer.parseInt(answerLine.substring(0, 2));
        chessAnswer = new String[length][3];

        //условия с вариантами последнего хода
        isAlternativeExist = false;
        // '^' is searched in the whole line; its position is used only for reading the two option
        // rows below.
        int alternativeMark = line.indexOf('^');
        if(alternativeMark!=-1){
            isAlternativeExist=true;
            Log.d(TAG,"isAlternativeExist = true");
            // With 06 rows the groups are a player move, a reply and a final player move, so row
            // 4, the from-square of the final move, is where the option is accepted.
            alternative = length - 2;
            Log.d(TAG,"номер альтернативного хода"+alternative);
        }

        // Cuts one row per '&': for "&Qd1w" the row is {"Q", "d1", "w"}, and the search then
        // continues after those four characters. The loop stops after the declared number of rows
        // or when no '&' is left, leaving later rows null.
        for (int i = 0; i < chessAnswer.length; i++) {
            int amper = answerLine.indexOf('&');
            if(amper==-1){
                break;
            }
            try{
                // A row that can't be cut because fewer than four characters follow its '&' is
                // left null; since answerLine is then not advanced, every later row fails in the
                // same way.
                String chessLineAnswer = answerLine.substring(amper+1,amper+5);
                chessAnswer[i][0] = chessLineAnswer.substring(0,1);
                chessAnswer[i][1] = chessLineAnswer.substring(1,3);
                chessAnswer[i][2] = chessLineAnswer.substring(3,4);
                answerLine = answerLine.substring(amper+5,answerLine.length());
                setTitle();
            }catch (Exception e){

            }
        }

        //если есть варианты ответа на последний ход, то заполняем массив
        // The '^' part always fills exactly two rows. Row 0 is the alternative square the opponent
        // may tap, and row 1 is the reply placed after it.
        if(alternativeMark!=-1){
            chessAnswerLastMove = new String[2][3];

            // The option rows are read from the text after '^' in the same '&' plus four
            // characters form as the main rows; a missing second '&' leaves the second row null.
            String answerLineLastMove = line.substring(alternativeMark+1,line.length());
            Log.d(TAG,"определили 2ой вариант последнего хода = "+answerLineLastMove);

            for (int i = 0; i < 2; i++) {
                int amper = answerLineLastMove.indexOf('&');
                if(amper==-1){
                    break;
                }
                String chessLineAnswer = answerLineLastMove.substring(amper+1,amper+5);
                chessAnswerLastMove[i][0] = chessLineAnswer.substring(0,1);
                chessAnswerLastMove[i][1] = chessLineAnswer.substring(1,3);
                chessAnswerLastMove[i][2] = chessLineAnswer.substring(3,4);
                answerLineLastMove = answerLineLastMove.substring(amper+5,answerLineLastMove.length());
            }

        }

    }

    /**
     * Maps a piece letter and colour name to a drawable id in two steps, letter to a type number
     * from 0 to 5 and type to image. The letters are B, K, N, Q, R and lowercase p; anything else
     * leaves the result 0, and setRelativeLayout passes 0 to setBackgroundResource, which removes
     * the view's background.
     */
    public int setFiguresImg(String figure, String color) {
        int figureType = -1;
        int figureImg =0;

        // color is compared by reference; the callers in this class pass only string literals, and
        // Java interns literals, so "white" matches. Any other value, including the empty string
        // colorAnswer returns for an unknown letter, selects the black images.
        if(color == "white"){
            switch (figure) {
                case "B":
                    figureType = 4;
                    break;
                case "K":
                    figureType = 0;
                    break;
                case "N":
                    figureType = 3;
                    break;
                case "Q":
                    figureType = 1;
                    break;
                case "R":
                    figureType = 2;
                    break;
                case "p":
                    figureType = 5;
                    break;
            }

            switch (figureType) {
                case 0:
                    figureImg = R.drawable.ic_kingwhite;
                    break;
                case 1:
                    figureImg = R.drawable.ic_queenwhite;
                    break;
                case 2:
                    figureImg = R.drawable.ic_rookwhite;
                    break;
                case 3:
                    figureImg = R.drawable.ic_knightwhite;
                    break;
                case 4:
                    figureImg = R.drawable.ic_bishopwhite;
                    break;
                case 5:
                    figureImg = R.drawable.ic_pawnwhite;
                    break;
            }
        }
        else {
            switch (figure) {
                case "B":
                    figureType = 4;
                    break;
                case "K":
                    figureType = 0;
                    break;
                case "N":
                    figureType = 3;
                    break;
                case "Q":
                    figureType = 1;
                    break;
                case "R":
                    figureType = 2;
                    break;
                case "p":
                    figureType = 5;
                    break;
            }

            switch (figureType) {
                case 0:
                    figureImg = R.drawable.ic_kingblack;
                    break;
                case 1:
                    figureImg = R.drawable.ic_queenblack;
                    break;
                case 2:
                    figureImg = R.drawable.ic_rookblack;
                    break;
                case 3:
                    figureImg = R.drawable.ic_knightblack;
                    break;
                case 4:
                    figureImg = R.drawable.ic_bishopblack;
                    break;
                case 5:
                    figureImg = R.drawable.ic_pawnblack;
                    break;
            }
        }
        return figureImg;
    }

    /**
     * Resolves a square name such as "e4" to the view id of the same name at run time, paints the
     * piece image as that view's background and replaces its layout params with a square of
     * figureWidth pixels. The name must match an id in R.id exactly, lowercase letter and digit.
     */
    public void setRelativeLayout(String chessPosition, int figureImg) {
        int id = getResources().getIdentifier(chessPosition, "id", getPackageName());
        RelativeLayout rl = (RelativeLayout) findViewById(id);
        rl.setBackgroundResource(figureImg);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(figureWidth, figureWidth));
    }

    //сохранение состояния countLines
    protected void saveCount() {
        // getPreferences returns a preferences file private to this activity class, so each
        // exercise screen keeps its own progress under nameSharedPreferences; apply updates the
        // in-memory value at once and writes to disk in the background.
        SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putInt(nameSharedPreferences, countLines);
        ed.apply();
    }

    //считывание состояния countLines
    protected void readCount() {
        SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        int countSP;
        countSP=sharedPreferences.getInt(nameSharedPreferences,0);
        Log.d(TAG,"countLines из sharedPreferences"+countSP);

        // 0 doubles as "nothing stored", so a saved 0 is also replaced: with startPosition 1 and
        // no saved value, countLines becomes 1.
        if(countSP==0){
            countLines = startPosition;
        }
        else {
            countLines = countSP;
        }
    }

    @Override
    public void onStop(){
        //сохраняем прогресс при уходе с экрана
        saveCount();
        super.onStop();
    }

    /**
     * Clears all highlights by repainting the chequer, then paints the container named square plus
     * "cont" yellow, so afterwards only this square is highlighted until bgYellowSecond adds
     * another. Nothing happens once the task is solved. A NullPointerException from the lookup is
     * only printed.
     */
    public void bgYellow(String koordinat){
        try {
            if(!isSloveTask){
                deleteAllBG();
                String idCont = koordinat+"cont";
                int id = getResources().getIdentifier(idCont, "id", getPackageName());  //к координате прибавляем cont, чтобы получить id клетки
                RelativeLayout cont = (RelativeLayout) findViewById(id);
                cont.setBackgroundResource(R.drawable.yellow_gradient);}
        }catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Adds a second highlight without clearing the first; in this class it is called right after
     * bgYellow to mark the other end of a move. Unlike bgYellow it does not catch
     * NullPointerException.
     */
    public void bgYellowSecond(String koordinat){
        if(!isSloveTask){
            String idCont = koordinat+"cont";
            int id = getResources().getIdentifier(idCont, "id", getPackageName());
            RelativeLayout cont = (RelativeLayout) findViewById(id);
            cont.setBackgroundResource(R.drawable.yellow_gradient);}
    }

    /**
     * Acts only when isSloveTask is set. It may advance countNext and save progress, updates the
     * buttons so Next can appear, shows an untitled dialog holding one picture that closes itself
     * after a second, and replaces the question with the solved text.
     */
    public void showDialog() {
        if (isSloveTask) {
            ImageView image = new ImageView(this); //внедряем картинку в диалог
            image.setImageResource(R.drawable.cube);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            Log.d(TAG, "countNext = "+countNext);
            Log.d(TAG, "countLines = "+countLines);
            // countNext rises by one per solve, and only while it is behind countLines: countNext
            // 4 with countLines 5 becomes 5, and the buttonBackEnable call below then shows Next.
            if(countNext < countLines){countNext++;
                                saveCount();
            }

            buttonBackEnable();
            final AlertDialog alertDialog = builder.create();
            // The picture gets 40 px of spacing left, top and right and none below; the
            // transparent window background leaves only the picture visible.
            alertDialog.setView(image,40, 40, 40, 0);
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();

            //таймер нужен, чтобы диалог сам закрывался через секунду
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The IllegalArgumentException caught here is only printed; cancel runs either
                    // way, so the timer's thread ends after this single task.
                    try {
                        alertDialog.dismiss();
                    }catch (IllegalArgumentException e){
                        e.printStackTrace();
                    }
                    timer.cancel();
                }
            }, 1000);

            question.setText(R.string.solved);
        }
    }

    /**
     * Non-cancelable dialog shown when setPosition runs past the last puzzle. Close resets the
     * board and the answer state, saves startPosition as the new progress and finishes the
     * activity; Rate opens the app's store listing and leaves the activity and isFileFinished as
     * they are.
     */
    public void showFinalDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            ImageView image = new ImageView(this); //внедряем картинку в диалог
            image.setImageResource(R.drawable.ic_stars3);

            String message = getString(R.string.tasksAreOver)+"\n\n"+getString(R.string.rateApp);

            builder.setMessage(message).setPositiveButton(getString(R.string.close),new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // Both layers of the board are cleared and the answer state reset before
                    // leaving, and Back is enabled again.
                    deleteAllBG();
                    deleteAllFigures();
                    // Progress is reset and saved before finish(), so the next visit to this
                    // screen starts again at startPosition.
                    countLines = startPosition;
                    isSloveTask = false;
                    countAnswer = 0;
                    back.setEnabled(true);
                    isFileFinished = false;
                    saveCount();
                    finish();
                }
            }).setNegativeButton(getString(R.string.rate),new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // ACTION_VIEW hands the store link to whichever installed app handles it; the
                    // dialog is cancelled first, and the exercise screen stays underneath.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daltazo.chesscoachlite"));
                    startActivity(browserIntent);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setView(image,10, 30, 10, 0);
             alertDialog.setTitle(R.string.goodJob);
            alertDialog.show();
    }

    /**
     * Shows a cancelable dialog with the title and HTML-formatted description of a section code
     * from 1 to 15; any other code leaves both strings empty, so an empty dialog with only the
     * close button appears.
     */
    public void showInfoDialog(int codeSection){
        String header = "";
        String message = "";
        switch (codeSection){
            case 1:
                header =  getString(R.string.mate_in_1);
                message = getString(R.string.description_mate1);
                break;
            case 2:
                header =  getString(R.string.mate_in_2);
                message = getString(R.string.description_mate2);
                break;
            case 3:
                header =  getString(R.string.mate_in_3);
                message = getString(R.string.description_mate3);
                break;
            case 4:
                header =  getString(R.string.fork);
                message = getString(R.string.description_fork);
                break;
            case 5:
                header =  getString(R.string.decoy);
                message = getString(R.string.description_decoy);
                break;
            case 6:
                header =  getString(R.string.pinning);
                message = getString(R.string.description_pinning);
                break;
            case 7:
                header =  getString(R.string.destruction);
                message = getString(R.string.description_destructionOf_a_Guard);
                break;
            case 8:
                header =  getString(R.string.double_attack);
                message = getString(R.string.description_double_attack);
                break;
            case 9:
                header =  getString(R.string.deflection);
                message = getString(R.string.description_deflection);
                break;
            case 10:
                header =  getString(R.string.trap);
                message =  getString(R.string.description_trap);
                break;
            case 11:
                header =  getString(R.string.discovered_check);
                message =  getString(R.string.description_discovered_check);
                break;
            case 12:
                header =  getString(R.string.perpetual_check);
                message =  getString(R.string.description_perpetual_check);
                break;
            case 13:
                header =  getString(R.string.chessboardTarget);
                message = getString(R.string.chessboardInfo);
                break;
            case 14:
                header =  getString(R.string.counterattack);
                message = getString(R.string.counterattackInfo);
                break;
            case 15:
                header =  getString(R.string.mate_in_4);
                message = getString(R.string.description_mate4);
        }
        // Cancelable, so the back key also closes it, besides the close button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(Html.fromHtml(message)).setPositiveButton(getString(R.string.close),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
       AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(header);
        alertDialog.show();
    }

    /**
     * Turns the colour letter of an answer row into the colour name setFiguresImg expects: "w"
     * gives "white", "b" gives "black", and anything else the empty string, which setFiguresImg
     * treats as black.
     */
    public String colorAnswer(String koordinat){
        String color = "";
        if(koordinat.contains("w")){
            color = "white";
        }
        else{
            if(koordinat.contains("b")){
                color = "black";
            }
        }
        return color;
    }

    /**
     * Stores two colour resource ids in the static fields and repaints nothing; the theme dialog
     * calls deleteAllBG and updates the labels after it.
     */
    public static void setColorСhessboard(int black, int white){
        colorBlack = black;
        colorWhite = white;
    }

    /**
     * Lists five themes with none preselected (-1). The picked index is saved with saveColorInFile
     * and mapped to colour pairs in the same order as readColorFromFile, so the two switches have
     * to stay in step. The board is then repainted, which also clears highlights, and the labels
     * are redrawn or hidden.
     */
    public void showChangeChessboardDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.select));
        String[] values = {getResources().getString(R.string.default_theme), getResources().getString(R.string.green_theme), getResources().getString(R.string.blue_theme), getResources().getString(R.string.gray_theme),getResources().getString(R.string.brown_theme) };
        builder.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                switch (item){
                    case 0:
                        saveColorInFile(0);
                        setColorСhessboard(R.color.black, R.color.white);
                        deleteAllBG();
                        try{
                            // isBlackMove is null until setPosition has run once; with no position
                            // there is no side to orient the labels for, so they are hidden
                            // instead.
                            if(isBlackMove!=null){
                                setTextNotation(isBlackMove);
                            }
                            else{
                                deleteTextNotation();
                            }
                        }catch(NullPointerException e){
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        saveColorInFile(1);
                        setColorСhessboard(R.color.blackGreen, R.color.whiteGreen);
                        deleteAllBG();
                        try{
                            if(isBlackMove!=null){
                                setTextNotation(isBlackMove);
                            }
                            else{
                                deleteTextNotation();
                            }
                        }catch(NullPointerException e){
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        saveColorInFile(2);
                        setColorСhessboard(R.color.blackBlue, R.color.whiteBlue);
                        deleteAllBG();
                        try{
                            if(isBlackMove!=null){
                                setTextNotation(isBlackMove);
                            }
                            else{
                                deleteTextNotation();
                            }
                        }catch(NullPointerException e){
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        saveColorInFile(3);
                        setColorСhessboard(R.color.blackNight, R.color.whiteNight);
                        deleteAllBG();
                        try{
                            if(isBlackMove!=null){
                                setTextNotation(isBlackMove);
                            }
                            else{
                                deleteTextNotation();
                            }
                        }catch(NullPointerException e){
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        saveColorInFile(4);
                        setColorСhessboard(R.color.black9, R.color.white9);
                        deleteAllBG();
                        try{
                            if(isBlackMove!=null){
                                setTextNotation(isBlackMove);
                            }
                            else{
                                deleteTextNotation();
                            }
                        }catch(NullPointerException e){
                            e.printStackTrace();
                        }
                }
                // The dialog is reached through the field, which is assigned below before the
                // dialog is shown, so it is set by the time an item can be clicked.
                try{
                    alertDialogChangeChessboard.dismiss();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        });
        alertDialogChangeChessboard = builder.create();
        alertDialogChangeChessboard.show();
    }

    /**
     * Writes the theme index as decimal text to the app-private file colorChessboard, replacing
     * its earlier contents; theme 3, for example, is stored as "3". Failures are only printed.
     */
    public void saveColorInFile(int color){
        try{
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(openFileOutput("colorChessboard", MODE_PRIVATE)));
            String numberColorCode = Integer.toString(color);
            writer.write(numberColorCode);
            writer.close();
            Log.d(TAG,"функция saveColorInFile. сохранили color = "+numberColorCode);
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first line of colorChessboard and sets the theme colours. A missing file, an empty
     * file (readLine gives null), an I/O error or text that is not a number all fall back to index
     * 0; an index outside 0 to 4 matches no case and leaves the static colours as they were.
     */
    public void readColorFromFile(){
        String data;
        int colorCode = 0;
        try{
            BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("colorChessboard")));
            data = reader.readLine();
            reader.close();
            if(data!=null){
                try{
                    colorCode = Integer.parseInt(data);

                    Log.d(TAG,"readColorFromFile функция. прочитали из файла цвет доски = "+colorCode);
                }catch(NumberFormatException e){

                }
            }
        }catch(FileNotFoundException e){
            colorCode = 0;
            e.printStackTrace();
        }catch (IOException e) {
            colorCode = 0;
            e.printStackTrace();
        }
        // The index order must match the theme list in showChangeChessboardDialog.
        switch (colorCode){
            case 0:
                setColorСhessboard(R.color.black, R.color.white);
                break;
            case 1:
                setColorСhessboard(R.color.blackGreen, R.color.whiteGreen);
                break;
            case 2:
                setColorСhessboard(R.color.blackBlue, R.color.whiteBlue);
                break;
            case 3:
                setColorСhessboard(R.color.blackNight, R.color.whiteNight);
                break;
            case 4:
                setColorСhessboard(R.color.black9, R.color.white9);
                break;
        }
    }

    /**
     * Repaints the border strips and all 64 containers in the current theme's chequer, which
     * removes every yellow highlight; piece views are left untouched. a1 is dark and colours
     * alternate along ranks and files, so a square is dark when its file number and rank have the
     * same parity: a1 is 1 and 1, dark; b1 is 2 and 1, light.
     */
    public void deleteAllBG(){
        Log.d(TAG,"!!!!!!!   вставляем картинки");
        chessboardLineTop.setBackgroundResource(colorBlack); // фон верхней и нижней строк доски
        chessboardLineBottom.setBackgroundResource(colorBlack);
        
        a1cont.setBackgroundResource(colorBlack);
        b1cont.setBackgroundResource(colorWhite);
        c1cont.setBackgroundResource(colorBlack);
        d1cont.setBackgroundResource(colorWhite);
        e1cont.setBackgroundResource(colorBlack);
        f1cont.setBackgroundResource(colorWhite);
        g1cont.setBackgroundResource(colorBlack);
        h1cont.setBackgroundResource(colorWhite);

        a2cont.setBackgroundResource(colorWhite);
        b2cont.setBackgroundResource(colorBlack);
        c2cont.setBackgroundResource(colorWhite);
        d2cont.setBackgroundResource(colorBlack);
        e2cont.setBackgroundResource(colorWhite);
        f2cont.setBackgroundResource(colorBlack);
        g2cont.setBackgroundResource(colorWhite);
        h2cont.setBackgroundResource(colorBlack);

        a3cont.setBackgroundResource(colorBlack);
        b3cont.setBackgroundResource(colorWhite);
        c3cont.setBackgroundResource(colorBlack);
        d3cont.setBackgroundResource(colorWhite);
        e3cont.setBackgroundResource(colorBlack);
        f3cont.setBackgroundResource(colorWhite);
        g3cont.setBackgroundResource(colorBlack);
        h3cont.setBackgroundResource(colorWhite);

        a4cont.setBackgroundResource(colorWhite);
        b4cont.setBackgroundResource(colorBlack);
        c4cont.setBackgroundResource(colorWhite);
        d4cont.setBackgroundResource(colorBlack);
        e4cont.setBackgroundResource(colorWhite);
        f4cont.setBackgroundResource(colorBlack);
        g4cont.setBackgroundResource(colorWhite);
        h4cont.setBackgroundResource(colorBlack);

        a5cont.setBackgroundResource(colorBlack);
        b5cont.setBackgroundResource(colorWhite);
        c5cont.setBackgroundResource(colorBlack);
        d5cont.setBackgroundResource(colorWhite);
        e5cont.setBackgroundResource(colorBlack);
        f5cont.setBackgroundResource(colorWhite);
        g5cont.setBackgroundResource(colorBlack);
        h5cont.setBackgroundResource(colorWhite);

        a6cont.setBackgroundResource(colorWhite);
        b6cont.setBackgroundResource(colorBlack);
        c6cont.setBackgroundResource(colorWhite);
        d6cont.setBackgroundResource(colorBlack);
        e6cont.setBackgroundResource(colorWhite);
        f6cont.setBackgroundResource(colorBlack);
        g6cont.setBackgroundResource(colorWhite);
        h6cont.setBackgroundResource(colorBlack);

        a7cont.setBackgroundResource(colorBlack);
        b7cont.setBackgroundResource(colorWhite);
        c7cont.setBackgroundResource(colorBlack);
        d7cont.setBackgroundResource(colorWhite);
        e7cont.setBackgroundResource(colorBlack);
        f7cont.setBackgroundResource(colorWhite);
        g7cont.setBackgroundResource(colorBlack);
        h7cont.setBackgroundResource(colorWhite);

        a8cont.setBackgroundResource(colorWhite);
        b8cont.setBackgroundResource(colorBlack);
        c8cont.setBackgroundResource(colorWhite);
        d8cont.setBackgroundResource(colorBlack);
        e8cont.setBackgroundResource(colorWhite);
        f8cont.setBackgroundResource(colorBlack);
        g8cont.setBackgroundResource(colorWhite);
        h8cont.setBackgroundResource(colorBlack);
    }

    /**
     * Empties the board by making each piece view transparent; square colours and highlights stay,
     * which is why Back, Next and the final dialog call deleteAllBG as well.
     */
    public void deleteAllFigures(){
        a1.setBackgroundResource(R.color.trans);
        b1.setBackgroundResource(R.color.trans);
        c1.setBackgroundResource(R.color.trans);
        d1.setBackgroundResource(R.color.trans);
        e1.setBackgroundResource(R.color.trans);
        f1.setBackgroundResource(R.color.trans);
        g1.setBackgroundResource(R.color.trans);
        h1.setBackgroundResource(R.color.trans);

        a2.setBackgroundResource(R.color.trans);
        b2.setBackgroundResource(R.color.trans);
        c2.setBackgroundResource(R.color.trans);
        d2.setBackgroundResource(R.color.trans);
        e2.setBackgroundResource(R.color.trans);
        f2.setBackgroundResource(R.color.trans);
        g2.setBackgroundResource(R.color.trans);
        h2.setBackgroundResource(R.color.trans);

        a3.setBackgroundResource(R.color.trans);
        b3.setBackgroundResource(R.color.trans);
        c3.setBackgroundResource(R.color.trans);
        d3.setBackgroundResource(R.color.trans);
        e3.setBackgroundResource(R.color.trans);
        f3.setBackgroundResource(R.color.trans);
        g3.setBackgroundResource(R.color.trans);
        h3.setBackgroundResource(R.color.trans);

        a4.setBackgroundResource(R.color.trans);
        b4.setBackgroundResource(R.color.trans);
        c4.setBackgroundResource(R.color.trans);
        d4.setBackgroundResource(R.color.trans);
        e4.setBackgroundResource(R.color.trans);
        f4.setBackgroundResource(R.color.trans);
        g4.setBackgroundResource(R.color.trans);
        h4.setBackgroundResource(R.color.trans);

        a5.setBackgroundResource(R.color.trans);
        b5.setBackgroundResource(R.color.trans);
        c5.setBackgroundResource(R.color.trans);
        d5.setBackgroundResource(R.color.trans);
        e5.setBackgroundResource(R.color.trans);
        f5.setBackgroundResource(R.color.trans);
        g5.setBackgroundResource(R.color.trans);
        h5.setBackgroundResource(R.color.trans);

        a6.setBackgroundResource(R.color.trans);
        b6.setBackgroundResource(R.color.trans);
        c6.setBackgroundResource(R.color.trans);
        d6.setBackgroundResource(R.color.trans);
        e6.setBackgroundResource(R.color.trans);
        f6.setBackgroundResource(R.color.trans);
        g6.setBackgroundResource(R.color.trans);
        h6.setBackgroundResource(R.color.trans);

        a7.setBackgroundResource(R.color.trans);
        b7.setBackgroundResource(R.color.trans);
        c7.setBackgroundResource(R.color.trans);
        d7.setBackgroundResource(R.color.trans);
        e7.setBackgroundResource(R.color.trans);
        f7.setBackgroundResource(R.color.trans);
        g7.setBackgroundResource(R.color.trans);
        h7.setBackgroundResource(R.color.trans);

        a8.setBackgroundResource(R.color.trans);
        b8.setBackgroundResource(R.color.trans);
        c8.setBackgroundResource(R.color.trans);
        d8.setBackgroundResource(R.color.trans);
        e8.setBackgroundResource(R.color.trans);
        f8.setBackgroundResource(R.color.trans);
        g8.setBackgroundResource(R.color.trans);
        h8.setBackgroundResource(R.color.trans);
    }

    /**
     * Clears one square: the piece image goes and the container is repainted in its chequer
     * colour, removing any highlight there. It lifts a piece off its from-square before
     * setRelativeLayout draws it on the to-square. The colours must match the pattern in
     * deleteAllBG; an unknown name matches no case and nothing changes.
     */
    public void deleteFigureAndBG(String figure){
        switch (figure){
            case "a1":
                a1.setBackgroundResource(R.color.trans);
                a1cont.setBackgroundResource(colorBlack);
                break;
            case "b1":
                b1.setBackgroundResource(R.color.trans);
                b1cont.setBackgroundResource(colorWhite);
                break;
            case "c1":
                c1.setBackgroundResource(R.color.trans);
                c1cont.setBackgroundResource(colorBlack);
                break;
            case "d1":
                d1.setBackgroundResource(R.color.trans);
                d1cont.setBackgroundResource(colorWhite);
                break;
            case "e1":
                e1.setBackgroundResource(R.color.trans);
                e1cont.setBackgroundResource(colorBlack);
                break;
            case "f1":
                f1.setBackgroundResource(R.color.trans);
                f1cont.setBackgroundResource(colorWhite);
                break;
            case "g1":
                g1.setBackgroundResource(R.color.trans);
                g1cont.setBackgroundResource(colorBlack);
                break;
            case "h1":
                h1.setBackgroundResource(R.color.trans);
                h1cont.setBackgroundResource(colorWhite);
                break;
            case "a2":
                a2.setBackgroundResource(R.color.trans);
                a2cont.setBackgroundResource(colorWhite);
                break;
            case "b2":
                b2.setBackgroundResource(R.color.trans);
                b2cont.setBackgroundResource(colorBlack);
                break;
            case "c2":
                c2.setBackgroundResource(R.color.trans);
                c2cont.setBackgroundResource(colorWhite);
                break;
            case "d2":
                d2.setBackgroundResource(R.color.trans);
                d2cont.setBackgroundResource(colorBlack);
                break;
            case "e2":
                e2.setBackgroundResource(R.color.trans);
                e2cont.setBackgroundResource(colorWhite);
                break;
            case "f2":
                f2.setBackgroundResource(R.color.trans);
                f2cont.setBackgroundResource(colorBlack);
                break;
            case "g2":
                g2.setBackgroundResource(R.color.trans);
                g2cont.setBackgroundResource(colorWhite);
                break;
            case "h2":
                h2.setBackgroundResource(R.color.trans);
                h2cont.setBackgroundResource(colorBlack);
                break;
            case "a3":
                a3.setBackgroundResource(R.color.trans);
                a3cont.setBackgroundResource(colorBlack);
                break;
            case "b3":
                b3.setBackgroundResource(R.color.trans);
                b3cont.setBackgroundResource(colorWhite);
                break;
            case "c3":
                c3.setBackgroundResource(R.color.trans);
                c3cont.setBackgroundResource(colorBlack);
                break;
            case "d3":
                d3.setBackgroundResource(R.color.trans);
                d3cont.setBackgroundResource(colorWhite);
                break;
            case "e3":
                e3.setBackgroundResource(R.color.trans);
                e3cont.setBackgroundResource(colorBlack);
                break;
            case "f3":
                f3.setBackgroundResource(R.color.trans);
                f3cont.setBackgroundResource(colorWhite);
                break;
            case "g3":
                g3.setBackgroundResource(R.color.trans);
                g3cont.setBackgroundResource(colorBlack);
                break;
            case "h3":
                h3.setBackgroundResource(R.color.trans);
                h3cont.setBackgroundResource(colorWhite);
                break;
            case "a4":
                a4.setBackgroundResource(R.color.trans);
                a4cont.setBackgroundResource(colorWhite);
                break;
            case "b4":
                b4.setBackgroundResource(R.color.trans);
                b4cont.setBackgroundResource(colorBlack);
                break;
            case "c4":
                c4.setBackgroundResource(R.color.trans);
                c4cont.setBackgroundResource(colorWhite);
                break;
            case "d4":
                d4.setBackgroundResource(R.color.trans);
                d4cont.setBackgroundResource(colorBlack);
                break;
            case "e4":
                e4.setBackgroundResource(R.color.trans);
                e4cont.setBackgroundResource(colorWhite);
                break;
            case "f4":
                f4.setBackgroundResource(R.color.trans);
                f4cont.setBackgroundResource(colorBlack);
                break;
            case "g4":
                g4.setBackgroundResource(R.color.trans);
                g4cont.setBackgroundResource(colorWhite);
                break;
            case "h4":
                h4.setBackgroundResource(R.color.trans);
                h4cont.setBackgroundResource(colorBlack);
                break;
            case "a5":
                a5.setBackgroundResource(R.color.trans);
                a5cont.setBackgroundResource(colorBlack);
                break;
            case "b5":
                b5.setBackgroundResource(R.color.trans);
                b5cont.setBackgroundResource(colorWhite);
                break;
            case "c5":
                c5.setBackgroundResource(R.color.trans);
                c5cont.setBackgroundResource(colorBlack);
                break;
            case "d5":
                d5.setBackgroundResource(R.color.trans);
                d5cont.setBackgroundResource(colorWhite);
                break;
            case "e5":
                e5.setBackgroundResource(R.color.trans);
                e5cont.setBackgroundResource(colorBlack);
                break;
            case "f5":
                f5.setBackgroundResource(R.color.trans);
                f5cont.setBackgroundResource(colorWhite);
                break;
            case "g5":
                g5.setBackgroundResource(R.color.trans);
                g5cont.setBackgroundResource(colorBlack);
                break;
            case "h5":
                h5.setBackgroundResource(R.color.trans);
                h5cont.setBackgroundResource(colorWhite);
                break;
            case "a6":
                a6.setBackgroundResource(R.color.trans);
                a6cont.setBackgroundResource(colorWhite);
                break;
            case "b6":
                b6.setBackgroundResource(R.color.trans);
                b6cont.setBackgroundResource(colorBlack);
                break;
            case "c6":
                c6.setBackgroundResource(R.color.trans);
                c6cont.setBackgroundResource(colorWhite);
                break;
            case "d6":
                d6.setBackgroundResource(R.color.trans);
                d6cont.setBackgroundResource(colorBlack);
                break;
            case "e6":
                e6.setBackgroundResource(R.color.trans);
                e6cont.setBackgroundResource(colorWhite);
                break;
            case "f6":
                f6.setBackgroundResource(R.color.trans);
                f6cont.setBackgroundResource(colorBlack);
                break;
            case "g6":
                g6.setBackgroundResource(R.color.trans);
                g6cont.setBackgroundResource(colorWhite);
                break;
            case "h6":
                h6.setBackgroundResource(R.color.trans);
                h6cont.setBackgroundResource(colorBlack);
                break;
            case "a7":
                a7.setBackgroundResource(R.color.trans);
                a7cont.setBackgroundResource(colorBlack);
                break;
            case "b7":
                b7.setBackgroundResource(R.color.trans);
                b7cont.setBackgroundResource(colorWhite);
                break;
            case "c7":
                c7.setBackgroundResource(R.color.trans);
                c7cont.setBackgroundResource(colorBlack);
                break;
            case "d7":
                d7.setBackgroundResource(R.color.trans);
                d7cont.setBackgroundResource(colorWhite);
                break;
            case "e7":
                e7.setBackgroundResource(R.color.trans);
                e7cont.setBackgroundResource(colorBlack);
                break;
            case "f7":
                f7.setBackgroundResource(R.color.trans);
                f7cont.setBackgroundResource(colorWhite);
                break;
            case "g7":
                g7.setBackgroundResource(R.color.trans);
                g7cont.setBackgroundResource(colorBlack);
                break;
            case "h7":
                h7.setBackgroundResource(R.color.trans);
                h7cont.setBackgroundResource(colorWhite);
                break;
            case "a8":
                a8.setBackgroundResource(R.color.trans);
                a8cont.setBackgroundResource(colorWhite);
                break;
            case "b8":
                b8.setBackgroundResource(R.color.trans);
                b8cont.setBackgroundResource(colorBlack);
                break;
            case "c8":
                c8.setBackgroundResource(R.color.trans);
                c8cont.setBackgroundResource(colorWhite);
                break;
            case "d8":
                d8.setBackgroundResource(R.color.trans);
                d8cont.setBackgroundResource(colorBlack);
                break;
            case "e8":
                e8.setBackgroundResource(R.color.trans);
                e8cont.setBackgroundResource(colorWhite);
                break;
            case "f8":
                f8.setBackgroundResource(R.color.trans);
                f8cont.setBackgroundResource(colorBlack);
                break;
            case "g8":
                g8.setBackgroundResource(R.color.trans);
                g8cont.setBackgroundResource(colorWhite);
                break;
            case "h8":
                h8.setBackgroundResource(R.color.trans);
                h8cont.setBackgroundResource( colorBlack);
                break;
        }
    }

    /**
     * Draws pieces from a section such as "&Ke1&Qd1", where each '&' is followed by a piece letter
     * and a two-character square. At most 16 entries are read, as many as one side has at the
     * start of a game; further entries are ignored.
     */
    public void setChessPieces(String chessLine, String color){
        for (int i = 0; i < 16; i++) {
            int amper = chessLine.indexOf('&');
            if(amper==-1){
                //если амперсанд в строке фигур больше не найден, то прерываемся
                break;
            }
            // Three characters follow each '&': "&Qd1" gives letter Q and square d1, and the
            // section is then cut after them before the next '&' is searched.
            String chessLineBlack = chessLine.substring(amper+1,amper+4);
            String figure = chessLineBlack.substring(0,1);
            int figureImg = setFiguresImg(figure,color);
            String layout = chessLineBlack.substring(1,3);
            setRelativeLayout(layout,figureImg);
            chessLine = chessLine.substring(amper+4,chessLine.length());
        }
    }

    /**
     * onClick calls this before getBg and checkAnswer, so both already see the new tap in the list
     * size.
     */
    public void addUserLastMove(String element){
        userLastMove.add(element);
    }

    /**
     * setTextCoins and setTextHints copy the static counters into button text; nothing else
     * updates the buttons, so they are called after each change.
     */
    public void setTextCoins(){
        String number = Integer.toString(coins);
        buttonCoins.setText(number);
    }
    public void setTextHints(){
        String number = Integer.toString(hints);
        hint.setText(number);
    }

    /**
     * Checks the latest tap against chessAnswer and plays the solution. Rows come in groups of
     * four: the player's from- and to-squares, then the reply's from- and to-squares. A tap on the
     * expected from-square only advances countAnswer (default case); the matching to-square (cases
     * 1, 5, 9 up to 29) moves the piece and recurses with the reply's from-square, which cases 2,
     * 6 up to 26 play at once, jumping countAnswer by two. Reaching chessAnswer.length marks the
     * task solved.
     */
    public void checkAnswer(String userAnswer) {
        Log.d(TAG,"userAnswer == "+userAnswer);
        // getBg empties the history when a pair starts on an empty square: there is nothing to check.
        if (userLastMove.isEmpty()) return;
        try{
            // Once solved, countAnswer equals the row count and taps skip all of these checks.
            if (countAnswer<chessAnswer.length) {
                //если последний ход соперника и можно сделать еще вариант ходов
                if(isAlternativeExist){
                    if(countAnswer==alternative && userAnswer.compareTo(chessAnswerLastMove[0][1])==0){
                        isAlternativePressed = true;
                        Log.d(TAG,"isAlternativePressed = true");
                        Log.d(TAG,"нажали на альтернативную фигуру");
                        countAnswer++;
                    }
                }
                //логика для альтернативеного хода
                if(isAlternativeExist && countAnswer==alternative+1 && isAlternativePressed && userAnswer.compareTo(chessAnswerLastMove[1][1])==0){
                    //если выпал альтрнатиный вариант и он правильный
                    deleteFigureAndBG(chessAnswerLastMove[0][1]); //стираем фигуру соперника
                    // The option's second row gives the piece and colour drawn on its square; all
                    // option state is then cleared so later taps follow only the main rows. With
                    // 06 rows countAnswer goes from 4 to 5 on the first option tap and to 6 here,
                    // which solves the task.
                    setRelativeLayout(chessAnswerLastMove[1][1],setFiguresImg(chessAnswerLastMove[1][0],colorAnswer(chessAnswerLastMove[1][2])));
                    isAlternativePressed = false;
                    isAlternativeExist = false;
                    alternative = 0;
                    countAnswer++;
                    if (countAnswer == chessAnswer.length) {
                        isSloveTask = true;
                        showDialog();
                        return;
                    }
                }
                //основная логика с правильным ответом
                if(chessAnswer[countAnswer][1].compareTo(userAnswer) == 0 ) { //если юзер нажал клетку фигуры, которая является ответом на текущую фигуру соперника
                    // countAnswer says what a matched tap means; the cases follow the four-row
                    // groups, and any other value, such as 0, 4 or 8, is a from-square tap handled
                    // by default.
                    switch (countAnswer) {
                        case 1:
                            // The pair must have started on this move's from-square, the tap
                            // before this one; otherwise the tap is ignored and nothing advances.
                            if (userLastMove.get(userLastMove.size()-2).compareTo(chessAnswer[0][1]) == 0) { //условие правильный ли последний ход сделал соперник(локально)
                                deleteFigureAndBG(chessAnswer[0][1]); //стираем фигуру соперника
                                setRelativeLayout(chessAnswer[1][1], setFiguresImg(chessAnswer[1][0], colorAnswer(chessAnswer[1][2]))); //делаем действия "нашей" фигурой (колонка 1)
                                countAnswer++;
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                // If rows remain, the reply's from-square is highlighted and
                                // passed straight back in, so the reply is played within this same
                                // tap; userLastMove does not receive that square.
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                                return;
                            }
                            return;
                        case 2:
                            // Reply, rows 2 and 3 of the group: the piece is erased from the
                            // from-square and drawn on the to-square, both ends are highlighted,
                            // and countAnswer skips to the next group's from-square, 2 becoming 4.
                            deleteFigureAndBG(chessAnswer[2][1]); //стираем фигуру
                            setRelativeLayout(chessAnswer[3][1],setFiguresImg(chessAnswer[3][0],colorAnswer(chessAnswer[3][2]))); //делаем действие нашей фигурой (колонка 1)
                            bgYellow(chessAnswer[2][1]); //выделяем шахматную клетку, с которой шаг был сделан
                            bgYellowSecond(chessAnswer[3][1]); // выделяем клетку, куда шаг сделан-- т.е. клетку текущей фигуры
                            countAnswer+=2;
                            return;
                        // Cases 5, 9, 13 up to 29 repeat case 1 for later groups, with every row
                        // index shifted by four per group.
                        case 5:
                            if (userLastMove.get(userLastMove.size()-2).compareTo(chessAnswer[4][1]) == 0) { //условие правильный ли последний ход сделал соперник(локально)
                                deleteFigureAndBG(chessAnswer[4][1]); //стираем фигуру соперника
                                setRelativeLayout(chessAnswer[5][1], setFiguresImg(chessAnswer[5][0], colorAnswer(chessAnswer[5][2]))); //делаем действие нашей фигурой (колонка 5)
                                countAnswer++;
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                                return;
                            }
                            return;
                        // Cases 6, 10 up to 26 repeat case 2 four rows further on per group; case
                        // 6, for example, plays rows 6 and 7 and sets countAnswer to 8.
                        case 6:
                            deleteFigureAndBG(chessAnswer[6][1]); //стираем фигуру
                            setRelativeLayout(chessAnswer[7][1], setFiguresImg(chessAnswer[7][0], colorAnswer(chessAnswer[7][2]))); //делаем действие нашей фигурой
                            bgYellow(chessAnswer[6][1]); //выделяем шахматную клетку, с которой шаг был сделан
                            bgYellowSecond(chessAnswer[7][1]); // выделяем клетку, куда шаг сделан-- т.е. клетку текущей фигуры
                            countAnswer += 2;
                            Log.d(TAG, "счетчик в конце " + countAnswer);
                            return;
                        case 9:
                            if (userLastMove.get(userLastMove.size()-2).compareTo(chessAnswer[8][1]) == 0) { //условие правильный ли последний ход сделал соперник(локально)
                                deleteFigureAndBG(chessAnswer[8][1]); //стираем фигуру соперника
                                setRelativeLayout(chessAnswer[9][1], setFiguresImg(chessAnswer[9][0], colorAnswer(chessAnswer[9][2]))); //делаем действие нашей фигурой (колонка 1)
                                countAnswer++;
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                                return;
                            }
                            return;
                        case 10:
                            deleteFigureAndBG(chessAnswer[10][1]); //стираем фигуру
                            setRelativeLayout(chessAnswer[11][1], setFiguresImg(chessAnswer[11][0], colorAnswer(chessAnswer[11][2]))); //делаем действие нашей фигурой
                            bgYellow(chessAnswer[10][1]); //выделяем шахматную клетку, с которой шаг был сделан
                            bgYellowSecond(chessAnswer[11][1]); // выделяем клетку, куда шаг сделан-- т.е. клетку текущей фигуры
                            countAnswer += 2;
                            Log.d(TAG, "счетчик в конце " + countAnswer);
                            return;
                        case 13:
                            if (userLastMove.get(userLastMove.size()-2).compareTo(chessAnswer[12][1]) == 0) { //условие правильный ли последний ход сделал соперник(локально)
                                deleteFigureAndBG(chessAnswer[12][1]); //стираем фигуру соперника
                                setRelativeLayout(chessAnswer[13][1], setFiguresImg(chessAnswer[13][0], colorAnswer(chessAnswer[13][2]))); //делаем действие нашей фигурой (колонка 1)
                                countAnswer++;
                                Log.d(TAG, "13 итерация счетчик в конце " + countAnswer);
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                                return;
                            }
                            return;
                        case 14:
                            deleteFigureAndBG(chessAnswer[14][1]); //стираем фигуру
                            setRelativeLayout(chessAnswer[15][1], setFiguresImg(chessAnswer[15][0], colorAnswer(chessAnswer[15][2]))); //делаем действие нашей фигурой (колонка 1)
                            bgYellow(chessAnswer[14][1]); //выделяем шахматную клетку, с которой шаг был сделан
                            bgYellowSecond(chessAnswer[15][1]); // выделяем клетку, куда шаг сделан-- т.е. клетку текущей фигуры
                            countAnswer += 2;
                            Log.d(TAG, "счетчик в конце " + countAnswer);
                            return;
                        case 17:
                            if (userLastMove.get(userLastMove.size()-2).compareTo(chessAnswer[16][1]) == 0) { //условие правильный ли последний ход сделал соперник(локально)
                                deleteFigureAndBG(chessAnswer[16][1]); //стираем фигуру соперника
                                setRelativeLayout(chessAnswer[17][1], setFiguresImg(chessAnswer[17][0], colorAnswer(chessAnswer[17][2]))); //делаем действие нашей фигурой (колонка 1)
                                countAnswer++;
                                Log.d(TAG, "17 итерация счетчик в конце " + countAnswer);
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                                return;
                            }
                            return;
                        case 18:
                            deleteFigureAndBG(chessAnswer[18][1]); //стираем фигуру
                            setRelativeLayout(chessAnswer[19][1], setFiguresImg(chessAnswer[19][0], colorAnswer(chessAnswer[19][2]))); //делаем действие нашей фигурой
                            bgYellow(chessAnswer[18][1]); //выделяем шахматную клетку, с которой шаг был сделан
                            bgYellowSecond(chessAnswer[19][1]); // выделяем клетку, куда шаг сделан-- т.е. клетку текущей фигуры
                            countAnswer += 2;
                            return;
                        case 21:
                            if (userLastMove.get(userLastMove.size()-2).compareTo(chessAnswer[20][1]) == 0) { //условие правильный ли последний ход сделал соперник(локально)
                                deleteFigureAndBG(chessAnswer[20][1]); //стираем фигуру соперника
                                setRelativeLayout(chessAnswer[21][1], setFiguresImg(chessAnswer[21][0], colorAnswer(chessAnswer[21][2]))); //делаем действие нашей фигурой (колонка 1)
                                countAnswer++;
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                                return;
                            }
                            return;
                        case 22:
                            deleteFigureAndBG(chessAnswer[22][1]); //стираем фигуру
                            setRelativeLayout(chessAnswer[23][1], setFiguresImg(chessAnswer[23][0], colorAnswer(chessAnswer[23][2]))); //делаем действие нашей фигурой
                            bgYellow(chessAnswer[22][1]); //выделяем шахматную клетку, с которой шаг был сделан
                            bgYellowSecond(chessAnswer[23][1]); // выделяем клетку, куда шаг сделан-- т.е. клетку текущей фигуры
                            countAnswer += 2;
                            Log.d(TAG, "счетчик в конце " + countAnswer);
                            return;
                        case 25:
                            if (userLastMove.get(userLastMove.size()-2).compareTo(chessAnswer[24][1]) == 0) { //условие правильный ли последний ход сделал соперник(локально)
                                deleteFigureAndBG(chessAnswer[24][1]); //стираем фигуру соперника
                                setRelativeLayout(chessAnswer[25][1], setFiguresImg(chessAnswer[25][0], colorAnswer(chessAnswer[25][2]))); //делаем действие нашей фигурой (колонка 1)
                                countAnswer++;
                                Log.d(TAG, "25 итерация счетчик в конце " + countAnswer);
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                                return;
                            }
                            return;
                        case 26:
                            deleteFigureAndBG(chessAnswer[26][1]); //стираем фигуру
                            setRelativeLayout(chessAnswer[27][1], setFiguresImg(chessAnswer[27][0], colorAnswer(chessAnswer[27][2]))); //делаем действие нашей фигурой
                            bgYellow(chessAnswer[26][1]); //выделяем шахматную клетку, с которой шаг был сделан
                            bgYellowSecond(chessAnswer[27][1]); // выделяем клетку, куда шаг сделан-- т.е. клетку текущей фигуры
                            countAnswer += 2;
                            Log.d(TAG, "счетчик в конце " + countAnswer);
                            return;
                        case 29:
                            if (userLastMove.get(userLastMove.size()-2).compareTo(chessAnswer[28][1]) == 0) { //условие правильный ли последний ход сделал соперник(локально)
                                deleteFigureAndBG(chessAnswer[28][1]); //стираем фигуру соперника
                                setRelativeLayout(chessAnswer[29][1], setFiguresImg(chessAnswer[29][0], colorAnswer(chessAnswer[29][2]))); //делаем действие нашей фигурой (колонка 1)
                                countAnswer++;
                                Log.d(TAG, "21 итерация счетчик в конце " + countAnswer);
                                if (countAnswer == chessAnswer.length) {
                                    isSloveTask = true;
                                    showDialog();
                                    return;
                                }
                                if (countAnswer < chessAnswer.length) {
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                                return;
                            }
                            return;
                        // A from-square tap, or a matched row not listed above, only steps to the
                        // next row; a line with a single row is solved by this step alone.
                        default:
                            countAnswer++;
                            Log.d(TAG, "счетчик в самом конце " + countAnswer);
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                                return;
                            }
                    }
                } else {
                    //неправильный ход соперника или игрока
                    Log.d(TAG, "else: userLastMove = "+userLastMove);
                    if(isAlternativeExist) {
                        if (userAnswer.compareTo(chessAnswerLastMove[0][1]) == 0) {
                            return; //если выпал первый вариант альтернативы - не показываем ошибкой
                        }
                    }
                    // An even size means a pair has just been completed on an unexpected square,
                    // so showToastSecondMoveMy judges and removes it; an odd size is the start of
                    // a new pair and falls through to the check below.
                    if (userLastMove.size()%2 == 0){
                        showToastSecondMoveMy();
                        return;
                    }
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        Log.d(TAG, "конец функции checkAnswer(). userLastMove = "+userLastMove);
        Log.d(TAG, "countAnswer ====== " + countAnswer);
        //удаляем неправильный ход, если последнее нажатие пришлось на клетку предыдущего хода задачи
        if(userLastMove.get(userLastMove.size()-1).compareTo(chessAnswer[countAnswer-1][1]) == 0 && userLastMove.size()%2 == 0){
            // Reached when the expected from-square was tapped as the second tap of a pair, e.g.
            // after first tapping another piece: default has just moved countAnswer from 0 to 1,
            // so it is stepped back, the pair removed, and a wrong move reported and counted.
            countAnswer--;
            Log.d(TAG, "счетчик минус 1. countAnswer = "+countAnswer);
            Log.d(TAG, "до удаления userLastMove = "+userLastMove);
            int lastIndex = userLastMove.size()-1;
            int previousIndex = lastIndex - 1;
            // The later index is removed first so the earlier one is still valid; removing
            // previousIndex first would shift the last tap down onto it.
            userLastMove.remove(lastIndex);
            userLastMove.remove(previousIndex);
            Log.d(TAG, "после удаления userLastMove = "+userLastMove);
            Toast toast = Toast.makeText(this, getString(R.string.wrongMove), Toast.LENGTH_SHORT);
            toast.show();
            coins++;
            setTextCoins();
            saveCount();
            deleteAllBG(); }

    }

    /**
     * Shows the wrong-move message only; nothing is counted or removed.
     */
    public void showToast(){
        Toast toast = Toast.makeText(this, getString(R.string.wrongMove), Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Judges a completed pair that checkAnswer did not accept. A pair matching rows
     * countAnswerLocal-1 and countAnswerLocal is only logged; two taps on one square count as
     * deselecting and only clear highlights; anything else is reported and counted in coins. In
     * those last two cases the pair is removed from userLastMove, so the next tap starts a fresh
     * pair.
     */
    public void showToastSecondMoveMy(){
        int countAnswerLocal; // доп. переменная, чтобы при countAnswer == 0 не выйти за начало массива
        if(countAnswer==0){
            countAnswerLocal=1;
        }
        else{
            countAnswerLocal=countAnswer;
        }
        Log.d(TAG, "Массив userLastMove равен = "+userLastMove);
        Log.d(TAG, "countAnswer = "+countAnswer);
        // Only a completed pair, with an even size, is judged; with an odd size the method changes
        // nothing.
        if (userLastMove.size()%2 == 0){
            if (userLastMove.get(userLastMove.size()-2).compareTo(chessAnswer[countAnswerLocal-1][1]) == 0 && userLastMove.get(userLastMove.size()-1).compareTo(chessAnswer[countAnswerLocal][1]) == 0) {
                Log.d(TAG, "Юзер пошел верно!");
            }
            else{
                Log.d(TAG, "до удаления userLastMove = "+userLastMove);
                int lastIndex = userLastMove.size()-1;
                int previousIndex = lastIndex - 1;
                // Tapping one square twice, e2 then e2 for example, takes back the selection
                // without counting a wrong move.
                if(userLastMove.get(lastIndex).equals(userLastMove.get(previousIndex))){
                    System.out.println("одно и тоже поле нажато - не ошибка!");
                    deleteAllBG();
                }
                else{
                    Log.d(TAG, "удалили из массива юзера 2 последн. шага. userLastMove = "+userLastMove);
                    Toast toast = Toast.makeText(this, getString(R.string.wrongMove), Toast.LENGTH_SHORT);
                    toast.show();
                    coins++;
                    setTextCoins();
                    saveCount();
                    deleteAllBG();
                }
                userLastMove.remove(lastIndex);
                userLastMove.remove(previousIndex);
                // A first tap on the from-square moved countAnswer onto the to-row (1, 5, 9, ...);
                // the pair is taken back, so is that step, and the next pair is checked from the
                // same row, the '^' move included.
                if (countAnswer % 4 == 1) countAnswer--;
            }
        }
        Log.d(TAG, "В конце! userLastMove = "+userLastMove);
    }

    /**
     * Shows the wrong-move message unless the latest tap is the square of row countAnswer-1; it
     * changes no state, and countAnswer must be at least 1 for that row to exist.
     */
    public void showToastSecondMove(){
        Log.d(TAG, "!!!!!!!!!!!!! showToastSecondMove");
        if(userLastMove.get(userLastMove.size()-1).equals(chessAnswer[countAnswer-1][1])){
            Log.d(TAG, "ничего не делаем");
        }
        else{
            Toast toast = Toast.makeText(GeneralExersice.this, getString(R.string.wrongMove), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Back is hidden at countLines 0 or at startPosition and shown otherwise; Next is hidden while
     * countNext is behind countLines. Only visibility is set here; Back's enabled state is handled
     * in onClick.
     */
    public void buttonBackEnable(){
        if(countLines==0 || countLines==startPosition){
            back.setVisibility(View.INVISIBLE);
        }
        else{
            back.setVisibility(View.VISIBLE);
            back.setBackgroundResource(R.drawable.round_button);
        }

        if(countNext<countLines){
            next.setVisibility(View.INVISIBLE);
        }else{
            next.setVisibility(View.VISIBLE);
            next.setEnabled(true);
            next.setBackgroundResource(R.drawable.round_button);
        }
    }

    /**
     * Tells whether the tapped piece view is empty and trims the tap history. color keeps the
     * resource id R.color.trans unless the background is a ColorDrawable, when it becomes that
     * drawable's ARGB value, so comparing with the id separates colour backgrounds (emptied
     * squares) from piece images. The tap is already added, so an odd size starts a pair, and one
     * starting on an empty square clears the history. An even size returns true for an empty
     * target, and onClick then skips the highlight.
     */
    public boolean getBg(int id){
        boolean result = false;
        RelativeLayout rl = (RelativeLayout) findViewById(id);
        int color = R.color.trans;  //по дефолту цвет устанавливаем прозрачный
        Drawable background = rl.getBackground();
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable)background).getColor();
        }
        Log.d(TAG, "Цвет прозрачности = "+R.color.trans);
        Log.d(TAG, "Цвет ячейки = "+color);
        Log.d(TAG, "userLastMove.size()-1 % 2 == "+(userLastMove.size()-1)%2);
        Log.d(TAG, "userLastMove.size() = "+userLastMove.size());
        Log.d(TAG, "userLastMove = "+userLastMove);
        if(userLastMove.size()%2!=0){
            if (color!=R.color.trans){
                userLastMove.clear();
            }
        }
        else{
            if (color!=R.color.trans){
                result = true;
            }
        }
        return  result;
    }

    /**
     * Switches the hint button's background between the yellow gradient and its normal drawable.
     */
    public void changeHintColor(boolean setYellow){
        hint.setBackgroundResource(setYellow ? R.drawable.yellow_gradient : R.drawable.hint);
        }

    /**
     * Dispatches on view id: Back and Next change the puzzle, Hint highlights the expected move,
     * and each of the 64 squares feeds its tap through addUserLastMove, getBg, bgYellow and
     * checkAnswer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Log.d(TAG,"нажата кнопка Back");

                //после окончания файла countLines указывает за последнюю позицию,
                //поэтому уменьшаем его дополнительно
                if(isFileFinished){
                    isFileFinished = false;
                    countLines--;
                }

                // Back and Next both reset tap history, board and answer progress before
                // setPosition, because setPosition draws only what the new line lists.
                userLastMove.clear();
                deleteAllBG();
                deleteAllFigures();
                countLines--;
                isSloveTask = false;
                countAnswer = 0;
                setPosition();
                // Back is disabled at startPosition so this button can't take countLines below it;
                // Next enables it again.
                if(countLines == startPosition){
                    Log.d(TAG,"делаю кнопку недоступной");
                    back.setEnabled(false);
                }

                break;
            case R.id.next:
                Log.d(TAG,"нажата кнопка Next");
                userLastMove.clear();

                // At the end of the file countLines already points past the last line, so it is
                // not raised again; setPosition then runs out of lines once more and shows the
                // final dialog again.
                if(!isFileFinished){
                    countLines++;}
                deleteAllBG();
                deleteAllFigures();
                isSloveTask = false;
                countAnswer = 0;
                setPosition();
                back.setEnabled(true);
                break;
            // Every square case follows the same steps: record the tap, highlight the square
            // unless getBg reports a second tap landing on an empty square, then check it. Index
            // and null exceptions from checkAnswer are printed, and the tap stays in userLastMove.
            case R.id.a1:
                addUserLastMove("a1");
                if (!getBg(R.id.a1)) {
                    bgYellow("a1");
                }try {
                checkAnswer("a1");
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                e.printStackTrace();
            }
                break;
            case R.id.a2:
                addUserLastMove("a2");
                if (!getBg(R.id.a2)) {
                    bgYellow("a2");
                }
                try{
                    checkAnswer("a2");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a3:
                addUserLastMove("a3");
                if (!getBg(R.id.a3)) {
                    bgYellow("a3");
                }
                try{
                    checkAnswer("a3");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a4:
                addUserLastMove("a4");
                if (!getBg(R.id.a4)) {
                    bgYellow("a4");
                }
                try{
                    checkAnswer("a4");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a5:
                addUserLastMove("a5");
                if (!getBg(R.id.a5)) {
                    bgYellow("a5");
                }
                try{
                    checkAnswer("a5");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a6:
                addUserLastMove("a6");
                if (!getBg(R.id.a6)) {
                    bgYellow("a6");
                }
                try{
                    checkAnswer("a6");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a7:
                addUserLastMove("a7");
                if (!getBg(R.id.a7)) {
                    bgYellow("a7");
                }
                try{
                    checkAnswer("a7");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.a8:
                addUserLastMove("a8");
                if (!getBg(R.id.a8)) {
                    bgYellow("a8");
                }
                try{
                    checkAnswer("a8");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            // The square name passed in must equal the view id and, with "cont" added, the
            // container id, since bgYellow and setRelativeLayout look ids up by name.
            case R.id.b1:
                addUserLastMove("b1");
                if (!getBg(R.id.b1)) {
                    bgYellow("b1");
                }
                try{

                    checkAnswer("b1");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b2:
                addUserLastMove("b2");
                if (!getBg(R.id.b2)) {
                    bgYellow("b2");
                }
                try{

                    checkAnswer("b2");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b3:
                addUserLastMove("b3");
                if (!getBg(R.id.b3)) {
                    bgYellow("b3");
                }
                try{

                    checkAnswer("b3");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b4:
                addUserLastMove("b4");
                if (!getBg(R.id.b4)) {
                    bgYellow("b4");
                }
                try{

                    checkAnswer("b4");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b5:
                addUserLastMove("b5");
                if (!getBg(R.id.b5)) {
                    bgYellow("b5");
                }
                try{

                    checkAnswer("b5");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b6:
                addUserLastMove("b6");
                if (!getBg(R.id.b6)) {
                    bgYellow("b6");
                }
                try{

                    checkAnswer("b6");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b7:
                addUserLastMove("b7");
                if (!getBg(R.id.b7)) {
                    bgYellow("b7");
                }
                try{

                    checkAnswer("b7");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.b8:
                addUserLastMove("b8");
                if (!getBg(R.id.b8)) {
                    bgYellow("b8");
                }
                try{

                    checkAnswer("b8");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            // checkAnswer compares these literal names with the squares of the puzzle line, so the
            // file must write squares as a lowercase file letter followed by a rank digit, such as
            // "c1".
            case R.id.c1:
                addUserLastMove("c1");
                if (!getBg(R.id.c1)) {
                    bgYellow("c1");}
                try{

                    checkAnswer("c1");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c2:
                addUserLastMove("c2");
                if (!getBg(R.id.c2)) {
                    bgYellow("c2");}
                try{

                    checkAnswer("c2");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c3:
                addUserLastMove("c3");
                if (!getBg(R.id.c3)) {
                    bgYellow("c3");}
                try{

                    checkAnswer("c3");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c4:
                addUserLastMove("c4");
                if (!getBg(R.id.c4)) {
                    bgYellow("c4");}
                try{

                    checkAnswer("c4");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c5:
                addUserLastMove("c5");
                if (!getBg(R.id.c5)) {
                    bgYellow("c5");}
                try{

                    checkAnswer("c5");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c6:
                addUserLastMove("c6");
                if (!getBg(R.id.c6)) {
                    bgYellow("c6");}
                try{

                    checkAnswer("c6");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c7:
                addUserLastMove("c7");
                if (!getBg(R.id.c7)) {
                    bgYellow("c7");}
                try{

                    checkAnswer("c7");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.c8:
                addUserLastMove("c8");
                if (!getBg(R.id.c8)) {
                    bgYellow("c8");}
                try{

                    checkAnswer("c8");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d1:
                addUserLastMove("d1");
                if (!getBg(R.id.d1)) {
                    bgYellow("d1");}
                try{

                    checkAnswer("d1");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d2:
                addUserLastMove("d2");
                if (!getBg(R.id.d2)) {
                    bgYellow("d2");}
                try{

                    checkAnswer("d2");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d3:
                addUserLastMove("d3");
                if (!getBg(R.id.d3)) {
                    bgYellow("d3");}
                try{

                    checkAnswer("d3");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d4:
                addUserLastMove("d4");
                if (!getBg(R.id.d4)) {
                    bgYellow("d4");}
                try{

                    checkAnswer("d4");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d5:
                addUserLastMove("d5");
                if (!getBg(R.id.d5)) {
                    bgYellow("d5");}
                try{

                    checkAnswer("d5");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d6:
                addUserLastMove("d6");
                if (!getBg(R.id.d6)) {
                    bgYellow("d6");}
                try{

                    checkAnswer("d6");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d7:
                addUserLastMove("d7");
                if (!getBg(R.id.d7)) {
                    bgYellow("d7");}
                try{

                    checkAnswer("d7");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.d8:
                addUserLastMove("d8");
                if (!getBg(R.id.d8)) {
                    bgYellow("d8");}
                try{

                    checkAnswer("d8");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e1:
                addUserLastMove("e1");
                if (!getBg(R.id.e1)) {
                    bgYellow("e1");}
                try{

                    checkAnswer("e1");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e2:
                addUserLastMove("e2");
                if (!getBg(R.id.e2)) {
                    bgYellow("e2");}
                try{

                    checkAnswer("e2");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e3:
                addUserLastMove("e3");
                if (!getBg(R.id.e3)) {
                    bgYellow("e3");}
                try{

                    checkAnswer("e3");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e4:
                addUserLastMove("e4");
                if (!getBg(R.id.e4)) {
                    bgYellow("e4");}
                try{

                    checkAnswer("e4");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e5:
                addUserLastMove("e5");
                if (!getBg(R.id.e5)) {
                    bgYellow("e5");}
                try{

                    checkAnswer("e5");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e6:
                addUserLastMove("e6");
                if (!getBg(R.id.e6)) {
                    bgYellow("e6");}
                try{

                    checkAnswer("e6");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e7:
                addUserLastMove("e7");
                if (!getBg(R.id.e7)) {
                    bgYellow("e7");}
                try{

                    checkAnswer("e7");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.e8:
                addUserLastMove("e8");
                if (!getBg(R.id.e8)) {
                    bgYellow("e8");}
                try{

                    checkAnswer("e8");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f1:
                addUserLastMove("f1");
                if (!getBg(R.id.f1)) {
                    bgYellow("f1");}
                try{

                    checkAnswer("f1");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f2:
                addUserLastMove("f2");
                if (!getBg(R.id.f2)) {
                    bgYellow("f2");}
                try{

                    checkAnswer("f2");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f3:
                addUserLastMove("f3");
                if (!getBg(R.id.f3)) {
                    bgYellow("f3");}
                try{

                    checkAnswer("f3");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f4:
                addUserLastMove("f4");
                if (!getBg(R.id.f4)) {
                    bgYellow("f4");}
                try{

                    checkAnswer("f4");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f5:
                addUserLastMove("f5");
                if (!getBg(R.id.f5)) {
                    bgYellow("f5");}
                try{

                    checkAnswer("f5");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f6:
                addUserLastMove("f6");
                if (!getBg(R.id.f6)) {
                    bgYellow("f6");}
                try{

                    checkAnswer("f6");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f7:
                addUserLastMove("f7");
                if (!getBg(R.id.f7)) {
                    bgYellow("f7");}
                try{

                    checkAnswer("f7");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.f8:
                addUserLastMove("f8");
                if (!getBg(R.id.f8)) {
                    bgYellow("f8");}
                try{

                    checkAnswer("f8");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g1:
                addUserLastMove("g1");
                if (!getBg(R.id.g1)) {
                    bgYellow("g1");}
                try{

                    checkAnswer("g1");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g2:
                addUserLastMove("g2");
                if (!getBg(R.id.g2)) {
                    bgYellow("g2");}
                try{

                    checkAnswer("g2");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g3:
                addUserLastMove("g3");
                if (!getBg(R.id.g3)) {
                    bgYellow("g3");}
                try{

                    checkAnswer("g3");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g4:
                addUserLastMove("g4");
                if (!getBg(R.id.g4)) {
                    bgYellow("g4");}
                try{

                    checkAnswer("g4");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g5:
                addUserLastMove("g5");
                if (!getBg(R.id.g5)) {
                    bgYellow("g5");}
                try{

                    checkAnswer("g5");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g6:
                addUserLastMove("g6");
                if (!getBg(R.id.g6)) {
                    bgYellow("g6");}
                try{

                    checkAnswer("g6");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g7:
                addUserLastMove("g7");
                if (!getBg(R.id.g7)) {
                    bgYellow("g7");}
                try{

                    checkAnswer("g7");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.g8:
                addUserLastMove("g8");
                if (!getBg(R.id.g8)) {
                    bgYellow("g8");}
                try{

                    checkAnswer("g8");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h1:
                addUserLastMove("h1");
                if (!getBg(R.id.h1)) {
                    bgYellow("h1");}
                try{

                    checkAnswer("h1");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h2:
                addUserLastMove("h2");
                if (!getBg(R.id.h2)) {
                    bgYellow("h2");}
                try{

                    checkAnswer("h2");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h3:
                addUserLastMove("h3");
                if (!getBg(R.id.h3)) {
                    bgYellow("h3");}
                try{

                    checkAnswer("h3");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h4:
                addUserLastMove("h4");
                if (!getBg(R.id.h4)) {
                    bgYellow("h4");}
                try{

                    checkAnswer("h4");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h5:
                addUserLastMove("h5");
                if (!getBg(R.id.h5)) {
                    bgYellow("h5");}
                try{

                    checkAnswer("h5");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h6:
                addUserLastMove("h6");
                if (!getBg(R.id.h6)) {
                    bgYellow("h6");}
                try{

                    checkAnswer("h6");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h7:
                addUserLastMove("h7");
                if (!getBg(R.id.h7)) {
                    bgYellow("h7");}
                try{

                    checkAnswer("h7");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            case R.id.h8:
                addUserLastMove("h8");
                if (!getBg(R.id.h8)) {
                    bgYellow("h8");}
                try{

                    checkAnswer("h8");

                }catch ( ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                break;
            // Each press while unsolved adds one to hints, saves countLines and highlights squares
            // from the current row; after solving a toast is shown instead.
            case R.id.hint:
                if(!isSloveTask){
                    hints++;
                    saveCount();
                    setTextHints();


                    // At least two rows remain from countAnswer. If the current and next rows hold
                    // the same piece and colour they are the two ends of one move, so both are
                    // shown: {"Q", "d1", "w"} and {"Q", "h5", "w"} light d1 and h5.
                    if(countAnswer+1<chessAnswer.length){
                        if(chessAnswer[countAnswer][0].compareTo(chessAnswer[countAnswer+1][0]) == 0 && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer+1][2]) == 0){
                            bgYellow(chessAnswer[countAnswer][1]);
                            bgYellowSecond(chessAnswer[countAnswer+1][1]);
                        }
                        else {
                            // A pawn followed by a queen of the same colour is read as a promotion
                            // and is also shown as one move.
                            if (chessAnswer[countAnswer][0].compareTo("p") == 0 && chessAnswer[countAnswer+1][0].compareTo("Q") == 0 && chessAnswer[countAnswer][2].compareTo(chessAnswer[countAnswer+1][2]) == 0){
                                bgYellow(chessAnswer[countAnswer][1]);
                                bgYellowSecond(chessAnswer[countAnswer+1][1]);
                            }
                            else {
                                Log.d(TAG,"фигуры НЕодинаковые");
                                //на нулевом шаге выделяем оба первых хода
                                if(countAnswer==0){bgYellow(chessAnswer[countAnswer][1]);
                                    bgYellowSecond(chessAnswer[countAnswer+1][1]);
                                }
                                else {
                                    bgYellow(chessAnswer[countAnswer - 1][1]);
                                    bgYellowSecond(chessAnswer[countAnswer][1]);
                                }
                            }
                        }

                    }
                    else{
                        // On the last row, where countAnswer + 1 equals the row count, the
                        // previous and current rows are shown: at row 1 of a two-row puzzle these
                        // are its from- and to-squares.
                        bgYellow(chessAnswer[countAnswer-1][1]);
                        bgYellowSecond(chessAnswer[countAnswer][1]);
                    }
                }
                else{
                    // After solving, a toast says so and hints is left unchanged.
                    Toast toast = Toast.makeText(GeneralExersice.this, getString(R.string.taskIsSloved), Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
        }
    }
}
