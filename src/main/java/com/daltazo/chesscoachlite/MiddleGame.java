/*
 * Lists ten middlegame themes and opens ShowExersices with the material for the theme tapped.
 * onViewCreated looks up ten rows in the hosting activity and makes this fragment their click
 * listener. onClick turns the clicked id into a file name, a localized title and a section code,
 * and startActivityExersices forwards them as Intent extras, with the file name also used as the
 * preferences name. The title is set again in onResume so it comes back after returning from the
 * launched activity.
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
 * Class of section <b>Middle Game</b>.
 * Class show list of topics middle game.
 */
public class MiddleGame extends General {

    LinearLayout item1;
    LinearLayout item2;
    LinearLayout item3;
    LinearLayout item4;
    LinearLayout item5;
    LinearLayout item6;
    LinearLayout item7;
    LinearLayout item8;
    LinearLayout item9;
    LinearLayout item10;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle();
        setHasOptionsMenu(true);
        // All ten lookups search the hosting activity's view tree rather than the view argument,
        // and every row must be found, because each one is given a listener below.
        item1 = (LinearLayout) getActivity().findViewById(R.id.middlegame_1);
        item2 = (LinearLayout) getActivity().findViewById(R.id.middlegame_2);
        item3 = (LinearLayout) getActivity().findViewById(R.id.middlegame_3);
        item4 = (LinearLayout) getActivity().findViewById(R.id.middlegame_4);
        item5 = (LinearLayout) getActivity().findViewById(R.id.middlegame_5);
        item6 = (LinearLayout) getActivity().findViewById(R.id.middlegame_6);
        item7 = (LinearLayout) getActivity().findViewById(R.id.middlegame_7);
        item8 = (LinearLayout) getActivity().findViewById(R.id.middlegame_8);
        item9 = (LinearLayout) getActivity().findViewById(R.id.middlegame_9);
        item10 = (LinearLayout) getActivity().findViewById(R.id.middlegame_10);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        item5.setOnClickListener(this);
        item6.setOnClickListener(this);
        item7.setOnClickListener(this);
        item8.setOnClickListener(this);
        item9.setOnClickListener(this);
        item10.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case assigns all three locals before calling; a click from any other id matches no
        // case and nothing starts.
        String fileName, title;
        int codeSection;
        switch (v.getId()) {
            case R.id.middlegame_1:
                fileName = "vilka1";
                title = getString(R.string.fork);
                // Codes run from 4 to 12 for the first nine themes and jump to 14 for the tenth;
                // Mate sends 1, 2, 3 and 15.
                codeSection = 4;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.middlegame_2:
                fileName = "zavle4enie1";
                title = getString(R.string.decoy);
                codeSection = 5;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.middlegame_3:
                fileName = "svjazka1";
                title = getString(R.string.pinning);
                codeSection = 6;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.middlegame_4:
                fileName = "uni4togenie_zashity1";
                title = getString(R.string.destruction);
                codeSection = 7;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.middlegame_5:
                fileName = "dvoinoi_udar1";
                title = getString(R.string.double_attack);
                codeSection = 8;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.middlegame_6:
                fileName = "otvle4enie1";
                title = getString(R.string.deflection);
                codeSection = 9;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.middlegame_7:
                fileName = "lovushka1";
                title = getString(R.string.trap);
                codeSection = 10;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.middlegame_8:
                fileName = "vskryryi_shach1";
                title = getString(R.string.discovered_check);
                codeSection = 11;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.middlegame_9:
                fileName = "ve4nyi_shach1";
                title = getString(R.string.perpetual_check);
                codeSection = 12;
                startActivityExersices(fileName, title, codeSection);
                break;
            case R.id.middlegame_10:
                // This file name has an underscore before the digit, unlike the others; Progress
                // reads the matching key "Kontranaka_1NX", so both spellings must change together.
                fileName = "Kontranaka_1";
                title = getString(R.string.counterattack);
                codeSection = 14;
                startActivityExersices(fileName, title, codeSection);
                break;
        }
    }

    /**
     * Method of opening section depending on selecting option.
     * The method send to the section required information.
     *
     * @param nameFile   name of the file with which you need to read answers.
     * @param title      title for section.
     * @param codeSection code of section depending on selecting option.
     */

    public void startActivityExersices(String nameFile, String title, int codeSection) {

        // The Intent carries four extras, "fileName", "title", "codeSection" and
        // "nameSharedPreferences", and the last equals the file name, e.g. tapping the fork row
        // sends "vilka1" in both.
        Intent intent = new Intent(getActivity(), ShowExersices.class);
        intent.putExtra("fileName", nameFile);
        intent.putExtra("title", title);
        intent.putExtra("codeSection", codeSection);
        String nameSharedPreferences = nameFile;
        intent.putExtra("nameSharedPreferences", nameSharedPreferences);
        // Unlike Mate, nothing is caught here, so an exception from startActivity reaches the
        // click handler.
        startActivity(intent);
    }

    @Override
    public void setTitle() {
        getActivity().setTitle(getString(R.string.middlegame));
    }

    @Override
    public void onResume() {
        // setTitle runs before super.onResume so the activity title shows this section again when
        // the user returns from ShowExersices.
        setTitle();
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the fragment framework attaches the
        // returned view itself.
        return inflater.inflate(R.layout.list_middlegame, container, false);
    }
}
