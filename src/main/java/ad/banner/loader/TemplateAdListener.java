/*
 * Receives template ad interaction callbacks, logs each one and passes the meaningful events to
 * the AdRequestInfo given at construction. Clicks are reported directly, and render failures and
 * errors are reported with a reason. Dismissal goes to a DismissTask posted through MainThread,
 * which then releases the request info. The load and show callbacks only log.
 */
package ad.banner.loader;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import ad.core.loader.model.AdRequestInfo;
import ad.core.support.common.util.Logger3;
import ad.core.support.common.util.MainThread;
import ad.res.encoded.strings.table.ExtraStringTable;
import ad.res.encoded.strings.table.StringTable;

public class TemplateAdListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final AdRequestInfo requestInfo;

    public TemplateAdListener(TemplateAdAdapter adapter, AdRequestInfo adRequestInfo) {
        this.requestInfo = adRequestInfo;
    }

    @Override
    public void onAdClicked() {
        Logger3.e(StringTable.decode(new byte[]{}, 4), StringTable.decode(new byte[]{}, 9));
        // Counts the click against the request this listener was built for.
        requestInfo.reportClick();
    }

    @Override
    public void onAdDismissed() {
        Logger3.e(ExtraStringTable.decode(new byte[]{}, 73), StringTable.decode(new byte[]{}, 4));
        // Dismiss handling runs on the main thread
        MainThread.post(new DismissTask(this));
    }

    @Override
    public void onAdLoaded() {
        Logger3.e(ExtraStringTable.decode(new byte[]{}, 192), StringTable.decode(new byte[]{}, 206));
    }

    @Override
    public void onAdRenderFailed() {
        Logger3.w(ExtraStringTable.decode(new byte[]{}, 220), StringTable.decode(new byte[]{}, 227));
        // Reports the render failure with empty third and fourth arguments, unlike onError, which
        // fills them with the error code and detail.
        requestInfo.report(StringTable.decode(new byte[]{}, 116), ExtraStringTable.decode(new byte[]{}, 237), "", "");
    }

    @Override
    public void onAdShow() {
        Logger3.e(StringTable.decode(new byte[]{}, 166), ExtraStringTable.decode(new byte[]{}, 208));
    }

    @Override
    public void onError(MMAdError mmAdError) {
        // Builds one log line from errorCode, externalErrorCode and errorMessage, in that order.
        String message = ExtraStringTable.decode(new byte[]{}, 237) + mmAdError.errorCode + ExtraStringTable.decode(new byte[]{}, 24) + mmAdError.externalErrorCode + ExtraStringTable.decode(new byte[]{}, 228) + mmAdError.errorMessage;
        Logger3.w(StringTable.decode(new byte[]{}, 217), message);
        // The third argument carries errorCode as a string, and the fourth repeats the external
        // code and the message.
        requestInfo.report(StringTable.decode(new byte[]{}, 86), "", String.valueOf(mmAdError.errorCode), StringTable.decode(new byte[]{}, 167) + mmAdError.externalErrorCode + StringTable.decode(new byte[]{}, 15) + mmAdError.errorMessage);
    }
}
