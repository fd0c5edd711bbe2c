/*
 * Handles the response that fills BeneficiarySearchFragment's row lists. The body is serialized
 * back to JSON and parsed, and on Action "1" each "data" object becomes a string map. The maps go
 * into bene_spinner_array and allServices. categoryRows points at the same list as
 * bene_spinner_array, and the static serviceRows gets a copy with repeated "type" values removed.
 * The info dialog is dismissed on success, on a parse error and on network failure.
 */
package app.ui;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.util.DebugLog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DataLoadCallback implements Callback<Object> {

    public final BeneficiarySearchFragment fragment;

    public DataLoadCallback(BeneficiarySearchFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        HashMap<String, String> map = new HashMap();
        BeneficiarySearchFragment bsf = this.fragment;
        // Every list is replaced before parsing, so a failed or non-"1" response leaves the lists
        // empty rather than holding the previous load.
        bsf.bene_spinner_array = new ArrayList();
        BeneficiarySearchFragment.categoryRows = new ArrayList();
        BeneficiarySearchFragment.serviceRows = new ArrayList();
        bsf.allServices = new ArrayList();
        bsf.selectedType = "";
        // The JSON text is kept in selectedType and read again by the DashboardHelper lookups
        // below.
        bsf.selectedType = RestClient.createGson().toJson(response.body());
        DebugLog.log(new StringBuilder(""), bsf.selectedType, "pgstatus");
        JsonArrayWrapper array;
        int i;
        try {
            JsonObjectWrapper result = new JsonObjectWrapper(bsf.selectedType);
            if (result.has("Action")) {
                if (result.getString("Action").equals("1")) {

                    array = DashboardHelper.getJsonArrayFromString("data", bsf.selectedType);
                    if (array != null && array.length() > 0) {

                        for (i = 0; i < array.length(); i++) {

                            JsonObjectWrapper obj_1 = DashboardHelper.getJsonObjectAt(array, i);
                            String json = obj_1.toString();
                            map = RestClient.createGson().fromJson(json, new MapTypeToken().getType());
                            bsf.bene_spinner_array.add(map);
                        }
                    }
                    bsf.allServices.addAll(bsf.bene_spinner_array);
                    BeneficiarySearchFragment.serviceRows.addAll(bsf.bene_spinner_array);
                    // This assigns the same list object, so later changes through either field
                    // show in both.
                    BeneficiarySearchFragment.categoryRows = bsf.bene_spinner_array;
                    // drop later rows whose "type" repeats an earlier one
                    for (i = 0; i < BeneficiarySearchFragment.serviceRows.size(); i++) {
                        // Removing at j shifts the next row into slot j, so j-- makes the loop
                        // test that row too; for types A, B, A, A, C the result is A, B, C.
                        for (int j = i + 1; j < BeneficiarySearchFragment.serviceRows.size(); j++) {
                            // A row without a "type" value makes equals throw, and the catch below
                            // handles it.
                            if (BeneficiarySearchFragment.serviceRows.get(i).get("type").equals(BeneficiarySearchFragment.serviceRows.get(j).get("type"))) {
                                BeneficiarySearchFragment.serviceRows.remove(j);
                                j--;
                            }
                        }
                    }
                    DialogManager.getInstance().dismissInfo();
                } else if (result.getString("Action").equals("0")) {

                    String error = "message";
                    DashboardHelper.getJsonString(error, bsf.selectedType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
        }

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }
}
