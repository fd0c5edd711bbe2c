package app.config;

/**
 * Stand-in for the PhonePe Intent SDK's endpoint table (SDK not available): the environments the
 * SDK talks to. No hosts are known here, so baseUrl is empty.
 */
public final class Endpoints {
    private Endpoints() {
    }

    public enum Environment {
        UAT(""),
        PRODUCTION_META("");

        public final String baseUrl;

        Environment(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }
}
