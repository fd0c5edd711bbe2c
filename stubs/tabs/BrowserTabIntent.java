package tabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * The callers' name for androidx.browser.customtabs.CustomTabsIntent: hands on to the real class.
 */
public final class BrowserTabIntent {

    public final CustomTabsIntent real;
    public final Intent intent;

    public BrowserTabIntent(CustomTabsIntent real) {
        this.real = real;
        this.intent = real.intent;
    }

    public void launchUrl(Context context, Uri url) {
        real.launchUrl(context, url);
    }

    /** CustomTabsIntent.Builder; applyDefaults shows the page title (R8 merged it under that name). */
    public static final class CustomTabsBuilder {
        public final CustomTabsIntent.Builder real = new CustomTabsIntent.Builder();

        public CustomTabsBuilder setToolbarColor(int color) {
            real.setToolbarColor(color);
            return this;
        }

        public CustomTabsBuilder applyDefaults() {
            real.setShowTitle(true);
            return this;
        }

        public BrowserTabIntent build() {
            return new BrowserTabIntent(real.build());
        }
    }
}
