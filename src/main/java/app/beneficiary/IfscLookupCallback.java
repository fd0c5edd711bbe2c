/*
 * Applies the result of an IFSC lookup to the beneficiary fragment after hiding its progress.
 * Codes "0" and "5" only record the server message, with no dialog or reset. Code "1" fills the
 * IFSC, bank and beneficiary-name fields, copies the bank and code into fragment fields, and shows
 * or hides the IFSC layout. A failed call hides progress and shows the error dialog.
 */
package app.beneficiary;

import android.view.View;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;
import net.ApiCallback;
import net.ApiResponse2;

public final class IfscLookupCallback implements ApiCallback<Object> {
    public final BeneficiaryFragment fragment;
    public IfscLookupCallback(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse2<Object> response) {
        try {
            // Progress is hidden before parsing, so the indicator goes away even when a later step
            // throws into the catch.
            BeneficiaryFragment.hideProgress(fragment);
            fragment.responseBody = "";
            fragment.responseBody = RestClient.createGson().toJson(response.body);
            fragment.actionCode = DashboardHelper.getJsonString("Action", fragment.responseBody);
            if (fragment.actionCode.equals("5")) {

                fragment.errorMessage = DashboardHelper.getJsonString("message", fragment.responseBody);
            } else if (fragment.actionCode.equals("0")) {

                fragment.errorMessage = DashboardHelper.getJsonString("message", fragment.responseBody);


            } else if (fragment.actionCode.equals("1")) {

                fragment.ifscField.setText(DashboardHelper.getJsonString("ifsc_code", fragment.responseBody));
                fragment.bankNameField.setText(DashboardHelper.getJsonString("bank", fragment.responseBody));

                fragment.beneBankName = DashboardHelper.getJsonString("bank", fragment.responseBody);
                fragment.ifscCode = DashboardHelper.getJsonString("ifsc_code", fragment.responseBody);
                // A null or empty "name" clears the field, so text left over from an earlier
                // lookup does not remain.
                if (DashboardHelper.getJsonString("name", fragment.responseBody) != null && !DashboardHelper.getJsonString("name", fragment.responseBody).equals("")) {
                    fragment.beneficiaryField.setText(DashboardHelper.getJsonString("name", fragment.responseBody));
                } else {
                    fragment.beneficiaryField.setText("");
                }
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(fragment.responseBody);
                // An empty ifsc_code shows the IFSC layout and a non-empty one hides it. When the
                // key is absent, the layout's visibility is left unchanged.
                if (jsonObject.has("ifsc_code")) {
                    if (jsonObject.getString("ifsc_code").equals("")) {
                        fragment.ifscLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.ifscLayout.setVisibility(View.GONE);
                    }
                }


            }
        } catch (Exception e) {
            // Exceptions are only printed, so the fields keep whatever values were set before the
            // throw.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        BeneficiaryFragment.hideProgress(fragment);
        fragment.showErrorDialog();
    }
}
