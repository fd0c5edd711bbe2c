/*
 * When a notification row is tapped, switches its text to the Roboto Light font and copies the
 * tapped notification's map, "id" and "data" into the adapter. A notification whose status is
 * "Read" goes straight to openTargetScreenWithLog. An "Unread" one instead gets a NotificationRead
 * request built and enqueued through Retrofit, with a NotificationCountCallback on the same
 * adapter handling the reply.
 */
package app.ui3;

import android.graphics.Typeface;
import android.view.View;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import helpers.StringUtils;
import listeners.AppUtils;
import app.ui3.PreferenceStore;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;

public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationAdapter target;
    public final NotificationAdapter.NotificationViewHolder holder;
    public final int position;

    public NotificationClickListener(NotificationAdapter notificationAdapter, NotificationAdapter.NotificationViewHolder notificationViewHolder, int i7) {
        this.target = notificationAdapter;
        this.holder = notificationViewHolder;
        this.position = i7;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Typeface createFromAsset = Typeface.createFromAsset(this.target.context.getAssets(), "fonts/Roboto-Light.ttf");
        this.holder.notificationText.setTypeface(createFromAsset);
        NotificationAdapter notificationAdapter = this.target;
        // These three fields are written before the branch, so on either path the adapter holds
        // the tapped notification.
        notificationAdapter.notificationData = notificationAdapter.notifications.get(this.position);
        NotificationAdapter notificationAdapter2 = this.target;
        // The notification's "id" value is also sent as the "id" field of the read request below.
        notificationAdapter2.title = notificationAdapter2.notifications.get(this.position).get("id");
        NotificationAdapter notificationAdapter3 = this.target;
        notificationAdapter3.rawData = notificationAdapter3.notifications.get(this.position).get("data");
        // Unread notifications are first marked as read on the server
        if (this.target.notifications.get(this.position).get("status").equals("Unread")) {
            NotificationAdapter notificationAdapter4 = this.target;
            // The loader dialog is built and titled first, then handed to createSingleEntryMap
            // together with the "type" entry.
            notificationAdapter4.loader = new ProgressDialog2(notificationAdapter4.activity);
            this.target.loader.setTitle("Please wait");
            this.target.loader.setMessage("While Processing");
            HashMap hashMap = AppUtils.createSingleEntryMap(this.target.loader, "type", "NotificationRead");
            RequestParamSteps.putPrefAndValue(this.target.preferences, "token", hashMap, "token", "admin_id", "10001");
            hashMap.put("id", this.target.title);
            AppUtils.putMaskedFields(hashMap, "Status", "Read", "roleid", "roleid", "userid", "userid");
            StringUtils.putPreferenceFields("parent", hashMap, "parentid", "network1", "network1", "network2", "network2", "networktype", "networktype");
            // Latitude and longitude are read from the stored preferences at tap time.
            hashMap.put("latitude", PreferenceStore.getText("latitude"));
            hashMap.put("longitude", PreferenceStore.getText("longitude"));
            // The request runs asynchronously and onClick returns at once, so this path does not
            // call openTargetScreenWithLog itself.
            RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(hashMap).enqueue(new NotificationCountCallback(this.target));
            return;
        }
        // Already-read notifications skip the network call entirely.
        this.target.openTargetScreenWithLog();
    }
}
