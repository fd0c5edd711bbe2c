package castinternal;

/**
 * Stand-in for play-services-cast's internal utilities (not available): areEqual, null-safe
 * equality.
 */
public class CastUtils {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
