/*
 * Presents chess puzzles on a fragment: it binds 64 piece layers and 64 square containers, reads
 * one puzzle per line from an asset file, draws the pieces and checks the user's square taps
 * against an expected move list. Setup has to run in order: findCells binds the views,
 * setCellParams sizes them and attaches most listeners, then setPosition loads line countLines.
 * Each tap goes from onClick to checkAnswer, which advances countAnswer, moves pieces with
 * deleteFigureAndBG and setRelativeLayout, plays the opponent's reply itself, and on the final row
 * calls showDialog, which resets the state and loads the next line. fileName and figureWidth are
 * not assigned here and must be set before setPosition and setCellParams run.
 */
package com.daltazo.chesscoachlite;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltazo.chesscoachlite.Exersices.ShowExersices;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the single click listener for every piece layer and for the Next, Back and Hint buttons;
 * onClick tells them apart by view id, so every square and button action in this class goes
 * through that one method and its switch.
 */
public abstract class General extends Fragment implements View.OnClickListener {

    /**
     * Asset path that setPosition opens on every load. The file is read again from its first line
     * each time, and it must hold exactly one puzzle per line, because countLines is a line number
     * in this file and nothing else.
     */
    String fileName;
    TextView question;
    TextView annotation;
    /**
     * next and back get this fragment as their listener in findCells, but hint gets it only in
     * setCellParams, so taps on Hint do nothing until that second method has run.
     */
    Button next, back, hint;
    /**
     * Static, so one counter is shared by all instances of every subclass for the life of the
     * process. showDialog lowers it by one each time a puzzle is solved, and this class sets no
     * lower bound on it.
     */
    public static int coins = 0;
    /**
     * Expected tap sequence for the current puzzle, one row per token: index 0 is the piece
     * letter, index 1 the square such as "e4", index 2 the color letter. Rows come in from/to
     * pairs, so rows 0 and 1 are the user's first move, rows 2 and 3 the opponent's reply, rows 4
     * and 5 the user's second move, and so on. It is set to null by every reset and rebuilt by
     * setPosition.
     */
    String[][] chessAnswer;
    /**
     * Two rows in the same layout as chessAnswer, filled only when the line has a '^' section: row
     * 0 holds the from-square and row 1 the to-square of a second accepted way to play the final
     * move. A later line without '^' leaves the old contents here, but isAlternativeExist is then
     * false and checkAnswer does not read them.
     */
    String[][] chessAnswerLastMove;
    /**
     * Index of the next row of chessAnswer that a tap has to match. It reaches chessAnswer.length
     * exactly when the puzzle is finished, and Next, Back, showDialog and the restart dialog all
     * put it back to 0 before loading a line.
     */
    int countAnswer = 0;
    boolean isAlternativeExist = false; // есть ли альтернативный ход в текущей задаче
    boolean isAlternativePressed = false; // нажали ли на альтернативный ход
    /**
     * Row index from which the '^' alternative may replace the last user move; setPosition sets it
     * to length - 2 and checkAnswer sets it back to 0 once the alternative has been played.
     */
    int alternative; // номер альтернативного хода
    public static String TAG = "myLog";
    /**
     * Raw piece lists of the current line, as cut out by setPosition between '#', '!' and '*';
     * they stay here after setChessPieces has drawn them on the board.
     */
    String white, black;
    /**
     * Set when setPosition asked for a line past the end of the file. While it is set, the board
     * still shows the last real line, which is why setNumberPosition prints countLines - 1, Back
     * subtracts one extra step, and Next does not advance countLines.
     */
    boolean isFileFinished = false;
    boolean isSloveTask = false; // прорешали ли задачу до конца
    /**
     * One-based number of the file line currently shown. The value 0 means not yet set, and
     * setPosition turns it into 1 before reading.
     */
    int countLines;

    // клетки, нажатые пользователем
    ArrayList<String> userLastMove = new ArrayList<String>();

    /**
     * Edge in pixels that setCellParams gives every piece layer as its minimum size. setCellParams
     * reads this field instead of a parameter, so it must be assigned before that call or every
     * layer gets a minimum of 0; setTextSize takes its own argument of the same name instead.
     */
    int figureWidth;
    int cellWidth;
    // шахматные фигуры
    RelativeLayout a8, b8, c8, d8, e8, f8, g8, h8;
    /**
     * Piece layers show a piece as their background image and carry the trans color when empty.
     * Board colors and highlights go on the matching container instead, so clearing highlights
     * never removes a piece and removing a piece never clears a highlight by itself.
     */
    RelativeLayout a7, b7, c7, d7, e7, f7, g7, h7;
    RelativeLayout a6, b6, c6, d6, e6, f6, g6, h6;
    RelativeLayout a5, b5, c5, d5, e5, f5, g5, h5;
    RelativeLayout a4, b4, c4, d4, e4, f4, g4, h4;
    RelativeLayout a3, b3, c3, d3, e3, f3, g3, h3;
    RelativeLayout a2, b2, c2, d2, e2, f2, g2, h2;
    RelativeLayout a1, b1, c1, d1, e1, f1, g1, h1;
    // пустые ячейки шахматной доски
    RelativeLayout a8cont, b8cont, c8cont, d8cont, e8cont, f8cont, g8cont, h8cont;
    /**
     * Each container's id is the square name plus "cont", for example e4cont for e4. bgYellow,
     * bgYellowSecond and checkAnswer build that string and resolve it with getIdentifier, so the
     * layout ids must follow exactly this pattern.
     */
    RelativeLayout a7cont, b7cont, c7cont, d7cont, e7cont, f7cont, g7cont, h7cont;
    RelativeLayout a6cont, b6cont, c6cont, d6cont, e6cont, f6cont, g6cont, h6cont;
    RelativeLayout a5cont, b5cont, c5cont, d5cont, e5cont, f5cont, g5cont, h5cont;
    RelativeLayout a4cont, b4cont, c4cont, d4cont, e4cont, f4cont, g4cont, h4cont;
    RelativeLayout a3cont, b3cont, c3cont, d3cont, e3cont, f3cont, g3cont, h3cont;
    RelativeLayout a2cont, b2cont, c2cont, d2cont, e2cont, f2cont, g2cont, h2cont;
    RelativeLayout a1cont, b1cont, c1cont, d1cont, e1cont, f1cont, g1cont, h1cont;

