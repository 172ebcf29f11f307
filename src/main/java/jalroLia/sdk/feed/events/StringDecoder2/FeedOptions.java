/*
 * Builder holds six public boolean flags, and build() passes the builder to the FeedOptions
 * constructor, which reads flags through Builder's static accessors and keeps two of them in final
 * fields. Each accessor returns the field its code names, not the one its own name suggests.
 */
package jalroLia.sdk.feed.events.StringDecoder2;

public final class FeedOptions {

    public final boolean busy;
    public final boolean application;

    public FeedOptions(Builder builder) {
        this.busy = Builder.busy(builder);
        // The remaining flags are read from the builder but not stored.
        Builder.enabled(builder);
        Builder.adSlot(builder);
        Builder.cachedTimeout(builder);
        Builder.actionButton(builder);
        // enabled() returns builder.application, so calling disableApplication() before build()
        // makes isApplication() return false.
        this.application = Builder.enabled(builder);
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isApplication() {
        return application;
    }

    public static final class Builder {

        /**
         * Only busy starts false, so a fresh Builder builds options with busy false and
         * application true.
         */
        public boolean busy = false;
        public boolean application = true;
        public boolean dialog = true;
        public boolean attempts = true;
        public boolean activeIndex = true;
        public boolean enabled = true;

        /**
         * No Builder method changes enabled, so this returns true unless the public field is
         * assigned directly.
         */
        public static boolean instance(Builder builder) {
            return builder.enabled;
        }

        public static boolean cachedTimeout(Builder builder) {
            return builder.attempts;
        }

        public static boolean enabled(Builder builder) {
            return builder.application;
        }

        public static boolean busy(Builder builder) {
            return builder.busy;
        }

        public static boolean actionButton(Builder builder) {
            return builder.activeIndex;
        }

        public static boolean adSlot(Builder builder) {
            return builder.dialog;
        }

        public Builder disableApplication() {
            this.application = false;
            return this;
        }

        /**
         * Each call creates a new FeedOptions whose fields are fixed at construction, so later
         * builder changes do not reach it.
         */
        public FeedOptions build() {
            return new FeedOptions(this);
        }

        public Builder disableActiveIndex() {
            this.activeIndex = false;
            return this;
        }

        public Builder setBusy(boolean busy) {
            this.busy = busy;
            return this;
        }
    }

}
