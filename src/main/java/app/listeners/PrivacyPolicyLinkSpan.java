/*
 * Makes a span of text clickable so that a click launches the privacy policy address through a
 * TabIntent. The click builds a TabIntent whose toolbar uses the app's colorAccent. It also
 * prepares a VIEW intent carrying Custom Tabs session, instant-app and toolbar-colour extras. The
 * tab is then launched with the clicked view's context.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixdenia.R;

import utils.JsonUtils;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;

    public final class PrivacyPolicyLinkSpan extends ClickableSpan {

        @Override public final void onClick(View v) {
            TabIntent.Builder customTabsIntent = new TabIntent.Builder();
            customTabsIntent.setToolbarColor(ContextCompat.getColor(JsonUtils.appContext, R.color.colorAccent));
            Intent intent = new Intent("android.intent.action.VIEW");
            ColorParams colorParams = new ColorParams();
            // The Custom Tabs protocol needs the SESSION extra to be present, even as null, for a
            // browser to treat a VIEW intent as a custom tab; the check keeps an existing session.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer toolbarColor = colorParams.toolbarColor;
            Bundle bundle = new Bundle();
            // The colour goes into the bundle only when ColorParams holds one; this is a new
            // ColorParams, so it holds whatever its constructor sets.
            if (toolbarColor != null) {
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            TabIntent sessionIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(intent, bundle, "androidx.browser.customtabs.extra.SHARE_STATE",
                    0, intent);
            BitmapFactory.decodeResource(JsonUtils.appContext.getResources(), R.drawable.starcommunicationslogo);
            Uri uri = Uri.parse("https://www.company.example/privacy_policies.php");
            sessionIntent.intent.setData(uri);
            customTabsIntent.applyDefaults();
            // The launch uses the TabIntent built from customTabsIntent, given the address again,
            // not sessionIntent.
            TabIntent standoutIntent = customTabsIntent.build();
            // JsonUtils.appContext must be set before any click, because it is used for the accent
            // color.
            standoutIntent.launchUrl(v.getContext(), Uri.parse("https://www.company.example/privacy_policies.php"));
        }
    }
