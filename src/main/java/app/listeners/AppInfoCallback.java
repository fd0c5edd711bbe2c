/*
 * Handles the app-info reply by turning the body back into JSON text and branching on its Action
 * field. For Action 1, the content text and promo image address are saved to preferences, then
 * shown by reading them back. For Action 5, the app restarts with the server message. Any other
 * value shows the message as an error. A network failure only closes the info dialog.
 */
package app.listeners;

import json.JsonObjectWrapper;
import network.ApiCallback;
import network.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.AppinfoActivity;
import com.ixdenia.Common.RestClient;

public final class AppInfoCallback implements ApiCallback<Object> {
    public final AppinfoActivity activity;

    public AppInfoCallback(AppinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse2<Object> apiResponse2) {
        AppinfoActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            // The body is re-encoded with the client's Gson so the string helpers and
            // JsonObjectWrapper can read fields from text, and the JSON is kept in pendingTitle
            // for the lookups below.
            String responseText = RestClient.createGson().toJson(apiResponse2.body);
            activity.pendingTitle = responseText;
            String jsonString = DashboardHelper.getJsonString("Action", responseText);
            activity.pendingMessage = "";
            // The progress dialog closes before branching, so every Action outcome leaves it
            // dismissed; the catch block closes it when an earlier step throws.
            activity.progressDialog.dismiss();
            if (jsonString.equals("1")) {
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.pendingTitle);
                activity.pendingLink = jsonObject.getString("image");
                // A reply without content stores an empty string, so any previously saved content
                // is cleared rather than kept.
                if (jsonObject.has("content")) {
                    activity.pendingMessage = jsonObject.getString("content");
                } else {
                    activity.pendingMessage = "";
                }
                activity.prefs.putText("content", activity.pendingMessage);
                activity.prefs.putText("promoimage", activity.pendingLink);
                // The text view is filled by reading PrefsStore.getText for the key just written
                // through activity.prefs.
                activity.contentText.setText(PrefsStore.getText("content"));
                // Glide loads the saved image address into the logo view without animation, and
                // DiskCacheStrategy.ALL caches both source and transformed data on disk.
                com.bumptech.glide.RequestManager requests = com.bumptech.glide.Glide.with(activity.getActivity());
                ((com.bumptech.glide.RequestBuilder) requests.load(PrefsStore.getText("promoimage")).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(activity.logoView);
            } else if (jsonString.equals("5")) {
                String message = DashboardHelper.getJsonString("message", activity.pendingTitle);
                DashboardHelper.resetAndRestartApp(message);
            } else {
                String message = DashboardHelper.getJsonString("message", activity.pendingTitle);
                DashboardHelper.showError(message);
            }
        } catch (Exception e) {
            // A parse or display failure is printed, the progress dialog is closed and an error
            // is shown to the user.
            e.printStackTrace();
            activity.progressDialog.dismiss();
            DashboardHelper.showError("Something went wrong. Please try again.");
        }
    }

    /**
     * On failure only the info dialog is dismissed; the progress dialog and any message are left
     * as they are.
     */
    @Override
    public final void onError(Throwable th) {
        DialogManager.getInstance().dismissInfo();
    }
}
