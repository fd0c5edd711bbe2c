package utils;

/**
 * Options the app's Firebase instance is set up with; made by {@link Builder}.
 */
public final class ConnectRunnable {
    public final boolean defaults;
    public final boolean retry;
    public final boolean secure;

    ConnectRunnable(Builder builder) {
        this.defaults = builder.defaults;
        this.retry = builder.retry;
        this.secure = builder.secure;
    }

    public static final class Builder {
        boolean defaults;
        boolean retry;
        boolean secure;

        public Builder setDefaults() {
            defaults = true;
            return this;
        }

        public Builder enableRetry() {
            retry = true;
            return this;
        }

        public Builder setSecure() {
            secure = true;
            return this;
        }

        public ConnectRunnable build() {
            return new ConnectRunnable(this);
        }
    }
}
