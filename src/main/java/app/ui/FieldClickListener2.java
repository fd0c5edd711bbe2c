/*
 * Handles a tap on one form field row of the sign-in fragment, choosing the action from the type
 * of the field at `position` in the "fields" list read from prefs. An "upload" field checks
 * runtime permissions and then opens the fragment's image picker. A "date" field shows a date
 * picker that writes a zero-padded year-month-day string into `valueView`. A "dropdown" field
 * lists its option names and stores the chosen option's id in prefs and in the matching input
 * field. It reads and writes the fragment's `prefs`, `choiceValues` and `inputFields`.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import app.prefs.AppUtils;

import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.fragment.SignInfragment;
import com.ixdenia.model.FormField;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class FieldClickListener2 implements View.OnClickListener {
    public final SignInfragment fragment;
    /**
     * The same index selects the field in the prefs list and the view in `fragment.inputFields`,
     * so the two lists must stay in the same order.
     */
    public final int position;
    public final Edittext_ipay valueView;

    public FieldClickListener2(SignInfragment fragment, int position, Edittext_ipay valueView) {
        this.fragment = fragment;
        this.position = position;
        this.valueView = valueView;
    }

    @Override public void onClick(View v) {
        // This is written before any branch, so it is saved even when a permission request returns
        // early or the type matches no branch.
        fragment.prefs.putText("positionvalue", String.valueOf(position));
        // The field list is read again from prefs on each lookup in this method, not cached.
        if (AppUtils.loadStringListFromPrefs(fragment, "fields").get(position).type.equals("upload")) {
            fragment.prefs.putText("clicked", "0");
            // Below API 23 permissions are granted at install time, so the picker opens with no
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 33 the granular media permissions are checked instead of the storage
                // ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!SignInfragment.hasMediaPermissions(fragment)) {
                        fragment.requestPermissions(
                                new String[]{
                                        android.Manifest.permission.READ_MEDIA_IMAGES,
                                        android.Manifest.permission.READ_MEDIA_VIDEO,
                                        android.Manifest.permission.READ_MEDIA_AUDIO,
                                        android.Manifest.permission.CAMERA
                                },
                                200
                        );
                        // The picker is not opened on this click while permissions are missing.
                        return;
                    }
                } else if (!SignInfragment.hasStoragePermissions(fragment)) {
                    fragment.requestPermissions(
                            new String[]{
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.CAMERA
                            },
                            200
                    );
                    return;
                }
            }
            // This is reached only when the needed permissions are held, or on a device below API
            // 23.
            fragment.imagePicker.openPicker(fragment);
        } else if (AppUtils.loadStringListFromPrefs(fragment, "fields").get(position).type.equals("date")) {
            // The dialog opens on the current date.
            final Calendar calendar = Calendar.getInstance();
            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH);
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            final Dialog dpd = new DatePickerDialog(fragment, R.style.DatePickerDialogTheme, (view, year, monthOfYear, dayOfMonth) -> {
                // Handle date selection
                if ((monthOfYear + 1) < 10) {
                    if (dayOfMonth < 10) {
                        valueView.setText(year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth);
                    } else {
                        valueView.setText(year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                } else {
                    if (dayOfMonth < 10) {
                        valueView.setText(year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth);
                    } else {
                        valueView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }

            }, mYear, mMonth, mDay);
            dpd.setTitle("Select date");
            dpd.show();
        } else if (AppUtils.loadStringListFromPrefs(fragment, "fields").get(position).type.equals("dropdown") && (AppUtils.loadStringListFromPrefs(fragment, "fields").get(position).options != null) && (AppUtils.loadStringListFromPrefs(fragment, "fields").get(position).options.size() > 0)) {
            // The list is rebuilt from each option's "name" on every click, replacing any previous
            // list.
            fragment.choiceValues = new ArrayList<>();
            for (int specifier = 0; specifier < AppUtils.loadStringListFromPrefs(fragment, "fields").get(position).options.size(); specifier++) {
                fragment.choiceValues.add(AppUtils.loadStringListFromPrefs(fragment, "fields").get(position).options.get(specifier).get("name"));
            }
            // The dialog and adapter use the application context rather than the fragment.
            AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.appContext);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AppUtils.appContext, android.R.layout.simple_list_item_1);
            for (int i = 0; i < fragment.choiceValues.size(); i++) {
                arrayAdapter.add(fragment.choiceValues.get(i));
            }
            builder.setAdapter(arrayAdapter, (dialog, which) -> {
                // `which` indexes the adapter, which was filled in option order, so it also picks
                // the matching option's "id".
                fragment.prefs.putText("valueid", AppUtils.loadStringListFromPrefs(fragment, "fields").get(position).options.get(which).get("id"));
                valueView.setText(arrayAdapter.getItem(which));
                ((EditText) fragment.inputFields.get(position)).setText(AppUtils.loadStringListFromPrefs(fragment, "fields").get(position).options.get(which).get("id"));
            });
            builder.show();
        }
    }
}
