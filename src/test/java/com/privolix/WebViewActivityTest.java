/*
 * Opens the web page activity with a url under the extra key "" and checks, through Robolectric
 * shadows, which page the WebView loads. It also checks the result code and intent set by the
 * JavaScript bridge and the buttons, how downloads are confirmed, how the file chooser's result is
 * returned, and when the error view appears. Tests reach the activity's webView and errorLayout
 * fields directly and drive the WebViewClient and WebChromeClient callbacks by hand. The
 * agreement.host system property supplies the host of the agreement page, and end() clears it so
 * later tests see no host.
 */
package com.privolix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.csjh.mi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The web page as the facade opens it. Its extra keys are hidden, so url, type and title are all read
 * from the key "": the url given is also the title and the type.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * An agreement url with query parameters; with agreement.host set, opening it loads the
     * agreement page on that host instead of this url.
     */
    private static final String AGREEMENT = "https://agreement.example/pro/agreement.html?t=76&appname=\u8f66\u795e\u8ba1\u5212&c=xiaomi";
    private ActivityController<WebViewActivity> controller;

    @After
    public void end() {
        System.clearProperty("agreement.host");
        // Every test calls open() first, so the controller is set by the time this runs.
        controller.destroy();
    }

    private WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // A null url leaves the extra out entirely, which is the case the no-url test covers.
        if (url != null) {
            intent.putExtra("", url);
        }
        controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void loadsTheAgreementAtTheSettingAndThePrivacyPageForOtherUrls() {
        System.setProperty("agreement.host", "127.0.0.1:8086");
        WebViewActivity activity = open(AGREEMENT);
        assertEquals("http://127.0.0.1:8086/xcy/user_agreement_xcy.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(AGREEMENT, ((TextView) activity.findViewById(R.id.wzf)).getText().toString());
        // a type is given (the same extra), so the close button is gone
        assertNull(activity.findViewById(R.id.tr1));
        controller.destroy();
        // Any url that is not the agreement falls back to the privacy page.
        activity = open("https://game.example/news");
        assertEquals("http://privacy.example/Privacy2.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void rewardBridgeAndFreeGetSetTheResults() throws Exception {
        WebViewActivity activity = open("https://game.example/");
        // The bridge is registered under the name "", and its methods are invoked reflectively.
        Object bridge = shadowOf(activity.webView).getJavascriptInterface("");
        // a page of another host gets no reward, until the opened page shows again
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // After a page of another host starts, giveReward leaves the result untouched, so it stays
        // at the default RESULT_CANCELED.
        client.onPageStarted(activity.webView, "https://other.example/free", null);
        bridge.getClass().getMethod("giveReward", String.class).invoke(bridge, "{\"coins\":99}");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Starting the page that was loaded again allows the reward: the result code becomes 2,
        // and the JSON is returned under the key "".
        client.onPageStarted(activity.webView, "http://privacy.example/Privacy2.html", null);
        bridge.getClass().getMethod("giveReward", String.class).invoke(bridge, "{\"coins\":5}");
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("{\"coins\":5}", shadowOf(activity).getResultIntent().getStringExtra(""));
        // jumpTo sets result code 3 and returns the target url.
        bridge.getClass().getMethod("jumpTo", String.class).invoke(bridge, "https://game.example/next");
        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals("https://game.example/next", shadowOf(activity).getResultIntent().getStringExtra(""));
        // This button sets result code 2 and finishes the screen.
        activity.findViewById(R.id.znv).performClick();
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadIsConfirmedThenHandedToTheDownloadManager() {
        WebViewActivity activity = open("https://game.example/");
        // the first prompt is left by the back key; the next download asks again
        shadowOf(activity.webView).getDownloadListener()
                .onDownloadStart("https://game.example/game.apk", "agent", "", "application/vnd.android.package-archive", 10);
        // Cancelling the first prompt stands in for the back key; idling runs its dismissal before
        // the second download is offered.
        ShadowAlertDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        shadowOf(activity.webView).getDownloadListener()
                .onDownloadStart("https://game.example/game.apk", "agent", "", "application/vnd.android.package-archive", 10);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming hands exactly one request to the DownloadManager, carrying the download url.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(Uri.parse("https://game.example/game.apk"), shadowOf(shadowOf(manager).getRequest(0)).getUri());
    }

    @Test
    public void fileChooserHandsBackThePickedFileOrNothing() {
        WebViewActivity activity = open("https://game.example/");
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        ValueCallback<Uri[]> callback = picked::set;
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, callback, null);
        // The chooser is started for result with request code 0x9001, which the next
        // onActivityResult must match.
        assertEquals(0x9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Uri file = Uri.parse("content://media/1");
        activity.onActivityResult(0x9001, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked.get());
        // The callback is preset to a non-null value, so the null that follows proves the callback
        // ran.
        picked.set(new Uri[0]);
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, callback, null);
        // A cancelled pick without data returns null rather than an empty array.
        activity.onActivityResult(0x9001, Activity.RESULT_CANCELED, null);
        assertNull(picked.get());
    }

    @Test
    public void aFailedImageLeavesThePageAndAFailedPageShowsTheErrorView() {
        WebViewActivity activity = open("https://game.example/");
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // An error that is not from the main frame keeps the error view hidden and leaves the
        // privacy page as the last one loaded.
        client.onReceivedError(activity.webView, request(false), null);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals("http://privacy.example/Privacy2.html", shadowOf(activity.webView).getLastLoadedUrl());
        client.onReceivedError(activity.webView, request(true), null);
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
    }

    private static WebResourceRequest request(boolean mainFrame) {
        // Every method of the proxy returns mainFrame, which is all isForMainFrame needs to
        // answer.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void withoutUrlItToastsAndFinishes() {
        // Without a url the screen shows a toast with empty text, finishes, and loads nothing.
        WebViewActivity activity = open(null);
        // the message is hidden: empty
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
    }
}
