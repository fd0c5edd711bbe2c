/*
 * Handles a further loans reply: it stores the reply JSON in pendingTitle, closes the progress
 * dialog and appends each object of the data array to activity.loans as a map. Unlike
 * LoansListCallback, it keeps existing entries and leaves the adapter and views alone. On failure,
 * it closes progress and shows the throwable's message, or its string form when the message is
 * null.
 */
package app.loans.ui;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.LoansActivity;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.LinkedHashMap;

public final class LoansPageCallback implements Callback<Object> {

    public final LoansActivity activity;

    public LoansPageCallback(LoansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        activity.pendingTitle = RestClient.createGson().toJson(response.body());
        activity.progressDialog.dismiss();

        JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", activity.pendingTitle);
        LinkedHashMap<String, Object> jsonObject = new LinkedHashMap<>();

        // When "data" is absent, no rows are added.
        for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
            JsonObjectWrapper jsonObject2 = DashboardHelper.getJsonObjectAt(dataArray, i);
            // Each element is reparsed from its text into a LinkedHashMap, keeping the key order
            // of the reply.
            jsonObject = RestClient.createGson().fromJson(jsonObject2.toString(), new LoansPageTypeToken().getType());
            // Entries are appended rather than replaced, so loans grows with every reply that
            // carries data.
            activity.loans.add((java.util.HashMap) jsonObject);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        LoansActivity.dismissProgress(activity);
        // The message describes this failure.
        activity.errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
        DashboardHelper.showError(activity.errorMessage);
    }
}
