/*
 * Checks that report calls made after init and startEvent are grouped into page records on the
 * static DataSDK.reports queue, and that the header keeps the init and fuid values. Report work is
 * drained from the background loopers before the queue is read. The view reported before init is
 * expected to add nothing, since exactly three records are counted.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportDataTest {
    /**
     * Runs the pending work on every looper except the main one, which is where the test expects
     * report work to run. Without this, DataSDK.reports could still be empty when the asserts read
     * it.
     */
    private static void idleReportThread() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
    }

    /**
     * Gives a page's event type codes in order, so they can be compared with lists of EventBean
     * constants.
     */
    private static List<Integer> types(PageBean page) {
        return page.events.stream().map(event -> event.type).toList();
    }

    @Test
    public void eventsAreQueuedPageByPageUnderTheHeader() {
        Application app = RuntimeEnvironment.getApplication();
        // DataSDK.reports is static and outlives earlier tests, so it is emptied first to make the
        // count of three exact.
        DataSDK.reports.clear();
        ReportData.createViewData("before start");
        // Draining here lets the pre-init call finish before init runs.
        idleReportThread();
        ReportData.init(app, "2882303761", "1.0", "2.0", "3.0");
        ReportData.setFuid(42);
        ReportData.startEvent();
        ReportData.createViewData("shop");
        ReportData.createClickData("shop", "buy");
        ReportData.createViewData("pay");
        ReportData.createBackData("pay", "sid");
        // The anti record's start is set five seconds in the past, so its act field must parse to
        // at least 5000 elapsed milliseconds.
        ReportData.createAntiData("pay", "sid", System.currentTimeMillis() - 5000);
        idleReportThread();

        // Five calls make three records: view starts shop, click joins shop, view starts pay, back
        // joins pay, and anti gets a record of its own.
        assertEquals(3, DataSDK.reports.size());
        PageBean shop = DataSDK.reports.poll();
        PageBean pay = DataSDK.reports.poll();
        PageBean anti = DataSDK.reports.poll();
        assertEquals("shop", shop.page);
        assertEquals(List.of(EventBean.VIEW, EventBean.CLICK), types(shop));
        assertEquals("buy", shop.events.get(1).eid);
        assertEquals(List.of(EventBean.VIEW, EventBean.BACK), types(pay));
        assertEquals("sid", pay.events.get(1).eid);
        assertEquals(List.of(EventBean.ANTI), types(anti));
        assertTrue(Long.parseLong(anti.events.get(0).act) >= 5000);
        // The records made after one startEvent share a single traceId.
        assertEquals(shop.traceId, anti.traceId);

        assertEquals("2882303761", DataSDK.getHeader().devAppId);
        // setFuid(42) comes back in the header as the string "42".
        assertEquals("42", DataSDK.getHeader().fuid);
        assertTrue(DataSDK.getHeader().localTime > 0);
    }
}
