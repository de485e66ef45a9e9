/*
 * Seeds two rows through Database_Helper, closes it, then opens Saved_Date and checks its list.
 * One test reads a row's fields from the adapter; the other long-presses the first row and checks
 * that No keeps both rows and Yes deletes that one.
 */
package com.dalredor.sarath.mylocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Saved_DateTest {

    private Saved_Date screen;

    @Before
    public void saveTwoPlaces() {
        Database_Helper helper = new Database_Helper(RuntimeEnvironment.getApplication());
        helper.insertLocation("Address\t\t: Main Street", "Latitude\t\t: 1.0", "Longitude\t: 2.0", "date 1");
        helper.insertLocation("Address\t\t: Park Road", "Latitude\t\t: 3.0", "Longitude\t: 4.0", "date 2");
        helper.close();
        screen = Robolectric.setupActivity(Saved_Date.class);
    }

    @Test
    public void listsEachSavedRow() {
        ListView list = screen.findViewById(R.id.listed_data);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        // Position 1 is the second insert and shows id "2", so ids follow insert order starting at
        // 1.
        assertEquals("2", text(row, R.id._id));
        assertEquals("Address\t\t: Park Road", text(row, R.id.Address_field));
        assertEquals("Latitude\t\t: 3.0", text(row, R.id.latitude_feild));
        assertEquals("Longitude\t: 4.0", text(row, R.id.langitude_field));
        assertEquals("date 2", text(row, R.id.date_time_feild));
    }

    @Test
    public void longPressThenYesDeletesThatRowAndNoKeepsIt() {
        longPressFirstRow(AlertDialog.BUTTON_NEGATIVE);
        ListView list = screen.findViewById(R.id.listed_data);
        assertEquals(2, list.getAdapter().getCount());

        longPressFirstRow(AlertDialog.BUTTON_POSITIVE);
        // Fetched again after the delete: Park Road, second before, is now at position 0.
        list = screen.findViewById(R.id.listed_data);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Address\t\t: Park Road", text(list.getAdapter().getView(0, null, list), R.id.Address_field));
    }

    /**
     * Calls the long-click listener directly for position 0, checks the confirm dialog's title,
     * presses the given button, then idles the main looper so the work that button posted runs.
     */
    private void longPressFirstRow(int button) {
        ListView list = screen.findViewById(R.id.listed_data);
        list.getOnItemLongClickListener().onItemLongClick(list, list, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure to delete ? ", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Text of the TextView with that id inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
