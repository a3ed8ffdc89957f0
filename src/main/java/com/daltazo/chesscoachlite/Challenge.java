/*
 * Lists three puzzle difficulty levels and opens the ShowChallenge activity for the chosen one.
 * onViewCreated looks up the three list rows in the hosting activity and registers this fragment
 * as their click listener. onClick maps the clicked row id to a file name, a localized title and a
 * level word, and startActivityExersices packs them into the Intent. The title is set again in
 * onResume so it returns when the user comes back to this screen.
 */
package com.daltazo.chesscoachlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltazo.chesscoachlite.Exersices.ShowChallenge;

/**
 * Class of section <b>Challenge</b>.
 * Class show list of types difficulty of puzzles.
 */
public class Challenge extends General {
    LinearLayout item1;
    LinearLayout item2;
    LinearLayout item3;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle();
        setHasOptionsMenu(true);
        // Lookups go through the hosting activity rather than the view argument, so the ids are
        // resolved across the activity's whole view tree.
        item1 = (LinearLayout) getActivity().findViewById(R.id.list_item1);
        item2 = (LinearLayout) getActivity().findViewById(R.id.list_item2);
        item3 = (LinearLayout) getActivity().findViewById(R.id.list_item3);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String fileName, title, level;
        // A click from any id other than the three rows matches no case, and nothing is started.
        switch (v.getId()) {
            case R.id.list_item1:
                fileName = "challenge_1";
                title = getString(R.string.easyChallenge);
                level = "Easy";
                startActivityExersices(fileName, title, level);
                break;
            case R.id.list_item2:
                fileName = "challenge_2";
                title = getString(R.string.mediumChallenge);
                level = "Medium";
                startActivityExersices(fileName, title, level);
                break;
            case R.id.list_item3:
                fileName = "challenge_3";
                title = getString(R.string.hardChallenge);
                level = "Hard";
                startActivityExersices(fileName, title, level);
                break;
        }
    }

    /**
     * Method of opening section depending on selecting option.
     * The method send to the section required information.
     *
     * @param nameFile name of the file with which you need to read answers.
     * @param title    title for section.
     * @param level    level of difficulty.
     */
    public void startActivityExersices(String nameFile, String title, String level) {

        Intent intent = new Intent(getActivity(), ShowChallenge.class);
        intent.putExtra("fileName", nameFile);
        intent.putExtra("title", title);
        intent.putExtra("level", level);
        // The preferences name joins file and level, e.g. "challenge_1" + "Easy" gives
        // "challenge_1Easy"; Statistics reads keys such as "challenge_1Easyprogress" that begin
        // with the same text, so both must change together.
        String nameSharedPreferences = nameFile + level;
        intent.putExtra("nameSharedPreferences", nameSharedPreferences);
        startActivity(intent);
    }

    @Override
    public void setTitle() {
        getActivity().setTitle(getString(R.string.challenge));
    }

    @Override
    public void onResume() {
        setTitle();
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_list, container, false);
    }
}
