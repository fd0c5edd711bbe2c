/*
 * Validates the edit popup's form and sends it as an "add_customers_data" request. Two checks come
 * first, each with a toast: the first input is compared against empty text, and the operator field
 * against its placeholder. It then shows a progress dialog and posts the form with the customer id
 * from MySubCustomer, the selected row's userId, the operator id and session values. The reply
 * goes to a CustomerUpdateCallback built on the same adapter.
 */
package app.customers;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Common.RestClient;
import com.ixdenia.customersearch.MySubCustomer;

import java.util.HashMap;

import app.util.StringUtils;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;

public final class SubmitCustomerClickListener
implements View.OnClickListener {
    private final SubCustomerAdapter screen;

    public SubmitCustomerClickListener(SubCustomerAdapter subCustomerAdapter) {
        this.screen = subCustomerAdapter;
    }

    @Override
    public final void onClick(View v) {
        // The checks run in order and stop at the first failure, so only one toast shows.
        if (StringUtils.isDefault(this.screen.nameInput, "")) {
            Toast.makeText(this.screen.activity, (CharSequence)"Enter Mobile Number", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isDefault(this.screen.passwordInput, "Select Operator")) {
            Toast.makeText(this.screen.activity, (CharSequence)"Select Operator", Toast.LENGTH_SHORT).show();
        } else {
            DialogManager.getInstance().showInfo(this.screen.activity, "Please Wait", "While Processing");
            HashMap<String, String> showdata = new HashMap<String, String>();
            showdata.put("type", "add_customers_data");
            showdata.put("eDevice", "ANDROID");
            // cust_id is read from a static field on MySubCustomer, so it carries whatever value
            // that screen last stored there.
            showdata.put("cust_id", MySubCustomer.customerId);
            RequestParamSteps.putFieldText(this.screen.nameInput, showdata, "account");
            showdata.put("uid", this.screen.userId);
            // selectedId is reset to empty each time the popup opens, so mnetwork is sent empty
            // unless it is set again afterwards.
            showdata.put("mnetwork", this.screen.selectedId);
            RequestParamSteps.putFieldText(this.screen.passwordInput, showdata, "mnetwork_name");
            RequestParamSteps.putPrefAndValue(this.screen.prefs, "userid", showdata, "userid", "admin_id", "10001");
            showdata.put("roleid", PrefsStore.getText("roleid"));
            showdata.put("token", PrefsStore.getText("token"));
            showdata.put("roleid", PrefsStore.getText("roleid"));
            RestClient.createApiInterface().getResponse(showdata).enqueue(new CustomerUpdateCallback(this.screen));
        }
    }
}
