package app.payment.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.prefs.DashboardHelper;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;

public final class SubmitClickListener implements View.OnClickListener {
    public final UpiPaymentFragment fragment;

    public SubmitClickListener(UpiPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UpiPaymentFragment fragment = this.fragment;
        fragment.jsonArray = new JsonArrayWrapper();
        new ArrayList<>();
        TextInputLayout inputLayout;
        String errorMessage;
        // inputFields, inputLayouts and upifields are indexed together, so they must hold the same
        // fields in the same order.
        for (int pos = 0; pos < fragment.inputFields.size(); pos++) {
            if (fragment.inputFields.get(pos).getText().toString().equals("")) {
                inputLayout = fragment.inputLayouts.get(pos);
                errorMessage = DashboardHelper.loadStringListFromPrefs(fragment.getActivity(), "upifields").get(pos).errorMessage;
            } else {
                // minLength must parse as an integer. This check sits outside the try, so a bad
                // value throws out of the click.
                if (fragment.inputFields.get(pos).getText().toString().length() >= Integer.parseInt(DashboardHelper.loadStringListFromPrefs(fragment.getActivity(), "upifields").get(pos).minDigits)) {
                    try {
                        JsonObjectWrapper jsonObj = new JsonObjectWrapper();
                        if (DashboardHelper.loadStringListFromPrefs(fragment.getActivity(), "upifields").get(pos).type.equals("dropdown")) {
                            String name = DashboardHelper.loadStringListFromPrefs(fragment.getActivity(), "upifields").get(pos).name;
                            // dropdown fields have no selector bound here; the exception is caught below
                            throw null;
                        } else {
                            String name = DashboardHelper.loadStringListFromPrefs(fragment.getActivity(), "upifields").get(pos).name;
                            // The entered text is the key and the field name is the value.
                            jsonObj.put((fragment.inputFields.get(pos)).getText().toString(), name);
                            fragment.jsonArray.put(jsonObj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A field that is long enough moves on to the next one, even if building its
                    // entry failed.
                    continue;
                }
                // A field that is too short gets a digits message if its type is "numberic" and a
                // characters message otherwise. For example, minLength 10 gives "Minimum 10 digit
                // Required".
                if (DashboardHelper.loadStringListFromPrefs(fragment.getActivity(), "upifields").get(pos).type.equals("numberic")) {
                    inputLayout = fragment.inputLayouts.get(pos);
                    errorMessage = "Minimum " + DashboardHelper.loadStringListFromPrefs(fragment.getActivity(), "upifields").get(pos).minDigits + " digit Required";
                } else {
                    inputLayout = fragment.inputLayouts.get(pos);
                    errorMessage = "Minimum " + DashboardHelper.loadStringListFromPrefs(fragment.getActivity(), "upifields").get(pos).minDigits + " characters Required";
                }
            }
            // Only the first failing field gets an error. The click stops there and checkUpiStatus
            // is not called.
            inputLayout.setError(errorMessage);
            return;
        }
        try {
            fragment.checkUpiStatus();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
