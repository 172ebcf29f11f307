/*
 * Handles key events for an SdkWebView so that the back key steps through page history instead of
 * leaving at once. On a back key-down, a page that does not allow history back is sent a back
 * event and the key is consumed. Otherwise the SDK's own history stack is tried first, then the
 * WebView's built-in history. Only when both are empty does the key pass on.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import stringguard.runtime.core.codec.text.StringDecoder;
import stringguard.runtime.core.codec.text.TextDecoder;

public class WebViewBackKeyListener implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkWebView webView;

    public WebViewBackKeyListener(SdkWebView sdkWebView) {
        this.webView = sdkWebView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // When the patch proxy reports support, its boolean result replaces all of the logic
        // below.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{view, new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 2019, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        // Back key pressed down
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // The page does not allow history back, so the page itself is told of the press and
            // the key is consumed.
            if (!SdkWebView.allowsHistoryBack(this.webView)) {
                Logger.e(TextDecoder.decode(new byte[]{}, 35));
                this.webView.sendBackEvent(StringDecoder.decode(new byte[]{}, 39));
                return true;
            }
            Logger.e(TextDecoder.decode(new byte[]{}, 12), TextDecoder.decode(new byte[]{}, 163));
            Logger.e(StringDecoder.decode(new byte[]{}, 176));
            String gobackHistory = this.webView.history.gobackHistory();
            Logger.e(TextDecoder.decode(new byte[]{}, 141) + gobackHistory);
            // A non-empty entry from the SDK's history stack wins. When it is empty, the WebView's
            // native history is used, and if that cannot go back either, returning false lets the
            // host handle the key.
            if (!TextUtils.isEmpty(gobackHistory)) {
                this.webView.loadUrl(gobackHistory);
                return true;
            } else if (this.webView.getWebView().canGoBack()) {
                this.webView.getWebView().goBack();
                return true;
            }
        }
        return false;
    }
}