    /**
     * Has to run before setCellParams, setPosition and every other method that touches these
     * fields, since they all dereference them. It attaches listeners only to Next and Back; the
     * squares and Hint get theirs in setCellParams.
     */
    public void findCells(View v) {

        // находим заголовок и текст
        question = (TextView) v.findViewById(R.id.question);
        annotation = (TextView) v.findViewById(R.id.annotation);
        // находим кнопки
        next = (Button) v.findViewById(R.id.next);
        back = (Button) v.findViewById(R.id.back);
        hint = (Button) v.findViewById(R.id.hint);
        // устанавливаем для кнопок слушатели
        next.setOnClickListener(this);
        back.setOnClickListener(this);

        // находим ячейки шахматной доски 8 линия
        a8cont = (RelativeLayout) v.findViewById(R.id.a8cont);
        b8cont = (RelativeLayout) v.findViewById(R.id.b8cont);
        c8cont = (RelativeLayout) v.findViewById(R.id.c8cont);
        d8cont = (RelativeLayout) v.findViewById(R.id.d8cont);
        e8cont = (RelativeLayout) v.findViewById(R.id.e8cont);
        f8cont = (RelativeLayout) v.findViewById(R.id.f8cont);
        g8cont = (RelativeLayout) v.findViewById(R.id.g8cont);
        h8cont = (RelativeLayout) v.findViewById(R.id.h8cont);
        // 7 линия
        a7cont = (RelativeLayout) v.findViewById(R.id.a7cont);
        b7cont = (RelativeLayout) v.findViewById(R.id.b7cont);
        c7cont = (RelativeLayout) v.findViewById(R.id.c7cont);
        d7cont = (RelativeLayout) v.findViewById(R.id.d7cont);
        e7cont = (RelativeLayout) v.findViewById(R.id.e7cont);
        f7cont = (RelativeLayout) v.findViewById(R.id.f7cont);
        g7cont = (RelativeLayout) v.findViewById(R.id.g7cont);
        h7cont = (RelativeLayout) v.findViewById(R.id.h7cont);
        // 6 линия
        a6cont = (RelativeLayout) v.findViewById(R.id.a6cont);
        b6cont = (RelativeLayout) v.findViewById(R.id.b6cont);
        c6cont = (RelativeLayout) v.findViewById(R.id.c6cont);
        d6cont = (RelativeLayout) v.findViewById(R.id.d6cont);
        e6cont = (RelativeLayout) v.findViewById(R.id.e6cont);
        f6cont = (RelativeLayout) v.findViewById(R.id.f6cont);
        g6cont = (RelativeLayout) v.findViewById(R.id.g6cont);
        h6cont = (RelativeLayout) v.findViewById(R.id.h6cont);
        // 5 линия
        a5cont = (RelativeLayout) v.findViewById(R.id.a5cont);
        b5cont = (RelativeLayout) v.findViewById(R.id.b5cont);
        c5cont = (RelativeLayout) v.findViewById(R.id.c5cont);
        d5cont = (RelativeLayout) v.findViewById(R.id.d5cont);
        e5cont = (RelativeLayout) v.findViewById(R.id.e5cont);
        f5cont = (RelativeLayout) v.findViewById(R.id.f5cont);
        g5cont = (RelativeLayout) v.findViewById(R.id.g5cont);
        h5cont = (RelativeLayout) v.findViewById(R.id.h5cont);
        // 4 линия
        a4cont = (RelativeLayout) v.findViewById(R.id.a4cont);
        b4cont = (RelativeLayout) v.findViewById(R.id.b4cont);
        c4cont = (RelativeLayout) v.findViewById(R.id.c4cont);
        d4cont = (RelativeLayout) v.findViewById(R.id.d4cont);
        e4cont = (RelativeLayout) v.findViewById(R.id.e4cont);
        f4cont = (RelativeLayout) v.findViewById(R.id.f4cont);
        g4cont = (RelativeLayout) v.findViewById(R.id.g4cont);
        h4cont = (RelativeLayout) v.findViewById(R.id.h4cont);
        // 3 линия
        a3cont = (RelativeLayout) v.findViewById(R.id.a3cont);
        b3cont = (RelativeLayout) v.findViewById(R.id.b3cont);
        c3cont = (RelativeLayout) v.findViewById(R.id.c3cont);
        d3cont = (RelativeLayout) v.findViewById(R.id.d3cont);
        e3cont = (RelativeLayout) v.findViewById(R.id.e3cont);
        f3cont = (RelativeLayout) v.findViewById(R.id.f3cont);
        g3cont = (RelativeLayout) v.findViewById(R.id.g3cont);
        h3cont = (RelativeLayout) v.findViewById(R.id.h3cont);
        // 2 линия
        a2cont = (RelativeLayout) v.findViewById(R.id.a2cont);
        b2cont = (RelativeLayout) v.findViewById(R.id.b2cont);
        c2cont = (RelativeLayout) v.findViewById(R.id.c2cont);
        d2cont = (RelativeLayout) v.findViewById(R.id.d2cont);
        e2cont = (RelativeLayout) v.findViewById(R.id.e2cont);
        f2cont = (RelativeLayout) v.findViewById(R.id.f2cont);
        g2cont = (RelativeLayout) v.findViewById(R.id.g2cont);
        h2cont = (RelativeLayout) v.findViewById(R.id.h2cont);
        // 1 линия
        a1cont = (RelativeLayout) v.findViewById(R.id.a1cont);
        b1cont = (RelativeLayout) v.findViewById(R.id.b1cont);
        c1cont = (RelativeLayout) v.findViewById(R.id.c1cont);
        d1cont = (RelativeLayout) v.findViewById(R.id.d1cont);
        e1cont = (RelativeLayout) v.findViewById(R.id.e1cont);
        f1cont = (RelativeLayout) v.findViewById(R.id.f1cont);
        g1cont = (RelativeLayout) v.findViewById(R.id.g1cont);
        h1cont = (RelativeLayout) v.findViewById(R.id.h1cont);

        // находим слои фигур 8 линия
        a8 = (RelativeLayout) v.findViewById(R.id.a8);
        b8 = (RelativeLayout) v.findViewById(R.id.b8);
        c8 = (RelativeLayout) v.findViewById(R.id.c8);
        d8 = (RelativeLayout) v.findViewById(R.id.d8);
        e8 = (RelativeLayout) v.findViewById(R.id.e8);
        f8 = (RelativeLayout) v.findViewById(R.id.f8);
        g8 = (RelativeLayout) v.findViewById(R.id.g8);
        h8 = (RelativeLayout) v.findViewById(R.id.h8);
        // 7 линия
        a7 = (RelativeLayout) v.findViewById(R.id.a7);
        b7 = (RelativeLayout) v.findViewById(R.id.b7);
        c7 = (RelativeLayout) v.findViewById(R.id.c7);
        d7 = (RelativeLayout) v.findViewById(R.id.d7);
        e7 = (RelativeLayout) v.findViewById(R.id.e7);
        f7 = (RelativeLayout) v.findViewById(R.id.f7);
        g7 = (RelativeLayout) v.findViewById(R.id.g7);
        h7 = (RelativeLayout) v.findViewById(R.id.h7);
        // 6 линия
        a6 = (RelativeLayout) v.findViewById(R.id.a6);
        b6 = (RelativeLayout) v.findViewById(R.id.b6);
        c6 = (RelativeLayout) v.findViewById(R.id.c6);
        d6 = (RelativeLayout) v.findViewById(R.id.d6);
        e6 = (RelativeLayout) v.findViewById(R.id.e6);
        f6 = (RelativeLayout) v.findViewById(R.id.f6);
        g6 = (RelativeLayout) v.findViewById(R.id.g6);
        h6 = (RelativeLayout) v.findViewById(R.id.h6);
        // 5 линия
        a5 = (RelativeLayout) v.findViewById(R.id.a5);
        b5 = (RelativeLayout) v.findViewById(R.id.b5);
        c5 = (RelativeLayout) v.findViewById(R.id.c5);
        d5 = (RelativeLayout) v.findViewById(R.id.d5);
        e5 = (RelativeLayout) v.findViewById(R.id.e5);
        f5 = (RelativeLayout) v.findViewById(R.id.f5);
        g5 = (RelativeLayout) v.findViewById(R.id.g5);
        h5 = (RelativeLayout) v.findViewById(R.id.h5);
        // 4 линия
        a4 = (RelativeLayout) v.findViewById(R.id.a4);
        b4 = (RelativeLayout) v.findViewById(R.id.b4);
        c4 = (RelativeLayout) v.findViewById(R.id.c4);
        d4 = (RelativeLayout) v.findViewById(R.id.d4);
        e4 = (RelativeLayout) v.findViewById(R.id.e4);
        f4 = (RelativeLayout) v.findViewById(R.id.f4);
        g4 = (RelativeLayout) v.findViewById(R.id.g4);
        h4 = (RelativeLayout) v.findViewById(R.id.h4);
        // 3 линия
        a3 = (RelativeLayout) v.findViewById(R.id.a3);
        b3 = (RelativeLayout) v.findViewById(R.id.b3);
        c3 = (RelativeLayout) v.findViewById(R.id.c3);
        d3 = (RelativeLayout) v.findViewById(R.id.d3);
        e3 = (RelativeLayout) v.findViewById(R.id.e3);
        f3 = (RelativeLayout) v.findViewById(R.id.f3);
        g3 = (RelativeLayout) v.findViewById(R.id.g3);
        h3 = (RelativeLayout) v.findViewById(R.id.h3);
        // 2 линия
        a2 = (RelativeLayout) v.findViewById(R.id.a2);
        b2 = (RelativeLayout) v.findViewById(R.id.b2);
        c2 = (RelativeLayout) v.findViewById(R.id.c2);
        d2 = (RelativeLayout) v.findViewById(R.id.d2);
        e2 = (RelativeLayout) v.findViewById(R.id.e2);
        f2 = (RelativeLayout) v.findViewById(R.id.f2);
        g2 = (RelativeLayout) v.findViewById(R.id.g2);
        h2 = (RelativeLayout) v.findViewById(R.id.h2);
        // 1 линия
        a1 = (RelativeLayout) v.findViewById(R.id.a1);
        b1 = (RelativeLayout) v.findViewById(R.id.b1);
        c1 = (RelativeLayout) v.findViewById(R.id.c1);
        d1 = (RelativeLayout) v.findViewById(R.id.d1);
        e1 = (RelativeLayout) v.findViewById(R.id.e1);
        f1 = (RelativeLayout) v.findViewById(R.id.f1);
        g1 = (RelativeLayout) v.findViewById(R.id.g1);
        h1 = (RelativeLayout) v.findViewById(R.id.h1);
    }

    /**
     * Containers receive the parameter cellWidth as their minimum height and width, while piece
     * layers receive the field figureWidth, so the two sizes can differ. The method also attaches
     * the click listener to all 64 layers and to Hint, and paints every layer with the trans color
     * so the board starts empty before setPosition draws pieces.
     */
    public void setCellParams(int cellWidth) {
        // 8 линия
        a8cont.setMinimumHeight(cellWidth);
        a8cont.setMinimumWidth(cellWidth);
        b8cont.setMinimumHeight(cellWidth);
        b8cont.setMinimumWidth(cellWidth);
        c8cont.setMinimumHeight(cellWidth);
        c8cont.setMinimumWidth(cellWidth);
        d8cont.setMinimumHeight(cellWidth);
        d8cont.setMinimumWidth(cellWidth);
        e8cont.setMinimumHeight(cellWidth);
        e8cont.setMinimumWidth(cellWidth);
        f8cont.setMinimumHeight(cellWidth);
        f8cont.setMinimumWidth(cellWidth);
        g8cont.setMinimumHeight(cellWidth);
        g8cont.setMinimumWidth(cellWidth);
        h8cont.setMinimumHeight(cellWidth);
        h8cont.setMinimumWidth(cellWidth);
        // 7 линия
        a7cont.setMinimumHeight(cellWidth);
        a7cont.setMinimumWidth(cellWidth);
        b7cont.setMinimumHeight(cellWidth);
        b7cont.setMinimumWidth(cellWidth);
        c7cont.setMinimumHeight(cellWidth);
        c7cont.setMinimumWidth(cellWidth);
        d7cont.setMinimumHeight(cellWidth);
        d7cont.setMinimumWidth(cellWidth);
        e7cont.setMinimumHeight(cellWidth);
        e7cont.setMinimumWidth(cellWidth);
        f7cont.setMinimumHeight(cellWidth);
        f7cont.setMinimumWidth(cellWidth);
        g7cont.setMinimumHeight(cellWidth);
        g7cont.setMinimumWidth(cellWidth);
        h7cont.setMinimumHeight(cellWidth);
        h7cont.setMinimumWidth(cellWidth);
        // 6 линия
        a6cont.setMinimumHeight(cellWidth);
        a6cont.setMinimumWidth(cellWidth);
        b6cont.setMinimumHeight(cellWidth);
        b6cont.setMinimumWidth(cellWidth);
        c6cont.setMinimumHeight(cellWidth);
        c6cont.setMinimumWidth(cellWidth);
        d6cont.setMinimumHeight(cellWidth);
        d6cont.setMinimumWidth(cellWidth);
        e6cont.setMinimumHeight(cellWidth);
        e6cont.setMinimumWidth(cellWidth);
        f6cont.setMinimumHeight(cellWidth);
        f6cont.setMinimumWidth(cellWidth);
        g6cont.setMinimumHeight(cellWidth);
        g6cont.setMinimumWidth(cellWidth);
        h6cont.setMinimumHeight(cellWidth);
        h6cont.setMinimumWidth(cellWidth);
        // 5 линия
        a5cont.setMinimumHeight(cellWidth);
        a5cont.setMinimumWidth(cellWidth);
        b5cont.setMinimumHeight(cellWidth);
        b5cont.setMinimumWidth(cellWidth);
        c5cont.setMinimumHeight(cellWidth);
        c5cont.setMinimumWidth(cellWidth);
        d5cont.setMinimumHeight(cellWidth);
        d5cont.setMinimumWidth(cellWidth);
        e5cont.setMinimumHeight(cellWidth);
        e5cont.setMinimumWidth(cellWidth);
        f5cont.setMinimumHeight(cellWidth);
        f5cont.setMinimumWidth(cellWidth);
        g5cont.setMinimumHeight(cellWidth);
        g5cont.setMinimumWidth(cellWidth);
        h5cont.setMinimumHeight(cellWidth);
        h5cont.setMinimumWidth(cellWidth);
        // 4 линия
        a4cont.setMinimumHeight(cellWidth);
        a4cont.setMinimumWidth(cellWidth);
        b4cont.setMinimumHeight(cellWidth);
        b4cont.setMinimumWidth(cellWidth);
        c4cont.setMinimumHeight(cellWidth);
        c4cont.setMinimumWidth(cellWidth);
        d4cont.setMinimumHeight(cellWidth);
        d4cont.setMinimumWidth(cellWidth);
        e4cont.setMinimumHeight(cellWidth);
        e4cont.setMinimumWidth(cellWidth);
        f4cont.setMinimumHeight(cellWidth);
        f4cont.setMinimumWidth(cellWidth);
        g4cont.setMinimumHeight(cellWidth);
        g4cont.setMinimumWidth(cellWidth);
        h4cont.setMinimumHeight(cellWidth);
        h4cont.setMinimumWidth(cellWidth);
        // 3 линия
        a3cont.setMinimumHeight(cellWidth);
        a3cont.setMinimumWidth(cellWidth);
        b3cont.setMinimumHeight(cellWidth);
        b3cont.setMinimumWidth(cellWidth);
        c3cont.setMinimumHeight(cellWidth);
        c3cont.setMinimumWidth(cellWidth);
        d3cont.setMinimumHeight(cellWidth);
        d3cont.setMinimumWidth(cellWidth);
        e3cont.setMinimumHeight(cellWidth);
        e3cont.setMinimumWidth(cellWidth);
        f3cont.setMinimumHeight(cellWidth);
        f3cont.setMinimumWidth(cellWidth);
        g3cont.setMinimumHeight(cellWidth);
        g3cont.setMinimumWidth(cellWidth);
        h3cont.setMinimumHeight(cellWidth);
        h3cont.setMinimumWidth(cellWidth);
        // 2 линия
        a2cont.setMinimumHeight(cellWidth);
        a2cont.setMinimumWidth(cellWidth);
        b2cont.setMinimumHeight(cellWidth);
        b2cont.setMinimumWidth(cellWidth);
        c2cont.setMinimumHeight(cellWidth);
        c2cont.setMinimumWidth(cellWidth);
        d2cont.setMinimumHeight(cellWidth);
        d2cont.setMinimumWidth(cellWidth);
        e2cont.setMinimumHeight(cellWidth);
        e2cont.setMinimumWidth(cellWidth);
        f2cont.setMinimumHeight(cellWidth);
        f2cont.setMinimumWidth(cellWidth);
        g2cont.setMinimumHeight(cellWidth);
        g2cont.setMinimumWidth(cellWidth);
        h2cont.setMinimumHeight(cellWidth);
        h2cont.setMinimumWidth(cellWidth);
        // 1 линия
        a1cont.setMinimumHeight(cellWidth);
        a1cont.setMinimumWidth(cellWidth);
        b1cont.setMinimumHeight(cellWidth);
        b1cont.setMinimumWidth(cellWidth);
        c1cont.setMinimumHeight(cellWidth);
        c1cont.setMinimumWidth(cellWidth);
        d1cont.setMinimumHeight(cellWidth);
        d1cont.setMinimumWidth(cellWidth);
        e1cont.setMinimumHeight(cellWidth);
        e1cont.setMinimumWidth(cellWidth);
        f1cont.setMinimumHeight(cellWidth);
        f1cont.setMinimumWidth(cellWidth);
        g1cont.setMinimumHeight(cellWidth);
        g1cont.setMinimumWidth(cellWidth);
        h1cont.setMinimumHeight(cellWidth);
        h1cont.setMinimumWidth(cellWidth);

        // для кнопки "Подсказка" установим слушатель
        hint.setOnClickListener(this);

        // 8 линия
        // размер фигуры
        a8.setMinimumHeight(figureWidth);
        a8.setMinimumWidth(figureWidth);
        // устанавливаем для ячеек слушатель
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
        // 7 линия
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
        // 6 линия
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
        // 5 линия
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
        // 4 линия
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
        // 3 линия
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
        // 2 линия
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
        // 1 линия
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

        // задаем цвет заднего фона
        // 8 линия
        a8.setBackgroundResource(R.color.trans);
        b8.setBackgroundResource(R.color.trans);
        c8.setBackgroundResource(R.color.trans);
        d8.setBackgroundResource(R.color.trans);
        e8.setBackgroundResource(R.color.trans);
        f8.setBackgroundResource(R.color.trans);
        g8.setBackgroundResource(R.color.trans);
        h8.setBackgroundResource(R.color.trans);
        // 7 линия
        a7.setBackgroundResource(R.color.trans);
        b7.setBackgroundResource(R.color.trans);
        c7.setBackgroundResource(R.color.trans);
        d7.setBackgroundResource(R.color.trans);
        e7.setBackgroundResource(R.color.trans);
        f7.setBackgroundResource(R.color.trans);
        g7.setBackgroundResource(R.color.trans);
        h7.setBackgroundResource(R.color.trans);
        // 6 линия
        a6.setBackgroundResource(R.color.trans);
        b6.setBackgroundResource(R.color.trans);
        c6.setBackgroundResource(R.color.trans);
        d6.setBackgroundResource(R.color.trans);
        e6.setBackgroundResource(R.color.trans);
        f6.setBackgroundResource(R.color.trans);
        g6.setBackgroundResource(R.color.trans);
        h6.setBackgroundResource(R.color.trans);
        // 5 линия
        a5.setBackgroundResource(R.color.trans);
        b5.setBackgroundResource(R.color.trans);
        c5.setBackgroundResource(R.color.trans);
        d5.setBackgroundResource(R.color.trans);
        e5.setBackgroundResource(R.color.trans);
        f5.setBackgroundResource(R.color.trans);
        g5.setBackgroundResource(R.color.trans);
        h5.setBackgroundResource(R.color.trans);
        // 4 линия
        a4.setBackgroundResource(R.color.trans);
        b4.setBackgroundResource(R.color.trans);
        c4.setBackgroundResource(R.color.trans);
        d4.setBackgroundResource(R.color.trans);
        e4.setBackgroundResource(R.color.trans);
        f4.setBackgroundResource(R.color.trans);
        g4.setBackgroundResource(R.color.trans);
        h4.setBackgroundResource(R.color.trans);
        // 3 линия
        a3.setBackgroundResource(R.color.trans);
        b3.setBackgroundResource(R.color.trans);
        c3.setBackgroundResource(R.color.trans);
        d3.setBackgroundResource(R.color.trans);
        e3.setBackgroundResource(R.color.trans);
        f3.setBackgroundResource(R.color.trans);
        g3.setBackgroundResource(R.color.trans);
        h3.setBackgroundResource(R.color.trans);
        // 2 линия
        a2.setBackgroundResource(R.color.trans);
        b2.setBackgroundResource(R.color.trans);
        c2.setBackgroundResource(R.color.trans);
        d2.setBackgroundResource(R.color.trans);
        e2.setBackgroundResource(R.color.trans);
        f2.setBackgroundResource(R.color.trans);
        g2.setBackgroundResource(R.color.trans);
        h2.setBackgroundResource(R.color.trans);
        // 1 линия
        a1.setBackgroundResource(R.color.trans);
        b1.setBackgroundResource(R.color.trans);
        c1.setBackgroundResource(R.color.trans);
        d1.setBackgroundResource(R.color.trans);
        e1.setBackgroundResource(R.color.trans);
        f1.setBackgroundResource(R.color.trans);
        g1.setBackgroundResource(R.color.trans);
        h1.setBackgroundResource(R.color.trans);
    }

