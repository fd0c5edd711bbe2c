/*
 * Validates the mobile edit dialog and, when both fields have text, sends the number change to the
 * server. It reads the inputs the fragment stored when the dialog opened. The first empty field
 * gets an error on its layout and the method returns. Otherwise it hides the keyboard, shows the
 * fragment's loading dialog and enqueues the request, whose reply goes to UpiLimitCallback.
 */
package app.transactions;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import app.api.ApiService;
import app.prefs.JsonUtils;
import app.text.StringUtils;
import retrofit2.Call;

public final class EditMobileConfirmListener implements View.OnClickListener {

    public final EditMobileClickListener owner;
    public final TextInputLayout mobileLayout,reasonLayout;

    public EditMobileConfirmListener(EditMobileClickListener owner, TextInputLayout mobileLayout, TextInputLayout reasonLayout) {
        this.owner = owner;
        this.mobileLayout = mobileLayout;
        this.reasonLayout = reasonLayout;
    }

    @Override
            public final void onClick(View v) {

            // ── Basic validation ────────────────────────────────
            if (StringUtils.textEquals(owner.fragment.mobileInput, "")) {
                mobileLayout.setErrorEnabled(true);
                mobileLayout.setError("Enter Number");
                return;
            }
            if (StringUtils.textEquals(owner.fragment.mobileReasonInput, "")) {
                reasonLayout.setError("Enter Reason");
                reasonLayout.setErrorEnabled(true);
                return;
            }

            // showLoading stores a new loadingDialog on the fragment before the request is
            // enqueued, so the dialog exists whenever the asynchronous reply arrives.
            owner.fragment.hideKeyboard();

            // ---------- API CALL ----------
            owner.fragment.showLoading();
            // Call API
            HashMap<String, String> params = new HashMap<>();

            params.put("admin_id", "10001");
            params.put("userid", owner.fragment.prefs.getString("userid"));
            params.put("token", owner.fragment.prefs.getString("token"));
            params.put("eDevice", "ANDROID");
            params.put("type", "MemberInfoMobileChange");
            params.put("roleid", owner.fragment.prefs.getString("roleid"));
            params.put("appversion", "2.8.9");
            params.put("appversioncode", JsonUtils.appVersionCode);

            params.put("updatereason", owner.fragment.mobileReasonInput.getText().toString());
            params.put("updatemobile", owner.fragment.mobileInput.getText().toString());
            // updateuserid is the member shown on the profile, while userid above is the logged-in
            // session's own id from prefs.
            params.put("updateuserid", owner.fragment.memberIdValue.getText().toString());
            params.put("latitude", owner.fragment.prefs.getString("latitude"));


            /**
             *  API CALL
             */
            ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(owner.fragment.prefs, "longitude", params, "longitude", ApiService.class);


            Call<Object> call = service.getResponse(params);

            // enqueue returns at once; this method leaves the edit dialog open and the loading
            // dialog showing.
            call.enqueue(new UpiLimitCallback(owner.fragment));
        }
    }
