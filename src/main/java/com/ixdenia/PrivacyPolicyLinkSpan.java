/*
 * Opens the privacy policy page in a custom tab when the span's text is clicked. It tints the
 * builder's toolbar with the app accent colour, assembles a separate view Intent with session,
 * instant-app and toolbar extras, and then launches the built tab from the clicked view's context.
 */
package com.ixdenia;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import app.prefs.DashboardHelper;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;

public final class PrivacyPolicyLinkSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
        TabIntent.Builder builder = new TabIntent.Builder();
        // The accent colour is resolved through the application-wide context, not through the
        // clicked widget's context.
        int color = ContextCompat.getColor(DashboardHelper.appContext, R.color.colorAccent);
        builder.setToolbarColor(color);
        Intent intent = new Intent("android.intent.action.VIEW");
        ColorParams colorSchemeParams = new ColorParams();
        // A freshly constructed Intent carries no extras, so this branch runs on every click.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Integer num = colorSchemeParams.toolbarColor;
        Bundle bundle = new Bundle();
        // The toolbar-colour extra is written only when the colour params hold a non-null value.
        if (num != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
        }
        TabIntent tabsIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(intent, bundle, "androidx.browser.customtabs.extra.SHARE_STATE", 0, intent);
        BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(), R.drawable.starcommunicationslogo);
        Uri uri = Uri.parse("https://www.rechargeapp.example/privacy_policies.php");
        // This data URI is set on the intermediate tab intent, which is separate from the builder
        // that launches below.
        tabsIntent.intent.setData(uri);
        builder.applyDefaults();
        // Launched from the clicked view's context.
        builder.build().launchUrl(widget.getContext(), Uri.parse("https://www.rechargeapp.example/privacy_policies.php"));
    }
}
