/*
 * Handles the add button of the sub-customer popup. It checks the number field and then the
 * operator choice, and shows a toast naming whichever is missing. Otherwise it closes the popup,
 * shows a wait dialog and sends an add_customers_data request whose reply is handled by
 * SubCustomerAddCallback.
 */
package app.customers;

import android.view.View;
import android.widget.Toast;

import app.prefs.DialogManager;

import util.RequestUtils;
import util.StringUtils;

import com.ixdenia.customersearch.MySubCustomer;

import java.util.HashMap;

public final class AddCustomerClickListener
        implements View.OnClickListener
{

    public final MySubCustomer customer;

    public AddCustomerClickListener(MySubCustomer customer)
    {
        this.customer = customer;
    }

    @Override
    public final void onClick(View view)
    {
        MySubCustomer customer = this.customer;
        // Holds whichever validation message applies; both failing branches fall through to the
        // single show() at the end.
        Toast toast;
        // The empty number is checked first, so a blank form reports "Enter Number" even when no
        // operator has been chosen either.
        if(StringUtils.textEquals(customer.notesInput, ""))
        {
            toast = Toast.makeText(customer, "Enter Number", Toast.LENGTH_SHORT);
        } else
        {
            // The operator field still holding its placeholder text "Select Operator" means no
            // operator was picked from the list.
            if(!StringUtils.textEquals(customer.serviceTypeInput, "Select Operator"))
            {
                customer.addPopup.dismiss();
                DialogManager.getInstance().showInfo(customer, "Please Wait", "While Processing");

                HashMap hashmap = new HashMap<>();
                hashmap.put("type", "add_customers_data");
                hashmap.put("eDevice", "ANDROID");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(customer.notesInput, hashmap, "account");
                hashmap.put("cust_id", MySubCustomer.customerId);
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(customer.hintInput, hashmap, "hints");
                // providerName and providerType are set by OperatorSelectListener2 when an
                // operator is chosen, so they match the label in the operator field.
                hashmap.put("mnetwork", customer.providerName);
                hashmap.put("mnetwork_name", customer.providerType);
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(customer.requestParams, "userid", hashmap, "userid", "admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(customer.requestParams, "roleid", hashmap, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(customer.requestParams, "token", hashmap, "token");
                androidx.recyclerview.widget.FormSteps.putPref(customer.requestParams, "latitude", hashmap, "latitude");
                // This helper adds longitude and returns the call that is enqueued, so the request
                // is built in full before it is sent; the return skips the toast below.
                RequestUtils.putAndGetResponse(customer.requestParams, "longitude", hashmap, "longitude", hashmap).enqueue(new SubCustomerAddCallback(customer));
                return;
            }
            toast = Toast.makeText(customer, "Select Operator", Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
