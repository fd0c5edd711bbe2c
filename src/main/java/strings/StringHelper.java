package strings;

/** Joins a prefix in front of text. */
public final class StringHelper {

    private StringHelper() {
    }

    public static String prepend(String prefix, String text) {
        return prefix + text;
    }
}
