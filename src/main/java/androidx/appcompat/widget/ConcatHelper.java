package androidx.appcompat.widget;

/**
 * Shared step of the app (R8 outlined it; same step as TextSteps.concat).
 */
public final class ConcatHelper {

    public static StringBuilder concat(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
