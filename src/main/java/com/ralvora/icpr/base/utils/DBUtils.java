/*
 * Reads a table's column names by running a one-row select and taking the names from the cursor,
 * which reports its columns even when the table has no rows.
 */
package com.ralvora.icpr.base.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DBUtils {
    public static List<String> GetColumns(
            SQLiteDatabase db,
            String tableName) {
        // Stays null when the query throws, so callers get null rather than an empty list on
        // failure.
        List<String> ar = null;
        Cursor c = null;

        try {
            c = db.rawQuery("select * from " + tableName + " limit 1", null);
            if (c != null) {
                ar = new ArrayList<>(Arrays.asList(c.getColumnNames()));
            }
        } catch (Exception e) {
            Log.v(tableName, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the success and the failure path.
            if (c != null) {
                c.close();
            }
        }
        return ar;
    }
}
