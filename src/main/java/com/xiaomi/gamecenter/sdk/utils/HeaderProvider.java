package com.xiaomi.gamecenter.sdk.utils;

/** Brings the report header up to date before each report. */
public class HeaderProvider {
    public void updateHeader() {
        ReportData.initHeader();
    }
}
