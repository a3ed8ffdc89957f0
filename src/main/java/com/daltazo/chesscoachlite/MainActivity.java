package com.daltazo.chesscoachlite;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.daltazo.chesscoachlite.Exersices.ErrorsHints;

/**
 * The start of the app: it holds the section fragments and opens on <b>Checkmate</b>.
 * Its options menu lists the sections.
 */
public class MainActivity extends AppCompatActivity {

    // Titles of the menu items, in the order of the sections in getSection().
    static final int[] SECTIONS = {R.string.checkmate, R.string.middlegame, R.string.challenge,
            R.string.chessboard, R.string.progress, R.string.statistics, R.string.errorsHints,
            R.string.aboutApp};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start. After recreation the fragment manager restores the shown section
        // itself, so adding one here would put a second fragment in the container.
        if (savedInstanceState == null) {
            showSection(new Mate());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < SECTIONS.length; i++) {
            // Item ids are Menu.FIRST plus the index, and onOptionsItemSelected subtracts
            // Menu.FIRST to get the index for getSection back. The order argument keeps the listed
            // order.
            menu.add(Menu.NONE, Menu.FIRST + i, i, SECTIONS[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        General section = getSection(item.getItemId() - Menu.FIRST);
        // Ids outside 0..7, such as items the system adds, give null and get the default handling.
        if (section == null) {
            return super.onOptionsItemSelected(item);
        }
        showSection(section);
        return true;
    }

    /**
     * Must stay in step with SECTIONS: index i has to build the section titled SECTIONS[i]. Each
     * call makes a new fragment.
     */
    General getSection(int index) {
        switch (index) {
            case 0:
                return new Mate();
            case 1:
                return new MiddleGame();
            case 2:
                return new Challenge();
            case 3:
                return new Chessboard();
            case 4:
                return new Progress();
            case 5:
                return new Statistics();
            case 6:
                return new ErrorsHints();
            case 7:
                return new About();
        }
        return null;
    }

    void showSection(General section) {
        FragmentManager fragments = getFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.container);
        if (shown != null) {
            // The sections look their views up on the activity, so the old view goes first.
            fragments.beginTransaction().remove(shown).commit();
            fragments.executePendingTransactions();
        }
        fragments.beginTransaction().add(R.id.container, section).commit();
    }
}
