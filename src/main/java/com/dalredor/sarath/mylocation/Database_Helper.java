/*
 * Keeps saved locations in one SQLite table. The helper creates the table on first open, drops and
 * rebuilds it on a version change, and offers insert, row count, delete-by-date, select-all and an
 * existence check. Every method opens the database itself through getReadableDatabase or
 * getWritableDatabase, so callers need only a Context. Columns other than the id are declared
 * without types, and all values passed in are strings.
 */
package com.dalredor.sarath.mylocation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Database_Helper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "my_location.db";
    public static final String TABLE_NAME = "location_details";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_LATITUDE = "latitude";
    /**
     * The column is spelled "langitude" in the schema; changing this string does not alter an
     * existing table, since onCreate runs only when the database file is new.
     */
    public static final String COLUMN_LANGITUDE = "langitude";
    public static final String COLUMN_DATETIME = "date";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which discards every saved row.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TAG = "Database_Helper";


    public Database_Helper(Context context){
        super (context, DATABASE_NAME , null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
       // The UNIQUE constraint means SQLite rejects a second row with identical address text;
       // checkExist lets callers see that beforehand.
       db.execSQL(
                "CREATE TABLE if not exists " + TABLE_NAME + " (" +
                        COLUMN_ID + " integer PRIMARY KEY autoincrement,"   +
                        COLUMN_ADDRESS + ","                                +
                        COLUMN_LATITUDE + ","                               +
                        COLUMN_LANGITUDE + ","                              +
                        COLUMN_DATETIME +", UNIQUE (" +COLUMN_ADDRESS+ ")"  +
                        ");"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: the table and all its data are dropped and then recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " +TABLE_NAME);
        onCreate(db);
    }

    public boolean insertLocation (String address, String latitude, String langitude, String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ADDRESS, address);
        contentValues.put(COLUMN_LATITUDE, latitude);
        contentValues.put(COLUMN_LANGITUDE, langitude);
        contentValues.put(COLUMN_DATETIME, date);
        // SQLiteDatabase.insert reports a conflict such as a duplicate address by returning -1
        // instead of throwing; that value is not read here.
        db.insert(TABLE_NAME, null, contentValues);
        return true;
    }
    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries runs a COUNT over the whole table; the long result is narrowed to int.
        return (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
    }

    public void deleteUsingDate(String selectedData) {
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d(TAG, "Record Deleted Using Date");
        // The date is bound as an argument and must equal the stored text exactly; every row
        // sharing that timestamp text is removed, not just one.
        db.execSQL("DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_DATETIME + "=?", new String[] { selectedData });
    }

    public Cursor getAllLocation() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The caller owns the returned cursor; it includes _id, which SimpleCursorAdapter
        // requires.
        return db.rawQuery( "SELECT * FROM " + TABLE_NAME, null );
    }

    public int checkExist(String address) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Selects rows whose address equals the given text exactly; with the UNIQUE column the
        // count is 0 or 1.
        Cursor cursor = db.query(TABLE_NAME,
                new String[]{COLUMN_ADDRESS},
                COLUMN_ADDRESS + "=?",
                new String[]{String.valueOf(address)},
                /*groupBy=*/null,
                /*having=*/null,
                /*orderBy=*/null,
                /*limit=*/null);
        if(cursor != null)
            cursor.moveToFirst();
        // The count is the number of matching rows; moveToFirst above does not affect it.
        return cursor.getCount();
    }

}
