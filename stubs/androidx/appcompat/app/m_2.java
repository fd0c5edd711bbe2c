package androidx.appcompat.app;

/**
 * Obfuscated name of androidx.appcompat.app.AppCompatDelegate: a = its static serial executor
 * (callers only read it; it has no public name).
 */
public final class m_2 {
    public static final l0_2.a_2 a = new l0_2.a_2();
}
