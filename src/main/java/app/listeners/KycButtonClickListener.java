/*
 * Acts on the first button of the dashboard's status sheet using server-supplied action data. When
 * button1_onclick is "close" or "redirect", button1_page decides the outcome: an empty page
 * dismisses the sheet, "requestkyc" stores a title preference and opens the request approval
 * screen, and any other page opens the accounts screen on its KYC details. Any other onclick value
 * does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import json.JsonObjectWrapper;

import com.ixdenia.MyAccounts;
import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class KycButtonClickListener implements View.OnClickListener {
    /**
     * Supplies the status sheet, the preferences and the host activity used by each outcome.
     */
    public final DashboardFragment fragment;
    public final JsonObjectWrapper actionData;

    public KycButtonClickListener(DashboardFragment dashboardFragment, JsonObjectWrapper jsonObjectWrapper) {
        this.fragment = dashboardFragment;
        this.actionData = jsonObjectWrapper;
    }

    @Override
    public final void onClick(View view) {
        JsonObjectWrapper actionData = this.actionData;
        try {
            // The "close" and "redirect" branches run identical steps; each is a separate check on
            // button1_onclick.
            boolean isClose = actionData.getString("button1_onclick").equals("close");
            DashboardFragment fragment = this.fragment;
            if (isClose) {
                if (actionData.getString("button1_page").equals("")) {
                    fragment.statusSheet.dismiss();
                    return;
                }
                if (actionData.getString("button1_page").equals("requestkyc")) {
                    fragment.prefs.putString("titletext", "Request Approval");
                    Intent intent = new Intent(fragment.getActivity(), RequestApprovalActivity.class);
                    intent.putExtra("click_action", "ssss");
                    fragment.getActivity().startActivity(intent);
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), MyAccounts.class);
                intent.putExtra("type", "KYC Details");
                fragment.getActivity().startActivity(intent);
                return;
            }
            if (actionData.getString("button1_onclick").equals("redirect")) {
                if (actionData.getString("button1_page").equals("")) {
                    fragment.statusSheet.dismiss();
                    return;
                }
                if (actionData.getString("button1_page").equals("requestkyc")) {
                    fragment.prefs.putString("titletext", "Request Approval");
                    Intent intent = new Intent(fragment.getActivity(), RequestApprovalActivity.class);
                    intent.putExtra("click_action", "ssss");
                    fragment.getActivity().startActivity(intent);
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), MyAccounts.class);
                intent.putExtra("type", "KYC Details");
                fragment.getActivity().startActivity(intent);
                return;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
