package solbera;

public final class StringUtils
{
    static {
        new com.google.gson.h_2();
    }

    /**
     * Null, empty and whitespace-only strings all count as empty.
     */
    public static boolean isNotEmpty(final String s) {
        return s != null && s.trim().length() > 0;
    }
}
