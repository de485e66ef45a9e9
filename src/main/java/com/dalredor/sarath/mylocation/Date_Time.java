/*
 * Builds a readable timestamp for the current moment, day-month-year followed by 12-hour time with
 * AM/PM, using the default locale and time zone, and logs it.
 */
package com.dalredor.sarath.mylocation;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Date_Time  {

    static String TAG = "Date_Time : ";

    public String getDateTime(){

            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date date = new Date();
            String  date_value = dateFormat.format(date);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss a");

        System.out.println(sdf.format(date));
        Log.d(TAG, " Date :" + date_value + "\tTime :" + sdf.format(date));
        // The leading space and tab are part of the value; saved rows are later deleted by
        // matching this exact text.
        return " Date :" + date_value + "\tTime :"+sdf.format(date);
    }

}
