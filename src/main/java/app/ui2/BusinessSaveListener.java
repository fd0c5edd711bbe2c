/*
 * Checks a business account form on click, and once the name, account number and WhatsApp fields
 * all hold text, saves the three values to the activity's preferences and sends a validation
 * request. The request parameters are partly copied back out of those just-saved preferences, so
 * the save steps must run before the parameter steps. A Please Wait dialog opens first.
 * AccountBookCallback, built with the same activity, handles the asynchronous reply.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.accountsbook.AccountBookActivity;

import java.util.HashMap;

/**
 * 商家账户监听器，校验输入后保存并发送校验请求。
 */
public final class BusinessSaveListener implements View.OnClickListener {
    public final EditText accountNoEdit;
    public final AccountBookActivity activity;
    public final EditText nameEdit;
    public final EditText whatsappEdit;

    public BusinessSaveListener(AccountBookActivity activity, EditText nameEdit,
                         EditText accountNoEdit, EditText whatsappEdit) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.accountNoEdit = accountNoEdit;
        this.whatsappEdit = whatsappEdit;
    }

    @Override
    public void onClick(View view) {
        String message;

        // The fields are checked in the order name, account number, WhatsApp, and only the first
        // empty one is reported. For example, with both name and account number empty, only the
        // name message appears.
        if (androidx.fragment.app.ViewSteps.fieldTextEquals(this.nameEdit, "")) {
            message = "Enter  Name";
        } else {
            if (!androidx.fragment.app.ViewSteps.fieldTextEquals(this.accountNoEdit, "")) {
                if (!androidx.fragment.app.ViewSteps.fieldTextEquals(this.whatsappEdit, "")) {
                    // 保存输入值到偏好设置
                    androidx.recyclerview.widget.RowSteps.storeText(this.nameEdit,
                            this.activity.preferences, "businessnamevalue");
                    // Name and WhatsApp are saved through a helper, while the account number is
                    // written directly with putText. All three keys are read again when the
                    // parameters are built below.
                    androidx.recyclerview.widget.RowSteps.storeText(this.whatsappEdit,
                            this.activity.preferences, "businesswhatsapp");
                    this.activity.preferences.putText(
                            "businessaccvalue",
                            this.accountNoEdit.getText().toString());

                    DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");

                    // This map is the object handed to getResponse, so every key put into it below
                    // becomes part of the request.
                    HashMap params = new HashMap<>();
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.activity.preferences,
                            "userid", params, "userid", "eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    params.put("type", "CA");
                    params.put("sub_type", "BUSINESS");
                    params.put("ca_type", "VALIDATE");
                    // ca_name, ca_whatsapp and ca_acno take their values from the preference keys
                    // written just above. If these lines ran before the save steps, they would
                    // pick up the values from an earlier save.
                    androidx.recyclerview.widget.FormSteps.putPref(this.activity.preferences,
                            "businessnamevalue", params, "ca_name");
                    androidx.recyclerview.widget.FormSteps.putPref(this.activity.preferences,
                            "businesswhatsapp", params, "ca_whatsapp");
                    androidx.recyclerview.widget.FormSteps.putPref(this.activity.preferences,
                            "businessaccvalue", params, "ca_acno");
                    androidx.recyclerview.widget.FormSteps.putPref(this.activity.preferences,
                            "roleid", params, "roleid");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.activity.preferences, "token",
                            params, "token", "appversion", "2.8.9");
                    // Builds the service for DashboardHelper.baseUrl and enqueues the call, so
                    // onClick returns at once and AccountBookCallback gets the result later. The
                    // return skips the toast at the end of the method.
                    android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode",
                            DashboardHelper.baseUrl, ApiService.class)
                            .getResponse(params)
                            .enqueue(new AccountBookCallback(this.activity))
                    ;
                    return;
                }
                // The WhatsApp case shows its own toast and returns because the shared message
                // variable below only serves the name and account-number cases.
                Toast.makeText(this.activity, "Enter WhatsApp Number", Toast.LENGTH_SHORT).show();
                return;
            }
            message = "Enter Account Number";
        }
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
