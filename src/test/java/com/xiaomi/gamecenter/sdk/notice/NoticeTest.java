/*
 * Drives NoticeManager and the notice web view on a Robolectric activity. The first test shows a
 * queue of two notices, confirms one and cancels the other, and checks the order of the listener
 * and finish callbacks. It then shows the same list twice more to check that confirmed notices are
 * left out. The second test sends back-key events straight to a WebViewBackKeyListener to check
 * history navigation and the hand-off to the page after takeBackKey(true).
 */
package com.xiaomi.gamecenter.sdk.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.csjh.mi.R;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.web.webview.SdkWebView;
import com.xiaomi.gamecenter.sdk.web.webview.WebViewBackKeyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * Records every listener and finish callback in call order; the asserts compare it as a whole
     * list.
     */
    private final List<String> heard = new ArrayList<>();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit makes a new instance for each test method, so each test gets its own manager. The
     * lambda passed as the third argument is the finish callback and logs "finish".
     */
    private final NoticeManager manager = new NoticeManager(game, new NoticeManager.NoticeListener() {
        @Override
        public void onNextNotice() {
            heard.add("next");
        }

        @Override
        public void onAllNoticesShown() {
            heard.add("all shown");
        }
    }, () -> heard.add("finish"));

    /**
     * Reads the URL last loaded into a notice dialog's web view through its Robolectric shadow.
     */
    private static String page(Dialog notice) {
        SdkWebView view = notice.findViewById(R.id.gc_notice_page);
        return shadowOf(view.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void theQueueShowsTheNextNoticeAndLeavesOutTheReadOnes() {
        List<NoticeConfig> notices = List.of(new NoticeConfig(1, "https://notice.test/1"),
            new NoticeConfig(2, "https://notice.test/2"));
        // Showing the list puts up its first notice as a dialog. ShadowDialog.getLatestDialog
        // returns the dialog shown most recently.
        manager.showNotices("login", notices);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("https://notice.test/1", page(first));

        // Confirming closes the current dialog, opens the next one and fires onNextNotice once.
        first.findViewById(R.id.gc_notice_ok).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertEquals("https://notice.test/2", page(second));
        assertEquals(List.of("next"), heard);

        // The last notice is cancelled, not confirmed, which still ends the queue.
        second.cancel();
        // The main looper is idled before heard is read, so posted callbacks have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("next", "all shown", "finish"), heard);

        // the first was read, the second only dismissed
        manager.showNotices("login", notices);
        // Notice 1 was confirmed, so the repeat starts at notice 2.
        assertEquals("https://notice.test/2", page(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.gc_notice_ok).performClick();
        heard.clear();
        // With both notices confirmed, only the finish callback fires: there is neither a next nor
        // an all-shown call.
        manager.showNotices("login", notices);
        assertEquals(List.of("finish"), heard);
    }

    @Test
    public void backKeyGoesBackThroughTheViewsPagesOrToThePage() {
        // Null attributes, because the view is built outside any layout.
        SdkWebView view = new SdkWebView(game, null);
        WebView web = view.getWebView();
        // the listener the view sets on its web view (Robolectric's web view hands keys to no listener)
        WebViewBackKeyListener keys = new WebViewBackKeyListener(view);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two loads give the view an earlier page, which the first back key returns to.
        view.loadUrl("https://notice.test/a");
        view.loadUrl("https://notice.test/b");

        // A true result means the back key was consumed.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        assertEquals("https://notice.test/a", shadowOf(web).getLastLoadedUrl());
        assertFalse("no page before it, and the web view has no history", keys.onKey(web, KeyEvent.KEYCODE_BACK, back));

        // After takeBackKey(true), back goes to the page instead of the history, and the key is
        // still consumed.
        view.takeBackKey(true);
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        // the back event's script is hidden: an empty script goes to the page
        assertEquals("", shadowOf(web).getLastEvaluatedJavascript());
    }
}
