package androidx.appcompat.app;

/** Obfuscated appcompat internal (AppLocalesStorageHelper); a_2 = its SerialExecutor, only held by callers. */
public final class l0_2 {
    public static final class a_2 {
    }
}
