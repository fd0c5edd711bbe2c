/*
 * Dismisses the DashboardFragment's status sheet and opens the next screen by pageName.
 * "requestkyc" stores a title and starts RequestApprovalActivity, and any other value opens
 * MyAccounts with type "KYC Details".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixdenia.MyAccounts;
import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class KycRequestClickListener implements View.OnClickListener {
   public final DashboardFragment fragment;

   public KycRequestClickListener(DashboardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      DashboardFragment fragment = this.fragment;
      fragment.statusSheet.dismiss();
      // pageName must be non-null here, since equals is called on it.
      if (fragment.pageName.equals("requestkyc")) {
         fragment.prefs.putText("titletext", "Request Approval");
         Intent intent = new Intent(fragment.getActivity(), RequestApprovalActivity.class);
         intent.putExtra("click_action", "ssss");
         fragment.getActivity().startActivity(intent);
      } else {
         Intent intent = new Intent(fragment.getActivity(), MyAccounts.class);
         intent.putExtra("type", "KYC Details");
         fragment.getActivity().startActivity(intent);
      }
   }
}
