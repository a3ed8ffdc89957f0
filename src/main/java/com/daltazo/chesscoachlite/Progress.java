/*
 * Shows how many puzzles have been solved in each checkmate and middlegame topic. onResume first
 * finds the fifteen TextViews in the hosting activity. Then setTextFileds reads one integer per
 * topic from the "Training" preferences, writes it as "solved/100" and adds it to a grand total
 * shown against 1400. Keys are the file names that Mate and MiddleGame send with "NX" appended, so
 * those names must stay in step.
 */
package com.daltazo.chesscoachlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Class of section <b>Progress</b>.
 * Class show progress of solving puzzles in section <b>Cheskmate</b> and <b>Middle Game</b>.
 */
public class Progress extends General {



    TextView mate1_easy;
    TextView mate2_easy;
    TextView mate3_easy;
    TextView mate4_easy;
    TextView fork_easy;
    TextView decoy_easy;
    TextView pinning_easy;
    TextView destruction_easy;
    TextView double_attack_easy;
    TextView deflection_easy;
    TextView trap_easy;
    TextView discovered_check_easy;
    TextView perpetual_check_easy;
    TextView counterattack_easy;
    TextView total_easy;

    /**
     * Denominator shown after each topic count; 14 topics of 100 each make the fixed 1400 used for
     * the total.
     */
    int all = 100;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle();
        setHasOptionsMenu(true);
    }

    /**
     * findFields() is called in onResume()
     * Method find fields for textviews, where must be written progress.
     */
    public void findFields() {
        // Lookups use the hosting activity's view tree; by onResume this fragment's layout is
        // attached, so its ids can be found there.
        mate1_easy = (TextView) getActivity().findViewById(R.id.mate1_easy);
        mate2_easy = (TextView) getActivity().findViewById(R.id.mate2_easy);
        mate3_easy = (TextView) getActivity().findViewById(R.id.mate3_easy);
        mate4_easy = (TextView) getActivity().findViewById(R.id.mate4_easy);
        fork_easy = (TextView) getActivity().findViewById(R.id.fork_easy);
        decoy_easy = (TextView) getActivity().findViewById(R.id.decoy_easy);
        pinning_easy = (TextView) getActivity().findViewById(R.id.pinning_easy);
        destruction_easy = (TextView) getActivity().findViewById(R.id.destruction_easy);
        double_attack_easy = (TextView) getActivity().findViewById(R.id.double_attack_easy);
        deflection_easy = (TextView) getActivity().findViewById(R.id.deflection_easy);
        trap_easy = (TextView) getActivity().findViewById(R.id.trap_easy);
        discovered_check_easy = (TextView) getActivity().findViewById(R.id.discovered_check_easy);
        perpetual_check_easy = (TextView) getActivity().findViewById(R.id.perpetual_check_easy);
        counterattack_easy = (TextView) getActivity().findViewById(R.id.counterattack_easy);
        total_easy = (TextView) getActivity().findViewById(R.id.total_easy);
    }

    /**
     * setTextFileds() is called in onResume()
     * Method gets information about progress from SharedPreferences and write it to the fields.
     */
    public void setTextFileds() {
        // totalEasy starts at 0 and each block adds its count, e.g. counts 3, 0 and 5 for the
        // first three topics give 8 before the fourth is read.
        int solvedEx, totalEasy = 0;

        solvedEx = readProgress("mat1_1NX");
        mate1_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("mat2_1NX");
        mate2_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("mat3_1NX");
        mate3_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("mat4_1NX");
        mate4_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("vilka1NX");
        fork_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("zavle4enie1NX");
        decoy_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("svjazka1NX");
        pinning_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("uni4togenie_zashity1NX");
        destruction_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("dvoinoi_udar1NX");
        double_attack_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("otvle4enie1NX");
        deflection_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("lovushka1NX");
        trap_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("vskryryi_shach1NX");
        discovered_check_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("ve4nyi_shach1NX");
        perpetual_check_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        solvedEx = readProgress("Kontranaka_1NX");
        counterattack_easy.setText(solvedEx + "/" + all);
        totalEasy += solvedEx;

        // The total's denominator is a literal, not derived from all, so changing all or the
        // number of topics means updating this string too.
        total_easy.setText(totalEasy + "/1400");
    }



    /**
     * Returns the int stored under name in the private "Training" preferences; a key never written
     * reads as 0, so an untouched topic shows "0/100".
     */
    protected int readProgress(String name) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Training", Context.MODE_PRIVATE);
        int countSP = sharedPreferences.getInt(name, 0);
        int count;
        if (countSP == 0) {
            count = 0;
        } else {
            count = countSP;
        }
        return count;
    }

    @Override
    public void setTitle() {
        getActivity().setTitle(getString(R.string.progress));
    }

    @Override
    public void onResume() {
        // Fields are found and then written on every resume, in that order, so counts changed in
        // the exercise screens show up when the user comes back.
        findFields();
        setTextFileds();
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_progress, container, false);
    }
}
