/*
 * Handles the API reply that decides how CMSDashboardActivity moves on to an external link. The
 * body is turned back into JSON text in providerKeyText, and its Action field picks the path: "1"
 * saves the browser mode and redirect URL to preferences, then either opens the URL in a custom
 * tab (mode "OUT") or starts SloansUrlActivity; any other value shows the server message in the
 * activity's oops dialog. An exception anywhere on the way shows a fixed message instead.
 */
package app.cms.widget;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.SloansUrlActivity;
import com.ixdenia.R;
import com.ixdenia.pancms.CMSDashboardActivity;

import json.JsonObjectWrapper;
import network.ApiCallback;
import network.ApiResponse2;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;
import androidx.core.app.BundleCompat;

public final class CmsBrowserCallback implements ApiCallback<Object> {
    public final CMSDashboardActivity activity;

    public CmsBrowserCallback(final CMSDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final ApiResponse2<Object> apiResponse2) {
        try {
            // The waiting dialog is closed before any parsing, so it does not stay up on any path.
            DialogManager.getInstance().dismissInfo();
            this.activity.providerKeyText = "";
            // Gson re-serializes the untyped body so DashboardHelper can read fields out of a
            // string.
            this.activity.providerKeyText = RestClient.createGson().toJson(apiResponse2.body);
            Log.d("cmsresponse", "" + this.activity.providerKeyText);
            if (DashboardHelper.getJsonString("Action", this.activity.providerKeyText).equals("1")) {
                this.activity.oopsMessage = DashboardHelper.getJsonString("message", this.activity.providerKeyText);
                final JsonObjectWrapper obj = new JsonObjectWrapper(this.activity.providerKeyText);
                // The "broswer" spelling is used for both the response field and the preference
                // key, so the two must change together.
                this.activity.preferences.putText("broswer", obj.getString("broswer"));
                this.activity.preferences.putText("otp_link", obj.getString("redirecturl"));
                // The values are read back through PrefsStore rather than from obj; only the exact
                // text "OUT" selects the custom tab, and any other non-null value opens
                // SloansUrlActivity.
                final String browser = PrefsStore.getText("broswer");
                if (browser.equals("OUT")) {
                    final String otpLink = PrefsStore.getText("otp_link");
                    final TabIntent.Builder customTabsBuilder = new TabIntent.Builder();
                    customTabsBuilder.setToolbarColor(ContextCompat.getColor(this.activity, R.color.colorAccent));
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    final ColorParams colorSchemeParams = new ColorParams();
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        final Bundle bundle = new Bundle();
                        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    final Integer toolbarColor = colorSchemeParams.toolbarColor;
                    final Bundle bundle2 = new Bundle();
                    if (toolbarColor != null) {
                        bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    }
                    intent.putExtras(bundle2);
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    final TabIntent customTabsIntent = new TabIntent(intent);
                    BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.starcommunicationslogo);
                    customTabsIntent.intent.setData(Uri.parse(PrefsStore.getText("otp_link")));
                    customTabsBuilder.applyDefaults();
                    // The URL is launched through the builder, which carries the accent toolbar
                    // color; otpLink was read before the intent setup above.
                    customTabsBuilder.build().launchUrl(this.activity, Uri.parse(otpLink));
                }
                else {
                    this.activity.startActivity(new Intent(this.activity, SloansUrlActivity.class));
                }
            }
            else {
                // Non-success replies put the server's own message text into the oops dialog.
                this.activity.oopsMessage = DashboardHelper.getJsonString("message", this.activity.providerKeyText);
                this.activity.showOopsDialog();
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            // Missing or malformed JSON fields and launch failures all end up here with one fixed
            // message.
            this.activity.oopsMessage = "Something went wrong. Please try again.";
            this.activity.showOopsDialog();
        }
    }

    @Override
    public final void onFailure(final Throwable t) {
        // A network failure only closes the waiting dialog; no message is shown and the activity
        // state stays as it was.
        DialogManager.getInstance().dismissInfo();
    }
}
