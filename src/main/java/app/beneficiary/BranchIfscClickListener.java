/*
 * Handles a tap on one of the "get_name_options" entries in the fragment's branch popup. It closes
 * the popup and records the option's subtype and id in prefs. It then either goes straight on to
 * loadBalance or asks for a branch IFSC code in a bottom sheet. The sheet and its inflated view
 * are kept on the fragment as thirdSheet and bottomSheetView, and its two buttons get
 * IfscValidateListener and DialogCloseClick.
 */
package app.beneficiary;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;

import java.util.HashMap;

public final class BranchIfscClickListener implements View.OnClickListener {
    public final BeneficiaryFragment fragment;
    public final int position;

    public BranchIfscClickListener(BeneficiaryFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View paramView) {
        TextInputLayout textInputLayout;
        Edittext_ipay edittext_ipay;
        fragment.spareBranchPopup.dismiss();
        // Position 0 maps to "normal" and every other position maps to "icici".
        fragment.prefs.putText("subtypevalue", position == 0 ? "normal" : "icici");
        fragment.prefs.putText("getnameid", (String)((HashMap)fragment.loadList("get_name_options").get(position)).get(""));
        // The IFSC sheet opens only when the prefs check holds and the option's stored value is
        // "1"; any other combination calls loadBalance and returns.
        if (!util.PrefsHelper.prefEquals(fragment.prefs, "", "") || !((String)((HashMap)fragment.loadList("get_name_options").get(position)).get("")).equals("1")) {
            fragment.loadBalance();
            return;
        }
        Activity activity = fragment.getActivity();
        fragment.thirdSheet = new BottomSheetDialog(fragment.getActivity(), R.style.AppBottomSheetDialogTheme);
        fragment.bottomSheetView = activity.getLayoutInflater().inflate(R.layout.askifsclayotu, null);
        textInputLayout = fragment.bottomSheetView.findViewById(R.id.ifscvalueinput);
        edittext_ipay = fragment.bottomSheetView.findViewById(R.id.ifsceditvalue);
        textInputLayout.setHint("Enter Branch IFSC Code");
        edittext_ipay.setText(fragment.prefs.getText(""));
        Button_ipay button_ipay1 = fragment.bottomSheetView.findViewById(R.id.btn_update);
        Button_ipay button_ipay = fragment.bottomSheetView.findViewById(R.id.btn_cancel);
        // The update listener is given the edit field that holds the code typed into the sheet.
        button_ipay1.setOnClickListener(new IfscValidateListener(fragment, edittext_ipay));
        button_ipay.setOnClickListener(new DialogCloseClick(fragment));
        fragment.thirdSheet.setContentView(fragment.bottomSheetView);
        fragment.thirdSheet.setCanceledOnTouchOutside(true);
        fragment.thirdSheet.setCancelable(true);
        fragment.thirdSheet.show();
    }
}
