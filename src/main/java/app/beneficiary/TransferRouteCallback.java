/*
 * Handles a beneficiary response after hiding progress. Action "0" shows the server message and
 * "5" resets the app. Any other code closes the progress dialog and first sheet, saves an "rdata"
 * array as ordered maps, and stores any returned bene_id. It then branches on the fragment's
 * "type" argument: "transfer" either opens the route sheet or picks a router and submits, and any
 * other type flags an update and finishes the activity.
 */
package app.beneficiary;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import net.ApiCallback;
import net.ApiResponse2;

public final class TransferRouteCallback implements ApiCallback<Object> {
    public final BeneficiaryFragment fragment;
    public TransferRouteCallback(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse2<Object> response) {
        try {
            BeneficiaryFragment.hideProgress(fragment);
            fragment.responseBody = "";
            fragment.responseBody = RestClient.createGson().toJson(response.body);
            fragment.actionCode = DashboardHelper.getJsonString("Action", fragment.responseBody);
            if (fragment.actionCode.equals("0")) {
                fragment.errorMessage = DashboardHelper.getJsonString("message", fragment.responseBody);
                fragment.showErrorDialog();
            } else if (fragment.actionCode.equals("5")) {
                fragment.errorMessage = DashboardHelper.getJsonString("message", fragment.responseBody);
                DashboardHelper.resetAndRestartApp(fragment.errorMessage);
            } else {
                fragment.progressDialog.dismiss();
                fragment.firstSheet.dismiss();
                JsonObjectWrapper responseObj = new JsonObjectWrapper(fragment.responseBody);
                if (responseObj.has("rdata")) {
                    Object rdata = responseObj.get("rdata");
                    // rdata is converted and saved only when it is an array. An object or any
                    // other value is ignored.
                    if (rdata instanceof JsonArrayWrapper) {
                        fragment.rdataList = new ArrayList<>();
                        LinkedHashMap item1;
                        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("rdata", fragment.responseBody);
                        item1 = new LinkedHashMap();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JsonObjectWrapper jsonInside = DashboardHelper.getJsonObjectAt(jsonArray, i);
                            item1 = (LinkedHashMap) RestClient.createGson().fromJson(jsonInside.toString(), new LinkedMapTypeTokenO().getType());
                            fragment.rdataList.add(item1);
                        }
                        fragment.saveList("rdata", fragment.rdataList);
                    }
                }
                if (responseObj.has("bene_id")) {
                    BeneficiaryFragment.beneId = new String();
                    BeneficiaryFragment.beneId = responseObj.getString("bene_id");
                }
                if (fragment.getArguments().getString("type").equals("transfer")) {
                    // The stored "routearr" list is read back with loadList. An absent or empty
                    // list skips route handling and submits directly.
                    if (fragment.loadList("routearr") != null && fragment.loadList("routearr").size() > 0) {
                        // Any size other than two, for example 1 or 3, opens the route sheet and
                        // returns without submitting. Exactly two entries select a router
                        // automatically.
                        if (!(fragment.loadList("routearr").size() == 2)) {
                            fragment.showRouteSheet(fragment.getActivity());
                            return;
                        }
                        // The last key of the second route entry becomes the selected router
                        for (Map.Entry<?, ?> entry : ((HashMap<?, ?>) fragment.loadList("routearr").get(1)).entrySet()) {
                            // With a single key, the choice is fixed. With several keys, HashMap
                            // iteration order decides which key ends up selected.
                            fragment.selectedRouter = ((String) entry.getKey()).toString();
                        }

                    }
                    fragment.submitTransfer();

                } else {
                    // Types other than "transfer" set pendingType to "update" and close the
                    // activity instead of submitting.
                    DashboardHelper.pendingType = "update";
                    fragment.getActivity().finish();
                }
            }
        } catch (Exception e) {
            // Exceptions, such as a missing "type" argument, are only printed, so the sheets stay
            // in whatever state they had reached.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Throwable t) {
        BeneficiaryFragment.hideProgress(fragment);
        fragment.showErrorDialog();
    }
}
