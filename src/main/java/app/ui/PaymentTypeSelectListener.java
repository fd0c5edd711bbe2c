/*
 * Handles a choice in BankDetailsFragment's payment-type dialog. The picked adapter item becomes
 * requestType. For "BANK" or "VENDOR", the AppSession detailRecords of that type are copied into
 * filteredBankDetails and their names into bankNames, and the types of allBankDetails entries
 * whose pay_type matches go into bankTypeOptions. The form fields are then shown unless the pick
 * is "Select Type", and the mode field gets an error while it still reads "Select Mode".
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import app.listeners.AppSession;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.StringUtils;

public final class PaymentTypeSelectListener implements DialogInterface.OnClickListener {

    public final BankDetailsFragment fragment;
    public final ArrayAdapter adapter;

    public PaymentTypeSelectListener(BankDetailsFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String item = (String) adapter.getItem(which);
        BankDetailsFragment bdf = this.fragment;
        bdf.requestType = item;
        // These two lists are rebuilt on every pick, so a choice other than BANK or VENDOR leaves
        // them empty; bankTypeOptions is rebuilt only inside those branches and otherwise keeps
        // its earlier contents.
        bdf.filteredBankDetails = new ArrayList();
        bdf.bankNames = new ArrayList();
        if (!bdf.requestType.equalsIgnoreCase("Select Type")) {
            int index;
            HashMap<String, String> maps;
            if (bdf.requestType.equalsIgnoreCase("BANK")) {
                // The BANK work runs only when detailRecords holds entries; with none,
                // bankTypeOptions is also left as it was.
                if (AppSession.getInstance().detailRecords != null && AppSession.getInstance().detailRecords.size() > 0) {

                    for (index = 0; index < AppSession.getInstance().detailRecords.size(); index++) {
                        // This compare is case-sensitive, unlike the branch test: picking "bank"
                        // enters the branch but only matches records whose type is exactly "bank".
                        // Each record needs a type value, or equals throws.
                        if (AppSession.getInstance().detailRecords.get(index).get("type").equals(bdf.requestType)) {
                            // Only the five keys id, type, name, ac_number and ifsc_code are
                            // copied, into a fresh map for each record.
                            maps = new HashMap();
                            maps.put("id", AppSession.getInstance().detailRecords.get(index).get("id"));
                            maps.put("type", AppSession.getInstance().detailRecords.get(index).get("type"));
                            maps.put("name", AppSession.getInstance().detailRecords.get(index).get("name"));
                            maps.put("ac_number", AppSession.getInstance().detailRecords.get(index).get("ac_number"));
                            maps.put("ifsc_code", AppSession.getInstance().detailRecords.get(index).get("ifsc_code"));
                            bdf.filteredBankDetails.add(maps);
                        }
                    }
                    if (bdf.filteredBankDetails != null && bdf.filteredBankDetails.size() > 0) {
                        for (index = 0; index < bdf.filteredBankDetails.size(); index++) {
                            // selectedBankName ends up holding the last matching name; with
                            // records BANK X, VENDOR Y and BANK Z and BANK picked, bankNames
                            // becomes X, Z and selectedBankName is Z.
                            bdf.selectedBankName = bdf.filteredBankDetails.get(index).get("name");
                            bdf.bankNames.add(bdf.selectedBankName);
                        }
                    }
                    bdf.bankTypeOptions = new ArrayList();
                    if (bdf.allBankDetails != null && bdf.allBankDetails.size() > 0) {
                        for (index = 0; index < bdf.allBankDetails.size(); index++) {
                            // pay_type is matched ignoring case, and selectedType likewise ends
                            // with the type of the last match.
                            if (bdf.requestType.equalsIgnoreCase(bdf.allBankDetails.get(index).get("pay_type"))) {
                                bdf.selectedType = bdf.allBankDetails.get(index).get("type");
                                bdf.bankTypeOptions.add(bdf.selectedType);
                            }
                        }
                    }
                }
            } else if (bdf.requestType.equalsIgnoreCase("VENDOR") && AppSession.getInstance().detailRecords != null && AppSession.getInstance().detailRecords.size() > 0) {

                // The VENDOR branch repeats the BANK steps; its detailRecords check sits in the
                // branch condition, so with no records only the two cleared lists change.
                for (index = 0; index < AppSession.getInstance().detailRecords.size(); index++) {
                    if (AppSession.getInstance().detailRecords.get(index).get("type").equals(bdf.requestType)) {
                        maps = new HashMap();
                        maps.put("id", AppSession.getInstance().detailRecords.get(index).get("id"));
                        maps.put("type", AppSession.getInstance().detailRecords.get(index).get("type"));
                        maps.put("name", AppSession.getInstance().detailRecords.get(index).get("name"));
                        maps.put("ac_number", AppSession.getInstance().detailRecords.get(index).get("ac_number"));
                        maps.put("ifsc_code", AppSession.getInstance().detailRecords.get(index).get("ifsc_code"));
                        bdf.filteredBankDetails.add(maps);
                    }
                }
                if (bdf.filteredBankDetails != null && bdf.filteredBankDetails.size() > 0) {
                    for (index = 0; index < bdf.filteredBankDetails.size(); index++) {
                        bdf.selectedBankName = bdf.filteredBankDetails.get(index).get("name");
                        bdf.bankNames.add(bdf.selectedBankName);
                    }
                }
                bdf.bankTypeOptions = new ArrayList();
                if (bdf.allBankDetails != null && bdf.allBankDetails.size() > 0) {
                    for (index = 0; index < bdf.allBankDetails.size(); index++) {
                        if (bdf.requestType.equalsIgnoreCase(bdf.allBankDetails.get(index).get("pay_type"))) {
                            bdf.selectedType = bdf.allBankDetails.get(index).get("type");
                            bdf.bankTypeOptions.add(bdf.selectedType);
                        }
                    }
                }
            }
        }
        // This check is case-sensitive, so only the exact "Select Type" hides the form fields.
        if (this.fragment.requestType.equals("Select Type")) {
            this.fragment.modeLayout.setVisibility(View.GONE);
            this.fragment.modeEdit.setVisibility(View.GONE);
            this.fragment.amountLayout.setVisibility(View.GONE);
            this.fragment.transactionLayout.setVisibility(View.GONE);
            this.fragment.remarksLayout.setVisibility(View.GONE);
            this.fragment.proceedButton.setVisibility(View.GONE);
            this.fragment.bankTypeLayout.setVisibility(View.GONE);
        } else {
            // Any other pick, including one that is neither BANK nor VENDOR, shows all seven
            // fields.
            this.fragment.modeLayout.setVisibility(View.VISIBLE);
            this.fragment.modeEdit.setVisibility(View.VISIBLE);
            this.fragment.amountLayout.setVisibility(View.VISIBLE);
            this.fragment.transactionLayout.setVisibility(View.VISIBLE);
            this.fragment.remarksLayout.setVisibility(View.VISIBLE);
            this.fragment.proceedButton.setVisibility(View.VISIBLE);
            this.fragment.bankTypeLayout.setVisibility(View.VISIBLE);
        }
        // While modeEdit still matches the "Select Mode" placeholder by StringUtils.isTextEqual,
        // the layout shows that text as its error; otherwise the error is cleared.
        if (StringUtils.isTextEqual(this.fragment.modeEdit, "Select Mode")) {
            this.fragment.modeLayout.setError("Select Mode");
        } else {
            this.fragment.modeLayout.setError(null);
        }
    }
}
