package com.xiaomi.onetrack.util;

import java.util.Comparator;

/** Orders device ids so that their list reads the same on every call. */
public class IdComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
