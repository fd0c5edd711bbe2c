/*
 * Handles a pick in the transaction type dialog built by TransactionTypeDialogClick. The value
 * which indexes both the adapter and the types list of the route at the activity's
 * selectedRouteIndex, so both must share one order. Inside a try, it copies the type's next-page
 * settings, tType, tTypeName and subFType into prefs, sets the activity's transactionType, picks
 * the bank hint and shows or hides the amount views by type code. Any exception there is printed
 * and the method goes on. If the nextpagetitle pref then equals MERCHANT, it shows a progress
 * dialog and enqueues a two-factor status request answered in AepsResponseCallback2.
 */
package com.ixdenia;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.HashMap;

import app.listeners.AepsResponseCallback2;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import util.PrefsHelper;

public final class AepsTypeSelectListener implements DialogInterface.OnClickListener {

    /**
     * Supplies the label for which, checked against "Balance Enquiry".
     */
    private final ArrayAdapter adapter;

    /**
     * Used only to reach the activity through its package-private field.
     */
    private final TransactionTypeDialogClick dialogClick;

    public AepsTypeSelectListener(TransactionTypeDialogClick dialogClick, ArrayAdapter adapter) {
        this.dialogClick = dialogClick;
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int which) {

        try {

            // Cleared on every type change, so an amount typed for the previous type does not
            // carry over.
            dialogClick.activity.amountInput.setText("");
            dialogClick.activity.transactionTypeText.setText((CharSequence) adapter.getItem(which));
            // Next-page settings are saved before the branch, so every type code gets them; the
            // MERCHANT check at the end reads nextpagetitle.
            dialogClick.activity.prefs.putText("nextpagetitle", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).nextPage);
            dialogClick.activity.prefs.putText("next_page_text", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).nextPageText);
            dialogClick.activity.prefs.putText("nextpagecolor", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).nextPageColor);
            dialogClick.activity.prefs.putText("nextpagesize", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).nextPageSize);


            // Outcome by tType: AD shows the amount with the credit-bank hint, AW and WA show it
            // with the debit-bank hint, and any other code hides the amount and uses the debit
            // hint. The list is freshly loaded at each step, and a null tType throws here into the
            // catch.
            if (!DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType.equals("WA")) {
                if (DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType.equals("AD") || DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType.equals("AW")) {
                    if (DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType.equals("AD")) {
                        dialogClick.activity.bankLayout.setHint("Select Credit Bank");
                    } else {
                        dialogClick.activity.bankLayout.setHint("Select Debit Bank");
                    }
                    // Every branch writes the same three prefs and the transactionType field;
                    // ftypename takes the type's subFType.
                    dialogClick.activity.prefs.putText("ttype", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType);
                    dialogClick.activity.prefs.putText("ttypename", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tTypeName);
                    dialogClick.activity.prefs.putText("ftypename", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).subFType);
                    // amountLayout, amountInput and amountContainer always change together, all
                    // visible here.
                    dialogClick.activity.amountLayout.setVisibility(View.VISIBLE);
                    dialogClick.activity.amountInput.setVisibility(View.VISIBLE);
                    dialogClick.activity.transactionType = DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType;
                    dialogClick.activity.amountContainer.setVisibility(View.VISIBLE);
                } else if (((String) adapter.getItem(which)).equals("Balance Enquiry")) {
                    dialogClick.activity.prefs.putText("ttype", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType);
                    dialogClick.activity.prefs.putText("ttypename", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tTypeName);
                    dialogClick.activity.prefs.putText("ftypename", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).subFType);
                    dialogClick.activity.bankLayout.setHint("Select Debit Bank");
                    dialogClick.activity.amountLayout.setVisibility(View.GONE);
                    dialogClick.activity.amountInput.setVisibility(View.GONE);
                    dialogClick.activity.transactionType = DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType;
                    dialogClick.activity.amountContainer.setVisibility(View.GONE);
                } else {
                    dialogClick.activity.bankLayout.setHint("Select Debit Bank");
                    dialogClick.activity.prefs.putText("ttype", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType);
                    dialogClick.activity.prefs.putText("ttypename", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tTypeName);
                    dialogClick.activity.prefs.putText("ftypename", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).subFType);
                    dialogClick.activity.amountLayout.setVisibility(View.GONE);
                    dialogClick.activity.amountInput.setVisibility(View.GONE);
                    dialogClick.activity.transactionType = DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType;
                    dialogClick.activity.amountContainer.setVisibility(View.GONE);
                }
            } else {
                if (DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType.equals("AD")) {
                    dialogClick.activity.bankLayout.setHint("Select Credit Bank");
                } else {
                    dialogClick.activity.bankLayout.setHint("Select Debit Bank");
                }
                dialogClick.activity.prefs.putText("ttype", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType);
                dialogClick.activity.prefs.putText("ttypename", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tTypeName);
                dialogClick.activity.prefs.putText("ftypename", DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).subFType);
                // WA shows all three amount views, like AD and AW.
                dialogClick.activity.amountLayout.setVisibility(View.VISIBLE);
                dialogClick.activity.amountInput.setVisibility(View.VISIBLE);
                dialogClick.activity.transactionType = DashboardHelper.loadTransactionList("aepselection").get(dialogClick.activity.selectedRouteIndex).types.get(which).tType;
                dialogClick.activity.amountContainer.setVisibility(View.VISIBLE);


            }

        } catch (Exception e) {
            // An out-of-range index or a null field stops the updates midway; prefs and views keep
            // whatever was written before the throw.
            e.printStackTrace();
        }
        // Merchant page: ask the server for the two-factor status first
        if (PrefsHelper.valueEquals(dialogClick.activity.prefs, "nextpagetitle", "MERCHANT")) {
            // If the try failed before nextpagetitle was written, the check above used the value
            // from an earlier pick.
            DialogManager.getInstance().showProgress(dialogClick.activity, "Please Wait", "While Processing");
            // Raw HashMap filled with fixed type and admin_id values, then pref-backed entries;
            // each FormSteps.putPref call names a pref key and then a map key, and only aepsid
            // goes under a different key, aeps_id.
            HashMap map = new HashMap<>();
            map.put("type", "Aeps_Two_Factor_For_Withdrawal_Status");
            map.put("admin_id", "10001");
            FormSteps.putPref(dialogClick.activity.prefs, "token", map, "token");
            // Besides the userid pair, this call also receives the appversion key with a fixed
            // value.
            RequestParamSteps.putPrefAndValue(dialogClick.activity.prefs, "userid", map, "userid", "appversion", "2.8.9");
            // Taken from DashboardHelper's static field rather than prefs.
            map.put("appversioncode", DashboardHelper.appVersionCode);
            FormSteps.putPref(dialogClick.activity.prefs, "latitude", map, "latitude");
            FormSteps.putPref(dialogClick.activity.prefs, "longitude", map, "longitude");
            FormSteps.putPref(dialogClick.activity.prefs, "aepstype", map, "aepstype");
            FormSteps.putPref(dialogClick.activity.prefs, "aepsid", map, "aeps_id");
            FormSteps.putPref(dialogClick.activity.prefs, "network1", map, "network1");
            FormSteps.putPref(dialogClick.activity.prefs, "roleid", map, "roleid");
            FormSteps.putPref(dialogClick.activity.prefs, "network2", map, "network2");
            // This helper adds networktype and, given ApiService.class, returns the object whose
            // getResponse(map) call is enqueued; the reply or failure goes to
            // AepsResponseCallback2 with the activity.
            RequestSteps.putPrefAndCreate(dialogClick.activity.prefs, "networktype", map, "networktype", ApiService.class)
                    .getResponse(map).enqueue(new AepsResponseCallback2(dialogClick.activity));
        }
    }

}
