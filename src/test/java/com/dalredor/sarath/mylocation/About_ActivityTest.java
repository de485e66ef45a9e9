/*
 * Builds About_Activity under Robolectric and checks that the about_tv text holds the freeware
 * statement and the author line.
 */
package com.dalredor.sarath.mylocation;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class About_ActivityTest {

    @Test
    public void showsTheAboutText() {
        About_Activity screen = Robolectric.setupActivity(About_Activity.class);
        String text = ((TextView) screen.findViewById(R.id.about_tv)).getText().toString();
        // The displayed text is the failure message, so a mismatch shows what the screen held.
        assertTrue(text, text.contains("MyLocation is a freeware application"));
        assertTrue(text, text.contains("Alex Doe"));
    }
}
