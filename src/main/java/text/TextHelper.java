package text;

/** A log line's builder, started with its label (the caller appends the value). */
public final class TextHelper {

    private TextHelper() {
    }

    public static StringBuilder newBuilder(String label) {
        return new StringBuilder(label);
    }
}
