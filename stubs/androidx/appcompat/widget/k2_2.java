package androidx.appcompat.widget;

/** Obfuscated name of androidx.appcompat.widget.VectorEnabledTintResources (c = its vector-from-resources flag). */
public final class k2_2 {
    public static boolean c;
}
