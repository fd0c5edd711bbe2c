/*
 * Acts on a voucher link stored in prefs under "voucher_link" when onLoadFailed runs; onLoaded
 * only closes the error dialog. A link containing ".pdf" is downloaded with DownloadManager once
 * the storage or media permissions for the running Android version are granted. Any other link
 * opens in IncentivesCustomActivity when "browserforvoucher" is "IN", or otherwise in a custom tab
 * with the accent toolbar color.
 */
package app.listeners;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import app.api.LoadCallback;
import app.util.AlertHelper;
import app.util.JsonUtils;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.ServiceProviderActivity;
import com.ixdenia.incentives.IncentivesCustomActivity;
import browser.TabIntent;
import browser.ColorParams;

public final class VoucherLinkCallback implements LoadCallback {
    public final ServiceProviderActivity activity;

    @Override // app.api.LoadCallback
    public final void onLoadFailed() {
        ServiceProviderActivity serviceProviderActivity = this.activity;
        try {
            PrefsStore prefsHelper = serviceProviderActivity.prefs;
            prefsHelper.getClass();
            // "page" is written first because the custom-tab branch below takes its URL from
            // "page", not from "voucher_link".
            prefsHelper.putText("page", PrefsStore.getText("voucher_link"));
            PrefsStore prefsHelper2 = serviceProviderActivity.prefs;
            prefsHelper2.getClass();
            // PDF vouchers are downloaded, other links are opened in an activity or a custom tab
            if (PrefsStore.getText("voucher_link").contains(".pdf")) {
                // Runtime permission checks exist only from API 23; older versions go straight to
                // the download in the outer else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On API 33 and later the three media read permissions replace the storage
                        // ones; 0 is PERMISSION_GRANTED.
                        int checkSelfPermission = ContextCompat.checkSelfPermission(serviceProviderActivity, "android.permission.READ_MEDIA_AUDIO");
                        int checkSelfPermission2 = ContextCompat.checkSelfPermission(serviceProviderActivity, "android.permission.READ_MEDIA_IMAGES");
                        int checkSelfPermission3 = ContextCompat.checkSelfPermission(serviceProviderActivity, "android.permission.READ_MEDIA_VIDEO");
                        Log.d("result", String.valueOf(checkSelfPermission));
                        Log.d("result2", String.valueOf(checkSelfPermission2));
                        if (!(checkSelfPermission == 0 && checkSelfPermission2 == 0 && checkSelfPermission3 == 0)) {
                            // If any of the three is missing, all three are requested under code
                            // 201 and this call returns without downloading; the answer arrives in
                            // the activity's permission callback.
                            serviceProviderActivity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, 201);
                            return;
                        }
                        // With permissions in place, the loader is shown and the link is enqueued
                        // with an empty title, and the DownloadManager is kept on the activity.
                        ServiceProviderActivity.showLoader(serviceProviderActivity);
                        PrefsStore prefsHelper3 = serviceProviderActivity.prefs;
                        prefsHelper3.getClass();
                        String text = PrefsStore.getText("voucher_link");
                        serviceProviderActivity.downloadManager = (DownloadManager) serviceProviderActivity.getSystemService("download");
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(text));
                        request.setTitle("");
                        serviceProviderActivity.downloadManager.enqueue(request);
                    } else {
                        String str = ServiceProviderActivity.helpState;
                        int checkSelfPermission4 = ContextCompat.checkSelfPermission(serviceProviderActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
                        int checkSelfPermission5 = ContextCompat.checkSelfPermission(serviceProviderActivity, "android.permission.READ_EXTERNAL_STORAGE");
                        // API 23 to 32 need both external storage permissions before the same
                        // download steps run.
                        if (!(checkSelfPermission4 == 0 && checkSelfPermission5 == 0)) {
                            serviceProviderActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 201);
                            return;
                        }
                        ServiceProviderActivity.showLoader(serviceProviderActivity);
                        PrefsStore prefsHelper4 = serviceProviderActivity.prefs;
                        prefsHelper4.getClass();
                        String text2 = PrefsStore.getText("voucher_link");
                        serviceProviderActivity.downloadManager = (DownloadManager) serviceProviderActivity.getSystemService("download");
                        DownloadManager.Request request2 = new DownloadManager.Request(Uri.parse(text2));
                        request2.setTitle("");
                        serviceProviderActivity.downloadManager.enqueue(request2);
                    }
                } else {
                    // Below API 23 permissions are granted at install time, so the download starts
                    // at once.
                    ServiceProviderActivity.showLoader(serviceProviderActivity);
                    PrefsStore prefsHelper5 = serviceProviderActivity.prefs;
                    prefsHelper5.getClass();
                    String text3 = PrefsStore.getText("voucher_link");
                    serviceProviderActivity.downloadManager = (DownloadManager) serviceProviderActivity.getSystemService("download");
                    DownloadManager.Request request3 = new DownloadManager.Request(Uri.parse(text3));
                    request3.setTitle("");
                    serviceProviderActivity.downloadManager.enqueue(request3);
                }
            } else {
                PrefsStore prefsHelper6 = serviceProviderActivity.prefs;
                prefsHelper6.getClass();
                // The comparison is exact and case-sensitive, so only "IN" opens the in-app
                // activity.
                if (PrefsStore.getText("browserforvoucher").equals("IN")) {
                    Intent intent = new Intent(serviceProviderActivity, IncentivesCustomActivity.class);
                    intent.putExtra("click_action", "");
                    serviceProviderActivity.startActivity(intent);
                } else {
                    PrefsStore prefsHelper7 = serviceProviderActivity.prefs;
                    prefsHelper7.getClass();
                    String text4 = PrefsStore.getText("page");
                    TabIntent.Builder customTabsBuilder = new TabIntent.Builder();
                    // The builder takes the accent color through the application context; the
                    // builder, not the intent assembled below, is what opens the page.
                    customTabsBuilder.setToolbarColor(ContextCompat.getColor(JsonUtils.appContext, R.color.colorAccent));
                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                    ColorParams colorSchemeParams = new ColorParams();
                    // Under the Custom Tabs protocol, a session extra, here with a null binder, is
                    // what marks a VIEW intent as a custom tab request even without a bound
                    // session.
                    if (!viewIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                        viewIntent.putExtras(bundle);
                    }
                    viewIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    Integer num = colorSchemeParams.toolbarColor;
                    Bundle bundle2 = new Bundle();
                    // The toolbar color extra is added only when ColorParams holds a color.
                    if (num != null) {
                        bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
                    }
                    viewIntent.putExtras(bundle2);
                    viewIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    // customTabsIntent wraps this VIEW intent, and its data is then set to the
                    // "page" URL.
                    TabIntent customTabsIntent = new TabIntent(viewIntent);
                    BitmapFactory.decodeResource(JsonUtils.appContext.getResources(), R.drawable.starcommunicationslogo);
                    Intent intent2 = customTabsIntent.intent;
                    PrefsStore prefsHelper8 = serviceProviderActivity.prefs;
                    prefsHelper8.getClass();
                    intent2.setData(Uri.parse(PrefsStore.getText("page")));
                    PendingIntent.getActivity(JsonUtils.appContext, 100, intent2, PendingIntent.FLAG_IMMUTABLE);
                    customTabsBuilder.applyDefaults();
                    // Launched with the activity context on the URL read from "page".
                    customTabsBuilder.build().launchUrl(serviceProviderActivity, Uri.parse(text4));
                }
            }
        } catch (Exception unused) {
            AlertHelper.getInstance().dismissError();
        }
    }

    public VoucherLinkCallback(ServiceProviderActivity serviceProviderActivity) {
        this.activity = serviceProviderActivity;
    }

    @Override // app.api.LoadCallback
    public final void onLoaded() {
        // A successful load opens nothing and only closes the error dialog.
        AlertHelper.getInstance().dismissError();
    }
}
