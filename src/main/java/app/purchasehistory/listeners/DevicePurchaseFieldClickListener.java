/*
 * Opens the matching picker when one dynamic field on the purchase form is clicked. The field
 * definition comes from the "statusarray" list in preferences at the given index. A "date" type
 * shows a date picker that writes a zero-padded year-month-day string. A "dropdown" type lists the
 * option names; a pick shows the name, stores the option's "value" in purchase.selectedItems at
 * the same index, and hides the input layout at position 1 when that value is "Approved", showing
 * it for any other value. Other types do nothing.
 */
package app.purchasehistory.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.purchasehistory.DevicePurchase;

import app.prefs.DashboardHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class DevicePurchaseFieldClickListener implements View.OnClickListener {
    public final int index;
    public final Edittext_ipay editText;
    public final DevicePurchase purchase;

    public DevicePurchaseFieldClickListener(DevicePurchase purchase, int index, Edittext_ipay et) {
        this.purchase = purchase;
        this.index = index;
        this.editText = et;
    }

    @Override
    public final void onClick(final View v) {
        // The definition list is reloaded from preferences at each access in this method, so index
        // must be valid for the stored list.
        if (purchase.appUtils.loadStringListFromPrefs(purchase, "statusarray").get(index).type.equals("date")) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            DatePickerDialog datePickerDialog = new DatePickerDialog(purchase, R.style.DatePickerDialogTheme, (view, year1, monthOfYear, dayOfMonth) -> {
                // Month and day get a leading zero below 10; monthOfYear is zero-based, so
                // monthOfYear 0 and dayOfMonth 9 give "<year>-01-09".
                if ((monthOfYear + 1) >= 10 && dayOfMonth >= 10) {
                    editText.setText(String.valueOf(new StringBuilder().append(year1).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth)));
                } else if ((monthOfYear + 1) >= 10 && dayOfMonth < 10) {
                    editText.setText(String.valueOf(new StringBuilder().append(year1).append("-").append(monthOfYear + 1).append("-0").append(dayOfMonth)));
                } else if ((monthOfYear + 1) < 10 && dayOfMonth >= 10) {
                    editText.setText(String.valueOf(new StringBuilder().append(year1).append("-0").append(monthOfYear + 1).append("-").append(dayOfMonth)));
                } else {
                    editText.setText(String.valueOf(new StringBuilder().append(year1).append("-0").append(monthOfYear + 1).append("-0").append(dayOfMonth)));
                }
            }, year, month, day);
            datePickerDialog.setTitle("Select date");
            datePickerDialog.show();
        } else if (purchase.appUtils.loadStringListFromPrefs(purchase, "statusarray").get(index).type.equals("dropdown")) {
            // A null or empty options list shows no dialog.
            if (purchase.appUtils.loadStringListFromPrefs(purchase, "statusarray").get(index).options != null) {
                if (purchase.appUtils.loadStringListFromPrefs(purchase, "statusarray").get(index).options.size() > 0) {
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(DashboardHelper.appContext);
                    // purchase.choices is replaced on each click and filled in option order, so
                    // adapter positions match positions in options.
                    purchase.choices = new ArrayList<>();
                    for (int j = 0; j < purchase.appUtils.loadStringListFromPrefs(purchase, "statusarray").get(index).options.size(); j++) {
                        purchase.choices.add(purchase.appUtils.loadStringListFromPrefs(purchase, "statusarray").get(index).options.get(j).get("name"));
                    }
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(DashboardHelper.appContext, android.R.layout.simple_list_item_1);
                    for (int j = 0; j < purchase.choices.size(); j++) {
                        arrayAdapter.add(purchase.choices.get(j));
                    }
                    builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
                        editText.setText(arrayAdapter.getItem(which));
                        // Position 1 of inputLayouts is fixed whatever index is, so that layout
                        // hides for "Approved" and shows again if another option is picked later.
                        if (purchase.appUtils.loadStringListFromPrefs(purchase, "statusarray").get(index).options.get(which).get("value").equals("Approved"))
                            ((View) purchase.inputLayouts.get(1)).setVisibility(View.GONE);
                        else
                            ((View) purchase.inputLayouts.get(1)).setVisibility(View.VISIBLE);
                        // selectedItems at index stores the "value" of the same option whose "name"
                        // was shown.
                        purchase.selectedItems.set(index, purchase.appUtils.loadStringListFromPrefs(purchase, "statusarray").get(index).options.get(which).get("value"));
                    });
                    builderSingle.show();
                }
            }
        }
    }
}
