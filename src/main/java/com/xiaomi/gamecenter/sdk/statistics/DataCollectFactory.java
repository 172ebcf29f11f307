package com.xiaomi.gamecenter.sdk.statistics;

/** Where the game SDK's statistics meet OneTrack (the OneTrack issue hands them on). */
public class DataCollectFactory {
    private static final DataCollectFactory INSTANCE = new DataCollectFactory();

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    public void trackNum(OneTrackNumBean bean) {
    }

    public void trackPV(OneTrackEventBean bean) {
    }
}
