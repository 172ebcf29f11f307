package com.xiaomi.gamecenter.sdk.verifyid;

import android.app.Dialog;
import android.content.Context;

import com.csjh.mi.R;

/** Tells a minor that the payment is limited; the player cancels the payment or confirms the notice. */
public class PayLimitNoticeDialog extends Dialog {
    public interface NoticeListener {
        void onCancel();

        void onConfirm();
    }

    public PayLimitNoticeDialog(Context context, NoticeListener listener) {
        super(context);
        setContentView(R.layout.gc_pay_limit_notice);
        setCancelable(false);
        findViewById(R.id.gc_pay_limit_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        findViewById(R.id.gc_pay_limit_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }
}
