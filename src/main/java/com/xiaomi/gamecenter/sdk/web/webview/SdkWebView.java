package com.xiaomi.gamecenter.sdk.web.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The SDK's web page view. It keeps the pages it was asked to load; a page may take the back key for
 * itself through the script interface, and then gets it as a script event.
 */
public class SdkWebView extends FrameLayout {
    public final History history = new History();
    private final WebView webView;
    private volatile boolean historyBack = true;

    public SdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "SdkWebView");
        webView.setOnKeyListener(new WebViewBackKeyListener(this));
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static boolean allowsHistoryBack(SdkWebView view) {
        return view.historyBack;
    }

    @JavascriptInterface
    public void takeBackKey(boolean take) {
        historyBack = !take;
    }

    public void loadUrl(String url) {
        history.urls.push(url);
        webView.loadUrl(url);
    }

    public void sendBackEvent(String script) {
        webView.evaluateJavascript(script, null);
    }

    public WebView getWebView() {
        return webView;
    }

    public static class History {
        private final Deque<String> urls = new ArrayDeque<>();

        /** Leaves the current page: answers the page before it, or "" when there is none. */
        public String gobackHistory() {
            if (urls.size() < 2) {
                return "";
            }
            urls.pop();
            return urls.pop();
        }
    }
}
