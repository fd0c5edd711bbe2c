/*
 * Handles the profile content reply for ProfileFragment. The body is turned back into a JSON
 * string, its 'Action' field picks the branch, and the results are written into the fragment's
 * fields and preferences before one fragment method is called for that branch.
 */
package app.ui;

import app.net.ApiCallback;
import app.net.ApiResponse2;
import app.prefs.DialogManager;
import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;

public final class ContentCallback implements ApiCallback<Object> {

    public final ProfileFragment owner;

    public ContentCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ApiResponse2<Object> resp) {
        try {
            ProfileFragment f = owner;
            // Every later lookup parses this JSON string, so the raw body is kept on the fragment
            // as shareResponse.
            f.shareResponse = RestClient.createGson().toJson(resp.b);
            f.messageText = "";

            String action = DashboardHelper.getJsonString("Action", f.shareResponse);
            f.shareContent = "";

            // Action '1' stores the image and the optional content; for example, a body without
            // 'content' saves an empty string under the 'content' key.
            if (action.equals("1")) {
                JsonObjectWrapper wrapper = new JsonObjectWrapper(f.shareResponse);
                f.imageUrl = wrapper.getString("image");
                if (wrapper.hasKey("content")) {
                    f.shareContent = wrapper.getString("content");
                } else {
                    f.shareContent = "";
                }
                f.preferences.putText("content", f.shareContent);
                f.preferences.putText("promoimage", f.imageUrl);
                f.checkAppUpdate();
            } else if (action.equals("5")) {
                f.messageText = DashboardHelper.getJsonString("message", f.shareResponse);
                f.showSessionDialog();
            } else {
                f.messageText = DashboardHelper.getJsonString("message", f.shareResponse);
                f.logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }
}
