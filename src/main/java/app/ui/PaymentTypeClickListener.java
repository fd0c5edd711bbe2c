/*
 * Handles a choice in the payment type dialog by writing the result straight into fields of
 * PaymentRequestFragmentCompany. The chosen string is stored and shown. For "BANK" or "VENDOR",
 * the session's detailRecords are filtered by their "type" entry into modeList, their "name"
 * entries are collected into modeNames, and the mode layout's hint is set to match. Afterwards the
 * visibility of the form sections, the hint color and the mode error are settled for whatever was
 * chosen.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ArrayAdapter;

import app.util.StringUtils;

import app.listeners.AppSession;

import com.ixdenia.R;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;

import java.util.ArrayList;

public final class PaymentTypeClickListener implements DialogInterface.OnClickListener {

    public final PaymentRequestFragmentCompany company;
    /**
     * Adapter the dialog list was built from; the clicked selectedIndex is looked up in it.
     */
    public final ArrayAdapter typeAdapter;

    public PaymentTypeClickListener(
            PaymentRequestFragmentCompany company,
            ArrayAdapter typeAdapter) {

        this.company     = company;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface,
                        int selectedIndex) {

        // The item at the clicked index has to be a String, or the cast throws.
        company.selectedValue =
                (String) typeAdapter.getItem(selectedIndex);

        // Both lists start empty on every click, so names from a previous type never carry over.
        company.modeList  = new ArrayList<>();
        company.modeNames = new ArrayList<>();

        company.typeField.setText(
                company.selectedValue);
        company.modeLayout
                .setVisibility(View.VISIBLE);

        // The "Select Type" placeholder, in any letter case, hides the six form sections including
        // bankTypeLayout.
        if (company.selectedValue
                .equalsIgnoreCase(
                        "Select Type")) {

            // Hide everything
            company.modeLayout
                    .setVisibility(View.GONE);
            company.modeField
                    .setVisibility(View.GONE);
            company.amountLayout
                    .setVisibility(View.GONE);
            company.transactionLayout
                    .setVisibility(View.GONE);
            company.remarksLayout
                    .setVisibility(View.GONE);
            company.bankTypeLayout
                    .setVisibility(View.GONE);

        } else if (company.selectedValue
                .equalsIgnoreCase("BANK")) {

            company.modeList = new ArrayList<>();

            // The choice matched "BANK" ignoring case, but a record is kept only when its "type"
            // entry equals selectedValue exactly. So choosing "bank" keeps records typed "bank"
            // and not those typed "BANK". Each record is a map read by key.
            if (AppSession.getInstance()
                    .detailRecords != null
                    && AppSession.getInstance()
                    .detailRecords
                    .size() > 0) {

                for (int i = 0; i <
                        AppSession.getInstance()
                                .detailRecords.size(); i++) {

                    if (AppSession.getInstance()
                            .detailRecords.get(i)
                            .get("type").equals(
                                    company.selectedValue)) {

                        company.modeList
                                .add(AppSession
                                        .getInstance()
                                        .detailRecords
                                        .get(i));
                    }
                }

                if (company.modeList != null
                        && company.modeList.size() > 0) {

                    // Names are added in modeList order, so modeNames index i names modeList entry
                    // i; unusedText ends up holding the last name.
                    for (int i = 0; i <
                            company.modeList.size(); i++) {

                        company.unusedText =
                                company.modeList.get(i)
                                        .get("name");

                        company.modeNames
                                .add(company.unusedText);
                    }
                }
            }

            company.modeLayout.setHint(
                    "Select Bank");

        } else if (company.selectedValue
                .equalsIgnoreCase("VENDOR")) {

            // Same filter as the BANK branch, keyed on the vendor type.
            company.modeList = new ArrayList<>();

            if (AppSession.getInstance()
                    .detailRecords != null
                    && AppSession.getInstance()
                    .detailRecords
                    .size() > 0) {

                for (int i = 0; i <
                        AppSession.getInstance()
                                .detailRecords.size(); i++) {

                    if (AppSession.getInstance()
                            .detailRecords.get(i)
                            .get("type").equals(
                                    company.selectedValue)) {

                        company.modeList
                                .add(AppSession
                                        .getInstance()
                                        .detailRecords
                                        .get(i));
                    }
                }

                if (company.modeList != null
                        && company.modeList.size() > 0) {

                    for (int i = 0; i <
                            company.modeList.size(); i++) {

                        company.unusedText =
                                company.modeList.get(i)
                                        .get("name");

                        company.modeNames
                                .add(company.unusedText);
                    }
                }
            }

            company.modeLayout.setHint(
                    "Select Vendor");
        }

        // Runs for every selection, after the type-specific handling
        if (company.selectedValue
                .equals("Select Type")) {

            company.modeLayout
                    .setVisibility(View.GONE);

        } else {

            // Any value other than exactly "Select Type" shows these five views, even one that
            // matched neither BANK nor VENDOR and left both lists empty. bankTypeLayout is not
            // touched here, so it keeps whatever visibility it had.
            company.modeLayout
                    .setVisibility(View.VISIBLE);
            company.modeField
                    .setVisibility(View.VISIBLE);
            company.amountLayout
                    .setVisibility(View.VISIBLE);
            company.transactionLayout
                    .setVisibility(View.VISIBLE);
            company.remarksLayout
                    .setVisibility(View.VISIBLE);

            // The hint color comes from the red color resource of the fragment's resources.
            company.modeLayout
                    .setDefaultHintTextColor(
                            ColorStateList.valueOf(
                                    company.getResources()
                                            .getColor(
                                                    R.color
                                                            .red)));
        }

        // Flags the mode field while StringUtils.isSelectionEqual reports it still set to the
        // "Select Mode" placeholder; otherwise the error is cleared with null.
        if (StringUtils
                .isSelectionEqual(
                        company.modeField,
                        "Select Mode")) {

            company.modeLayout.setError(
                    "Select Mode");

        } else {

            company.modeLayout.setError(null);
        }
    }
}
