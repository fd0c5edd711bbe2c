/*
 * Opens a chooser for one form field, picked by position from the field list stored in preferences
 * under upifields. A date field opens a DatePickerDialog set to today and writes the picked day
 * into the input as year-month-day, with a two-digit month and day. A dropdown field lists its
 * options' names; on a pick, it writes the name into the input and stores that option's id under
 * valueid in the fragment's session store. Other field types, and dropdowns with null or empty
 * options, do nothing.
 */
package app.payment.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import app.prefs.DashboardHelper;

import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.model.FormField;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Click listener for UPI input fields: opens a date picker or a dropdown chooser.
 */
public final class UpiFieldClickListener implements View.OnClickListener {
    public final UpiPaymentFragment fragment;
    /**
     * Indexes both the stored field list and that field's options, so it must be below the list's
     * size when the click happens.
     */
    public final int position;
    public final Edittext_ipay input;

    public UpiFieldClickListener(UpiPaymentFragment f, int pos, Edittext_ipay input) {
        this.fragment = f;
        this.position = pos;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        UpiPaymentFragment f = this.fragment;
        int pos = this.position;
        Edittext_ipay input = this.input;

        DashboardHelper upiHelper = f.storageHelper;
        // The field list is loaded afresh from preferences on each access here and below, so the
        // checks reflect the stored list at click time.
        if (DashboardHelper.loadStringListFromPrefs(f.getActivity(), "upifields").get(pos).type.equals("date")) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());

            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    f.getActivity(),
                    R.style.DatePickerDialogTheme,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public final void onDateSet(DatePicker datePicker, int y, int m, int d) {
                            // DatePicker months start at zero, so one is added. Month index 8
                            // becomes 9 and, being below 10, is written as 09, while a day of 15
                            // is written as is.
                            m++;
                            // The four branches cover each mix of one-digit and two-digit month
                            // and day, so both parts always come out with two digits.
                            if (m < 10) {
                                if (d < 10) {
                                    input.setText("" + y + "-0" + m + "-0" + d);
                                } else {
                                    input.setText("" + y + "-0" + m + "-" + d);
                                }
                            } else if (d < 10) {
                                input.setText("" + y + "-" + m + "-0" + d);
                            } else {
                                input.setText("" + y + "-" + m + "-" + d);
                            }
                        }
                    },
                    year, month, day
            );
            datePickerDialog.setTitle("Select date");
            datePickerDialog.show();
            // Returning here keeps a date field from also reaching the dropdown checks.
            return;
        }

        DashboardHelper upiHelper2 = f.storageHelper;
        // Only a dropdown with at least one option goes on, which also keeps the loops below away
        // from a null options list.
        if (!DashboardHelper.loadStringListFromPrefs(f.getActivity(), "upifields").get(pos).type.equals("dropdown")
                || DashboardHelper.loadStringListFromPrefs(f.getActivity(), "upifields").get(pos).options == null
                || DashboardHelper.loadStringListFromPrefs(f.getActivity(), "upifields").get(pos).options.size() <= 0) {
            return;
        }

        // pendinglist is rebuilt on each click from each option's name entry, in option order.
        f.pendinglist = new ArrayList<String>();
        for (int i = 0; i < DashboardHelper.loadStringListFromPrefs(f.getActivity(), "upifields").get(pos).options.size(); i++) {
            f.pendinglist.add(DashboardHelper.loadStringListFromPrefs(f.getActivity(), "upifields").get(pos).options.get(i).get("name"));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(DashboardHelper.appContext);
        final ArrayAdapter adapter = new ArrayAdapter<String>(DashboardHelper.appContext, android.R.layout.simple_list_item_1);
        // The adapter rows keep the order of pendinglist, so the tapped row index also indexes the
        // options list.
        for (int i = 0; i < f.pendinglist.size(); i++) {
            adapter.add(f.pendinglist.get(i));
        }
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // which maps back to the option at the same index in the reloaded list. That
                // option's id is stored under valueid before the visible name goes into the input,
                // which holds only while the stored list matches the one shown.
                f.sessionStore.putText("valueid", DashboardHelper.loadStringListFromPrefs(f.getActivity(), "upifields").get(pos).options.get(which).get("id"));
                input.setText((CharSequence) adapter.getItem(which));

                String selectedId = DashboardHelper.loadStringListFromPrefs(f.getActivity(), "upifields").get(pos).options.get(which).get("id");
            }
        });
        builder.show();
    }
}
