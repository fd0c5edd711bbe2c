package androidx.appcompat.app;

import android.text.Html;
import android.text.Spanned;

/**
 * R8-outlined call of the API 24 Html.fromHtml(String, int) (placed by R8 in this package).
 */
public final class x_2 {

    public static Spanned b(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
