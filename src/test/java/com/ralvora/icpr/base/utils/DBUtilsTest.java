/*
 * Checks DBUtils.GetColumns on the database the app opened: it returns the "rcps" columns in table
 * order, and null for a table that does not exist.
 */
package com.ralvora.icpr.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBUtilsTest {

    @Test
    public void givesATablesColumnsOrNullForNoTable() {
        // The database the app opened when it started.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("xenesis", 0, null);
        // rcps has 21 columns, with _id at index 0, rcp_b_hora at index 5 and is_uploaded last at
        // index 20.
        List<String> columns = DBUtils.GetColumns(db, "rcps");
        assertEquals(21, columns.size());
        assertEquals("_id", columns.get(0));
        assertEquals("rcp_b_hora", columns.get(5));
        assertEquals("is_uploaded", columns.get(20));
        assertNull(DBUtils.GetColumns(db, "no_such_table"));
    }
}
