/*
 * Shows one notice's page in a dialog and tells the listener how it was closed. The ok button
 * dismisses the dialog and reports dismissed=false; a cancel, such as the back key, reports true.
 */
package com.xiaomi.gamecenter.sdk.ui.notice;

import android.app.Dialog;
import android.content.Context;

import com.csjh.mi.R;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeResultListener;
import com.xiaomi.gamecenter.sdk.web.webview.SdkWebView;

/** One notice: its page, and a button that marks it read; leaving it with back dismisses it. */
public class NoticeDialog extends Dialog {
    public NoticeDialog(Context context, NoticeConfig config, NoticeResultListener listener) {
        super(context);
        setContentView(R.layout.gc_notice);
        ((SdkWebView) findViewById(R.id.gc_notice_page)).loadUrl(config.getUrl());
        findViewById(R.id.gc_notice_ok).setOnClickListener(v -> {
            // dismiss() does not fire the cancel listener, so the ok path reports false only.
            dismiss();
            listener.onNoticeResult(config, false);
        });
        setOnCancelListener(dialog -> listener.onNoticeResult(config, true));
    }
}
