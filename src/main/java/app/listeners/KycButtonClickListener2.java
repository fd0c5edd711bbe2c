/*
 * Click handler for the second button of a dashboard status sheet, driven by a JSON config.
 * "button2_onclick" must be "close" or "redirect" for anything to happen, and both values take the
 * same path. An empty "button2_url" dismisses the sheet, "requestkyc" stores a title and opens the
 * request approval screen, and any other URL opens the accounts screen on its KYC details. Other
 * onclick values do nothing, and exceptions are printed and dropped.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixdenia.MyAccounts;
import com.ixdenia.requestapproval.RequestApprovalActivity;
import json.JsonObjectWrapper;

public final class KycButtonClickListener2 implements View.OnClickListener {

    public final DashboardFragment fragment;
    public final JsonObjectWrapper config;

    public KycButtonClickListener2(DashboardFragment fragment, JsonObjectWrapper config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        try {
            if (this.config.getString("button2_onclick").equals("close")) {
                Intent intent;
                // An empty URL means there is no target screen, so the sheet is just closed.
                if (this.config.getString("button2_url").equals("")) {
                    fragment.statusSheet.dismiss();
                } else if (this.config.getString("button2_url").equals("requestkyc")) {
                    // The title text is saved in the fragment's preferences before the approval
                    // screen is started.
                    fragment.prefs.putText("titletext", "Request Approval");
                    intent = new Intent(fragment.getActivity(), RequestApprovalActivity.class);
                    intent.putExtra("click_action", "ssss");
                    fragment.getActivity().startActivity(intent);
                } else {
                    intent = new Intent(fragment.getActivity(), MyAccounts.class);
                    intent.putExtra("type", "KYC Details");
                    fragment.getActivity().startActivity(intent);
                }
            } else if (this.config.getString("button2_onclick").equals("redirect")) {
                Intent intent;
                if (this.config.getString("button2_url").equals("")) {
                    fragment.statusSheet.dismiss();
                } else if (this.config.getString("button2_url").equals("requestkyc")) {
                    fragment.prefs.putText("titletext", "Request Approval");
                    intent = new Intent(fragment.getActivity(), RequestApprovalActivity.class);
                    intent.putExtra("click_action", "ssss");
                    fragment.getActivity().startActivity(intent);
                } else {
                    intent = new Intent(fragment.getActivity(), MyAccounts.class);
                    intent.putExtra("type", "KYC Details");
                    fragment.getActivity().startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
