/*
 * Carries a page's name, event name and event id to DataCollectFactory.trackPV, and is built
 * through its Builder.
 */
package com.xiaomi.gamecenter.sdk.statistics;

public class OneTrackEventBean {
    public String curpageName;
    public String curpageEventName;
    public String curpageEventId;

    public static class Builder {
        /**
         * build returns this same instance, not a copy, so calling a setter after build still
         * changes the built bean.
         */
        private final OneTrackEventBean bean = new OneTrackEventBean();

        public Builder curpageName(String curpageName) {
            bean.curpageName = curpageName;
            return this;
        }

        public Builder curpageEventName(String curpageEventName) {
            bean.curpageEventName = curpageEventName;
            return this;
        }

        public Builder curpageEventId(String curpageEventId) {
            bean.curpageEventId = curpageEventId;
            return this;
        }

        public OneTrackEventBean build() {
            return bean;
        }
    }
}
