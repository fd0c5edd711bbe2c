package s;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

/** Obfuscated name of androidx.browser.customtabs.CustomTabsIntent (a = its intent; nested a_2 = Builder); also a browser.TabIntent. */
public final class f_2 extends browser.TabIntent {
    public final Intent a;

    public f_2(Intent intent) {
        super(intent);
        this.a = intent;
    }

    /** launchUrl. */
    public void a(Context context, Uri uri) {
        a.setData(uri);
        ContextCompat.startActivity(context, a, null);
    }

    /** CustomTabsIntent.Builder: c = setToolbarColor, b = setShowTitle(true), a = build. */
    public static final class a_2 {
        public final CustomTabsIntent.Builder real = new CustomTabsIntent.Builder();

        public a_2 c(int color) {
            real.setToolbarColor(color);
            return this;
        }

        public a_2 b() {
            real.setShowTitle(true);
            return this;
        }

        public f_2 a() {
            return new f_2(real.build().intent);
        }
    }
}
