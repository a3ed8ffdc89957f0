package com.daltazo.chesscoachlite;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * The start under Robolectric, this project's host: launches the manifest's launcher activity
 * and prints what its first screen and its menu hold. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = MainActivityTest.launch();
        System.out.println("Screen: " + activity.getTitle());
        // Prints only the section container, not the action bar.
        print(activity.getWindow().getDecorView().findViewById(R.id.container));
        RoboMenu menu = new RoboMenu(activity);
        // No menu is shown under the test, so the activity fills a RoboMenu directly and its
        // titles are read from there.
        activity.onCreateOptionsMenu(menu);
        System.out.println("Menu:");
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  " + menu.getItem(i).getTitle());
        }
    }

    static void print(View view) {
        // isShown also checks the parents, so text inside a hidden group is not printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
