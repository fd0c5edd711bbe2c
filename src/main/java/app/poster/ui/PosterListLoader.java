/*
 * Starts a poster-list request on refresh. It installs a new progress dialog on the activity,
 * builds the request map and enqueues the call with PosterListCallback, which later dismisses that
 * dialog and fills the activity's fields.
 */
package app.poster.ui;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.api.RefreshCallback;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.prefs.DashboardHelper;

import com.ixdenia.posterdata.PosterUploadPicsActivity;

import java.util.HashMap;

public final class PosterListLoader implements RefreshCallback {
    public final PosterUploadPicsActivity activity;

    public PosterListLoader(PosterUploadPicsActivity posterUploadPicsActivity) {
        this.activity = posterUploadPicsActivity;
    }

    @Override
    public final void onRefresh() {
        DashboardHelper.pendingType = "update";
        PosterUploadPicsActivity posterUploadPicsActivity = this.activity;
        // The dialog field must be replaced before the call is enqueued, because
        // PosterListCallback dismisses whatever dialog this field holds when the reply arrives.
        posterUploadPicsActivity.progressDialog = new ProgressDialog2(posterUploadPicsActivity);
        posterUploadPicsActivity.progressDialog.setTitle("Please wait");
        posterUploadPicsActivity.progressDialog.setMessage("While Processing");
        HashMap<String, String> hashMap = AppUtils.createSingleEntryMap(posterUploadPicsActivity.progressDialog, "type", "Poster_data_list");
        FormSteps.putPref(posterUploadPicsActivity.prefs, "userid", hashMap, "userid");
        RequestParamSteps.putPrefAndValue(posterUploadPicsActivity.prefs, "parent", hashMap, "parent", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        hashMap.put("status", "ALL");
        hashMap.put("searchuserid", "");
        FormSteps.putPref(posterUploadPicsActivity.prefs, "roleid", hashMap, "roleid");
        RequestParamSteps.putPrefAndValue(posterUploadPicsActivity.prefs, "token", hashMap, "token", "distributor", "6");
        FormSteps.putPref(posterUploadPicsActivity.prefs, "latitude", hashMap, "latitude");
        // The last helper also yields the service object whose getResponse builds the call from
        // the filled map. enqueue runs that call asynchronously, so onRefresh returns before any
        // response arrives.
        RequestSteps.putPrefAndCreate(posterUploadPicsActivity.prefs, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new PosterListCallback(posterUploadPicsActivity));
    }
}
