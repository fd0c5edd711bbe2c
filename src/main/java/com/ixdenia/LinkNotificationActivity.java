/*
 * Opens a link delivered through a notification intent, then closes itself at once. The
 * subclickaction extra is saved as the linkurl preference. When the type extra is "OUT", the link
 * is opened in a Custom Tab; any other type starts Panurlredirect, which gets no extras and can
 * reach the link only through that preference. The intent must carry extras with a non-null type,
 * because both are dereferenced directly.
 */
package com.ixdenia;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import browser.ColorSchemeBuilder;
import browser.CustomTabsIntent;

import com.ixdenia.pancms.Panurlredirect;

import content.ContextCompat;

import app.prefs.PrefsStore;

public class LinkNotificationActivity extends AppCompatActivity
{
    public PrefsStore prefs;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelcustom);
        prefs = new PrefsStore (this);
        // The link is saved before branching, so it is stored on both paths and read back from
        // preferences below.
        prefs.putText ("linkurl", getIntent().getExtras().getString("subclickaction"));
        if(getIntent().getExtras().getString("type").equals("OUT"))
        {
            String linkUrl = prefs.getText ("linkurl");
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder ();
            builder.c (ContextCompat.getColor (LinkNotificationActivity.this, R.color.colorAccent));

            // Custom tab intent assembled by hand for the pending intent below
            Intent viewIntent = new Intent (Intent.ACTION_VIEW);
            ColorSchemeBuilder colorSchemeBuilder = new ColorSchemeBuilder ();
            // A newly created intent has no session extra, so this always adds the session key
            // with a null binder.
            if (!viewIntent.hasExtra ("android.support.customtabs.extra.SESSION")) {
                Bundle sessionExtras = new Bundle ();
                sessionExtras.putBinder ("android.support.customtabs.extra.SESSION", null);
                viewIntent.putExtras (sessionExtras);
            }
            viewIntent.putExtra ("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            // toolbarColor comes from a newly created ColorSchemeBuilder; when it is null, no
            // toolbar colour extra is added and only the empty bundle is merged.
            Integer toolbarColor = colorSchemeBuilder.toolbarColor;
            Bundle colorExtras = new Bundle ();
            if (toolbarColor != null) {
                colorExtras.putInt ("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            viewIntent.putExtras (colorExtras);
            viewIntent.putExtra ("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent (viewIntent, null);

            BitmapFactory.decodeResource(getResources(), R.drawable.starcommunicationslogo);

            Uri uri = Uri.parse (prefs.getText ("linkurl"));
            Intent tabIntent = customTabsIntent.intent;
            tabIntent.setData (uri);
            // Request code 100 and FLAG_IMMUTABLE are used; recent Android releases require every
            // PendingIntent to declare whether it is mutable.
            PendingIntent.getActivity (this, 100, tabIntent, PendingIntent.FLAG_IMMUTABLE);
                    builder.b ();
            // The tab actually launched comes from the builder, with the URL read from preferences
            // at the start of this branch.
            builder.build ().launchUrl (LinkNotificationActivity.this, Uri.parse (linkUrl));
        }
        else {
            // Any type other than "OUT" takes this path, including lower-case "out", because
            // equals is case-sensitive.
            startActivity (new Intent (LinkNotificationActivity.this, Panurlredirect.class));

        }
        // Runs after either branch, so this activity never stays on the back stack.
        finish ();

    }
}
