package v7;

import android.database.Cursor;

/**
 * Stand-in for Google datatransport's SQLiteEventStore (obfuscated v7.u_2), which is not served.
 * Only what AppUtils names: the cursor-function interface a_2 and tryWithCursor k.
 */
public final class u_2 {

    /** SQLiteEventStore.Function: one step applied to a database or cursor. */
    public interface a_2 {
        Object apply(Object input);
    }

    /** tryWithCursor: applies the function to the cursor when it is one, and always closes it. */
    public static Object k(Cursor cursor, Object function) {
        try {
            return function instanceof a_2 ? ((a_2) function).apply(cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
