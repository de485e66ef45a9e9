/*
 * Starts Main_Activity under Robolectric and prints the text of each TextView in its window,
 * walking the view tree depth first.
 */
package com.dalredor.sarath.mylocation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The app's start: Robolectric is its host here. Run with: mvn -B test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Main_Activity activity = Robolectric.setupActivity(Main_Activity.class);
        print(activity.getWindow().getDecorView());
    }

    /**
     * A TextView is printed and not descended into, and buttons are TextViews, so their labels
     * print. A view that is neither a TextView nor a group prints nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
