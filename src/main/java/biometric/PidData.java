package biometric;

/**
 * The PID block an RD (fingerprint) service returns as "PID_DATA": the XML text as received.
 */
public class PidData {

    public final String xml;

    public PidData(Builder builder) {
        this.xml = builder.xml;
    }

    public static class Builder {

        public final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }
    }
}
