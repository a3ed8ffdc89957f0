/*
 * Runs a timed chess puzzle session. Puzzles are read one per line from an asset text file, and
 * each gets a 30-second countdown shown on the hint button. A solved puzzle earns 2 points before
 * the countdown ends and 1 point after it. The current line number, score, solved count, remaining
 * seconds and the solved and time-out flags are kept in the private "Challenge" preferences under
 * keys built from the nameSharedPreferences extra; saveCount writes them and readCount restores
 * them. onCreate sizes the board, restores state, calls setPosition to parse the current line into
 * pieces and expected answer, and starts or resumes the countdown; onPause stops and saves it,
 * onResume restarts it from the saved seconds, and the Next button advances to the following line
 * with a fresh countdown.
 */
package com.daltazo.chesscoachlite.Exersices;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daltazo.chesscoachlite.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Этот класс показывает задачи на время (30 сек на каждую)
 *
 */
public class ShowChallenge extends GeneralExersice {

    String date;
    public static Boolean isDataChange;
    /**
     * True once the current puzzle's countdown has run out. While it is true, startTimer does
     * nothing, a solve scores 1 instead of 2, and the hint button becomes usable.
     */
    boolean isTimerOver = false;
    /**
     * Seconds left on the countdown, updated on each tick and persisted; onCreate and onResume
     * treat 0 as "no time stored".
     */
    int seconds;
    /**
     * Running total of points: 2 per puzzle solved in time, 1 per puzzle solved after the
     * time-out.
     */
    int score;
    Button next;
    Button hint;
    /**
     * Null whenever no countdown exists; stopTimer resets it so the null checks before startTimer
     * pass.
     */
    CountDownTimer countDownTimer;
    /**
     * Number of solved puzzles, saved under the "progress" key.
     */
    int countProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_challange);

        readColorFromFile();

        //включаем стрелку "вверх" в шапке
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        //название файла
        fileName = getIntent().getExtras().getString("fileName");
        // The intent extra gives the asset name without its extension, so ".txt" is appended here.
        fileName = fileName + ".txt";

        //Title
        title = getIntent().getExtras().getString("title");

        //Level
        level = getIntent().getExtras().getString("level");

        //Метка для записи SharedPreference
        nameSharedPreferences = getIntent().getExtras().getString("nameSharedPreferences");
        // nameSharedPreferences is the prefix for every key saveCount and readCount use, so each
        // challenge set keeps its own progress inside the shared "Challenge" file.
        Log.d(TAG, "nameSharedPreferences = " + nameSharedPreferences);

        setTitle();

        //получаем реальное разрешение экрана
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;

        //определяем ширину ячейки
        cellWidth = width / 8;
        // Eight cells span the screen width in whole pixels. For a width of 1080, cellWidth is 135
        // and figureWidth is 135 - 135 / 8 = 135 - 16 = 119.
        figureWidth = cellWidth - cellWidth / 8;

        // Restores the saved line, score, seconds and flags before the board is built.
        readCount();

        findCells();

        setCellParams(cellWidth);

        deleteAllBG();

        setTextSize(figureWidth);

        setTitle();

        next = (Button) findViewById(R.id.next);
        hint = (Button) findViewById(R.id.hint);

        //переход на следующее упражнение
        next.setOnClickListener(new View.OnClickListener() {
            // Moves to the following line unless the file has run out, clears the previous answer
            // and highlights, hides the button, and starts a new countdown.
            public void onClick(View v) {
                if (!isFileFinished) {
                    ++countLines;
                }

                userLastMove.clear();

                deleteAllBG();
                deleteAllFigures();

                isSloveTask = false;
                countAnswer = 0;
                chessAnswer = null;

                next.setVisibility(View.INVISIBLE);

                // isTimerOver must be cleared before startTimer, which does nothing while it is
                // true. stopTimer also nulls countDownTimer, so the check below passes and
                // startTimer receives 31.
                isTimerOver = false;
                seconds = 30;
                if (seconds == 0) {
                    seconds = 31;
                }
                if (!isTimerOver) {  //ещё не кончилось время
                    stopTimer();
                    //т. к. обратный отсчёт начиная с 30-го, а не с 31(0)-го, то даём на 1 сек больше
                    if (countDownTimer == null) {
                        startTimer(seconds + 1);
                    }

                }

                // Reads line countLines, the newly advanced one, and lays out its puzzle.
                setPosition();
            }
        });

        //таймер и кнопку делаем прозрачными
        Log.d(TAG, "Функция onCreate. isTimerOver === " + isTimerOver);
        // Restores the hint button from the saved flags. After a time-out on an unsolved puzzle,
        // it shows the hint image and can be clicked. Otherwise it is a transparent, disabled
        // label that carries the countdown text.
        if (isTimerOver && !isSloveTask) {
            hint.setEnabled(true);
            hint.setBackgroundResource(R.drawable.hint);
            hint.setText("");
        } else {
            hint.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            hint.setEnabled(false);
        }

        readCount();
        setPosition();

        // For an unsolved puzzle, a stored 0 means no countdown has run yet, so it becomes 31 and
        // startTimer(32) runs. For a solved puzzle, no countdown starts: Next is shown and the
        // saved seconds are printed as frozen text.
        if (!isSloveTask) {

            if (seconds == 0) {
                seconds = 31;
            }
            if (!isTimerOver) {  //ещё не кончилось время
                stopTimer();
                //т. к. обратный отсчёт начиная с 30-го, а не с 31(0)-го, то даём на 1 сек больше
                if (countDownTimer == null) {
                    startTimer(seconds + 1);
                }
            }
        } else {
            next.setVisibility(View.VISIBLE);
            if (!isTimerOver) {
                if (seconds < 10) {
                    hint.setText("00:0" + seconds);
                } else {
                    hint.setText("00:" + seconds);
                }
            }
        }
    }


    //******************CОБЫТИЯ ПО КНОПКЕ ПОДСКАЗКА*******************
    public void startTimer(int sec) {
        //если таймер не закончился, то запускаем

        if (!isTimerOver) {
            // Saves state before the new countdown begins, so the stored seconds are the value
            // passed in minus the extra second; onResume reads that back.
            Log.d(TAG, "startTimer - начинаем отсчет с " + sec);
            saveCount();

            // Ticks once a second over sec seconds. Each tick keeps the whole seconds left and
            // writes "00:SS", padding values below 10: 9 becomes "00:09", 25 stays "00:25".
            countDownTimer = new CountDownTimer(sec * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    seconds = (int) millisUntilFinished / 1000;
                    if (seconds < 10) {
                        hint.setText("00:0" + seconds);
                    } else {
                        hint.setText("00:" + seconds);
                    }
                }

                // Marks the time-out and saves it, so a restart does not rerun the countdown. It
                // then turns the label into the enabled hint button.
                public void onFinish() {
                    hint.setText("00:00");
                    isTimerOver = true;

                    saveCount();
                    readCount();

                    hint.setEnabled(true);
                    hint.setBackgroundResource(R.drawable.hint);
                    hint.setText("");
                }
            };

            countDownTimer.start();
        }
    }

    public void stopTimer() {
        // Does nothing when no countdown exists; otherwise cancels it and drops the reference.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //***************************************************************

    @Override
    public void showDialog() {

        // Always stops the countdown and disables the hint button. Only when isSloveTask is set
        // does it score (2 before the time-out, 1 after), count the solve, save, show the image
        // dialog and reveal Next.
        stopTimer();

        hint.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        hint.setEnabled(false);

        if (isSloveTask) {
            ImageView image = new ImageView(this);
            image.setImageResource(R.drawable.cube);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);

            Log.d(TAG, "isTimerOver = " + isTimerOver);

            if (!isTimerOver) {
                score = score + 2;
                Log.d(TAG, "увеличиваю кол-во очков на 2. Score = " + score);

                ++countProgress;
                saveCount();

                next.setEnabled(true);
                next.setBackgroundResource(R.drawable.round_button);
            } else {
                ++score;
                Log.d(TAG, "увеличиваю кол-во очков на 1. Score = " + score);

                ++countProgress;
                saveCount();

                next.setEnabled(true);
                next.setBackgroundResource(R.drawable.round_button);
            }

            final AlertDialog alertDialog = builder.create();

            alertDialog.setView(image, 30, 0, 30, 0);

            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();

            // Dismisses the image dialog after one second from a java.util.Timer, whose task runs
            // on the timer's own thread. An IllegalArgumentException from dismiss is caught, and
            // cancelling the timer afterwards ends that thread.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    try {
                        alertDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    timer.cancel();
                }
            }, 1000);

            next.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setPosition() {
        // Expects each asset line as question#white!black*NN&step&step… with an optional
        // ^&step&step part. Each step is four characters after '&'.
        StringBuilder str = new StringBuilder("");

        Scanner scanner;
        Log.d(TAG, "countLines ===" + countLines);

        try {
            InputStream inputStream = getAssets().open(fileName);
            scanner = new Scanner(inputStream);

            // Reads the first countLines lines and keeps only the last one, so line numbers start
            // at 1. When the file has fewer lines, isFileFinished is set, the final dialog opens,
            // state is saved, and str keeps the last line read.
            for (int i = 0; i < countLines; i++) {
                if (scanner.hasNextLine()) {
                    str.delete(0, str.length());
                    str.append(scanner.nextLine());
                } else {
                    isFileFinished = true;
                    showFinalDialog();
                    saveCount();
                    readCount();
                }
            }
            scanner.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String line = str.toString();

        // The text before '#' is the question; if it contains "Black", black is to move.
        int indexHash = line.indexOf('#');
        String textQuestion = line.substring(0, indexHash);
        if (textQuestion.contains("Black")) {
            question.setText(R.string.blackToMove);
            isBlackMove = true;
            setTextNotation(isBlackMove);
        } else {
            question.setText(R.string.whiteToMove);
            isBlackMove = false;
            setTextNotation(isBlackMove);
        }

        setNumberPosition();

        // White pieces lie between '#' and '!', black pieces between '!' and '*'. Each substring
        // is handed to setChessPieces for its colour.
        int indexWhite = line.indexOf('!');
        white = line.substring(indexHash + 1, indexWhite);
        setChessPieces(white, "white");

        int indexBlack = line.indexOf('*');
        black = line.substring(indexWhite + 1, indexBlack);
        setChessPieces(black, "black");

        String answer = line.substring(indexBlack + 1, line.length());
        // The two characters after '*' give the step count; "04" gives a 4 x 3 answer array.
        int length = Integer.parseInt(answer.substring(0, 2));
        chessAnswer = new String[length][3]; // Инициализация двумерного массива

        isAlternativeExist = false;
        int alternativeMark = line.indexOf('^');
        if (alternativeMark != -1) {  //если альтернативный ход существует
            isAlternativeExist = true;
            // With '^' present, alternative is length - 2; for example, 4 steps give 2.
            alternative = length - 2;  //счетчик, после которого будет идти альтернативный ход
        }

        // Fills at most length rows and stops early if no '&' remains. Each pass cuts the string
        // just past the step it consumed, so the next indexOf finds the following step. The search
        // runs over the whole remainder after '*'.
        for (int i = 0; i < chessAnswer.length; i++) {
            int ampersant = answer.indexOf('&');
            if (ampersant == -1) {
                break;
            }
            // Each step is 4 characters after '&': the piece, a two-character square, and a
            // one-character colour.
            String figureAndPosition = answer.substring(ampersant + 1, ampersant + 5);
            chessAnswer[i][0] = figureAndPosition.substring(0, 1);  //String figure
            chessAnswer[i][1] = figureAndPosition.substring(1, 3);  //String square
            chessAnswer[i][2] = figureAndPosition.substring(3, 4);  //String color
            answer = answer.substring(ampersant + 5, answer.length());
        }

        // Up to two steps after '^' are parsed the same way into chessAnswerLastMove.
        if (alternativeMark != -1) {  //если есть альтернативный ответ
            chessAnswerLastMove = new String[2][3]; // Инициализация перемнной класса

            String lastMove = line.substring(alternativeMark + 1, line.length());
            for (int i = 0; i < 2; i++) {
                int ampersant = lastMove.indexOf('&');
                if (ampersant == -1) {
                    break;
                }
                String figureAndPosition = lastMove.substring(ampersant + 1, ampersant + 5);
                chessAnswerLastMove[i][0] = figureAndPosition.substring(0, 1);  //String figure
                chessAnswerLastMove[i][1] = figureAndPosition.substring(1, 3);  //String square
                chessAnswerLastMove[i][2] = figureAndPosition.substring(3, 4);  //String color
                lastMove = lastMove.substring(ampersant + 5, lastMove.length());
            }
        }
    }

    @Override
    public void setTextHints() {

    }

    @Override
    protected void saveCount() {
        // Writes six values under the prefix: the bare prefix for the line number, plus "score",
        // "progress", "timer", "isSloveTask" and "isTimerOver". apply updates memory at once and
        // writes to disk in the background.
        SharedPreferences sharedPreferences = getSharedPreferences("Challenge", MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putInt(nameSharedPreferences, countLines);
        ed.putInt(nameSharedPreferences + "score", score);
        ed.putInt(nameSharedPreferences + "progress", countProgress);
        ed.putInt(nameSharedPreferences + "timer", seconds);

        Log.d(TAG, "сохранили isSloveTask = " + isSloveTask);
        ed.putBoolean(nameSharedPreferences + "isSloveTask", isSloveTask);
        Log.d(TAG, "сохранили isTimerOver = " + isTimerOver);
        ed.putBoolean(nameSharedPreferences + "isTimerOver", isTimerOver);
        ed.apply();
    }


    @Override
    public void bgYellow(String koordinat) {
        // When the time is up, changeHintColor(false) is called first. Only while the puzzle is
        // unsolved are the old highlights cleared and the container named coordinate + "cont"
        // painted; that container's id is looked up by name.
        if (isTimerOver) {
            changeHintColor(false);
        }
        if (!isSloveTask) {
            deleteAllBG();
            String idCont = koordinat + "cont";
            int id = getResources().getIdentifier(idCont, "id", getPackageName());
            RelativeLayout cont = (RelativeLayout) findViewById(id);
            cont.setBackgroundResource(R.drawable.yellow_gradient);
        }
    }

    public void onClick(View v) {
        // Board taps reach the base class only while the puzzle is unsolved; after that, a toast
        // says it is solved.
        if (!isSloveTask) {  //если задача не решена
            super.onClick(v);
        } else {
            Toast toast = Toast.makeText(this,
                    getString(R.string.taskIsSloved), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    //Читаем из SharedPrefernces
    @Override
    protected void readCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("Challenge", MODE_PRIVATE);
        //Получаем номер задачи, с которой начинать при запуске экране
        int countSP = sharedPreferences.getInt(nameSharedPreferences, 0);
        // A stored 0 or missing line becomes 1, because setPosition must read at least one line.
        // Score and progress default to 0, seconds to 0 ("no time stored"), and both flags to
        // false.
        if (countSP == 0) {
            countLines = 1;
        } else {
            countLines = countSP;
        }
        //Получаем счет
        int scor = sharedPreferences.getInt(nameSharedPreferences + "score", 0);
        if (scor == 0) {
            score = 0;
        } else {
            score = scor;
        }
        //Получаем кол-во решенных задач
        int progress = sharedPreferences.getInt(nameSharedPreferences + "progress", 0);
        if (progress == 0) {
            countProgress = 0;
        } else {
            countProgress = progress;
        }
        //Получаем текущие секунды
        seconds = sharedPreferences.getInt(nameSharedPreferences + "timer", 0);

        isSloveTask = sharedPreferences.getBoolean(nameSharedPreferences + "isSloveTask", false);
        Log.d(TAG, "прочитали isSloveTask = " + isSloveTask);
        isTimerOver = sharedPreferences.getBoolean(nameSharedPreferences + "isTimerOver", false);
        Log.d(TAG, "прочитали isTimerOver = " + isTimerOver);
    }

    public void setTitle() {
        setTitle(title);
    }

    @Override
    protected void onPause() {
        // Stops the countdown and saves the remaining seconds, so onResume can continue from the
        // same count.
        Log.d(TAG, "функция onPause. по таймеру остаток секунд = " + seconds);
        stopTimer();
        saveCount();
        super.onPause();
    }

    @Override
    public void onResume() {
        // On a fresh start, onCreate turns 0 into 31 and startTimer(32) saves 31. Here readCount
        // gets 31 back and the countdown restarts as startTimer(31).
        readCount();
        if (!isTimerOver) {  //время ещё не кончилось
            if (seconds != 0 & !isSloveTask) {  //время не истрачено и задача ещё не решена
                stopTimer();
                startTimer(seconds);
            }
        }

        super.onResume();
    }


    //Показываем диалоговое окно "информация об упражнении" - жмём на иконку i
    public void showInfoDialog() {

        String message = getString(R.string.challengeInfo);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setMessage(Html.fromHtml(message))
                .setPositiveButton(getString(R.string.close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(getString(R.string.challenge));
        alertDialog.show();
    }


    //А если уже была решена последняя задача, то говорим, что она решена и предлагаем вернуться в основное меню
    public void showFinalDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        ImageView image = new ImageView(this);
        image.setImageResource(R.drawable.ic_stars3);

        builder.setMessage(getString(R.string.tasksAreOver) + "\n\n" + getString(R.string.rateApp))
                .setPositiveButton(getString(R.string.close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                                deleteAllBG();
                                deleteAllFigures();
                                countLines = 1;
                                isSloveTask = false;
                                countAnswer = 0;
                                seconds = 0;
                                isTimerOver = false;
                                chessAnswer = null;
                                back.setEnabled(true);

                                isFileFinished = false;

                                saveCount();
                                finish();
                            }
                        })
                .setNegativeButton(getString(R.string.rate),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.daltazo.chesscoach"));
                                startActivity(browserIntent);
                            }
                        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setView(image, 10, 30, 10, 0);
        alertDialog.setTitle(R.string.goodJob);
        alertDialog.show();
    }

    // добавляем меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info_only, menu);
        return true;
    }


    // Обраюатываем нажатие кнопки Справка
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemSelected;

        // Up finishes the activity, and the info item shows the rules. A NullPointerException from
        // the board-colour dialog is caught, so the menu press does not end the activity. Any
        // other item goes to the base class.
        switch (item.getItemId()) {

            case android.R.id.home:  //кнопка "вверх"
                finish();
                itemSelected = true;
                break;


            case R.id.action_infoExercises:
                showInfoDialog();
                itemSelected = true;
                break;

            case R.id.action_selectColorBoard:
                try {
                    showChangeChessboardDialog();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                itemSelected = true;
                break;


            default:
                itemSelected = super.onOptionsItemSelected(item);
        }

        return itemSelected;
    }
}
