package pax.ecr.protocol.exception;

/**
 * Stand-in for the PAX ECR protocol library's EcrProtocolException, which is not available: a
 * protocol failure carrying its negative code (-100 not connected, -102 retries used up, -104 short
 * read, -105 LRC, -106 framing, -108 sync...).
 */
public class EcrProtocolException extends Exception {
    private final int exceptionCode;

    public EcrProtocolException(int exceptionCode) {
        super("ECR protocol error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
