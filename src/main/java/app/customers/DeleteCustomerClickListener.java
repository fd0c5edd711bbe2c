/*
 * Asks for confirmation before deleting a customer row and, on Yes, sends a Del_MyCustomer
 * request. The dialog comes from the adapter's shared alertBuilder, so each click reconfigures
 * that same builder before creating a new dialog.
 */
package app.customers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;

import app.prefs.DialogManager;

public final class DeleteCustomerClickListener implements View.OnClickListener {
    public final CustomerItem customer;
    public final CustomerListAdapter adapter;

    public DeleteCustomerClickListener(CustomerListAdapter adapter,CustomerItem customer) {
        this.adapter=adapter;
        this.customer=customer;}
    @Override
    public final void onClick(View view) {
        // Because setCancelable is false, only Yes or No close the dialog; No goes to
        // CancelDialogClickListener, which cancels it.
        adapter.alertBuilder
                .setMessage("Are you Sure You want to Delete?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int id) {

                        // The request's uid is read from adapter.userId, which this line sets to
                        // the clicked customer's id.
                        adapter.userId = customer.id;
                        DialogManager.getInstance().showInfo(adapter.activity, "Please Wait", "While Processing");


                        // Identity fields come from the adapter's session store; admin_id is fixed
                        // and eDevice is always ANDROID.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("type", "Del_MyCustomer");
                        params.put("eDevice", "ANDROID");
                        params.put("uid", adapter.userId);
                        params.put("userid", adapter.session.getText("userid"));
                        params.put("admin_id", "10001");
                        params.put("roleid", adapter.session.getText("roleid"));
                        params.put("token", adapter.session.getText("token"));
                        params.put("latitude", adapter.session.getText("latitude"));
                        params.put("longitude", adapter.session.getText("longitude"));

                        // The reply is handed to a StatusUpdateCallback2 built on the same
                        // adapter.
                        RestClient.createApiInterface().getResponse(params).X(new StatusUpdateCallback2(adapter));


                    }
                })
                .setNegativeButton("No", new CancelDialogClickListener());
        AlertDialog alert = adapter.alertBuilder.create();
        alert.setTitle("");
        alert.show();
    }
}
