package jalroLia.sdk.feed.events.StringDecoder2;

public final class SceneEvent {

    public final boolean busy;
    public final boolean application;

    public SceneEvent(StringDecoder2 builder) {
        this.busy = StringDecoder2.busy(builder);
        // The remaining flags are read from the builder but not stored.
        StringDecoder2.enabled(builder);
        StringDecoder2.adSlot(builder);
        StringDecoder2.cachedTimeout(builder);
        StringDecoder2.actionButton(builder);
        this.application = StringDecoder2.enabled(builder);
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isApplication() {
        return application;
    }

    public static final class StringDecoder2 {

        /**
         * Only busy defaults to false; every other flag starts true, so a bare build() yields busy
         * false and application true.
         */
        public boolean busy = false;
        public boolean application = true;
        public boolean dialog = true;
        public boolean attempts = true;
        public boolean activeIndex = true;
        public boolean enabled = true;

        /**
         * Accessor names differ from the fields they read: instance reads enabled, and enabled
         * reads application.
         */
        public static boolean instance(StringDecoder2 builder) {
            return builder.enabled;
        }

        public static boolean cachedTimeout(StringDecoder2 builder) {
            return builder.attempts;
        }

        public static boolean enabled(StringDecoder2 builder) {
            return builder.application;
        }

        public static boolean busy(StringDecoder2 builder) {
            return builder.busy;
        }

        public static boolean actionButton(StringDecoder2 builder) {
            return builder.activeIndex;
        }

        public static boolean adSlot(StringDecoder2 builder) {
            return builder.dialog;
        }

        /**
         * Each mutator returns this so calls chain before build().
         */
        public StringDecoder2 disableApplication() {
            this.application = false;
            return this;
        }

        public SceneEvent build() {
            return new SceneEvent(this);
        }

        public StringDecoder2 disableActiveIndex() {
            this.activeIndex = false;
            return this;
        }

        public StringDecoder2 setBusy(boolean busy) {
            this.busy = busy;
            return this;
        }
    }

}
