package tabs;

/**
 * The callers' name for androidx.browser's CustomTabColorSchemeParams: the toolbar colour it
 * holds, or null when none was set (the callers read it to fill the colour scheme bundle).
 */
public final class ColorSchemeParams {

    public Integer toolbarColor;
}
