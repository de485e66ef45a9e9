/*
 * Checks Database_Helper against the app's Robolectric context: checkExist gives 1 or 0 for an
 * address, a repeated address adds no row, and deleteUsingDate removes only the row with that
 * date.
 */
package com.dalredor.sarath.mylocation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Database_HelperTest {

    @Test
    public void anAddressIsStoredOnceAndDeletedByItsDateOnly() {
        Database_Helper helper = new Database_Helper(RuntimeEnvironment.getApplication());
        helper.insertLocation("Address\t\t: Main Street", "Latitude\t\t: 1.0", "Longitude\t: 2.0", "date 1");
        assertEquals(1, helper.checkExist("Address\t\t: Main Street"));
        assertEquals(0, helper.checkExist("Address\t\t: Park Road"));

        // Same address with a new date: the row count stays 1, so the repeat is not stored.
        helper.insertLocation("Address\t\t: Main Street", "Latitude\t\t: 1.0", "Longitude\t: 2.0", "date 2");
        assertEquals(1, helper.numberOfRows());

        helper.insertLocation("Address\t\t: Park Road", "Latitude\t\t: 3.0", "Longitude\t: 4.0", "date 3");
        // Only the Main Street row carries "date 1", so it goes and Park Road stays.
        helper.deleteUsingDate("date 1");
        assertEquals(0, helper.checkExist("Address\t\t: Main Street"));
        assertEquals(1, helper.checkExist("Address\t\t: Park Road"));
    }
}
