/*
 * Deletes the rows matching one key from a single table, using the database opened through the
 * store's helper, on whatever thread runs it.
 */
package com.xiaomi.onetrack.check;

import android.database.sqlite.SQLiteDatabase;

import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2;

public class DeleteTask implements Runnable {
    public final EventConfigStore manager;

    public final String key;

    public DeleteTask(EventConfigStore manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            // Obtaining a writable database may create the file and run DatabaseHelper.onCreate
            // first.
            SQLiteDatabase db = EventConfigStore.getDbHelper(this.manager).getWritableDatabase();
            String whereClause = u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 84);
            // The key is bound as the only selection argument rather than concatenated into the
            // where clause.
            db.delete(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 231),whereClause,new String[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
