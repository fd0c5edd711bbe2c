package com.shagi.materialdatepicker.date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Stands in for com.shagi:material-datepicker's DatePickerFragmentDialog (not served): a dialog
 * fragment showing the platform date picker. H/E = newInstance(listener), J/G = accent colour,
 * L = max date; e_2 = OnDateSetListener, a(year, month, day).
 */
public class b_2 extends DialogFragment {
    public e_2 listener;
    public int accentColor;
    public long maxDate = -1;

    public static b_2 H(e_2 listener) {
        b_2 dialog = new b_2();
        dialog.listener = listener;
        return dialog;
    }

    public static b_2 E(e_2 listener) {
        return H(listener);
    }

    public b_2 J(int color) {
        accentColor = color;
        return this;
    }

    public b_2 G(int color) {
        return J(color);
    }

    public b_2 L(long date) {
        maxDate = date;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                if (listener != null) {
                    listener.a(year, month, day);
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (maxDate != -1) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        return dialog;
    }

    public interface e_2 {
        void a(int year, int month, int day);
    }
}
