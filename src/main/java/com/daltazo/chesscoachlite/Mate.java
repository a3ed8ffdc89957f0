/*
 * Shows four checkmate puzzle lists and launches ShowExersices for the one tapped. onViewCreated
 * finds the four rows in the hosting activity and routes their clicks to onClick, which picks a
 * file name, a localized title and a numeric section code for each row. startActivityExersices
 * sends these in an Intent and reuses the file name as the preferences name. Progress reads keys
 * built from these same file names plus "NX", e.g. "mat1_1NX", so the names must stay in step.
 */
package com.daltazo.chesscoachlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltazo.chesscoachlite.Exersices.ShowExersices;

/**
 * Class of section <b>Cheskmate</b>.
 * Class show list of types mate.
 */
public class Mate extends General {
    LinearLayout item1;
    LinearLayout item2;
    LinearLayout item3;
    LinearLayout item4;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle();
        setHasOptionsMenu(true);
        // Rows are looked up in the activity's whole view tree, not in the view argument; every
        // row must be found, since each one gets a listener below.
        item1 = (LinearLayout) getActivity().findViewById(R.id.mate_1);
        item2 = (LinearLayout) getActivity().findViewById(R.id.mate_2);
        item3 = (LinearLayout) getActivity().findViewById(R.id.mate_3);
        item4 = (LinearLayout) getActivity().findViewById(R.id.mate_4);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String fileName, title;
        int codeSection;
        switch (v.getId()) {
            case R.id.mate_1:
                fileName = "mat1_1";
                title = getString(R.string.mate_in_1);
                // Section codes are not consecutive: the first three rows send 1, 2 and 3, the
                // fourth sends 15, and MiddleGame uses 4 to 12 and 14.
                codeSection = 1;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.mate_2:
                fileName = "mat2_1";
                title = getString(R.string.mate_in_2);
                codeSection = 2;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.mate_3:
                fileName = "mat3_1";
                title = getString(R.string.mate_in_3);
                codeSection = 3;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.mate_4:
                fileName = "mat4_1";
                title = getString(R.string.mate_in_4);
                codeSection = 15;
                startActivityExersices(fileName, title, codeSection);
                break;
        }
    }

    /**
     * Method of opening section depending on selecting option.
     * The method send to the section required information.
     *
     * @param nameFile    name of the file with which you need to read answers.
     * @param title      title for section.
     * @param codeSection code of section depending on selecting option.
     */
    public void startActivityExersices(String nameFile, String title, int codeSection) {
        // Any exception thrown while building or starting the Intent is printed and swallowed, so
        // a failed launch leaves the user on this list with no message.
        try {
            Intent intent = new Intent(getActivity(), ShowExersices.class);
            intent.putExtra("fileName", nameFile);
            intent.putExtra("title", title);
            intent.putExtra("codeSection", codeSection);
            // Unlike Challenge, the preferences name here is the file name alone, with no level
            // appended.
            String nameSharedPreferences = nameFile;
            intent.putExtra("nameSharedPreferences", nameSharedPreferences);
            startActivity(intent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setTitle() {
        getActivity().setTitle(getString(R.string.checkmate));
    }

    @Override
    public void onResume() {
        setTitle();
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_mate, container, false);
    }
}
