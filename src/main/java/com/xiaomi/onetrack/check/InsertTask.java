/*
 * Defers writing a list of records to the store. When run, it logs the list if debugging is on,
 * then passes the store and the list to EventConfigStore.writeList.
 */
package com.xiaomi.onetrack.check;

import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2;
import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975;

public class InsertTask implements Runnable {
    public final EventConfigStore store;

    /**
     * The list is kept by reference and not copied, so any changes made to it before run executes
     * are what get written.
     */
    public final ArrayList records;

    public InsertTask(EventConfigStore store, ArrayList records) {
        this.store = store;
        this.records = records;
    }

    @Override
    public void run() {
        // This logs only when Logger2.DEBUG is set, and the message includes the list's toString,
        // which walks every element.
        if (Logger2.DEBUG) Logger2.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 158),
                u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 161) + records);
        // Writing is delegated to the static writeList, with this task's store passed explicitly.
        EventConfigStore.writeList(this.store,this.records);
    }
}
