package s;

/** Obfuscated name of androidx.browser.customtabs.CustomTabColorSchemeParams (a = toolbar colour, null if unset). */
public final class a_2 {
    public Integer a;
}
