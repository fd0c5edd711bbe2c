/*
 * Checks the pincode field and, when it is not empty, posts a Search_Pin request whose reply goes
 * to PincodeSearchCallback. The fields are added in the same order as in SearchAddClickListener,
 * but the pincode comes from creditInput instead of selected filters.
 */
package app.pincode;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ScreenSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import util.StringUtils;

import com.ixdenia.pincodes.SearchPincodeActivity;

import java.util.HashMap;

public final class SearchPincodeClickListener implements View.OnClickListener {
    public final SearchPincodeActivity activity;

    public SearchPincodeClickListener(SearchPincodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SearchPincodeActivity activity = this.activity;
        // An empty pincode stops here with a short toast, so no wait dialog is shown and no
        // request is sent.
        if (StringUtils.textEquals(activity.creditInput, "")) {
            Toast.makeText(activity, "Enter Pincode", Toast.LENGTH_SHORT).show();
        } else {
            DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "Search_Pin");
            RequestParamSteps.putPrefAndValue(activity.prefs, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            // creditInput is the same field checked for emptiness above, and pincode is the key it
            // is passed with.
            RequestParamSteps.putFieldText(activity.creditInput, params, "pincode");
            FormSteps.putPref(activity.prefs, "roleid", params, "roleid");
            RequestParamSteps.putPrefAndValue(activity.prefs, "token", params, "token", "appversion", "2.8.9");

            ScreenSteps.putAndPostForm(params, "appversioncode", DashboardHelper.requestCode, params)
                    .X(new PincodeSearchCallback(activity));
        }
    }
}
