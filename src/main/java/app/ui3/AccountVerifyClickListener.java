/*
 * Handles a tap on a bank account row by copying the row's account fields onto the shared
 * BankAccountAdapter, then branching on the row's vStatus value. For vPending, and for oPending
 * once attempts reach three, it opens the adapter's validation dialog. For oPending with fewer
 * attempts it shows a full-screen amount popup whose confirm button hands off to
 * RedeemClickListener. For Verified it builds a Redeem_Balance request from stored preferences and
 * sends it through ApiService, with ResponseCallback2 taking the reply. A status matching none of
 * these leaves only the copied fields.
 */
package app.ui3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;

import java.util.HashMap;

public final class AccountVerifyClickListener implements View.OnClickListener {
    public final HashMap hm;
    public final BankAccountAdapter dialog;

    public AccountVerifyClickListener(BankAccountAdapter dialog, HashMap hm) {
        this.dialog = dialog;
        this.hm = hm;
    }

    @Override
    public void onClick(View v) {
        // The fields are written before the status check so that whichever dialog, popup or
        // callback runs next can read this row's values from the adapter; ac_number is stored
        // twice, as accountNo and accountNumber.
        dialog.accountNo= (String) hm.get("ac_number");
        dialog.uid= (String) hm.get("id");
        dialog.redeemAccountNo= (String) hm.get("ac_name");
        dialog.accountNumber= (String) hm.get("ac_number");
        // vStatus must be present, since every branch calls equals on it; a missing key throws
        // NullPointerException.
        if(hm.get("vStatus").equals("vPending")){
            BankAccountAdapter.showValidateDialog(dialog);
        }
        else if(hm.get("vStatus").equals("oPending")){
                // vattempt is parsed as a decimal string: 0, 1 and 2 open the amount popup, 3 or
                // more fall back to the validation dialog, and a non-numeric value throws
                // NumberFormatException.
                if(Integer.parseInt((String) hm.get("vattempt"))<3 ) {
                    LayoutInflater layoutInflater
                            = LayoutInflater.from(DashboardHelper.appContext);

                    View popupView = layoutInflater.inflate(R.layout.verifyamount, null);

                    Button_ipay btn_cancel=popupView.findViewById(R.id.btn_cancel);
                    Button_ipay btn_confirm=popupView.findViewById(R.id.btn_confirm);
                    // The amount box is kept on the adapter, where RedeemClickListener, given only
                    // the adapter, can reach it.
                    dialog.amountEdit=popupView.findViewById(R.id.accnnotesadd);

                    // The popup lives in a static field of BankAccountAdapter, so each new popup
                    // replaces the earlier reference; it is focusable so the amount box can take
                    // keyboard input.
                    BankAccountAdapter.sharedPopup = new PopupWindow(
                            popupView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            true);
                    BankAccountAdapter.sharedPopup.setTouchable(true);
                    BankAccountAdapter.sharedPopup.setOutsideTouchable(true);
                    BankAccountAdapter.sharedPopup.setBackgroundDrawable(new BitmapDrawable(DashboardHelper.appContext.getResources(), (Bitmap) null));
                    BankAccountAdapter.sharedPopup.setAnimationStyle(R.style.PopupAnimation);
                    BankAccountAdapter.sharedPopup.getContentView().setFocusableInTouchMode(true);
                    BankAccountAdapter.sharedPopup.getContentView().setFocusable(true);

                    BankAccountAdapter.sharedPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                    btn_cancel.setOnClickListener(new DismissClickListener9());
                    btn_confirm.setOnClickListener(new RedeemClickListener(dialog) );
                }
                    else{
                        BankAccountAdapter.showValidateDialog(dialog);
                    }
        }
        else if(hm.get("vStatus").equals("Verified")){
            // The returned map is the request body; each following step adds a parameter, several
            // of them copied from prefStore keys of the same name.
            HashMap re = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), DashboardHelper.appContext,"Please Wait","While Processing");
            re.put("type","Redeem_Balance");
            re.put("admin_id", "10001");
            androidx.recyclerview.widget.FormSteps.putPref(dialog.prefStore, "token", re, "token");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(dialog.prefStore, "userid", re, "userid", "appversion", "2.8.9");
            re.put("appversioncode", DashboardHelper.requestCode);
            androidx.recyclerview.widget.FormSteps.putPref(dialog.prefStore, "roleid", re, "roleid");
            androidx.recyclerview.widget.FormSteps.putPref(dialog.prefStore, "network1", re, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(dialog.prefStore, "network2", re, "network2");

            // The last helper adds networktype and returns the ApiService; enqueue runs the call
            // asynchronously and ResponseCallback2 receives the outcome along with the adapter.
            ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(dialog.prefStore, "networktype", re, "networktype", ApiService.class);
            apiService.getResponse(re).enqueue(new ResponseCallback2(dialog));
        }
    }
}
