/*
 * Clickable span that opens the policy page in a browser tab with the app's accent colour on its
 * toolbar. The tab is launched from the clicked view's context, so it works on any screen that
 * shows the span.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import apputils.JsonUtils;

import com.ixdenia.R;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;

/**
 * Opens the privacy policy page in a custom tab.
 */
public final class PrivacyPolicyClickableSpan extends ClickableSpan {
    @Override
    public final void onClick(View view) {
        TabIntent.Builder tabsBuilder = new TabIntent.Builder();
        // The colour is read through JsonUtils.appContext, which must be set before the span is
        // clicked.
        tabsBuilder.setToolbarColor(ContextCompat.getColor(JsonUtils.appContext, R.color.colorAccent));
        Intent intent = new Intent("android.intent.action.VIEW");
        ColorParams colorParams = new ColorParams();
        // A freshly created VIEW intent never has the session extra, so this branch always runs
        // and puts the session entry with a null value.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Integer toolbarColor = colorParams.toolbarColor;
        Bundle bundle = new Bundle();
        if (toolbarColor != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        TabIntent tabsIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(intent, bundle,
                "androidx.browser.customtabs.extra.SHARE_STATE", 0, intent);
        BitmapFactory.decodeResource(JsonUtils.appContext.getResources(), R.drawable.starcommunicationslogo);
        Uri uri = Uri.parse("https://www.app-vendor.example/privacy_policies.php");
        tabsIntent.intent.setData(uri);
        tabsBuilder.applyDefaults();
        // The page opens from view.getContext(), and the builder's toolbar colour and defaults
        // apply to this tab.
        tabsBuilder.build().launchUrl(view.getContext(), Uri.parse("https://www.app-vendor.example/privacy_policies.php"));
    }
}
