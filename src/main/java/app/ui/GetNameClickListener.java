/*
 * Click handler for BeneficiaryFragment's get-name button. It first requires the account and bank
 * name fields, setting an error on the matching layout and stopping if either is empty. It then
 * either calls fetchNameEstimate directly or opens a popup of options. The popup is used only when
 * the stored "get_name_options" list has entries and both PrefsHelper.t checks on "icici_getname"
 * and "apigetname" with "1" pass. Every path clears "getnameid" in sessionStore before going on.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;

import app.helpers.PrefsHelper;

import java.util.HashMap;

public final class GetNameClickListener implements View.OnClickListener {
    public final BeneficiaryFragment host;

    public GetNameClickListener(BeneficiaryFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {

        BeneficiaryFragment beneficiaryFragment = this.host;
        // An empty account field stops here; the bank name is checked only once the account has
        // text.
        if (beneficiaryFragment.accountNoField.getText().toString().equals("")) {
            beneficiaryFragment.accountNoLayout.setError("Enter Account Name");
        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(beneficiaryFragment.bankNameField, "")) {
            beneficiaryFragment.bankNameLayout.setError("Enter Bank Name");
        } else {
            // With no stored options there is nothing to choose, so the estimate is fetched at
            // once.
            if (beneficiaryFragment.getStoredList("get_name_options") == null || beneficiaryFragment.getStoredList("get_name_options").size() <= 0) {
                // Cleared first so the key holds no earlier value when fetchNameEstimate runs.
                beneficiaryFragment.sessionStore.putText("getnameid", "");
                beneficiaryFragment.fetchNameEstimate();
            } else if (PrefsHelper.t(beneficiaryFragment.sessionStore, "icici_getname", "1")
                    && PrefsHelper.t(beneficiaryFragment.sessionStore, "apigetname", "1")) {
                beneficiaryFragment.sessionStore.putText("getnameid", "");
                View dialogView = LayoutInflater.from(beneficiaryFragment.getActivity()).inflate(R.layout.popupcopybene, null);
                // Option rows are added into this container, which the fragment keeps in
                // extraLayout.
                beneficiaryFragment.extraLayout = (LinearLayout) dialogView.findViewById(R.id.ll_add_user);
                ((TextView) dialogView.findViewById(R.id.titlebeneficiary)).setText("Get Name");
                if (!(beneficiaryFragment.getStoredList("get_name_options") == null || beneficiaryFragment.getStoredList("get_name_options").size() <= 0)) {
                    for (int i = 0; i < beneficiaryFragment.getStoredList("get_name_options").size(); i++) {
                        // With the ICICI lookup on and the API lookup off only the second option is offered
                        if (PrefsHelper.t(beneficiaryFragment.sessionStore, "icici_getname", "1") && PrefsHelper.t(beneficiaryFragment.sessionStore, "apigetname", "0")
                                ? i == 1
                                : PrefsHelper.t(beneficiaryFragment.sessionStore, "icici_getname", "1") && PrefsHelper.t(beneficiaryFragment.sessionStore, "apigetname", "1")) {
                            // The option's "name" labels the button and its "hint" fills the text
                            // beside it. i is the option's index in the stored list, and
                            // GetNameOptionClickListener receives it.
                            String str = (String) ((HashMap) beneficiaryFragment.getStoredList("get_name_options").get(i)).get("name");
                            View view2 = beneficiaryFragment.inflater.inflate(R.layout.get_name_eastimate, beneficiaryFragment.extraLayout, false);
                            TextView hints = view2.findViewById(R.id.hintname);
                            Button_ipay button = (Button_ipay) view2.findViewById(R.id.upload_kyc);
                            button.setText(str);
                            hints.setText((CharSequence) ((HashMap) beneficiaryFragment.getStoredList("get_name_options").get(i)).get("hint"));
                            // Each button carries its own index, so one listener class serves
                            // every option.
                            button.setOnClickListener(new GetNameOptionClickListener(beneficiaryFragment, i));
                            beneficiaryFragment.extraLayout.addView(view2);
                        }
                    }
                }
                ((Button_ipay) dialogView.findViewById(R.id.btn_cancel)).setOnClickListener(new PopupCancelListener(beneficiaryFragment));
                // Kept on the fragment so PopupCancelListener can dismiss it. It is created
                // focusable so the popup takes touches and keys while shown.
                beneficiaryFragment.unusedPopup = new PopupWindow(dialogView, -1, -1, true);
                beneficiaryFragment.unusedPopup.setTouchable(true);
                beneficiaryFragment.unusedPopup.setOutsideTouchable(true);
                beneficiaryFragment.unusedPopup.setBackgroundDrawable(new BitmapDrawable(beneficiaryFragment.getActivity().getResources(), (Bitmap) null));
                beneficiaryFragment.unusedPopup.setAnimationStyle(R.style.PopupAnimation);
                // Focus is enabled on the content view so it receives input while the popup is
                // open.
                beneficiaryFragment.unusedPopup.getContentView().setFocusableInTouchMode(true);
                beneficiaryFragment.unusedPopup.getContentView().setFocusable(true);
                beneficiaryFragment.unusedPopup.showAtLocation(dialogView, 17, 0, 0);
            } else if ((PrefsHelper.t(beneficiaryFragment.sessionStore, "icici_getname", "1") && PrefsHelper.t(beneficiaryFragment.sessionStore, "apigetname", "0")) ||
                    (PrefsHelper.t(beneficiaryFragment.sessionStore, "icici_getname", "0") && beneficiaryFragment.sessionStore.getText("apigetname").equals("1"))) {
                // This branch and the final else do the same thing: clear "getnameid" and fetch
                // the estimate.
                beneficiaryFragment.sessionStore.putText("getnameid", "");
                beneficiaryFragment.fetchNameEstimate();
            } else {
                beneficiaryFragment.sessionStore.putText("getnameid", "");
                beneficiaryFragment.fetchNameEstimate();
            }
        }
    }
}
