/*
 * Submits a star rating when the rating dialog's button is pressed. It shows a wait dialog and
 * builds a Star_Rating map from the activity's callId, rating and review text, plus user, role,
 * token, network and location values from session. It then posts the map, and StarRatingCallback
 * handles the reply and closes the wait dialog.
 */
package app.support.listeners;

import android.content.DialogInterface;

import androidx.appcompat.widget.TextSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.customersupport.CustomerSupport;
import retrofit2.Call;

import java.util.HashMap;

public final class StarRatingSubmitListener implements DialogInterface.OnClickListener {
    public final CustomerSupport support;

    public StarRatingSubmitListener(CustomerSupport support) {
        this.support = support;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        CustomerSupport s = support;
        DialogManager.getInstance().showInfo(s, "Please Wait", "While Processing");

        HashMap map = new HashMap<>();
        map.put("type", "Star_Rating");
        FormSteps.putPref(s.session, "userid", map, "userid");
        // callId and rating are read from the activity at click time, so they reflect the latest
        // selection.
        map.put("callid", s.callId);
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("appversion", "2.8.9");
        map.put("stars", s.rating);
        // The review box text goes in under comments.
        TextSteps.putFieldText(s.reviewBox, map, "comments");
        map.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(s.session, "roleid", map, "roleid");

        FormSteps.putPref(s.session, "token", map, "token");
        FormSteps.putPref(s.session, "network1", map, "network1");
        FormSteps.putPref(s.session, "network2", map, "network2");
        FormSteps.putPref(s.session, "networktype", map, "networktype");
        FormSteps.putPref(s.session, "latitude", map, "latitude");

        // The helper call that handles the longitude key also returns the ApiService used to send
        // the request, so it must stay the last map step.
        ApiService apiService = RequestSteps.putPrefAndCreate(s.session, "longitude", map, "longitude", ApiService.class);
        Call<Object> call = apiService.getResponse(map);
        call.enqueue(new StarRatingCallback(s));
    }
}
