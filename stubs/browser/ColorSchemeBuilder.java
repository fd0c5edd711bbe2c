package browser;

/**
 * The callers' name for androidx.browser's CustomTabColorSchemeParams: the toolbar colour, or null
 * when none was set (the callers read it to fill the colour scheme bundle).
 */
public final class ColorSchemeBuilder {

    public Integer toolbarColor;
}
