package browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

/**
 * The callers' name for androidx.browser.customtabs.CustomTabsIntent: intent is the tab's intent.
 * The app also wraps prepared intents in it (CustomTabsIntent's constructor is not public).
 */
public class TabIntent {

    public final Intent intent;

    public TabIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        ContextCompat.startActivity(context, intent, null);
    }

    /**
     * CustomTabsIntent.Builder; applyDefaults shows the page title, enableUrlBarHiding hides the
     * URL bar on scroll.
     */
    public static final class Builder {
        public final CustomTabsIntent.Builder real = new CustomTabsIntent.Builder();

        public Builder setToolbarColor(int color) {
            real.setToolbarColor(color);
            return this;
        }

        public Builder applyDefaults() {
            real.setShowTitle(true);
            return this;
        }

        public Builder enableUrlBarHiding() {
            real.setUrlBarHidingEnabled(true);
            return this;
        }

        public TabIntent build() {
            return new TabIntent(real.build().intent);
        }
    }
}
