/*
 * Handles the result of the CMS activity's API request. A failure only clears the info dialog and
 * re-enables newTransactionButton. A success serialises the body to JSON with Gson and reads its
 * "Action" value. For "1", it stores the "broswer" and "redirecturl" values in prefs, then opens
 * the link in a browser custom tab when "broswer" is "OUT" and starts SloansUrlActivity otherwise.
 * Any other action shows the server's message in the activity's error dialog.
 */
package app.cms.widget;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.SloansUrlActivity;
import com.ixdenia.R;
import com.ixdenia.pancms.CmsActivity;

import json.JsonObjectWrapper;

import api.ApiCallback;
import api.ApiResponse2;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;
import androidx.core.app.BundleCompat;

public final class CmsResponseCallback implements ApiCallback<Object> {
    public final CmsActivity activity;
    public CmsResponseCallback(CmsActivity cmsActivity) {
        this.activity = cmsActivity;
    }

    @Override
    public final void onFailure(Throwable e) {
        DialogManager.getInstance().dismissInfo();
        this.activity.newTransactionButton.setEnabled(true);
    }

    @Override
    public final void onSuccess(ApiResponse2<Object> response) {
        // Any exception while parsing or launching is printed, the button is re-enabled and a
        // generic message is shown in the error dialog.
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseBody = "";
            Object body = response.body;
            // The body arrives as a plain object, so it is turned back into a JSON string that
            // both DashboardHelper.getJsonString and JsonObjectWrapper read. If this throws,
            // responseBody stays "".
            this.activity.responseBody = RestClient.createGson().toJson(body);
            Log.d("cmsresponse", "" + this.activity.responseBody);
            String actionCode = DashboardHelper.getJsonString("Action", this.activity.responseBody);
            // The button is re-enabled before branching, so every path that gets this far leaves
            // it usable. The catch block does the same for earlier failures.
            this.activity.newTransactionButton.setEnabled(true);
            // "Action" is compared as a string. "1" goes on to the link, and any other value is
            // handled as an error carrying the server message.
            if (actionCode.equals("1")) {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseBody);
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(this.activity.responseBody);
                this.activity.prefs.putText("broswer", jsonObject.getString("broswer"));
                this.activity.prefs.putText("otp_link", jsonObject.getString("redirecturl"));
                // The branch reads the value back from prefs, so the stored copy decides how the
                // link opens, not the parsed object.
                String browser = this.activity.prefs.getText("broswer");
                if (browser.equals("OUT")) {
                    String otpLink = this.activity.prefs.getText("otp_link");
                    TabIntent.Builder tabsBuilder = new TabIntent.Builder();
                    tabsBuilder.setToolbarColor(ContextCompat.getColor(this.activity, R.color.colorAccent));
                    // Default custom tab intent, pointed at the OTP link below
                    Intent tabsIntent = new Intent("android.intent.action.VIEW");
                    ColorParams colorParams = new ColorParams();
                    // A newly created intent carries no extras, so this check passes and a session
                    // extra with a null binder is added.
                    if (!tabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle sessionBundle = new Bundle();
                        BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                        tabsIntent.putExtras(sessionBundle);
                    }
                    tabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    Integer toolbarColor = colorParams.toolbarColor;
                    Bundle colorBundle = new Bundle();
                    if (toolbarColor != null) {
                        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    }
                    tabsIntent.putExtras(colorBundle);
                    tabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    TabIntent customTabsIntent = new TabIntent(tabsIntent);
                    BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.starcommunicationslogo);
                    Intent intent = customTabsIntent.intent;
                    intent.setData(Uri.parse(this.activity.prefs.getText("otp_link")));
                    PendingIntent.getActivity(this.activity, 100, intent, PendingIntent.FLAG_IMMUTABLE);
                    tabsBuilder.applyDefaults();
                    // The tab is launched from tabsBuilder, with the accent toolbar colour set
                    // above, on otpLink as it was read before the intent setup.
                    tabsBuilder.build().launchUrl(this.activity, Uri.parse(otpLink));
                } else {
                    // Any "broswer" value other than "OUT" lands here, and SloansUrlActivity is
                    // started with no extras.
                    Intent urlIntent = new Intent(this.activity, SloansUrlActivity.class);
                    this.activity.startActivity(urlIntent);
                }
            } else {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseBody);
                this.activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.newTransactionButton.setEnabled(true);
            this.activity.message = "Something went wrong. Please try again.";
            this.activity.showErrorDialog();
        }
    }
}
