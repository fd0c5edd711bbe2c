package customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * The callers' name for androidx.browser.customtabs.CustomTabsIntent: hands on to the real class.
 */
public final class TabIntent {

    public final CustomTabsIntent real;
    public final Intent intent;

    public TabIntent(CustomTabsIntent real) {
        this.real = real;
        this.intent = real.intent;
    }

    public void launchUrl(Context context, Uri url) {
        real.launchUrl(context, url);
    }

    /** CustomTabsIntent.Builder; setDefaults shows the page title (R8 merged it under that name). */
    public static final class Builder {
        public final CustomTabsIntent.Builder real = new CustomTabsIntent.Builder();

        public Builder setToolbarColor(int color) {
            real.setToolbarColor(color);
            return this;
        }

        public Builder setDefaults() {
            real.setShowTitle(true);
            return this;
        }

        public TabIntent build() {
            return new TabIntent(real.build());
        }
    }
}
