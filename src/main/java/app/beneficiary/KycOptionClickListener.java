package app.beneficiary;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.MyAccounts;
import com.ixdenia.requestapproval.RequestApprovalActivity;

import json.JsonObjectWrapper;

/**
 * Closes the option sheet and opens one of two screens from the fragment, chosen by the "page"
 * value in the JSON wrapper passed in.
 */
public final class KycOptionClickListener implements View.OnClickListener {
    public final RemitFragment owner;
    public final BottomSheetDialog dialog;
    public final JsonObjectWrapper prefs;

    public KycOptionClickListener(RemitFragment owner, BottomSheetDialog dialog, JsonObjectWrapper prefs) {
        this.owner = owner;
        this.dialog = dialog;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View paramView) {
        dialog.dismiss();
        try {
            // Only "normalkyc" opens the KYC details screen, after clearing "picsupload". Any
            // other page value sets the title pref and opens the request approval screen.
            boolean bool = prefs.getString("page").equals("normalkyc");
            if (bool) {
                owner.prefs.putText("picsupload", "");
                Intent i = new Intent(owner.getActivity(), MyAccounts.class);
                i.putExtra("type", "KYC Details");
                owner.startActivity(i);
            } else {
                owner.prefs.putText("titletext", "Request Approval");
                Intent i = new Intent(owner.getActivity(), RequestApprovalActivity.class);
                i.putExtra("click_action", "ssss");
                owner.startActivity(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
