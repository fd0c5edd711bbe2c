/*
 * Opens an input picker for one configured sign-in form field. On each click, the field list is
 * reloaded from preferences under "fields", and the entry at the stored index decides what
 * happens. A date field gets a date dialog that writes a zero-padded year-month-day string into
 * the input. A dropdown with options gets a list dialog whose pick writes the option name into the
 * input and its id under "valueid". Other types, and dropdowns without options, do nothing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import app.prefs.DashboardHelper;

import com.ixdenia.R;
import com.ixdenia.SignInTransparent;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.model.FormField;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The index must be a valid position in the stored field list, and the list is looked up again on
 * every access rather than cached.
 */
public final class FieldClickListener implements View.OnClickListener {
    public final SignInTransparent screen;
    public final int index;
    public final Edittext_ipay input;

    public FieldClickListener(SignInTransparent signInTransparent, int i, Edittext_ipay edittext_ipay) {
        this.screen = signInTransparent;
        this.index = i;
        this.input = edittext_ipay;
    }

    @Override
    public final void onClick(View view) {
        SignInTransparent signInTransparent = this.screen;
        ArrayList loadStringListFromPrefs = DashboardHelper.loadStringListFromPrefs(signInTransparent, "fields");
        int i = this.index;
        if (((FormField) loadStringListFromPrefs.get(i)).type.equals("date")) {
            Calendar instance = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog opens on
            // today's date with a zero-based month.
            int year = instance.get(1);
            int month = instance.get(2);
            int dayOfMonth = instance.get(5);
            instance.getDisplayName(2, 1, Locale.getDefault());
            DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    String date;
                    // monthOfYear is zero-based, hence the +1. The four branches pick separators
                    // so that a month or day below 10 gets a leading zero. For example, year Y
                    // with month index 2 and day 5 gives Y-03-05, and month index 10 with day 15
                    // gives Y-11-15.
                    if (monthOfYear + 1 < 10) {
                        if (dayOfMonth < 10) {
                            FieldClickListener.this.input.setText(androidx.recyclerview.widget.FormSteps.formatDate(year, "-0", monthOfYear + 1, "-0", dayOfMonth));
                            return;
                        } else {
                            // The day is appended to the builder returned by startDate without
                            // padding, because this branch is reached only when it is 10 or more.
                            StringBuilder builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", monthOfYear + 1, "-");
                            builder.append(dayOfMonth);
                            FieldClickListener.this.input.setText(builder.toString());
                            return;
                        }
                    } else if (dayOfMonth < 10) {
                        StringBuilder builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-", monthOfYear + 1, "-0");
                        builder.append(dayOfMonth);
                        date = builder.toString();
                        FieldClickListener.this.input.setText(date);
                        return;
                    } else {
                        FieldClickListener.this.input.setText(androidx.recyclerview.widget.FormSteps.formatDate(year, "-", monthOfYear + 1, "-", dayOfMonth));
                        return;
                    }
                }
            };
            // The dialog uses the app's date picker theme and is seeded with the year, month and
            // day read above.
            Dialog dialog = new DatePickerDialog(this.screen, R.style.DatePickerDialogTheme, dateListener, year, month, dayOfMonth);
            dialog.setTitle("Select date");
            dialog.show();
            return;
        }
        SignInTransparent signInTransparent3 = this.screen;
        // A dropdown needs a non-null, non-empty options list; otherwise the click ends here with
        // no dialog.
        if (DashboardHelper.loadStringListFromPrefs(signInTransparent3, "fields").get(i).type.equals("dropdown") && DashboardHelper.loadStringListFromPrefs(this.screen, "fields").get(this.index).options != null && DashboardHelper.loadStringListFromPrefs(this.screen, "fields").get(this.index).options.size() > 0) {
            // labels is replaced on every click, so it holds only this field's option names, in
            // option order.
            this.screen.labels = new ArrayList();
            for (int i2 = 0; i2 < DashboardHelper.loadStringListFromPrefs(this.screen, "fields").get(this.index).options.size(); i2++) {
                this.screen.labels.add(DashboardHelper.loadStringListFromPrefs(this.screen, "fields").get(this.index).options.get(i2).get("name"));
            }
            // The builder and adapter use the application context held by DashboardHelper rather
            // than the screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(DashboardHelper.appContext);
            final ArrayAdapter arrayAdapter = new ArrayAdapter(DashboardHelper.appContext, android.R.layout.simple_list_item_1);
            for (int i3 = 0; i3 < this.screen.labels.size(); i3++) {
                arrayAdapter.add(this.screen.labels.get(i3));
            }
            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    SignInTransparent signInTransparent = FieldClickListener.this.screen;
                    // which is the adapter position, and labels were added in option order, so it
                    // indexes the same option. Picking the third entry stores the id of option 2
                    // and shows that option's name.
                    signInTransparent.stringHelper.putText("valueid", DashboardHelper.loadStringListFromPrefs(signInTransparent, "fields").get(FieldClickListener.this.index).options.get(which).get("id"));
                    FieldClickListener.this.input.setText((CharSequence) arrayAdapter.getItem(which));
                }
            });
            builder.show();
        }
    }
}
