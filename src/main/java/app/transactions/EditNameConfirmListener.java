/*
 * Validates the name edit dialog and, when the name and reason both have text, sends the name
 * change request. It reads the inputs the fragment stored when the dialog opened. The first empty
 * field gets an error on its layout and the method returns. Otherwise it hides the keyboard, shows
 * loading and enqueues the request, whose reply goes to ShopNameResponseCallback.
 */
package app.transactions;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import app.api.ApiService;
import app.prefs.JsonUtils;
import app.text.StringUtils;
import retrofit2.Call;

public final class EditNameConfirmListener implements View.OnClickListener {

    public final EditNameClickListener owner;
    public final TextInputLayout nameLayout, reasonLayout;

    public EditNameConfirmListener(EditNameClickListener owner, TextInputLayout nameLayout, TextInputLayout reasonLayout) {
        this.owner = owner;
        this.nameLayout = nameLayout;
        this.reasonLayout = reasonLayout;
    }

    @Override
        public final void onClick(View v) {

            // ── Simple validation ─────────────────────────────────
            if (StringUtils.textEquals(owner.fragment.nameInput, "")) {
                nameLayout.setErrorEnabled(true);
                nameLayout.setError("Enter Name");
                return;
            }

            // This check is reached only when the name has text, so with both fields empty only
            // the name field shows an error.
            if (StringUtils.textEquals(owner.fragment.nameReasonInput, "")) {
                reasonLayout.setError("Enter Reason");
                reasonLayout.setErrorEnabled(true);
                return;
            }

            // The keyboard is hidden and showLoading stores the fragment's loadingDialog before
            // the request is enqueued, so the dialog exists whenever the reply arrives.
            owner.fragment.hideKeyboard();
            // ---------- API CALL ----------
            owner.fragment.showLoading();


            /**
             * PASSING PARAMS HERE
             */
            HashMap<String, String> params = new HashMap<>();

            params.put("admin_id", "10001");
            params.put("userid", owner.fragment.prefs.getString("userid"));
            params.put("token", owner.fragment.prefs.getString("token"));
            params.put("eDevice", "ANDROID");
            params.put("type", "MemberInfoNameChange");
            params.put("roleid", owner.fragment.prefs.getString("roleid"));
            params.put("appversion", "2.8.9");
            params.put("appversioncode", JsonUtils.appVersionCode);
            params.put("updatereason", owner.fragment.nameReasonInput.getText().toString());
            // The checkbox state is sent as the string "true" or "false", not as a boolean.
            params.put("welcomemsg", owner.fragment.welcomeCheck.isChecked() ? "true" : "false");
            params.put("updatename", owner.fragment.nameInput.getText().toString());
            // updateuserid is the member shown on the profile; userid above is the session's own
            // id from prefs.
            params.put("updateuserid", owner.fragment.memberIdValue.getText().toString());
            params.put("network1", owner.fragment.prefs.getString("network1"));
            params.put("network2", owner.fragment.prefs.getString("network2"));
            params.put("networktype", owner.fragment.prefs.getString("networktype"));
            params.put("latitude", owner.fragment.prefs.getString("latitude"));


            /**
             *  API CALL
             */
            ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(owner.fragment.prefs, "longitude", params, "longitude", ApiService.class);


            Call<Object> call = service.getResponse(params);

            // enqueue returns immediately; this method leaves the edit dialog open and the loading
            // dialog showing.
            call.enqueue(new ShopNameResponseCallback(owner.fragment));
        }    }
