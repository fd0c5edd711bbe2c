/*
 * Sends a Search_Pin_Add request built from the activity's stored preferences and its
 * selectedFilters values. A click first closes any open popup, shows a wait dialog, fills a string
 * map of request fields and posts it, and SearchResultCallback is built with the same activity to
 * handle the reply.
 */
package app.pincode;

import android.view.View;

import androidx.appcompat.app.ScreenSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.pincodes.SearchPincodeActivity;

import java.util.HashMap;

public final class SearchAddClickListener implements View.OnClickListener {
    public final SearchPincodeActivity activity;

    public SearchAddClickListener(SearchPincodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The popup is closed before the wait dialog is shown.
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }

        SearchPincodeActivity activity = this.activity;
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        // Keys are the request field names; a later put with the same key replaces the earlier
        // value.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Search_Pin_Add");
        RequestParamSteps.putPrefAndValue(activity.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        // These five entries are copied from selectedFilters under the same keys, so whatever
        // filled that map decides the location being sent.
        params.put("pincode", activity.selectedFilters.get("pincode"));
        params.put("area", activity.selectedFilters.get("area"));
        params.put("city", activity.selectedFilters.get("city"));
        params.put("state", activity.selectedFilters.get("state"));
        params.put("state_code", activity.selectedFilters.get("state_code"));
        FormSteps.putPref(activity.prefs, "roleid", params, "roleid");
        RequestParamSteps.putPrefAndValue(activity.prefs, "token", params, "token", "appversion", "2.8.9");

        // SearchResultCallback receives the response to this request.
        ScreenSteps.putAndPostForm(params, "appversioncode", DashboardHelper.requestCode, params)
                .X(new SearchResultCallback(activity));
    }
}
