/*
 * Offers a blank check for strings.
 */
package solbera;

import com.google.gson.Gson;

public final class StringUtils
{
    static {
        new Gson();
    }

    /**
     * Returns false for null, empty or whitespace-only input. For example, three spaces trim to
     * length 0.
     */
    public static boolean isNotEmpty(final String s) {
        return s != null && s.trim().length() > 0;
    }
}
