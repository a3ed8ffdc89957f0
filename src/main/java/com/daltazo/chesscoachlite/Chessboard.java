/*
 * Offers two board orientations and opens ShowChessboard for the side picked. onViewCreated wires
 * the white and black rows to this fragment's onClick, which passes a localized title and a flag
 * (true for white) to startActivityExersices to put into the Intent extras. onCreateView returns
 * null when there is no container or inflation throws InflateException, so no view is shown in
 * those cases.
 */
package com.daltazo.chesscoachlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltazo.chesscoachlite.Exersices.ShowChessboard;

public class Chessboard extends General {
    LinearLayout fromWhite;
    LinearLayout fromBlack;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle();
        setHasOptionsMenu(true);
        fromWhite = (LinearLayout) getActivity().findViewById(R.id.from_white);
        fromBlack = (LinearLayout) getActivity().findViewById(R.id.from_black);
        fromWhite.setOnClickListener(this);
        fromBlack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.from_white:
            // title is declared in the first case and only assigned in the second, because all
            // cases of a Java switch share one scope.
            String title = getString(R.string.whiteSide);
            startActivityExersices(title, true);
                break;
            case R.id.from_black:
                title = getString(R.string.blackSide);
                startActivityExersices(title, false);
                break;
        }
    }

    public void startActivityExersices(String title, Boolean isWhite) {
        Intent intent = new Intent(getActivity(), ShowChessboard.class);
        intent.putExtra("title", title);
        // The Boolean is unboxed and stored as a boolean extra under the key "isWhite".
        intent.putExtra("isWhite", isWhite);
        startActivity(intent);
    }

    @Override
    public void setTitle() {
        getActivity().setTitle(getString(R.string.chessboard));
    }

    @Override
    public void onResume() {
        setTitle();
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (container != null) {
            try {
                view = inflater.inflate(R.layout.board_activity, container, false);
            } catch (InflateException e) {}
        }
        return view;
    }
}
