/*
 * Shows a chess exercise set on a board sized from the screen width, with the file name, title,
 * level, preference key, end position and section code taken from the launching Intent's extras.
 * onCreate stores these extras, restores saved progress, lays out the board and draws the current
 * position. Progress is kept in the "Training" SharedPreferences under keys built from the passed
 * preference key: readCount loads it and saveCount writes it. The options menu opens the info
 * dialog, resets progress, changes the board colours or goes back.
 */
package com.daltazo.chesscoachlite.Exersices;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.daltazo.chesscoachlite.R;

public class ShowExersices extends GeneralExersice {

    /**
     * Comes from the Intent and is passed to showInfoDialog when the info menu item is chosen.
     */
    int codeSection;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common);
        readColorFromFile();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);


        fileName = getIntent().getExtras().getString("fileName");
        // The extra must carry the name without its extension, because ".txt" is added here.
        fileName = fileName + ".txt";
        title = getIntent().getExtras().getString("title");
        level = getIntent().getExtras().getString("level");
        nameSharedPreferences = getIntent().getExtras().getString("nameSharedPreferences");
        endPosition = getIntent().getExtras().getInt("number");
        codeSection = getIntent().getExtras().getInt("codeSection");

        startPosition = 1;

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;

        // Integer division gives the board eight equal columns, for example 1080 px wide gives 135
        // px per cell.
        cellWidth = width / 8;

        // The piece size is one eighth smaller than the cell; with 135 px cells it is 135 - 16 =
        // 119, since 135 / 8 truncates to 16.
        figureWidth = cellWidth - (cellWidth / 8);

        // This has to come after nameSharedPreferences is assigned, because every preference key
        // that readCount reads is derived from it.
        readCount();
        findCells();
        deleteAllBG();

        setTextSize(figureWidth);
        setCellParams(cellWidth);
        setTitle();

        setTextCoins();
        setTextHints();

        setPosition();


    }


    @Override
    protected void saveCount() {

        SharedPreferences sharedPreferences = getSharedPreferences("Training", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();

        // The coin count is stored under the "Errors" suffix, so that key name is the one to keep
        // if storage is changed.
        ed.putInt(nameSharedPreferences, countLines);
        ed.putInt(nameSharedPreferences + "NX", countNext);
        ed.putInt(nameSharedPreferences + "Errors", coins);
        ed.putInt(nameSharedPreferences + "Hints", hints);

        // apply() writes asynchronously and does not report failure.
        ed.apply();
    }


    @Override
    protected void readCount() {

        SharedPreferences sharedPreferences = getSharedPreferences("Training", Context.MODE_PRIVATE);
        int countSP = sharedPreferences.getInt(nameSharedPreferences, 0);
        if (countSP == 0) {
            countLines = 1;
        } else {
            countLines = countSP;
        }

        int countNX = sharedPreferences.getInt(nameSharedPreferences + "NX", 0);
        // A missing or zero value leaves countNext at 0, and any other stored value is used as it
        // is.
        if (countNX == 0) {
            countNext = 0;
        } else {
            countNext = countNX;
        }
        Log.d(TAG, "countNext = " + countNext);

        coins = sharedPreferences.getInt(nameSharedPreferences + "Errors", 0);


        hints = sharedPreferences.getInt(nameSharedPreferences + "Hints", 0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }


    //*** действия, выбираемые в менюшке
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemSelected;
        switch (item.getItemId()) {

            case R.id.action_infoExercises:
                showInfoDialog(codeSection);
                itemSelected = true;
                break;

            case R.id.action_dropProgress:
                // Exceptions are only logged, and the item is still reported as handled so the
                // menu event is not passed on.
                try {
                    showResetProgressDialog();
                    itemSelected = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    itemSelected = true;
                }
                break;

            case android.R.id.home:
                finish();
                itemSelected = true;
                break;

            case R.id.action_selectColorBoard:
                try {
                    showChangeChessboardDialog();
                    itemSelected = true;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    itemSelected = true;
                }
                break;

            default:
                itemSelected = super.onOptionsItemSelected(item);
                break;
        }
        return itemSelected;
    }


    public void showResetProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String message = getString(R.string.reset_progress_text);

        builder.setMessage(message)
                .setPositiveButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setZeroInProgress();
                        Toast toast = Toast.makeText(getBaseContext(), getString(R.string.reset_progress_toast), Toast.LENGTH_SHORT);
                        toast.show();
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();

        alertDialog.setTitle(R.string.reset_progress);

        alertDialog.show();
    }


    /**
     * Zeroes all four counters in memory and saves them before the board is cleared and redrawn,
     * so the stored progress matches the fresh position. countLines stays 0 here, but readCount
     * turns the stored 0 into 1 on the next launch.
     */
    public void setZeroInProgress() {
        countLines = 0;
        countNext = 0;
        coins = 0;
        hints = 0;
        saveCount();
        deleteAllFigures();
        deleteAllBG();
        setPosition();
        setTextCoins();
        setTextHints();
        buttonBackEnable();
    }
}
