/*
 * Decides once, at class initialization, whether java.sql.Date can be loaded, and publishes
 * matching converters and adapter factories as static fields. When the class is found, the fields
 * hold two DateType converters and the factories of the three SQL adapters. The converters rebuild
 * a java.util.Date as a java.sql.Date or a Timestamp from its milliseconds. Otherwise every
 * converter and factory field is null, so callers must test sqlAvailable or check for null before
 * use.
 */
package app.sqltypes;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlTypes {

    /**
     * True only if Class.forName found java.sql.Date. It is set through the local hasSql because a
     * final static field must be assigned exactly once.
     */
    public static final boolean sqlAvailable;

    /**
     * Converts a regular {@link java.util.Date} value to a {@link java.sql.Date}.
     */
    public static DefaultDateTypeAdapter.DateType sqlDateConverter;

    /**
     * Converts a regular {@link java.util.Date} value to a {@link java.sql.Timestamp}.
     */
    public static DefaultDateTypeAdapter.DateType sqlTimestampConverter;

    /**
     * Adapter factory for plain java.sql.Date objects.
     */
    public static TypeAdapterFactory sqlDateAdapterFactory;

    /**
     * Adapter factory for plain java.sql.Time objects.
     */
    public static TypeAdapterFactory sqlTimeAdapterFactory;

    /**
     * Adapter factory for plain java.sql.Timestamp objects.
     */
    public static final TypeAdapterFactory timestampAdapterFactory;

    static {
        boolean hasSql;
        try {
            Class.forName("java.sql.Date");
            hasSql = true;
        } catch (ClassNotFoundException e) {
            hasSql = false;
        }
        sqlAvailable = hasSql;

        // timestampAdapterFactory is final, so it is assigned once after the branch through this
        // temporary. The temporary stays null when java.sql is absent.
        TypeAdapterFactory tempTimestampAdapterFactory = null;

        if (sqlAvailable) {
            // Each converter keeps the millisecond value; for example, a java.util.Date at 1500 ms
            // becomes a java.sql.Date at 1500 ms.
            sqlDateConverter = new DefaultDateTypeAdapter.DateType(Date.class) {
                @Override public java.util.Date deserialize(java.util.Date value) {
                    return new java.sql.Date(value.getTime());
                }
            };
            sqlTimestampConverter = new DefaultDateTypeAdapter.DateType(Timestamp.class) {
                @Override public java.util.Date deserialize(java.util.Date value) {
                    return new Timestamp(value.getTime());
                }
            };
            sqlDateAdapterFactory = SqlDateAdapter.FACTORY;
            sqlTimeAdapterFactory = SqlTimeAdapter.FACTORY;
            tempTimestampAdapterFactory = SqlTimestampAdapter.FACTORY;
        } else {
            sqlDateConverter = null;
            sqlTimestampConverter = null;
            sqlDateAdapterFactory = null;
            sqlTimeAdapterFactory = null;
        }

        timestampAdapterFactory = tempTimestampAdapterFactory;
    }
}