    /**
     * Picks text sizes, in scaled pixels, from open ranges: a width of 60 falls into 50..65 and
     * sets 18 for the question and 15 for the annotation. Widths of exactly 50, 65 or 100, and
     * every width of 150 or more, match none of the four tests, so the text keeps whatever size it
     * had.
     */
    public void setTextSize(int figureWidth) {

        if (figureWidth < 50) {
            question.setTextSize(16);
            annotation.setTextSize(13);
            Log.d(TAG, "размер шрифта 16");
        }
        if (50 < figureWidth && figureWidth < 65) {
            question.setTextSize(18);
            annotation.setTextSize(15);
            Log.d(TAG, "размер шрифта 18");
        }
        if (65 < figureWidth && figureWidth < 100) {
            question.setTextSize(20);
            annotation.setTextSize(17);
            Log.d(TAG, "размер шрифта 20");
        }
        if (100 < figureWidth && figureWidth < 150) {
            question.setTextSize(22);
            annotation.setTextSize(19);
            Log.d(TAG, "размер шрифта 22");
        }
    }

    /**
     * Empty hook for subclasses. setPosition calls it once before parsing and once more after
     * every answer token it reads, so an override runs length + 1 times per loaded line when all
     * tokens are present.
     */
    public void setTitle() {

    }

    /**
     * Shows the one-based position number in the annotation view. When the file has run out,
     * setPosition kept the last real line on the board, so the number shown is countLines - 1:
     * with a 10-line file and countLines 11 it prints position 10.
     */
    public void setNumberPosition() {

        if (!isFileFinished) annotation.setText(getString(R.string.position) + " " + countLines);
        else annotation.setText(getString(R.string.position) + " " + (countLines - 1));
    }

    /*
    * метод setPosition читает строку задачи номер countLines из файла:
    * до '#' - чей ход, до '!' - белые фигуры, до '*' - черные фигуры,
    * после '*' - ответ, после '^' - альтернативный последний ход
    * */

