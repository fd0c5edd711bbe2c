/*
 * Handles a tap on one generated form field of SignInfragment, acting on the fieldType of the
 * FormField at position in the fragment's "fields" array. Upload fields check media or storage
 * permissions depending on the platform level and request them with code 200 if any are missing.
 * Otherwise they save the current text of every input field under "layoutvalue" and start the
 * image picker. Date fields open a picker and write the chosen year, month and day into valueView.
 * Dropdown fields list option names and, on a choice, store the option's id in prefs and in
 * uploadPaths. Any other type, or a dropdown with no options, only records the position.
 */
package app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.prefs.DashboardHelper;

import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.fragment.SignInfragment;
import com.ixdenia.model.FormField;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class FieldClickListener implements View.OnClickListener {

    public final SignInfragment fragment;
    /**
     * Index into the fragment's "fields" array and into uploadPaths.
     */
    public final int position;
    /**
     * The field that displays the chosen date or option name.
     */
    public final Edittext_ipay valueView;

    public FieldClickListener(SignInfragment fragment, int position, Edittext_ipay valueView) {
        this.fragment = fragment;
        this.position = position;
        this.valueView = valueView;
    }

    @Override
    public final void onClick(View view) {

        // Stored before any branch runs, so it is saved even when nothing else happens. For
        // example, tapping the fourth field saves "3".
        fragment.prefs.putText("positionvalue", String.valueOf(position));

        if (((FormField) DashboardHelper.getArrayForKey(fragment, "fields").get(position)).fieldType.equals("upload")) {

            // Only upload fields reset "clicked" to "0".
            fragment.prefs.putText("clicked", "0");

            // There are three paths. Below M there is no runtime check. TIRAMISU and above checks
            // media permissions, and levels in between check storage permissions. Every path that
            // has its permissions runs the same save-then-pick steps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    if (!SignInfragment.hasMediaPermissions(fragment)) {

                        // Request code 200 is shared with the storage branch below and identifies
                        // this request in the permission result. The picker is not started in this
                        // branch.
                        fragment.requestPermissions(
                                new String[]{
                                        "android.permission.READ_MEDIA_IMAGES",
                                        "android.permission.READ_MEDIA_VIDEO",
                                        "android.permission.READ_MEDIA_AUDIO",
                                        Manifest.permission.CAMERA
                                },
                                200
                        );

                    } else {

                        // Saving null first means that, when there are no input fields, the key
                        // holds null rather than the values from an earlier tap.
                        fragment.dropdownOptions = new ArrayList<>();
                        fragment.helper.saveArrayForKey(
                                null,
                                "layoutvalue",
                                fragment
                        );

                        // Each input's current text is copied in order, so index i of the saved
                        // list matches inputFields index i. The cast requires every entry to be an
                        // EditText.
                        if (fragment.inputFields != null && fragment.inputFields.size() > 0) {
                            for (int i = 0; i < fragment.inputFields.size(); i++) {
                                fragment.dropdownOptions.add(
                                        ((EditText) fragment.inputFields.get(i)).getText().toString()
                                );
                            }

                            fragment.helper.saveArrayForKey(
                                    fragment.dropdownOptions,
                                    "layoutvalue",
                                    fragment
                            );
                        }

                        // Started only after the typed values have been saved under "layoutvalue".
                        fragment.imagePicker.start(fragment);
                    }

                } else {

                    // Below TIRAMISU, the storage and camera permissions are requested instead of
                    // the media ones.
                    if (!SignInfragment.hasStoragePermissions(fragment)) {

                        fragment.requestPermissions(
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                },
                                200
                        );

                    } else {

                        // Same save-then-pick steps as the media branch above.
                        fragment.dropdownOptions = new ArrayList<>();
                        fragment.helper.saveArrayForKey(
                                null,
                                "layoutvalue",
                                fragment
                        );

                        if (fragment.inputFields != null && fragment.inputFields.size() > 0) {
                            for (int i = 0; i < fragment.inputFields.size(); i++) {
                                fragment.dropdownOptions.add(
                                        ((EditText) fragment.inputFields.get(i)).getText().toString()
                                );
                            }

                            fragment.helper.saveArrayForKey(
                                    fragment.dropdownOptions,
                                    "layoutvalue",
                                    fragment
                            );
                        }

                        fragment.imagePicker.start(fragment);
                    }
                }

            } else {

                // Before M, permissions are granted at install, so the picker starts without any
                // check.
                fragment.dropdownOptions = new ArrayList<>();
                fragment.helper.saveArrayForKey(
                        null,
                        "layoutvalue",
                        fragment
                );

                if (fragment.inputFields != null && fragment.inputFields.size() > 0) {
                    for (int i = 0; i < fragment.inputFields.size(); i++) {
                        fragment.dropdownOptions.add(
                                ((EditText) fragment.inputFields.get(i)).getText().toString()
                        );
                    }

                    fragment.helper.saveArrayForKey(
                            fragment.dropdownOptions,
                            "layoutvalue",
                            fragment
                    );
                }

                fragment.imagePicker.start(fragment);
            }

        } else if (((FormField) DashboardHelper.getArrayForKey(fragment, "fields").get(position))
                .fieldType.equals("date")) {

            // The dialog opens on today's date. Calendar.MONTH counts from 0, which matches what
            // DatePickerDialog expects.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.getDisplayName(
                    Calendar.MONTH,
                    Calendar.SHORT,
                    Locale.getDefault()
            );

            DatePickerDialog datePickerDialog =
                    new DatePickerDialog(
                            fragment,
                            R.style.DatePickerDialogTheme,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(
                                        DatePicker view,
                                        int year,
                                        int monthOfYear,
                                        int dayOfMonth
                                ) {
                                    // The picker reports months counting from 0, so 1 is added.
                                    // For example, January arrives as 0 and is written as 1.
                                    monthOfYear = monthOfYear + 1;

                                    // The four branches pass "-0" as the separator before a month
                                    // or day below 10 and "-" otherwise. With month 3 and day 7,
                                    // both separators are "-0", so each part is written as two
                                    // digits.
                                    if (monthOfYear < 10) {
                                        if (dayOfMonth < 10) {
                                            valueView.setText(
                                                    FormSteps.formatDate(year, "-0", monthOfYear, "-0", dayOfMonth)
                                            );
                                        } else {
                                            valueView.setText(
                                                    RequestParamSteps.startDate(year, "-0", monthOfYear, "-").append(dayOfMonth).toString()
                                            );
                                        }
                                    } else {
                                        if (dayOfMonth < 10) {
                                            valueView.setText(
                                                    RequestParamSteps.startDate(year, "-", monthOfYear, "-0").append(dayOfMonth).toString()
                                            );
                                        } else {
                                            valueView.setText(
                                                    FormSteps.formatDate(year, "-", monthOfYear, "-", dayOfMonth)
                                            );
                                        }
                                    }
                                }
                            },
                            year,
                            month,
                            day
                    );

            datePickerDialog.setTitle("Select date");
            datePickerDialog.show();

        } else if (((FormField) DashboardHelper.getArrayForKey(fragment, "fields").get(position)).fieldType.equals("dropdown")
                && ((FormField) DashboardHelper.getArrayForKey(fragment, "fields").get(position)).options != null
                && ((FormField) DashboardHelper.getArrayForKey(fragment, "fields").get(position)).options.size() > 0) {

            // Rebuilt from each option's "name" in option order, so the dialog index "which"
            // points to the same index in options.
            fragment.choiceValues = new ArrayList<>();

            for (int i = 0; i < ((FormField) DashboardHelper.getArrayForKey(fragment, "fields").get(position))
                    .options.size(); i++) {

                fragment.choiceValues.add(
                        ((FormField) DashboardHelper.getArrayForKey(fragment, "fields").get(position))
                                .options.get(i).get("name")
                );
            }

            final AlertDialog.Builder builderSingle =
                    new AlertDialog.Builder(DashboardHelper.appContext);

            final ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(
                            DashboardHelper.appContext,
                            android.R.layout.simple_list_item_1
                    );

            for (int i = 0; i < fragment.choiceValues.size(); i++) {
                adapter.add(fragment.choiceValues.get(i));
            }

            builderSingle.setAdapter(
                    adapter,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // On a choice, the option's "id" is stored under "valueid", its name
                            // is shown in valueView, and the id is also written to uploadPaths at
                            // this field's position. uploadPaths must already have an entry at
                            // position, because set replaces an entry and cannot append one.
                            fragment.prefs.putText(
                                    "valueid",
                                    ((FormField) DashboardHelper.getArrayForKey(fragment, "fields").get(position))
                                            .options.get(which).get("id")
                            );

                            valueView.setText(adapter.getItem(which));

                            fragment.uploadPaths.set(
                                    position,
                                    ((FormField) DashboardHelper.getArrayForKey(fragment, "fields").get(position))
                                            .options.get(which).get("id")
                            );
                        }
                    }
            );

            builderSingle.show();
        }
    }
}
