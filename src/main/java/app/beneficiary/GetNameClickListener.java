/*
 * Handles the get-name tap on BeneficiaryFragment. Once the account and bank name fields pass a
 * non-empty check, it either calls getBeneficiaryName directly or opens a full-screen popup of
 * name-lookup options. The popup path is taken only when the icici_getname and apigetname prefs
 * both equal 1 and get_name_options has entries. Each option row carries its hint and a button
 * wired to BranchIfscClickListener with that option's index. Every path that reaches a lookup or
 * the popup first writes an empty getnameid pref, and the popup is kept in spareBankPopup with a
 * cancel button bound to DialogDismissClick.
 */
package app.beneficiary;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.ViewSteps;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;

import java.util.HashMap;

import util.PrefsHelper;

/** Validates the account and bank fields, then looks up the beneficiary name. */
public final class GetNameClickListener implements View.OnClickListener {

    public final BeneficiaryFragment fragment;

    public GetNameClickListener(BeneficiaryFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        BeneficiaryFragment f = fragment;
        // Validation stops at the first empty field: an empty account sets the error on
        // accountLayout and returns without checking the bank name.
        if (f.accountField.getText().toString().equals(
                "")) {
            f.accountLayout.setError(
                    "Enter Account Name");
            return;
        }
        if (ViewSteps.fieldTextEquals(f.bankNameField,
                "")) {
            f.bankNameLayout.setError(
                    "Enter Bank Name");
            return;
        }
        // With no options list, or an empty one, the name is looked up right away and the pref
        // flags are never read.
        if (f.loadList("get_name_options")
                == null
                || f.loadList(
                "get_name_options").size()
                <= 0) {
            f.prefs.putText(
                    "getnameid",
                    "");
            f.getBeneficiaryName();
            return;
        }
        // The popup opens only when both flags equal 1; any other mix falls through to the direct
        // lookup at the end of the method.
        if (PrefsHelper.prefEquals(f.prefs,
                "icici_getname", "1")
                && PrefsHelper.prefEquals(f.prefs,
                "apigetname", "1")) {
            f.prefs.putText(
                    "getnameid",
                    "");
            // The view is inflated with a null parent, so the root's layout params are not
            // applied; the PopupWindow created below sets the size instead.
            View popupView = LayoutInflater
                    .from(f.getActivity())
                    .inflate(R.layout.popupcopybene, null);
            f.inflateDetailsLayout =
                    (LinearLayout) popupView
                            .findViewById(R.id.ll_add_user);
            TextView tv = (TextView) popupView
                    .findViewById(R.id.titlebeneficiary);
            tv.setText("Get Name");
            if (f.loadList(
                    "get_name_options")
                    != null
                    && f.loadList(
                    "get_name_options")
                    .size() > 0) {
                for (int i = 0;
                     i < f.loadList(
                             "get_name_options")
                             .size();
                     i++) {
                    // On this path both flags equal 1, so show is true for every index and each
                    // option gets a row.
                    boolean show =
                            (PrefsHelper.prefEquals(f.prefs,
                                    "icici_getname", "1")
                                    && PrefsHelper.prefEquals(f.prefs,
                                    "apigetname", "0")
                                    && i == 1)
                                    || (PrefsHelper.prefEquals(f.prefs,
                                    "icici_getname", "1")
                                    && PrefsHelper.prefEquals(f.prefs,
                                    "apigetname", "1"));
                    if (show) {
                        String providerName =
                                f.loadList(
                                        "get_name_options")
                                        .get(i)
                                .get("name");
                        // Rows are inflated with attachToRoot false and then added one by one; the
                        // option's name goes on the button and its hint goes in the hintname view.
                        View row = f.inflater.inflate(
                                R.layout.get_name_eastimate,
                                f.inflateDetailsLayout, false);
                        TextView nameText = (TextView) row.findViewById(
                                R.id.hintname);
                        Button_ipay providerBtn =
                                (Button_ipay) row.findViewById(
                                        R.id.upload_kyc);
                        providerBtn.setText(providerName);
                        nameText.setText(
                                f.loadList(
                                        "get_name_options")
                                        .get(i)
                                        .get("hint"));
                        // Each button gets its own listener built with this option's index i.
                        providerBtn.setOnClickListener(
                                new BranchIfscClickListener(f, i));
                        f.inflateDetailsLayout.addView(row);
                    }
                }
            }
            Button_ipay cancelBtn =
                    (Button_ipay) popupView
                            .findViewById(R.id.btn_cancel);
            cancelBtn.setOnClickListener(new DialogDismissClick(f));
            // Width and height of -1 are MATCH_PARENT, and the final true makes the popup
            // focusable so it receives key input.
            f.spareBankPopup = new PopupWindow(
                    popupView, -1, -1, true);
            f.spareBankPopup.setTouchable(true);
            f.spareBankPopup.setOutsideTouchable(true);
            // A background drawable built from a null bitmap is set; on older Android versions
            // PopupWindow handles outside touches only when a background is present.
            f.spareBankPopup.setBackgroundDrawable(
                    new BitmapDrawable(
                            f.getActivity().getResources(),
                            (Bitmap) null));
            f.spareBankPopup.setAnimationStyle(R.style.PopupAnimation);
            f.spareBankPopup.getContentView()
                    .setFocusableInTouchMode(true);
            f.spareBankPopup.getContentView().setFocusable(true);
            // Gravity 17 is Gravity.CENTER, so the popup is centred with no offset.
            f.spareBankPopup.showAtLocation(
                    popupView, 17, 0, 0);
            return;
        }
        if ((!PrefsHelper.prefEquals(f.prefs,
                "icici_getname", "1")
                || !PrefsHelper.prefEquals(f.prefs,
                "apigetname", "0"))
                && PrefsHelper.prefEquals(f.prefs,
                "icici_getname", "0")) {
            // The result of this check is not used
            f.prefs
                    .getText("apigetname")
                    .equals("1");
        }
        // Reached when the flags are not both 1: the name is looked up directly after getnameid is
        // cleared.
        f.prefs.putText(
                "getnameid",
                "");
        f.getBeneficiaryName();
    }
}
