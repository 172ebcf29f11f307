/*
 * Opens and creates the SQLite database used by this package. The constructor fixes the database
 * name and version. The framework calls onCreate once, when no database file exists yet, and
 * onCreate runs a single table-creation statement and then writes a debug log entry.
 */
package com.xiaomi.onetrack.check;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2;
import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String COLUMN_H =null;
    private static final String DB_NAME = null;
    /**
     * SQLiteOpenHelper compares this version with the one stored in an existing file. Raising it
     * makes the framework call onUpgrade, which here changes nothing.
     */
    private static final int DB_VERSION = 1;

    public static final String COLUMN_A = null;
    public static final String COLUMN_B = null;
    public static final String COLUMN_C = null;
    public static final String COLUMN_D = null;

    public static final String COLUMN_E = null;

    public static final String COLUMN_F = null;
    public static final String COLUMN_G = null;

    public DatabaseHelper(Context context) {
        // Passing null as the cursor factory selects the default cursors, and the database name is
        // produced by the string helper on each construction.
        super(context,
                u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 98), null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 82);
        // If this statement throws, the framework does not commit the creation, so onCreate is
        // attempted again on the next open.
        db.execSQL(CREATE_TABLE);
        Log.d(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 126),
                u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 109));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
