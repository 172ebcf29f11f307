package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;

/** Page views of the float ball (the ball or its menu shown). */
public class MiFloatDataReport {
    private static final String PAGE = "mi_float";
    private static final String EVENT_SHOW = "show";

    public static void reportShow() {
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageName(PAGE).curpageEventName(EVENT_SHOW).build());
    }
}
