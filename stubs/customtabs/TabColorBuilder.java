package customtabs;

/**
 * The callers' name for androidx.browser's CustomTabColorSchemeParams.Builder: the toolbar colour
 * it was given, or null when none was set (the callers read it to fill the colour scheme bundle).
 */
public final class TabColorBuilder {

    public Integer toolbarColor;
}
