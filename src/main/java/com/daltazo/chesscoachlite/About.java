/*
 * Displays the About screen: onCreateView inflates the about_app layout, then onViewCreated sets
 * the activity title, fills one TextView with HTML-formatted info text from resources and fills
 * another with the version label followed by a fixed number string.
 */
package com.daltazo.chesscoachlite;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Class of section <b>About App</b>. <br>
 * Class shows some general information about application.
 */
public class About extends General {
    TextView textInfo;
    TextView version;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle();
        textInfo = (TextView) view.findViewById(R.id.info);
        version = (TextView) view.findViewById(R.id.version);
        String infoText = getResources().getString(R.string.textInfo);
        textInfo.setText(Html.fromHtml(infoText));
        // LinkMovementMethod makes taps on links inside the HTML text get followed; without it the
        // links render but do nothing when tapped.
        textInfo.setMovementMethod(LinkMovementMethod.getInstance());
        String versionText = getString(R.string.version) + " 1.26";
        version.setText(versionText);
    }

    @Override
    public void setTitle() {
        getActivity().setTitle(getString(R.string.aboutApp));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_app, container, false);
    }
}
