/*
 * Applies a choice from the payment-type dialog to the bank details screen. For "BANK" or
 * "VENDOR", it copies the matching accounts from the session store into filteredBanks, collects
 * their names into bankNames, and gathers the type of each allBanks entry whose pay_type matches
 * into typeNames. It then shows or hides the request fields. Last, it sets an error on the mode
 * layout while the mode input still reads "Select Mode".
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import app.listeners.SessionStore;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class PaymentTypeSelectListener2 implements DialogInterface.OnClickListener {

	public final ArrayAdapter adapter;
	public final BankDetailsFragment2 fragment;

	public PaymentTypeSelectListener2(BankDetailsFragment2 f, ArrayAdapter a) {
		this.fragment = f;
		this.adapter = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String selected = (String) this.adapter.getItem(which);
		BankDetailsFragment2 f = this.fragment;
		f.requestType = selected;
		// Both lists are recreated on every choice, so "Select Type", or any type with no matching
		// accounts, leaves them empty.
		f.filteredBanks = new ArrayList<>();
		f.bankNames = new ArrayList<>();
		if (!f.requestType.equalsIgnoreCase("Select Type")) {
			// The branch test ignores case, but the account filter below uses exact equals, so
			// only accounts whose stored "type" matches the chosen text exactly are picked. Apart
			// from the compared text, the BANK and VENDOR branches are the same.
			if (f.requestType.equalsIgnoreCase("BANK")) {
				if (SessionStore.getInstance().accountList != null
						&& SessionStore.getInstance().accountList.size() > 0) {
					for (int i = 0; i < SessionStore.getInstance().accountList.size(); i++) {
						if (SessionStore.getInstance().accountList.get(i).get("type")
								.equals(f.requestType)) {
							// Only these five keys are copied, so other account fields are not in
							// filteredBanks. Example: accounts of type BANK, VENDOR and BANK with
							// the choice "BANK" give two maps, in their original order.
							HashMap<String, String> m = new HashMap<>();
							m.put("id", SessionStore.getInstance().accountList.get(i).get("id"));
							m.put("type",
									SessionStore.getInstance().accountList.get(i).get("type"));
							m.put("name",
									SessionStore.getInstance().accountList.get(i).get("name"));
							m.put("ac_number",
									SessionStore.getInstance().accountList.get(i).get("ac_number"));
							m.put("ifsc_code",
									SessionStore.getInstance().accountList.get(i).get("ifsc_code"));
							f.filteredBanks.add(m);
						}
					}
					if (f.filteredBanks != null && f.filteredBanks.size() > 0) {
						for (int i = 0; i < f.filteredBanks.size(); i++) {
							// selectedBankName ends up holding the last matching name, for example
							// the name of the second of two BANK accounts.
							f.selectedBankName = f.filteredBanks.get(i).get("name");
							f.bankNames.add(f.selectedBankName);
						}
					}
					// typeNames is rebuilt only when the session holds accounts; otherwise it
					// keeps its earlier contents. Here pay_type is compared ignoring case, so an
					// allBanks entry with pay_type "bank" is included for "BANK", and selectedType
					// ends as the last match.
					f.typeNames = new ArrayList<>();
					if (f.allBanks != null && f.allBanks.size() > 0) {
						for (int i = 0; i < f.allBanks.size(); i++) {
							if (f.requestType.equalsIgnoreCase(f.allBanks.get(i).get("pay_type"))) {
								f.selectedType = f.allBanks.get(i).get("type");
								f.typeNames.add(f.selectedType);
							}
						}
					}
				}
			} else if (f.requestType.equalsIgnoreCase("VENDOR")) {
				if (SessionStore.getInstance().accountList != null
						&& SessionStore.getInstance().accountList.size() > 0) {
					for (int i = 0; i < SessionStore.getInstance().accountList.size(); i++) {
						if (SessionStore.getInstance().accountList.get(i).get("type")
								.equals(f.requestType)) {
							HashMap<String, String> m = new HashMap<>();
							m.put("id", SessionStore.getInstance().accountList.get(i).get("id"));
							m.put("type",
									SessionStore.getInstance().accountList.get(i).get("type"));
							m.put("name",
									SessionStore.getInstance().accountList.get(i).get("name"));
							m.put("ac_number",
									SessionStore.getInstance().accountList.get(i).get("ac_number"));
							m.put("ifsc_code",
									SessionStore.getInstance().accountList.get(i).get("ifsc_code"));
							f.filteredBanks.add(m);
						}
					}
					if (f.filteredBanks != null && f.filteredBanks.size() > 0) {
						for (int i = 0; i < f.filteredBanks.size(); i++) {
							f.selectedBankName = f.filteredBanks.get(i).get("name");
							f.bankNames.add(f.selectedBankName);
						}
					}
					f.typeNames = new ArrayList<>();
					if (f.allBanks != null && f.allBanks.size() > 0) {
						for (int i = 0; i < f.allBanks.size(); i++) {
							if (f.requestType.equalsIgnoreCase(f.allBanks.get(i).get("pay_type"))) {
								f.selectedType = f.allBanks.get(i).get("type");
								f.typeNames.add(f.selectedType);
							}
						}
					}
				}
			}
		}
		// Only the exact text "Select Type" hides the fields. Every other choice shows all the
		// fields.
		if (f.requestType.equals("Select Type")) {
			f.modeLayout.setVisibility(View.GONE);
			f.modeInput.setVisibility(View.GONE);
			f.amountLayout.setVisibility(View.GONE);
			f.transactionLayout.setVisibility(View.GONE);
			f.remarksLayout.setVisibility(View.GONE);
			f.proceedButton.setVisibility(View.GONE);
			f.bankTypeLayout.setVisibility(View.GONE);
		} else {
			f.modeLayout.setVisibility(View.VISIBLE);
			f.modeInput.setVisibility(View.VISIBLE);
			f.amountLayout.setVisibility(View.VISIBLE);
			f.transactionLayout.setVisibility(View.VISIBLE);
			f.remarksLayout.setVisibility(View.VISIBLE);
			f.proceedButton.setVisibility(View.VISIBLE);
			f.bankTypeLayout.setVisibility(View.VISIBLE);
		}
		// The check reads the mode input's current text and runs on every choice, including
		// "Select Type", where the mode layout is hidden.
		if (StringUtils.textEquals(f.modeInput, "Select Mode")) {
			f.modeLayout.setError("Select Mode");
		} else {
			f.modeLayout.setError(null);
		}
	}
}
