/*
 * Opens the matching picker when one dynamic add-device field is clicked. The field definition is
 * read from the "devicefields" list in preferences at the given index. A "date" type shows a date
 * picker that writes a zero-padded year-month-day string into the edit text. A "dropdown" type
 * lists the names of the field's options; picking one shows its name in the edit text and stores
 * its "value" in device.fieldInputs at the same index. Other input types do nothing.
 */
package app.purchasehistory.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.purchasehistory.AddDevice;

import app.prefs.DashboardHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class AddDeviceFieldClickListener implements View.OnClickListener {
    public final int index;
    public final Edittext_ipay editText;
    public final AddDevice device;

    public AddDeviceFieldClickListener(AddDevice device, int index, Edittext_ipay editText) {
        this.device = device;
        this.index = index;
        this.editText = editText;
    }

    @Override
    public final void onClick(final View v) {
        // The field list is reloaded from preferences at every access in this method, and index
        // must be in range for the stored list.
        if (device.appUtils.loadStringListFromPrefs(device, "devicefields").get(index).inputType.equals("date")) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, as the picker's month argument is, so the dialog opens
            // on today's date.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            DatePickerDialog datePickerDialog = new DatePickerDialog(device, R.style.DatePickerDialogTheme, (view, year1, monthOfYear, dayOfMonth) -> {
                // The four branches add a leading zero to month and day below 10; monthOfYear is
                // zero-based, so monthOfYear 2 and dayOfMonth 5 give "<year>-03-05", while 11 and
                // 20 give "<year>-12-20".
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
        } else if (device.appUtils.loadStringListFromPrefs(device, "devicefields").get(index).inputType.equals("dropdown")) {
            // A null or empty option list opens no dialog.
            if (device.appUtils.loadStringListFromPrefs(device, "devicefields").get(index).values != null) {
                if (device.appUtils.loadStringListFromPrefs(device, "devicefields").get(index).values.size() > 0) {
                    // The dialog is built on the application context held in
                    // DashboardHelper.appContext.
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(DashboardHelper.appContext);
                    // device.choices is rebuilt on each click so it holds only this field's option
                    // names, in option order.
                    device.choices = new ArrayList<>();
                    for (int j = 0; j < device.appUtils.loadStringListFromPrefs(device, "devicefields").get(index).values.size(); j++) {
                        device.choices.add(device.appUtils.loadStringListFromPrefs(device, "devicefields").get(index).values.get(j).get("name"));
                    }
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(DashboardHelper.appContext, android.R.layout.simple_list_item_1);
                    for (int j = 0; j < device.choices.size(); j++) {
                        arrayAdapter.add(device.choices.get(j));
                    }
                    builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
                        editText.setText(arrayAdapter.getItem(which));
                        // which indexes both the adapter and the options list, because both were
                        // filled in the same order; fieldInputs must already have a slot at index,
                        // since set does not grow a list.
                        device.fieldInputs.set(index, device.appUtils.loadStringListFromPrefs(device, "devicefields").get(index).values.get(which).get("value"));
                    });
                    builderSingle.show();
                }
            }
        }
    }
}