    public void setPosition() {

        // Loads line countLines from fileName and rebuilds the title, the board and both answer
        // arrays. It only adds pieces and overwrites the arrays, so callers (Next, Back,
        // showDialog, the restart dialog) clear the board and reset countAnswer, isSloveTask and
        // chessAnswer before calling it.
        Log.d(TAG, "isAlternativePressed = " + isAlternativePressed);

        // оформление кнопки Back в зависимости от номера позиции
        buttonBackEnable();

        // Holds only the most recent line read: each loop pass empties it and appends the next
        // line, so after the loop it contains line countLines, or the last line of the file when
        // the file has fewer lines.
        StringBuilder line = new StringBuilder("");

        // устанавливаем начальное значение
        if (countLines == 0) countLines = 1;

        // заголовок задается в наследниках
        setTitle();

        try {
            // The file is opened and scanned from its beginning on every load, so showing line n
            // reads n lines; the Scanner is closed right after the loop.
            Scanner in = new Scanner(getActivity().getAssets().open(fileName));

            // When countLines is larger than the number of lines, every pass beyond the end hits
            // the else branch. For countLines 12 on a 10-line file, passes 10 and 11 both find no
            // line, so the final dialog and the save and read hooks each run twice.
            for (int i = 0; i < countLines; i++)
                if (in.hasNextLine()) {
                    line.delete(0, line.length());
                    line.append((in.nextLine()));
                } else {
                    isFileFinished = true;
                    // The dialog does not block this method: parsing continues below with the last
                    // real line still in line, so the final puzzle is redrawn on the board behind
                    // the dialog.
                    showFinalDialog();
                    saveCount();
                    readCount();
                }

            in.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String taskLine = line.toString();

        // составляем подстроку в диапазоне до символа '#'
        int indexHash = taskLine.indexOf('#');
        // Every line needs '#', then '!', then '*'; if one is missing, indexOf returns -1 and
        // substring throws StringIndexOutOfBoundsException. A line in this format is "Black to
        // move#&Kg1&Rf1!&Kg8&pg7*02&Rf1w&Rf8w": text, white pieces, black pieces, then the answer.
        String textQuestion = taskLine.substring(0, indexHash);

        // устанвливаем заголовок по содержимому taskLine
        if (textQuestion.contains("Black")) question.setText(R.string.blackToMove);
        else question.setText(R.string.whiteToMove);

        // устанавливаем номер позиции
        setNumberPosition();

        // составляем подстроку в диапазоне до символа '!'
        int indexWhite = taskLine.indexOf('!');
        // The white list runs from just after '#' to just before '!', and the black list from
        // after '!' to before '*'; each is drawn as soon as it is cut out, before the answer is
        // parsed.
        white = taskLine.substring(indexHash + 1, indexWhite);
        setChessPieces(white, "white");

        // составляем подстроку в диапазоне до символа '*'
        int indexBlack = taskLine.indexOf('*');
        black = taskLine.substring(indexWhite + 1, indexBlack);
        setChessPieces(black, "black");

        // составляем подстроку в диапазоне после символа '*'
        String answer = taskLine.substring(indexBlack + 1, taskLine.length());

        // первые два символа ответа - количество ходов
        // The answer must start with exactly two digits giving the number of move tokens, for
        // example "06" for 6. A non-digit here throws NumberFormatException.
        int length = Integer.parseInt(answer.substring(0, 2));

        // задаем размерность двумерного массива, где вторая размерность всегда 3
        chessAnswer = new String[length][3];

        // определяем есть ли в задаче альтернативный ход
        isAlternativeExist = false;
        // The '^' is searched in the whole line rather than only after '*', so that character must
        // not appear in the text or in either piece list.
        int alternativeMark = taskLine.indexOf('^');

        // если есть альтернативный ход в строке
        if (alternativeMark != -1) {
            // alternative becomes length - 2, the row of the final from-square, so the '^' tokens
            // can only stand in for the last user move. With a count of "06" it is 4, and the
            // alternative competes with rows 4 and 5.
            isAlternativeExist = true;
            Log.d(TAG, "isAlternativeExist = true");

            // получаем номер альтернативного хода
            alternative = length - 2;
            Log.d(TAG, "номер альтернативного хода" + alternative);
        }

        // разбираем ходы: после каждого '&' фигура, клетка и цвет
        for (int i = 0; i < chessAnswer.length; i++) {
            // Each token is '&' followed by exactly four characters: piece letter, two-character
            // square, color letter. Characters before the next '&' are skipped because the search
            // starts at the current head. With answer "02&Rf1w&Rf8w" the first pass stores R, f1,
            // w in row 0 and leaves "&Rf8w" for the second pass.
            int amper = answer.indexOf('&');
            if (amper != -1) {

                // сохраняем в оттдельную строку фигуру и координату правильного ответа
                String chess = answer.substring(amper + 1, amper + 5);

                // заносим фигуру и координату в массив
                chessAnswer[i][0] = chess.substring(0, 1);
                chessAnswer[i][1] = chess.substring(1, 3);

                // четвертый символ - цвет фигуры
                chessAnswer[i][2] = chess.substring(3, 4);

                // отрезаем полученную подстроку
                answer = answer.substring(amper + 5, answer.length());

                Log.d(TAG, "chessAnswer " + i + " = " + chessAnswer[i][0] + chessAnswer[i][1] + chessAnswer[i][2]);
                setTitle();
            } else {
                // Fewer '&' tokens than the two-digit count leave the remaining rows of
                // chessAnswer null; extra tokens beyond the count stay unread here.
                break;
            }
        }

        // читаем альтернативный последний ход
        if (alternativeMark != -1) {

            // The alternative always has two rows, from and to; a '^' section with one token
            // leaves row 1 null, and tokens after the second are not read.
            int lastMoveLength = 2;

            // задаем размерность двумерного массива, где вторая размерность всегда 3
            chessAnswerLastMove = new String[lastMoveLength][3];

            // составляем подстроку в диапазоне после символа '^'
            line = new StringBuilder(line.substring(alternativeMark + 1, line.length()));

            Log.d(TAG, "определили 2ой вариант последнего хода = " + line);

            // Uses the same four-character token layout as the main answer, so a section
            // "^&Rh1w&Rh8w" gives row 0 = R, h1, w and row 1 = R, h8, w.
            for (int i = 0; i < lastMoveLength; i++) {
                int amper = line.indexOf("&");
                if (amper == -1) {
                    break;
                }
                // сохраняем в оттдельную строку фигуру и координату правильного ответа
                String chess = line.substring(amper + 1, amper + 5);

                // заносим фигуру и координату в массив
                chessAnswerLastMove[i][0] = chess.substring(0, 1);
                chessAnswerLastMove[i][1] = chess.substring(1, 3);

                // четвертый символ - цвет фигуры
                chessAnswerLastMove[i][2] = chess.substring(3, 4);

                // отрезаем полученную подстроку
                line = new StringBuilder(line.substring(amper + 5, line.length()));
            }
        }
    }

    /* ------------------------------------------
    * Метод setFiguresImg возвращает картинку фигуры по ее букве и цвету
    * ------------------------------------------*/
    public int setFiguresImg(String figure, String color) {
        // Maps the piece letter to an index first and the index to a drawable second, with
        // separate white and black drawable sets. A letter outside B, K, N, Q, R and lowercase p
        // leaves index at -1 and returns 0, which setRelativeLayout passes to
        // setBackgroundResource and so removes that layer's background.
        int index = -1;
        int figureImg = 0;
        // The color is compared by reference. The callers in this class pass the literal "white"
        // directly or through colorAnswer, and equal string literals are the same interned object,
        // so those calls match; any other value, including "black" and "", takes the black branch.
        if (color == "white") {
            switch (figure) {
                case "B":
                    index = 4;
                    break;
                case "K":
                    index = 0;
                    break;
                case "N":
                    index = 3;
                    break;
                case "Q":
                    index = 1;
                    break;
                case "R":
                    index = 2;
                    break;
                case "p":
                    index = 5;
                    break;
            }
            switch (index) {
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
        } else {
            switch (figure) {
                case "B":
                    index = 4;
                    break;
                case "K":
                    index = 0;
                    break;
                case "N":
                    index = 3;
                    break;
                case "Q":
                    index = 1;
                    break;
                case "R":
                    index = 2;
                    break;
                case "p":
                    index = 5;
                    break;
            }
            switch (index) {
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

    /* ------------------------------------------
    * принимает координату, где будет лежать фигура
    * и какую фигуру поставить
    * ------------------------------------------*/
    public void setRelativeLayout(String chessPosition, int figureImg) {

        // The square name is used as the id name itself, so "e4" resolves to the piece layer
        // R.id.e4 and not to its container. getIdentifier returns 0 for a name with no id, and the
        // method needs the fragment attached with its view created, since it calls getActivity and
        // getView.
        int resID = getResources().getIdentifier(chessPosition, "id", getActivity().getPackageName());
        // находим ячеку шахматной доски
        RelativeLayout rl = (RelativeLayout) getView().findViewById(resID);
        rl.setBackgroundResource(figureImg);
    }

    // сохраняем номер последней задачки
    protected void saveCount() {
    }

    // читаем сохраненный номер задачи
    protected void readCount() {

    }

    /**
     * Calls saveCount before the superclass stop, so a subclass that overrides the hook gets to
     * store countLines each time the fragment stops; in this class the hook is empty.
     */
    @Override
    public void onStop() {
        saveCount();
        super.onStop();
    }

    /**
     * Clears every container back to its board color first and then paints the container of
     * koordinat, so only one square stays highlighted. It does nothing while isSloveTask is true;
     * calling it before bgYellowSecond is what lets two squares show together.
     */
    public void bgYellow(String koordinat) {

        if (!isSloveTask) {
            // прежде чем подсветить удаляем другие подсветки
            deleteAllBG();
            String idCont = koordinat + "cont";
            int resID = getResources().getIdentifier(idCont, "id", getActivity().getPackageName());
            RelativeLayout rl = (RelativeLayout) getView().findViewById(resID);
            rl.setBackgroundResource(R.drawable.yellow_gradient);
        }
    }

    // подсветка ячейки без удаления других подсветок
    public void bgYellowSecond(String koordinat) {
        // Adds a highlight without clearing the others, so bgYellow(from) followed by
        // bgYellowSecond(to) leaves both squares of a move marked.
        if (!isSloveTask) {
            String idCont = koordinat + "cont";
            int resID = getResources().getIdentifier(idCont, "id", getActivity().getPackageName());
            RelativeLayout rl = (RelativeLayout) getView().findViewById(resID);
            rl.setBackgroundResource(R.drawable.yellow_gradient);
        }
    }

    /**
     * Acts only when isSloveTask is true, so checkAnswer sets that flag right before calling. It
     * shows a short image dialog, then at once clears the board, resets the answer state and loads
     * line countLines + 1; the next puzzle is therefore drawn while the dialog is still on screen.
     */
    public void showDialog() {
        if (isSloveTask) {
            ImageView image = new ImageView(getActivity());
            image.setImageResource(R.drawable.cube);

            // не закрываем диалоги по нажатию мимо
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();

            // The spacing values pad the image by 40 pixels on the left, top and right and leave
            // the bottom edge without padding.
            alertDialog.setView(image, 40, 40, 40, 0);

            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // A transparent window background leaves only the image visible, with no dialog frame
            // around it.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            // закрываем диалог через 1 сек
            final Timer timer = new Timer();
            // The task runs on the Timer's own thread after 1000 milliseconds. The catch covers
            // dismiss throwing IllegalArgumentException when the dialog's window is no longer
            // attached, and timer.cancel ends that Timer's thread so each solved puzzle does not
            // leave one running.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        alertDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    timer.cancel();
                }
            }, 1000);

            // Board pieces and highlights are cleared before setPosition because it only draws the
            // new pieces and would otherwise mix them with the solved position.
            deleteAllBG();
            deleteAllFigures();

            // переходим к следующей задаче
            countLines++;

            // Resetting countAnswer and chessAnswer before setPosition stops checkAnswer from
            // matching taps against the solved puzzle's rows, and clearing isSloveTask lets
            // bgYellow and Hint act again on the new puzzle.
            isSloveTask = false;
            countAnswer = 0;
            chessAnswer = null;
            back.setEnabled(true);
            setPosition();

            // уменьшаем счетчик монет
            coins--;
            setTextCoins();
        }
    }

    /**
     * Offers a restart once the file has run out. The positive button repeats the reset that Next
     * and showDialog do, and also sets countLines to 1 and clears isFileFinished, so the first
     * puzzle reloads. The negative button only closes the dialog, leaving isFileFinished set, so
     * Next keeps countLines where it is and setPosition shows this dialog again.
     */
    public void showFinalDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(R.string.tasksAreOver)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        deleteAllBG();
                        deleteAllFigures();
                        countLines = 1;
                        isSloveTask = false;
                        countAnswer = 0;
                        chessAnswer = null;
                        back.setEnabled(true);
                        isFileFinished = false;
                        // отобразить первую позицию в файле
                        setPosition();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // The title is set on the built dialog rather than on the builder; show() returns at once,
        // so setPosition, which called this method, goes on parsing while the dialog is open.
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(R.string.goodJob);
        alertDialog.show();
    }

    // определяем цвет фигуры
    public String colorAnswer(String koordinat) {
        // Takes the token's color letter, not a square. Because contains() is used, a value
        // holding 'w' resolves to white even if it also holds 'b', and a value with neither letter
        // returns "", which setFiguresImg draws with the black images.
        String color = "";
        if (koordinat.contains("w"))
            color = "white";
        else if (koordinat.contains("b"))
            color = "black";
        return color;
    }

    // удаление подсветки всех ячеек
    public void deleteAllBG() {

        // 1 линия
        a1cont.setBackgroundResource(R.color.black);
        // Restores the plain checkerboard on all 64 containers: a square is black when its file
        // number and rank have the same parity, so a1 (1,1) is black, b1 (2,1) white and a2 (1,2)
        // white; deleteFigureAndBG uses the same pattern for a single square.
        b1cont.setBackgroundResource(R.color.white);
        c1cont.setBackgroundResource(R.color.black);
        d1cont.setBackgroundResource(R.color.white);
        e1cont.setBackgroundResource(R.color.black);
        f1cont.setBackgroundResource(R.color.white);
        g1cont.setBackgroundResource(R.color.black);
        h1cont.setBackgroundResource(R.color.white);
        // 2 линия
        a2cont.setBackgroundResource(R.color.white);
        b2cont.setBackgroundResource(R.color.black);
        c2cont.setBackgroundResource(R.color.white);
        d2cont.setBackgroundResource(R.color.black);
        e2cont.setBackgroundResource(R.color.white);
        f2cont.setBackgroundResource(R.color.black);
        g2cont.setBackgroundResource(R.color.white);
        h2cont.setBackgroundResource(R.color.black);
        // 3 линия
        a3cont.setBackgroundResource(R.color.black);
        b3cont.setBackgroundResource(R.color.white);
        c3cont.setBackgroundResource(R.color.black);
        d3cont.setBackgroundResource(R.color.white);
        e3cont.setBackgroundResource(R.color.black);
        f3cont.setBackgroundResource(R.color.white);
        g3cont.setBackgroundResource(R.color.black);
        h3cont.setBackgroundResource(R.color.white);
        // 4 линия
        a4cont.setBackgroundResource(R.color.white);
        b4cont.setBackgroundResource(R.color.black);
        c4cont.setBackgroundResource(R.color.white);
        d4cont.setBackgroundResource(R.color.black);
        e4cont.setBackgroundResource(R.color.white);
        f4cont.setBackgroundResource(R.color.black);
        g4cont.setBackgroundResource(R.color.white);
        h4cont.setBackgroundResource(R.color.black);
        // 5 линия
        a5cont.setBackgroundResource(R.color.black);
        b5cont.setBackgroundResource(R.color.white);
        c5cont.setBackgroundResource(R.color.black);
        d5cont.setBackgroundResource(R.color.white);
        e5cont.setBackgroundResource(R.color.black);
        f5cont.setBackgroundResource(R.color.white);
        g5cont.setBackgroundResource(R.color.black);
        h5cont.setBackgroundResource(R.color.white);
        // 6 линия
        a6cont.setBackgroundResource(R.color.white);
        b6cont.setBackgroundResource(R.color.black);
        c6cont.setBackgroundResource(R.color.white);
        d6cont.setBackgroundResource(R.color.black);
        e6cont.setBackgroundResource(R.color.white);
        f6cont.setBackgroundResource(R.color.black);
        g6cont.setBackgroundResource(R.color.white);
        h6cont.setBackgroundResource(R.color.black);
        // 7 линия
        a7cont.setBackgroundResource(R.color.black);
        b7cont.setBackgroundResource(R.color.white);
        c7cont.setBackgroundResource(R.color.black);
        d7cont.setBackgroundResource(R.color.white);
        e7cont.setBackgroundResource(R.color.black);
        f7cont.setBackgroundResource(R.color.white);
        g7cont.setBackgroundResource(R.color.black);
        h7cont.setBackgroundResource(R.color.white);
        // 8 линия
        a8cont.setBackgroundResource(R.color.white);
        b8cont.setBackgroundResource(R.color.black);
        c8cont.setBackgroundResource(R.color.white);
        d8cont.setBackgroundResource(R.color.black);
        e8cont.setBackgroundResource(R.color.white);
        f8cont.setBackgroundResource(R.color.black);
        g8cont.setBackgroundResource(R.color.white);
        h8cont.setBackgroundResource(R.color.black);
    }

    // удаление всех фигур
    public void deleteAllFigures() {

        // 1 линия
        a1.setBackgroundResource(R.color.trans);
        // Only the piece layers are reset to trans; container highlights stay until deleteAllBG
        // runs, which is why every reset path in this class calls both methods.
        b1.setBackgroundResource(R.color.trans);
        c1.setBackgroundResource(R.color.trans);
        d1.setBackgroundResource(R.color.trans);
        e1.setBackgroundResource(R.color.trans);
        f1.setBackgroundResource(R.color.trans);
        g1.setBackgroundResource(R.color.trans);
        h1.setBackgroundResource(R.color.trans);
        // 2 линия
        a2.setBackgroundResource(R.color.trans);
        b2.setBackgroundResource(R.color.trans);
        c2.setBackgroundResource(R.color.trans);
        d2.setBackgroundResource(R.color.trans);
        e2.setBackgroundResource(R.color.trans);
        f2.setBackgroundResource(R.color.trans);
        g2.setBackgroundResource(R.color.trans);
        h2.setBackgroundResource(R.color.trans);
        // 3 линия
        a3.setBackgroundResource(R.color.trans);
        b3.setBackgroundResource(R.color.trans);
        c3.setBackgroundResource(R.color.trans);
        d3.setBackgroundResource(R.color.trans);
        e3.setBackgroundResource(R.color.trans);
        f3.setBackgroundResource(R.color.trans);
        g3.setBackgroundResource(R.color.trans);
        h3.setBackgroundResource(R.color.trans);
        // 4 линия
        a4.setBackgroundResource(R.color.trans);
        b4.setBackgroundResource(R.color.trans);
        c4.setBackgroundResource(R.color.trans);
        d4.setBackgroundResource(R.color.trans);
        e4.setBackgroundResource(R.color.trans);
        f4.setBackgroundResource(R.color.trans);
        g4.setBackgroundResource(R.color.trans);
        h4.setBackgroundResource(R.color.trans);
        // 5 линия
        a5.setBackgroundResource(R.color.trans);
        b5.setBackgroundResource(R.color.trans);
        c5.setBackgroundResource(R.color.trans);
        d5.setBackgroundResource(R.color.trans);
        e5.setBackgroundResource(R.color.trans);
        f5.setBackgroundResource(R.color.trans);
        g5.setBackgroundResource(R.color.trans);
        h5.setBackgroundResource(R.color.trans);
        // 6 линия
        a6.setBackgroundResource(R.color.trans);
        b6.setBackgroundResource(R.color.trans);
        c6.setBackgroundResource(R.color.trans);
        d6.setBackgroundResource(R.color.trans);
        e6.setBackgroundResource(R.color.trans);
        f6.setBackgroundResource(R.color.trans);
        g6.setBackgroundResource(R.color.trans);
        h6.setBackgroundResource(R.color.trans);
        // 7 линия
        a7.setBackgroundResource(R.color.trans);
        b7.setBackgroundResource(R.color.trans);
        c7.setBackgroundResource(R.color.trans);
        d7.setBackgroundResource(R.color.trans);
        e7.setBackgroundResource(R.color.trans);
        f7.setBackgroundResource(R.color.trans);
        g7.setBackgroundResource(R.color.trans);
        h7.setBackgroundResource(R.color.trans);
        // 8 линия
        a8.setBackgroundResource(R.color.trans);
        b8.setBackgroundResource(R.color.trans);
        c8.setBackgroundResource(R.color.trans);
        d8.setBackgroundResource(R.color.trans);
        e8.setBackgroundResource(R.color.trans);
        f8.setBackgroundResource(R.color.trans);
        g8.setBackgroundResource(R.color.trans);
        h8.setBackgroundResource(R.color.trans);
    }

    // удаляем фигуру с cell и устанавливаем BG
    public void deleteFigureAndBG(String cell) {
        // находим ячеку шахматной доски по координате
        switch (cell) {
            // Clears one square's piece and resets that square's container to its board color, for
            // example "e4" empties layer e4 and paints e4cont white. A name outside a1..h8 matches
            // no case and changes nothing. checkAnswer uses it to lift a piece off its from-square
            // before drawing the piece on the to-square.
            case "a1":
                a1.setBackgroundResource(R.color.trans);
                a1cont.setBackgroundResource(R.color.black);
                break;
            case "b1":
                b1.setBackgroundResource(R.color.trans);
                b1cont.setBackgroundResource(R.color.white);
                break;
            case "c1":
                c1.setBackgroundResource(R.color.trans);
                c1cont.setBackgroundResource(R.color.black);
                break;
            case "d1":
                d1.setBackgroundResource(R.color.trans);
                d1cont.setBackgroundResource(R.color.white);
                break;
            case "e1":
                e1.setBackgroundResource(R.color.trans);
                e1cont.setBackgroundResource(R.color.black);
                break;
            case "f1":
                f1.setBackgroundResource(R.color.trans);
                f1cont.setBackgroundResource(R.color.white);
                break;
            case "g1":
                g1.setBackgroundResource(R.color.trans);
                g1cont.setBackgroundResource(R.color.black);
                break;
            case "h1":
                h1.setBackgroundResource(R.color.trans);
                h1cont.setBackgroundResource(R.color.white);
                break;
            case "a2":
                a2.setBackgroundResource(R.color.trans);
                a2cont.setBackgroundResource(R.color.white);
                break;
            case "b2":
                b2.setBackgroundResource(R.color.trans);
                b2cont.setBackgroundResource(R.color.black);
                break;
            case "c2":
                c2.setBackgroundResource(R.color.trans);
                c2cont.setBackgroundResource(R.color.white);
                break;
            case "d2":
                d2.setBackgroundResource(R.color.trans);
                d2cont.setBackgroundResource(R.color.black);
                break;
            case "e2":
                e2.setBackgroundResource(R.color.trans);
                e2cont.setBackgroundResource(R.color.white);
                break;
            case "f2":
                f2.setBackgroundResource(R.color.trans);
                f2cont.setBackgroundResource(R.color.black);
                break;
            case "g2":
                g2.setBackgroundResource(R.color.trans);
                g2cont.setBackgroundResource(R.color.white);
                break;
            case "h2":
                h2.setBackgroundResource(R.color.trans);
                h2cont.setBackgroundResource(R.color.black);
                break;
            case "a3":
                a3.setBackgroundResource(R.color.trans);
                a3cont.setBackgroundResource(R.color.black);
                break;
            case "b3":
                b3.setBackgroundResource(R.color.trans);
                b3cont.setBackgroundResource(R.color.white);
                break;
            case "c3":
                c3.setBackgroundResource(R.color.trans);
                c3cont.setBackgroundResource(R.color.black);
                break;
            case "d3":
                d3.setBackgroundResource(R.color.trans);
                d3cont.setBackgroundResource(R.color.white);
                break;
            case "e3":
                e3.setBackgroundResource(R.color.trans);
                e3cont.setBackgroundResource(R.color.black);
                break;
            case "f3":
                f3.setBackgroundResource(R.color.trans);
                f3cont.setBackgroundResource(R.color.white);
                break;
            case "g3":
                g3.setBackgroundResource(R.color.trans);
                g3cont.setBackgroundResource(R.color.black);
                break;
            case "h3":
                h3.setBackgroundResource(R.color.trans);
                h3cont.setBackgroundResource(R.color.white);
                break;
            case "a4":
                a4.setBackgroundResource(R.color.trans);
                a4cont.setBackgroundResource(R.color.white);
                break;
            case "b4":
                b4.setBackgroundResource(R.color.trans);
                b4cont.setBackgroundResource(R.color.black);
                break;
            case "c4":
                c4.setBackgroundResource(R.color.trans);
                c4cont.setBackgroundResource(R.color.white);
                break;
            case "d4":
                d4.setBackgroundResource(R.color.trans);
                d4cont.setBackgroundResource(R.color.black);
                break;
            case "e4":
                e4.setBackgroundResource(R.color.trans);
                e4cont.setBackgroundResource(R.color.white);
                break;
            case "f4":
                f4.setBackgroundResource(R.color.trans);
                f4cont.setBackgroundResource(R.color.black);
                break;
            case "g4":
                g4.setBackgroundResource(R.color.trans);
                g4cont.setBackgroundResource(R.color.white);
                break;
            case "h4":
                h4.setBackgroundResource(R.color.trans);
                h4cont.setBackgroundResource(R.color.black);
                break;
            case "a5":
                a5.setBackgroundResource(R.color.trans);
                a5cont.setBackgroundResource(R.color.black);
                break;
            case "b5":
                b5.setBackgroundResource(R.color.trans);
                b5cont.setBackgroundResource(R.color.white);
                break;
            case "c5":
                c5.setBackgroundResource(R.color.trans);
                c5cont.setBackgroundResource(R.color.black);
                break;
            case "d5":
                d5.setBackgroundResource(R.color.trans);
                d5cont.setBackgroundResource(R.color.white);
                break;
            case "e5":
                e5.setBackgroundResource(R.color.trans);
                e5cont.setBackgroundResource(R.color.black);
                break;
            case "f5":
                f5.setBackgroundResource(R.color.trans);
                f5cont.setBackgroundResource(R.color.white);
                break;
            case "g5":
                g5.setBackgroundResource(R.color.trans);
                g5cont.setBackgroundResource(R.color.black);
                break;
            case "h5":
                h5.setBackgroundResource(R.color.trans);
                h5cont.setBackgroundResource(R.color.white);
                break;
            case "a6":
                a6.setBackgroundResource(R.color.trans);
                a6cont.setBackgroundResource(R.color.white);
                break;
            case "b6":
                b6.setBackgroundResource(R.color.trans);
                b6cont.setBackgroundResource(R.color.black);
                break;
            case "c6":
                c6.setBackgroundResource(R.color.trans);
                c6cont.setBackgroundResource(R.color.white);
                break;
            case "d6":
                d6.setBackgroundResource(R.color.trans);
                d6cont.setBackgroundResource(R.color.black);
                break;
            case "e6":
                e6.setBackgroundResource(R.color.trans);
                e6cont.setBackgroundResource(R.color.white);
                break;
            case "f6":
                f6.setBackgroundResource(R.color.trans);
                f6cont.setBackgroundResource(R.color.black);
                break;
            case "g6":
                g6.setBackgroundResource(R.color.trans);
                g6cont.setBackgroundResource(R.color.white);
                break;
            case "h6":
                h6.setBackgroundResource(R.color.trans);
                h6cont.setBackgroundResource(R.color.black);
                break;
            case "a7":
                a7.setBackgroundResource(R.color.trans);
                a7cont.setBackgroundResource(R.color.black);
                break;
            case "b7":
                b7.setBackgroundResource(R.color.trans);
                b7cont.setBackgroundResource(R.color.white);
                break;
            case "c7":
                c7.setBackgroundResource(R.color.trans);
                c7cont.setBackgroundResource(R.color.black);
                break;
            case "d7":
                d7.setBackgroundResource(R.color.trans);
                d7cont.setBackgroundResource(R.color.white);
                break;
            case "e7":
                e7.setBackgroundResource(R.color.trans);
                e7cont.setBackgroundResource(R.color.black);
                break;
            case "f7":
                f7.setBackgroundResource(R.color.trans);
                f7cont.setBackgroundResource(R.color.white);
                break;
            case "g7":
                g7.setBackgroundResource(R.color.trans);
                g7cont.setBackgroundResource(R.color.black);
                break;
            case "h7":
                h7.setBackgroundResource(R.color.trans);
                h7cont.setBackgroundResource(R.color.white);
                break;
            case "a8":
                a8.setBackgroundResource(R.color.trans);
                a8cont.setBackgroundResource(R.color.white);
                break;
            case "b8":
                b8.setBackgroundResource(R.color.trans);
                b8cont.setBackgroundResource(R.color.black);
                break;
            case "c8":
                c8.setBackgroundResource(R.color.trans);
                c8cont.setBackgroundResource(R.color.white);
                break;
            case "d8":
                d8.setBackgroundResource(R.color.trans);
                d8cont.setBackgroundResource(R.color.black);
                break;
            case "e8":
                e8.setBackgroundResource(R.color.trans);
                e8cont.setBackgroundResource(R.color.white);
                break;
            case "f8":
                f8.setBackgroundResource(R.color.trans);
                f8cont.setBackgroundResource(R.color.black);
                break;
            case "g8":
                g8.setBackgroundResource(R.color.trans);
                g8cont.setBackgroundResource(R.color.white);
                break;
            case "h8":
                h8.setBackgroundResource(R.color.trans);
                h8cont.setBackgroundResource(R.color.black);
                break;
        }
    }

    // устанавливает фигуры на доске
    public void setChessPieces(String chessLine, String color) {

        // Reads at most 16 pieces per color. Tokens here are '&' plus three characters, letter and
        // square only, because the color comes from the argument: "&Kg1&Rf1" draws a king on g1,
        // then a rook on f1, then finds no '&' in "" and stops. A list with more than 16 tokens
        // draws only the first 16.
        for (int i = 0; i < 16; i++) {
            // ищем первый символ разделитель фигур '&'
            int amper = chessLine.indexOf('&');
            if (amper != -1) {
                // составляем подстроку фигуры
                String figureAndPosition = chessLine.substring(amper + 1, amper + 4);

                // определяем фигуру и из нее картинку
                String figure = figureAndPosition.substring(0, 1);
                int figureImg = setFiguresImg(figure, color);

                String layout = figureAndPosition.substring(1, 3);
                // устанавливаем изображение фигуры в нужную ячейку
                setRelativeLayout(layout, figureImg);

                // удаляем отработанную фигуру
                chessLine = chessLine.substring(amper + 4, chessLine.length());
            } else {
                break;
            }
        }
    }

    // проверяем правильный ли ответ дал пользователь
    public void checkAnswer(String userAnswer) {

        // Walks through chessAnswer one tap at a time and ignores every tap once countAnswer has
        // reached the length; chessAnswer must already be built by setPosition. Rows 0, 4, 8, …
        // are from-squares and only advance the counter; rows 1, 5, 9, … complete the user's move;
        // rows 2, 6, 10, … are reached by a recursive call right after a user move and play the
        // opponent's reply from that pair. A tap that does not match the expected square is
        // recorded and otherwise changes nothing.
        if (countAnswer < chessAnswer.length) {

            // если существует альтернативный ход в строке
            if (isAlternativeExist) {
                // смотрим нажал ли пользователь на альтернативную фигуру
                if (countAnswer == alternative && userAnswer.compareTo(chessAnswerLastMove[0][1]) == 0) {
                    // The alternative from-square is accepted only when countAnswer equals
                    // alternative. Taking it advances countAnswer without adding the tap to
                    // userLastMove, and the main comparison further down then tests the same tap
                    // against row alternative + 1.
                    isAlternativePressed = true;
                    Log.d(TAG, "isAlternativePressed = true");
                    Log.d(TAG, "нажали на альтернативную фигуру");
                    countAnswer++;
                }

                // переставляем фигуру по альтернативному ходу
                if (countAnswer == alternative + 1 && isAlternativePressed && userAnswer.compareTo(chessAnswerLastMove[1][1]) == 0) {
                    // Reached on the following tap when it is the alternative to-square: the piece
                    // is lifted from the alternative from-square and its row-1 letter drawn on the
                    // to-square, the alternative is switched off for the rest of this puzzle, and
                    // countAnswer moves to alternative + 2. Since alternative is length - 2, that
                    // equals the length, so with a count of "06" the puzzle ends at 6.
                    Log.d(TAG, "Удалили фигуру - ладью!");
                    deleteFigureAndBG(chessAnswerLastMove[0][1]);
                    Log.d(TAG, "Будем ставить эту фигуру!");
                    Log.d(TAG, chessAnswerLastMove[1][0]);
                    Log.d(TAG, chessAnswerLastMove[1][1]);
                    Log.d(TAG, chessAnswerLastMove[1][2]);

                    setRelativeLayout(chessAnswerLastMove[1][1],
                            setFiguresImg(chessAnswerLastMove[1][0], colorAnswer(chessAnswerLastMove[1][2])));
                    Log.d(TAG, "Поставили альтернативную фигуру!");
                    isAlternativePressed = false;
                    isAlternativeExist = false;
                    alternative = 0;
                    countAnswer++;
                    if (countAnswer == chessAnswer.length) {
                        isSloveTask = true;
                        showDialog();
                        // Returning here keeps the main comparison below from reading
                        // chessAnswer[countAnswer] with countAnswer equal to the length, which is
                        // one past the last row.
                        return;
                    }
                }
            }

            // нажатая клетка совпадает с ожидаемой клеткой ответа
            if (chessAnswer[countAnswer][1].compareTo(userAnswer) == 0) {
                Log.d(TAG, "счетчик в начале " + countAnswer);
                Log.d(TAG, "текущая клетка " + userAnswer);

                // Matching taps are appended as well as wrong ones, so in the move cases
                // userLastMove.get(size - 2) is the tap just before this one. The recursive call
                // that plays the opponent's reply also appends, which keeps that offset right for
                // the next user move: the from-square must be the tap immediately before the
                // to-square.
                userLastMove.add(userAnswer);
                Log.d(TAG, "userLastMove = " + userLastMove);
                // номер хода в ответе
                switch (countAnswer) {
                    // ход пользователя: откуда и куда
                    case 1:
                        // предыдущая нажатая клетка должна быть клеткой, откуда ходит фигура
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[0][1]) == 0) {
                            // удаляем предыдущую фигуру и БГ
                            deleteFigureAndBG(chessAnswer[0][1]);

                            // ставим эту фигуру на клетку
                            setRelativeLayout(chessAnswer[1][1],
                                    setFiguresImg(chessAnswer[1][0], colorAnswer(chessAnswer[1][2])));

                            // Example with rows f1 and f8 in a two-row answer: tapping f1 moved
                            // countAnswer to 1, tapping f8 lands in this case, the row-1 piece
                            // letter is drawn on f8 in its color, and countAnswer becomes 2, which
                            // equals the length, so showDialog runs. If the tap before f8 was not
                            // f1, nothing moves and countAnswer stays 1.
                            countAnswer++;
                            Log.d(TAG, "case 1: счетчик в конце " + countAnswer);
                            // если countAnswer == кол строк, то задача решена
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            } else
                                if (countAnswer < chessAnswer.length) {
                                    // подсвечиваем клетку следующего хода
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    // The recursive call feeds the opponent's from-square as if it
                                    // had been tapped, so it matches at once and lands in case 2;
                                    // the answer therefore has to hold the whole reply pair after
                                    // each user move that does not end the puzzle.
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                        }
                        break;

                    // ответный ход соперника
                    case 2:
                        // Plays rows 2 and 3 as the opponent's move, highlights both squares, and
                        // jumps countAnswer from 2 to 4, so row 3 is never compared with a tap.
                        // The next expected tap is the user's next from-square in row 4, which
                        // falls into default.
                        deleteFigureAndBG(chessAnswer[2][1]);
                        // ставим эту фигуру на клетку
                        setRelativeLayout(chessAnswer[3][1],
                                setFiguresImg(chessAnswer[3][0], colorAnswer(chessAnswer[3][2])));
                        // подсвечиваем ход соперника
                        bgYellow(chessAnswer[2][1]);
                        bgYellowSecond(chessAnswer[3][1]);
                        countAnswer += 2;
                        Log.d(TAG, "case 2: счетчик в конце " + countAnswer);
                        break;

                    // Cases 5, 9, 13, 17 and 21 repeat case 1 for the user's second to sixth
                    // moves, each requiring row countAnswer - 1 as the previous tap; cases 6, 10,
                    // 14 and 18 repeat case 2 for the replies. Rows past 21 have no case and fall
                    // into default, which only advances the counter without moving pieces.
                    case 5:
                        // предыдущая нажатая клетка должна быть клеткой, откуда ходит фигура
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[4][1]) == 0) {
                            // удаляем предыдущую фигуру и БГ
                            deleteFigureAndBG(chessAnswer[4][1]);

                            // ставим эту фигуру на клетку
                            setRelativeLayout(chessAnswer[5][1],
                                    setFiguresImg(chessAnswer[5][0], colorAnswer(chessAnswer[5][2])));

                            countAnswer++;
                            Log.d(TAG, "5 итерация счетчик в конце " + countAnswer);
                            // если countAnswer == кол строк, то задача решена
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            } else
                                if (countAnswer < chessAnswer.length) {
                                    // подсвечиваем клетку следующего хода
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                        }
                        break;
                    // Opponent's second reply: rows 6 and 7 are moved and highlighted, and
                    // countAnswer goes from 6 to 8, skipping row 7.
                    case 6:
                        deleteFigureAndBG(chessAnswer[6][1]);
                        // ставим эту фигуру на клетку
                        setRelativeLayout(chessAnswer[7][1],
                                setFiguresImg(chessAnswer[7][0], colorAnswer(chessAnswer[7][2])));
                        // подсвечиваем ход соперника
                        bgYellow(chessAnswer[6][1]);
                        bgYellowSecond(chessAnswer[7][1]);
                        countAnswer += 2;
                        Log.d(TAG, "счетчик в конце " + countAnswer);
                        break;
                    // User's third move: row 8 must be the previous tap and row 9 is this one; the
                    // piece letter of row 9 is what gets drawn.
                    case 9:
                        // предыдущая нажатая клетка должна быть клеткой, откуда ходит фигура
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[8][1]) == 0) {
                            // удаляем предыдущую фигуру и БГ
                            deleteFigureAndBG(chessAnswer[8][1]);

                            // ставим эту фигуру на клетку
                            setRelativeLayout(chessAnswer[9][1],
                                    setFiguresImg(chessAnswer[9][0], colorAnswer(chessAnswer[9][2])));

                            countAnswer++;
                            Log.d(TAG, "9 итерация счетчик в конце " + countAnswer);
                            // если countAnswer == кол строк, то задача решена
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            } else
                                if (countAnswer < chessAnswer.length) {
                                    // подсвечиваем клетку следующего хода
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                        }
                        break;
                    // Opponent's third reply from rows 10 and 11; countAnswer goes from 10 to 12.
                    case 10:
                        deleteFigureAndBG(chessAnswer[10][1]);
                        // ставим эту фигуру на клетку
                        setRelativeLayout(chessAnswer[11][1],
                                setFiguresImg(chessAnswer[11][0], colorAnswer(chessAnswer[11][2])));
                        // подсвечиваем ход соперника
                        bgYellow(chessAnswer[10][1]);
                        bgYellowSecond(chessAnswer[11][1]);
                        countAnswer += 2;
                        Log.d(TAG, "счетчик в конце " + countAnswer);
                        break;
                    // User's fourth move: row 12 must be the previous tap and row 13 is the
                    // destination.
                    case 13:
                        // предыдущая нажатая клетка должна быть клеткой, откуда ходит фигура
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[12][1]) == 0) {
                            // удаляем предыдущую фигуру и БГ
                            deleteFigureAndBG(chessAnswer[12][1]);

                            // ставим эту фигуру на клетку
                            setRelativeLayout(chessAnswer[13][1],
                                    setFiguresImg(chessAnswer[13][0], colorAnswer(chessAnswer[13][2])));

                            countAnswer++;
                            Log.d(TAG, "13 итерация счетчик в конце " + countAnswer);
                            // если countAnswer == кол строк, то задача решена
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            } else
                                if (countAnswer < chessAnswer.length) {
                                    // подсвечиваем клетку следующего хода
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                        }
                        break;
                    // Opponent's fourth reply from rows 14 and 15; countAnswer goes from 14 to 16.
                    case 14:
                        deleteFigureAndBG(chessAnswer[14][1]);
                        // ставим эту фигуру на клетку
                        setRelativeLayout(chessAnswer[15][1],
                                setFiguresImg(chessAnswer[15][0], colorAnswer(chessAnswer[15][2])));
                        // подсвечиваем ход соперника
                        bgYellow(chessAnswer[14][1]);
                        bgYellowSecond(chessAnswer[15][1]);
                        countAnswer += 2;
                        Log.d(TAG, "счетчик в конце " + countAnswer);
                        break;
                    // User's fifth move: row 16 must be the previous tap and row 17 is the
                    // destination.
                    case 17:
                        // предыдущая нажатая клетка должна быть клеткой, откуда ходит фигура
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[16][1]) == 0) {
                            // удаляем предыдущую фигуру и БГ
                            deleteFigureAndBG(chessAnswer[16][1]);

                            // ставим эту фигуру на клетку
                            setRelativeLayout(chessAnswer[17][1],
                                    setFiguresImg(chessAnswer[17][0], colorAnswer(chessAnswer[17][2])));

                            countAnswer++;
                            Log.d(TAG, "17 итерация счетчик в конце " + countAnswer);
                            // если countAnswer == кол строк, то задача решена
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            } else
                                if (countAnswer < chessAnswer.length) {
                                    // подсвечиваем клетку следующего хода
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                        }
                        break;
                    // Opponent's fifth reply from rows 18 and 19; countAnswer goes from 18 to 20.
                    case 18:
                        deleteFigureAndBG(chessAnswer[18][1]);
                        // ставим эту фигуру на клетку
                        setRelativeLayout(chessAnswer[19][1],
                                setFiguresImg(chessAnswer[19][0], colorAnswer(chessAnswer[19][2])));
                        // подсвечиваем ход соперника
                        bgYellow(chessAnswer[18][1]);
                        bgYellowSecond(chessAnswer[19][1]);
                        countAnswer += 2;
                        Log.d(TAG, "счетчик в конце " + countAnswer);
                        break;
                    // User's sixth move from rows 20 and 21; with a 22-row answer this step ends
                    // the puzzle.
                    case 21:
                        // предыдущая нажатая клетка должна быть клеткой, откуда ходит фигура
                        if (userLastMove.get(userLastMove.size() - 2).compareTo(chessAnswer[20][1]) == 0) {
                            // удаляем предыдущую фигуру и БГ
                            deleteFigureAndBG(chessAnswer[20][1]);

                            // ставим эту фигуру на клетку
                            setRelativeLayout(chessAnswer[21][1],
                                    setFiguresImg(chessAnswer[21][0], colorAnswer(chessAnswer[21][2])));

                            countAnswer++;
                            Log.d(TAG, "21 итерация счетчик в конце " + countAnswer);
                            // если countAnswer == кол строк, то задача решена
                            if (countAnswer == chessAnswer.length) {
                                isSloveTask = true;
                                showDialog();
                            } else
                                if (countAnswer < chessAnswer.length) {
                                    // подсвечиваем клетку следующего хода
                                    bgYellow(chessAnswer[countAnswer][1]);
                                    checkAnswer(chessAnswer[countAnswer][1]);
                                }
                        }
                        break;
                    // выбор фигуры, которой нужно ходить
                    default:

                        // Reached for from-squares (rows 0, 4, 8, …) and for any row without a
                        // case of its own; it only advances the counter, so a one-row answer is
                        // solved by a single matching tap.
                        countAnswer++;
                        Log.d(TAG, "счетчик в самом конце " + countAnswer);
                        // если countAnswer == кол строк, то задача решена
                        if (countAnswer == chessAnswer.length) {
                            isSloveTask = true;
                            showDialog();
                        }
                        break;
                }
            } else {
                // A wrong tap is recorded so that a following to-square compares against it and
                // fails; the user then has to tap the from-square again right before the
                // destination.
                userLastMove.add(userAnswer);
                Log.d(TAG, "else: userLastMove = " + userLastMove);

                // находим нажатую клетку по id
                String idCont = userAnswer + "cont";
                // resID names the container, not the piece layer. getBg returns true only for a
                // ColorDrawable background other than trans, such as the plain black or white
                // board color, and in that case every highlight on the board is cleared.
                int resID = getResources().getIdentifier(idCont, "id", getActivity().getPackageName());

                // по цвету фона решаем, удалять ли все подсветки
                if (getBg(resID)) {
                    deleteAllBG();
                }
            }
        }
    }

    // строковое представление количества монет
    public void setTextCoins() {
        String number = Integer.toString(coins);
    }

    // оформление кнопки Back: недоступна, когда номер позиции 0 или 1
    public void buttonBackEnable() {

        // если countLines не равен 0 или 1, то кнопка доступна
        if (countLines != 0 && countLines != 1)
            back.setBackgroundResource(R.drawable.round_button);
        else {
            // Only the button's drawable changes here; whether Back reacts to taps is set
            // separately by back.setEnabled in onClick, showDialog and the restart dialog.
            Log.d(TAG, "делаю кнопку недоступной");
            back.setBackgroundResource(R.drawable.round_button_enable);
        }
    }

    // получаем цвет фона
    public boolean getBg(int resID) {
        // colorId starts as the trans color, so any background that is not a ColorDrawable, such
        // as an image, a gradient or no background at all, is treated as transparent and returns
        // false. Only a ColorDrawable whose color differs from trans returns true.
        int trans = getResources().getColor(R.color.trans), colorId = trans;
        RelativeLayout rl = (RelativeLayout) getView().findViewById(resID);
        Drawable background = rl.getBackground();
        if (background instanceof ColorDrawable)
            colorId = ((ColorDrawable) background).getColor();
        Log.d(TAG, "Цвет прозрачности = " + R.color.trans);
        Log.d(TAG, "Цвет ячейки = " + colorId);
        return colorId != trans;
    }

    // переходим в ShowExersices
    public void startActivityExersices(String fileName, String title, String level, int number, int codeSection) {
        // Packs the section data as extras for ShowExersices. nameSharedPreferences is fileName
        // followed directly by level with no separator, so fileName "a.txt" with level "2" gives
        // "a.txt2"; number and codeSection travel as ints.
        Intent startSection = new Intent(getActivity(), ShowExersices.class);

        // название файла с содержимым задач
        startSection.putExtra("fileName", fileName);

        // заголовок раздела
        startSection.putExtra("title", title);

        // уровень сложности
        startSection.putExtra("level", level);

        // id настроечного файла
        String nameSharedPreferences = fileName + level;
        startSection.putExtra("nameSharedPreferences", nameSharedPreferences);

        // номер раздела
        startSection.putExtra("number", number);

        // код раздела
        startSection.putExtra("codeSection", codeSection);

        // вызываем активити ShowExersices
        startActivity(startSection);
    }

    @Override
    public void onClick(View v) {

        // For a square, the tapped square is highlighted first whenever getBg reports no plain
        // non-trans color on its piece layer, and then its name goes to checkAnswer, which may
        // move pieces or clear that highlight again; the remaining cases serve the Hint, Next and
        // Back buttons.
        switch (v.getId()) {
            // слушатели для ячеек шахматной доски
            case R.id.a1:
                if (!getBg(R.id.a1))
                    bgYellow("a1");

                checkAnswer("a1");
                break;
            case R.id.a2:
                if (!getBg(R.id.a2))
                    bgYellow("a2");
                checkAnswer("a2");
                break;
            case R.id.a3:
                if (!getBg(R.id.a3))
                    bgYellow("a3");
                checkAnswer("a3");
                break;
            case R.id.a4:
                if (!getBg(R.id.a4))
                    bgYellow("a4");
                checkAnswer("a4");
                break;
            case R.id.a5:
                if (!getBg(R.id.a5))
                    bgYellow("a5");
                checkAnswer("a5");
                break;
            case R.id.a6:
                if (!getBg(R.id.a6))
                    bgYellow("a6");
                checkAnswer("a6");
                break;
            case R.id.a7:
                if (!getBg(R.id.a7))
                    bgYellow("a7");
                checkAnswer("a7");
                break;
            case R.id.a8:
                if (!getBg(R.id.a8))
                    bgYellow("a8");
                checkAnswer("a8");
                break;
            case R.id.b1:
                if (!getBg(R.id.b1))
                    bgYellow("b1");
                checkAnswer("b1");
                break;
            case R.id.b2:
                if (!getBg(R.id.b2))
                    bgYellow("b2");
                checkAnswer("b2");
                break;
            case R.id.b3:
                if (!getBg(R.id.b3))
                    bgYellow("b3");
                checkAnswer("b3");
                break;
            case R.id.b4:
                if (!getBg(R.id.b4))
                    bgYellow("b4");
                checkAnswer("b4");
                break;
            case R.id.b5:
                if (!getBg(R.id.b5))
                    bgYellow("b5");
                checkAnswer("b5");
                break;
            case R.id.b6:
                if (!getBg(R.id.b6))
                    bgYellow("b6");
                checkAnswer("b6");
                break;
            case R.id.b7:
                if (!getBg(R.id.b7))
                    bgYellow("b7");
                checkAnswer("b7");
                break;
            case R.id.b8:
                if (!getBg(R.id.b8))
                    bgYellow("b8");
                checkAnswer("b8");
                break;
            case R.id.c1:
                if (!getBg(R.id.c1))
                    bgYellow("c1");
                checkAnswer("c1");
                break;
            case R.id.c2:
                if (!getBg(R.id.c2))
                    bgYellow("c2");
                checkAnswer("c2");
                break;
            case R.id.c3:
                if (!getBg(R.id.c3))
                    bgYellow("c3");
                checkAnswer("c3");
                break;
            case R.id.c4:
                if (!getBg(R.id.c4))
                    bgYellow("c4");
                checkAnswer("c4");
                break;
            case R.id.c5:
                if (!getBg(R.id.c5))
                    bgYellow("c5");
                checkAnswer("c5");
                break;
            case R.id.c6:
                if (!getBg(R.id.c6))
                    bgYellow("c6");
                checkAnswer("c6");
                break;
            case R.id.c7:
                if (!getBg(R.id.c7))
                    bgYellow("c7");
                checkAnswer("c7");
                break;
            case R.id.c8:
                if (!getBg(R.id.c8))
                    bgYellow("c8");
                checkAnswer("c8");
                break;
            case R.id.d1:
                if (!getBg(R.id.d1))
                    bgYellow("d1");
                checkAnswer("d1");
                break;
            case R.id.d2:
                if (!getBg(R.id.d2))
                    bgYellow("d2");
                checkAnswer("d2");
                break;
            case R.id.d3:
                if (!getBg(R.id.d3))
                    bgYellow("d3");
                checkAnswer("d3");
                break;
            case R.id.d4:
                if (!getBg(R.id.d4))
                    bgYellow("d4");
                checkAnswer("d4");
                break;
            case R.id.d5:
                if (!getBg(R.id.d5))
                    bgYellow("d5");
                checkAnswer("d5");
                break;
            case R.id.d6:
                if (!getBg(R.id.d6))
                    bgYellow("d6");
                checkAnswer("d6");
                break;
            case R.id.d7:
                if (!getBg(R.id.d7))
                    bgYellow("d7");
                checkAnswer("d7");
                break;
            case R.id.d8:
                if (!getBg(R.id.d8))
                    bgYellow("d8");
                checkAnswer("d8");
                break;
            case R.id.e1:
                if (!getBg(R.id.e1))
                    bgYellow("e1");
                checkAnswer("e1");
                break;
            case R.id.e2:
                if (!getBg(R.id.e2))
                    bgYellow("e2");
                checkAnswer("e2");
                break;
            case R.id.e3:
                if (!getBg(R.id.e3))
                    bgYellow("e3");
                checkAnswer("e3");
                break;
            case R.id.e4:
                if (!getBg(R.id.e4))
                    bgYellow("e4");
                checkAnswer("e4");
                break;
            case R.id.e5:
                if (!getBg(R.id.e5))
                    bgYellow("e5");
                checkAnswer("e5");
                break;
            case R.id.e6:
                if (!getBg(R.id.e6))
                    bgYellow("e6");
                checkAnswer("e6");
                break;
            case R.id.e7:
                if (!getBg(R.id.e7))
                    bgYellow("e7");
                checkAnswer("e7");
                break;
            case R.id.e8:
                if (!getBg(R.id.e8))
                    bgYellow("e8");
                checkAnswer("e8");
                break;
            case R.id.f1:
                if (!getBg(R.id.f1))
                    bgYellow("f1");
                checkAnswer("f1");
                break;
            case R.id.f2:
                if (!getBg(R.id.f2))
                    bgYellow("f2");
                checkAnswer("f2");
                break;
            case R.id.f3:
                if (!getBg(R.id.f3))
                    bgYellow("f3");
                checkAnswer("f3");
                break;
            case R.id.f4:
                if (!getBg(R.id.f4))
                    bgYellow("f4");
                checkAnswer("f4");
                break;
            case R.id.f5:
                if (!getBg(R.id.f5))
                    bgYellow("f5");
                checkAnswer("f5");
                break;
            case R.id.f6:
                if (!getBg(R.id.f6))
                    bgYellow("f6");
                checkAnswer("f6");
                break;
            case R.id.f7:
                if (!getBg(R.id.f7))
                    bgYellow("f7");
                checkAnswer("f7");
                break;
            case R.id.f8:
                if (!getBg(R.id.f8))
                    bgYellow("f8");
                checkAnswer("f8");
                break;
            case R.id.g1:
                if (!getBg(R.id.g1))
                    bgYellow("g1");
                checkAnswer("g1");
                break;
            case R.id.g2:
                if (!getBg(R.id.g2))
                    bgYellow("g2");
                checkAnswer("g2");
                break;
            case R.id.g3:
                if (!getBg(R.id.g3))
                    bgYellow("g3");
                checkAnswer("g3");
                break;
            case R.id.g4:
                if (!getBg(R.id.g4))
                    bgYellow("g4");
                checkAnswer("g4");
                break;
            case R.id.g5:
                if (!getBg(R.id.g5))
                    bgYellow("g5");
                checkAnswer("g5");
                break;
            case R.id.g6:
                if (!getBg(R.id.g6))
                    bgYellow("g6");
                checkAnswer("g6");
                break;
            case R.id.g7:
                if (!getBg(R.id.g7))
                    bgYellow("g7");
                checkAnswer("g7");
                break;
            case R.id.g8:
                if (!getBg(R.id.g8))
                    bgYellow("g8");
                checkAnswer("g8");
                break;
            case R.id.h1:
                if (!getBg(R.id.h1))
                    bgYellow("h1");
                checkAnswer("h1");
                break;
            case R.id.h2:
                if (!getBg(R.id.h2))
                    bgYellow("h2");
                checkAnswer("h2");
                break;
            case R.id.h3:
                if (!getBg(R.id.h3))
                    bgYellow("h3");
                checkAnswer("h3");
                break;
            case R.id.h4:
                if (!getBg(R.id.h4))
                    bgYellow("h4");
                checkAnswer("h4");
                break;
            case R.id.h5:
                if (!getBg(R.id.h5))
                    bgYellow("h5");
                checkAnswer("h5");
                break;
            case R.id.h6:
                if (!getBg(R.id.h6))
                    bgYellow("h6");
                checkAnswer("h6");
                break;
            case R.id.h7:
                if (!getBg(R.id.h7))
                    bgYellow("h7");
                checkAnswer("h7");
                break;
            case R.id.h8:
                if (!getBg(R.id.h8))
                    bgYellow("h8");
                checkAnswer("h8");
                break;

            // функции кнопок
            case R.id.hint:
                // подсвечиваем следующий ход
                if (!isSloveTask)
                    // проверяем, что countAnswer + 1 не превысил кол-во ходов
                    if ((countAnswer + 1) < chessAnswer.length) {
                        // та же фигура: подсвечиваем откуда и куда
                        if (chessAnswer[countAnswer][0].compareTo(chessAnswer[countAnswer + 1][0]) == 0) {
                            // Hint marks two rows. When rows countAnswer and countAnswer + 1 share
                            // a piece letter, they are a from/to pair and both squares are shown:
                            // with rows Rf1, Rf8 and countAnswer 0 it marks f1 and f8. A pawn row
                            // followed by a queen row counts as the same pair, since a promotion
                            // changes the letter.
                            bgYellow(chessAnswer[countAnswer][1]);
                            bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                        } else
                            // превращение пешки в ферзя
                            if (chessAnswer[countAnswer][0].compareTo("p") == 0 && chessAnswer[countAnswer + 1][0].compareTo("Q") == 0) {
                                bgYellow(chessAnswer[countAnswer][1]);
                                bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                            } else
                        // если самый первый ход, то всегда можно подсказать следующий
                        if (countAnswer == 0) {
                            // At the very start the first two rows are always treated as the first
                            // move, even when their letters differ, for example a pawn promoting
                            // to a knight.
                            bgYellow(chessAnswer[countAnswer][1]);
                            bgYellowSecond(chessAnswer[countAnswer + 1][1]);
                        } else {
                            // Here countAnswer already points past a from-square, so the previous
                            // row and the current one are shown: with rows Rf1, Rf8, Kg8, Kh8 and
                            // countAnswer 1, letters R and K differ and f1 and f8 are marked
                            // again.
                            bgYellow(chessAnswer[countAnswer - 1][1]);
                            bgYellowSecond(chessAnswer[countAnswer][1]);
                        }
                    } else {
                        // Reached when countAnswer is on the last row, so only the final to-square
                        // remains and the last from/to pair is shown.
                        bgYellow(chessAnswer[countAnswer - 1][1]);
                        bgYellowSecond(chessAnswer[countAnswer][1]);
                    }
                else {
                    Toast toast = Toast.makeText(getActivity(),
                            getString(R.string.taskIsSloved), Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            // Next does not advance countLines after the file has run out, so setPosition reaches
            // the end again and shows the final dialog once more; otherwise the next line loads.
            // The board is cleared and the answer state reset first because setPosition only adds
            // pieces.
            case R.id.next:
                Log.d(TAG, "нажата кнопка Next");
                if (!isFileFinished) {
                    countLines++;
                }
                deleteAllBG();
                deleteAllFigures();
                isSloveTask = false;
                countAnswer = 0;
                chessAnswer = null;
                setPosition();
                back.setEnabled(true);
                break;
            // Back clears the board and answer state the same way as Next, then steps countLines
            // down by one and reloads that line.
            case R.id.back:
                Log.d(TAG, "нажата кнопка Back");
                if (isFileFinished) {
                    isFileFinished = false;
                    countLines = countLines - 1;
                }
                deleteAllBG();
                deleteAllFigures();
                countLines--;
                isSloveTask = false;
                countAnswer = 0;
                chessAnswer = null;
                setPosition();
                if (countLines == 1) {
                    Log.d(TAG, "делаю кнопку недоступной");
                    back.setEnabled(false);
                }
                break;
        }
    }
}
