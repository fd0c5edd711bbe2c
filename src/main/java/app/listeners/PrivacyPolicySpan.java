/*
 * Makes a span of text open the privacy policy page in a browser custom tab tinted with the app's
 * accent colour. On click, a CustomTabsBuilder is configured and launches the page from the
 * clicked view's context. A separate VIEW intent is also assembled with session, instant-app,
 * toolbar colour and share-state extras, and is given the same address.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import compat.ColorCompat;
import app.prefs.DashboardHelper;
import tabs.BrowserTabIntent;
import tabs.ColorSchemeParams;

import com.ixdenia.R;
import browser.TabIntent;

public final class PrivacyPolicySpan extends ClickableSpan {
    @Override
    public final void onClick(View v) {
        BrowserTabIntent.CustomTabsBuilder builder = new BrowserTabIntent.CustomTabsBuilder();
        builder.setToolbarColor(ColorCompat.getColor(DashboardHelper.appContext, R.color.colorAccent));
        Intent intent = new Intent("android.intent.action.VIEW");
        ColorSchemeParams colorParams = new ColorSchemeParams();
        // The session key is added only when the intent lacks it, passing null as the session
        // value.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Integer num = colorParams.toolbarColor;
        Bundle bundle = new Bundle();
        // The bundle gets the toolbar colour key only when the new ColorSchemeParams has a
        // non-null toolbarColor.
        if (num != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
        }
        TabIntent customTabsIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(intent, bundle, "androidx.browser.customtabs.extra.SHARE_STATE", 0, intent);
        BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(), R.drawable.starcommunicationslogo);
        Uri uri = Uri.parse("https://www.app-portal.example/privacy_policies.php");
        customTabsIntent.intent.setData(uri);
        builder.applyDefaults();
        // The page is launched from the clicked view's context.
        builder.build().launchUrl(v.getContext(), Uri.parse("https://www.app-portal.example/privacy_policies.php"));
    }
}
