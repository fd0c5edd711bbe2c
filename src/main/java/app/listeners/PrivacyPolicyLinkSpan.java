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

    /**
     * Clickable text span that opens the privacy policy page in a browser tab, built with the
     * Custom Tabs intent extras.
     */
    public final class PrivacyPolicyLinkSpan extends ClickableSpan {

        @Override public final void onClick(View v) {
            s.f_2.a_2 customTabsIntent = new s.f_2.a_2();
            customTabsIntent.c(ContextCompat.getColor(JsonUtils.appContext, R.color.colorAccent));
            Intent intent = new Intent("android.intent.action.VIEW");
            s.a_2 colorParams = new s.a_2();
            // The session extra must be present, even with a null value, for a browser to treat
            // the intent as a Custom Tab.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer toolbarColor = colorParams.a;
            Bundle bundle = new Bundle();
            if (toolbarColor != null) {
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            s.f_2 sessionIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(intent, bundle, "androidx.browser.customtabs.extra.SHARE_STATE",
                    0, intent);
            BitmapFactory.decodeResource(JsonUtils.appContext.getResources(), R.drawable.starcommunicationslogo);
            Uri uri = Uri.parse("https://www.company.example/privacy_policies.php");
            sessionIntent.a.setData(uri);
            customTabsIntent.b();
            s.f_2 standoutIntent = customTabsIntent.a();
            // JsonUtils.appContext must be set before any click, because it is used for the accent
            // color.
            standoutIntent.a(v.getContext(), Uri.parse("https://www.company.example/privacy_policies.php"));
        }
    }
