package androidx.appcompat.app;

import android.text.Html;
import android.text.Spanned;

/**
 * R8-outlined call of the API 24 Html.fromHtml(String, int) (placed by R8 in this package,
 * obfuscated as x_2), in the legacy mode.
 */
public final class LegacyHtml {

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
