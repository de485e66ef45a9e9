/*
 * Lists every saved location row in a ListView through a SimpleCursorAdapter and deletes rows
 * after a confirmed long press. A long press opens a Yes/No dialog. Yes reads the date text from
 * the pressed row's cursor, deletes all rows with that date through Database_Helper, and has
 * db_Refresh build a new adapter over a fresh cursor.
 */
package com.dalredor.sarath.mylocation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class Saved_Date extends AppCompatActivity {

    public ListView listView;
    /**
     * Built in a field initializer with this activity as the context; SQLiteOpenHelper does not
     * open the file until the first query in db_Refresh.
     */
    public Database_Helper database_helper = new Database_Helper(this);
    public SimpleCursorAdapter cursorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_data);
        listView = findViewById(R.id.listed_data);
        db_Refresh();
        listView.setOnItemLongClickListener(myClickListener);


    }
    public void db_Refresh() {
        Cursor cursor = database_helper.getAllLocation();
        listView = findViewById(R.id.listed_data);
        // Columns and view ids pair by position: the first column fills the first id, and so on,
        // and the cursor from getAllLocation must contain each named column.
        String[] columns = new String[]{
                Database_Helper.COLUMN_ID,
                Database_Helper.COLUMN_ADDRESS,
                Database_Helper.COLUMN_LATITUDE,
                Database_Helper.COLUMN_LANGITUDE,
                Database_Helper.COLUMN_DATETIME
        };

        int[] to = new int[] {
                R.id._id,
                R.id.Address_field,
                R.id.latitude_feild,
                R.id.langitude_field,
                R.id.date_time_feild
        };

        // Flag 0 registers no content observer, so the list changes only when db_Refresh builds a
        // new adapter.
        cursorAdapter = new SimpleCursorAdapter(this, R.layout.list_view_db, cursor, columns, to, 0);
        listView.setAdapter(cursorAdapter);
    }

    public AdapterView.OnItemLongClickListener myClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            new AlertDialog.Builder(view.getContext())
                    .setTitle("Are you sure to delete ? ")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // For a cursor adapter, getItemAtPosition returns the shared cursor
                            // moved to that row, so the date comes from the pressed row.
                            Cursor cursor = (Cursor) listView.getItemAtPosition(position);
                            String selectedDate = cursor.getString(cursor.getColumnIndexOrThrow(Database_Helper.COLUMN_DATETIME));
                            // Deletion matches on date text, so every row with the same timestamp
                            // disappears, not only the pressed one.
                            database_helper.deleteUsingDate(selectedDate);
                            cursorAdapter.notifyDataSetChanged();
                            // Reloading is what removes the row from view, because the old cursor
                            // still holds the deleted data.
                            db_Refresh();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    }).show();
            return false;
        }

    };
    @Override
    public void onDestroy() {
        Log.e("Saved", "onDestroy");
        super.onDestroy();
        database_helper.close();


    }

    @Override
    public void onStop() {
        Log.e("Saved", "onDestroy");
        super.onStop();
        database_helper.close();

    }


}
