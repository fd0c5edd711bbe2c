package browser;

import android.os.Bundle;
import android.content.Intent;

/**
 * Another of the callers' names for androidx.browser.customtabs.CustomTabsIntent (see TabIntent):
 * intent is the tab's intent; its Builder's c sets the toolbar colour and b hides the URL bar.
 */
public class CustomTabsIntent extends TabIntent {

    public CustomTabsIntent(Intent intent, Bundle startAnimationBundle) {
        super(intent);
    }

    public static final class Builder {
        public final TabIntent.Builder real = new TabIntent.Builder();

        public Builder c(int color) {
            real.setToolbarColor(color);
            return this;
        }

        public Builder b() {
            real.enableUrlBarHiding();
            return this;
        }

        public CustomTabsIntent build() {
            return new CustomTabsIntent(real.build().intent, null);
        }
    }
}
