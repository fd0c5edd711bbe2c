package helpers;

import java.util.Map;

/**
 * Appends a value and a separator to a builder and hands back another entry of a row.
 */
public final class StringBuilders {

    public static Object appendAndGet(StringBuilder builder, Object value, String separator, Map row, String key) {
        builder.append(value);
        builder.append(separator);
        return row.get(key);
    }
}
