/*
 * Shows challenge results for each difficulty and the record and attempt counts for each board
 * side. onResume finds twelve TextViews in the hosting activity, then setTextFileds fills them.
 * Progress and score for Easy, Medium and Hard come from the "Challenge" preferences, with keys
 * built as file name + level + "progress" or "score". Board figures come from one preferences file
 * per side, chosen by readChessboard, and the totals are sums over the three levels.
 */
package com.daltazo.chesscoachlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Statistics extends General {

    TextView easyProgress;
    TextView easyScore;
    TextView mediumProgress;
    TextView mediumScore;
    TextView hardProgress;
    TextView hardScore;
    TextView totalProgress;
    TextView totalScore;
    TextView chessboardWitheRecord;
    TextView chessboardWitheAttempts;
    TextView chessboardBlackRecord;
    TextView chessboardBlackAttempts;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle();
        setHasOptionsMenu(true);
    }

    public void findFields() {
        easyProgress = (TextView) getActivity().findViewById(R.id.easyProgress);
        easyScore = (TextView) getActivity().findViewById(R.id.easyScore);
        mediumProgress = (TextView) getActivity().findViewById(R.id.mediumProgress);
        mediumScore = (TextView) getActivity().findViewById(R.id.mediumScore);
        hardProgress = (TextView) getActivity().findViewById(R.id.hardProgress);
        hardScore = (TextView) getActivity().findViewById(R.id.hardScore);
        totalProgress = (TextView) getActivity().findViewById(R.id.totalProgress);
        totalScore = (TextView) getActivity().findViewById(R.id.totalScore);
        chessboardWitheRecord = (TextView) getActivity().findViewById(R.id.whiteSideRecord);
        chessboardWitheAttempts = (TextView) getActivity().findViewById(R.id.whiteSideAttempts);
        chessboardBlackRecord = (TextView) getActivity().findViewById(R.id.blackSideRecord);
        chessboardBlackAttempts = (TextView) getActivity().findViewById(R.id.blackSideAttempts);
    }

    public void setTextFileds() {
        // Each level shows its solved count out of 100, and the total is shown out of the literal
        // 300, which is three levels of 100.
        int all = 100;
        // Key prefixes match the preferences name Challenge builds, e.g. "challenge_1" + "Easy"
        // followed here by "progress".
        int easyProg = readProgress("challenge_1Easyprogress");
        easyProgress.setText(easyProg + "/" + all);
        int mediumProg = readProgress("challenge_2Mediumprogress");
        mediumProgress.setText(mediumProg + "/" + all);
        int hardProg = readProgress("challenge_3Hardprogress");
        hardProgress.setText(hardProg + "/" + all);
        int totalProg = easyProg + mediumProg + hardProg;
        totalProgress.setText(totalProg + "/300");
        int easyScor = readProgress("challenge_1Easyscore");
        easyScore.setText("" + easyScor);
        int mediumScor = readProgress("challenge_2Mediumscore");
        mediumScore.setText("" + mediumScor);
        int hardScor = readProgress("challenge_3Hardscore");
        hardScore.setText("" + hardScor);
        // Scores are plain sums with no denominator, e.g. 40, 25 and 10 show a total of 75.
        int totalScor = easyScor + mediumScor + hardScor;
        totalScore.setText("" + totalScor);

        // readChessboard sends each board key to the white or black preferences file according to
        // its name.
        int whiteRecord = readChessboard("chessboardWhiteRecord");
        chessboardWitheRecord.setText("" + whiteRecord);
        int whiteAttempts = readChessboard("chessboardWhiteAttempts");
        chessboardWitheAttempts.setText("" + whiteAttempts);
        int blackRecord = readChessboard("chessboardBlackRecord");
        chessboardBlackRecord.setText("" + blackRecord);
        int blackAttempts = readChessboard("chessboardBlackAttempts");
        chessboardBlackAttempts.setText("" + blackAttempts);
    }



    protected int readProgress(String name) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Challenge", Context.MODE_PRIVATE);
        int countSP = sharedPreferences.getInt(name, 0);
        int count;
        if (countSP == 0) {
            count = 0;
        } else {
            count = countSP;
        }
        return count;
    }

    /**
     * Picks the preferences file by whether name contains "White": "chessboardWhiteRecord" is read
     * from "chessboardWhite", and any other name, including the black ones, from
     * "chessboardBlack". The key inside that file is the full name, and a missing key gives 0.
     */
    protected int readChessboard(String name) {
        String nameSP;
        if (name.contains("White")) {
            nameSP = "chessboardWhite";
        } else {
            nameSP = "chessboardBlack";
        }
        // Logs the requested key, the chosen file and then the result under TAG.
        Log.d(TAG, "name = " + name);
        Log.d(TAG, "nameSP = " + nameSP);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(nameSP, Context.MODE_PRIVATE);
        int countSP = sharedPreferences.getInt(name, 0);
        int count;
        if (countSP == 0) {
            count = 0;
        } else {
            count = countSP;
        }
        Log.d(TAG, "name " + count);
        return count;
    }

    @Override
    public void setTitle() {
        getActivity().setTitle(getString(R.string.statistics));
    }

    @Override
    public void onResume() {
        // Fields are looked up and refilled on every resume, so the figures change after the user
        // returns from a challenge or board screen.
        findFields();
        setTextFileds();
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_statistics, container, false);
    }
}
