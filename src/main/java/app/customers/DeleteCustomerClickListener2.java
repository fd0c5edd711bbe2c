/*
 * Click listener for a customer row's delete button. It first asks for confirmation in a dialog
 * built on the adapter's shared builder. If the user confirms, it records the customer's uid on
 * the adapter, shows a wait dialog and sends a Del_Customers_Data request. The reply is handled by
 * StatusUpdateCallback with the same adapter.
 */
package app.customers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;

public final class DeleteCustomerClickListener2
        implements View.OnClickListener
{

    public final SubCustomerAdapter customerAdapter;
    public final CustomerItem customerItem;

    public DeleteCustomerClickListener2(SubCustomerAdapter customerAdapter, CustomerItem customerItem)
    {
        this.customerAdapter = customerAdapter;
        this.customerItem = customerItem;
    }

    @Override
    public final void onClick(View view)
    {
        SubCustomerAdapter customerAdapter = this.customerAdapter;
        // The adapter's builder is shared, so the message and buttons are set again on every
        // click. Because the dialog is not cancelable, only Yes or No can close it.
        customerAdapter.dialogBuilder.setMessage("Are you Sure You want to Delete?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialoginterface, int i)
            {
                DeleteCustomerClickListener2 listener = DeleteCustomerClickListener2.this;
                SubCustomerAdapter customerAdapter = listener.customerAdapter;
                // The uid is kept on the adapter before sending, and that same value goes out as
                // "uid" below.
                customerAdapter.userId = listener.customerItem.uid;
                DialogManager.getInstance().showInfo(customerAdapter.activity, "Please Wait", "While Processing");

                HashMap<String, String> hashmap = new HashMap<>();
                hashmap.put("type", "Del_Customers_Data");
                hashmap.put("eDevice", "ANDROID");
                hashmap.put("uid", customerAdapter.userId);
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(customerAdapter.prefs, "userid", hashmap, "userid", "admin_id", "10001");
                // roleid and token are read directly from PrefsStore, while userid goes through
                // the adapter's prefs helper.
                hashmap.put("roleid", PrefsStore.getText("roleid"));
                hashmap.put("token", PrefsStore.getText("token"));
                RestClient.createApiInterface().getResponse(hashmap).enqueue(new StatusUpdateCallback(customerAdapter));
            }
        }).setNegativeButton("No", new CancelDialogClickListener());
        AlertDialog alertdialog = customerAdapter.dialogBuilder.create();
        // The empty title leaves only the confirmation message in the dialog.
        alertdialog.setTitle("");
        alertdialog.show();
    }
}
