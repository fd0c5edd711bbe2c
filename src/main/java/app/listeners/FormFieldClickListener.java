/*
 * Reacts to a tap on one dynamic form field in MoneytransferActivity according to the field's
 * type. "upload" fields ask for media and camera permissions, "date" fields open a date picker
 * that writes into target, and "dropdown" fields with options open a list dialog. The field
 * definitions are reloaded as FormField objects from the "fields" preference each time they are
 * read, and position indexes both that list and the activity's fieldInputs. Any other type, or a
 * dropdown with no options, only saves the position.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import app.utils.JsonUtils;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.model.FormField;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import androidx.core.content.ContextCompat;

public final class FormFieldClickListener implements View.OnClickListener {
    public final MoneytransferActivity activity;
    public final int position;
    public final Edittext_ipay target;

    public FormFieldClickListener(MoneytransferActivity self, int i, Edittext_ipay edittext_ipay) {
        this.activity = self;
        this.position = i;
        this.target = edittext_ipay;
    }

    public final void onClick(View view) {
        MoneytransferActivity self = this.activity;
        int i = this.position;
        // This is stored before the type is checked, so the index is saved even when the tap only
        // requests permissions.
        self.prefs.putText("positionvalue", String.valueOf(i));
        if (JsonUtils.loadStringListFromPrefs(self, "fields").get(i).type.equals("upload")) {
            self.prefs.putText("clicked", "0");
            // The paths where picking could start directly always throw.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                throw null;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (MoneytransferActivity.hasMediaPermissions(self)) {
                    throw null;
                }
                String[] permissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"};
                self.requestPermissions(permissions, 200);
            } else {
                // Below API 33, the legacy storage permissions and the camera are checked, where 0
                // means granted. Unless all three are granted, all three are requested with code
                // 200.
                int writeState = ContextCompat.checkSelfPermission(self, "android.permission.WRITE_EXTERNAL_STORAGE");
                int cameraState = ContextCompat.checkSelfPermission(self.getApplicationContext(), "android.permission.CAMERA");
                int readState = ContextCompat.checkSelfPermission(self, "android.permission.READ_EXTERNAL_STORAGE");
                if ((writeState == 0 && readState == 0 && cameraState == 0 ? 1 : 0) != 0) {
                    throw null;
                }
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                self.requestPermissions(permissions, 200);
            }
        } else if (JsonUtils.loadStringListFromPrefs(self, "fields").get(i).type.equals("date")) {
            // The picker opens on today's date. Calendar fields 1, 2 and 5 are YEAR, MONTH and
            // DAY_OF_MONTH, and MONTH is zero-based.
            Calendar instance = Calendar.getInstance();
            int currentYear = instance.get(1);
            int currentMonth = instance.get(2);
            int currentDay = instance.get(5);
            instance.getDisplayName(2, 1, Locale.getDefault());
            Dialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // The picker's month is zero-based, hence the +1. A month or day under 10 gets
                    // the separator "-0" in place of "-" before it. For example, month index 2 and
                    // day 7 give addOne 3 and the pieces "-0", 3, "-0", 7. Month index 10 and day
                    // 5 take the "-" then "-0" branch, with the day appended last.
                    int addOne = monthOfYear + 1;
                    TextView textView;
                    StringBuilder sb;
                    if (addOne < 10) {
                        if (dayOfMonth < 10) {
                            FormFieldClickListener.this.target.setText(androidx.recyclerview.widget.FormSteps.formatDate(year, "-0", addOne, "-0", dayOfMonth));
                            return;
                        }
                        textView = FormFieldClickListener.this.target;
                        sb = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", addOne, "-");
                    } else if (dayOfMonth < 10) {
                        textView = FormFieldClickListener.this.target;
                        sb = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-", addOne, "-0");
                    } else {
                        FormFieldClickListener.this.target.setText(androidx.recyclerview.widget.FormSteps.formatDate(year, "-", addOne, "-", dayOfMonth));
                        return;
                    }
                    sb.append(dayOfMonth);
                    textView.setText(sb.toString());
                }
            }, currentYear, currentMonth, currentDay);
            dialog.setTitle("Select date");
            dialog.show();
        } else if (JsonUtils.loadStringListFromPrefs(self, "fields").get(i).type.equals("dropdown") && JsonUtils.loadStringListFromPrefs(self, "fields").get(i).options != null && JsonUtils.loadStringListFromPrefs(self, "fields").get(i).options.size() > 0) {
            self.dropdownNames = new ArrayList<>();
            for (int j = 0; j < JsonUtils.loadStringListFromPrefs(self, "fields").get(i).options.size(); j++) {
                self.dropdownNames.add(JsonUtils.loadStringListFromPrefs(self, "fields").get(i).options.get(j).get("name"));
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(JsonUtils.appContext);
            // The adapter rows follow dropdownNames, so a row index is also the option index.
            ArrayAdapter arrayAdapter = new ArrayAdapter(JsonUtils.appContext, android.R.layout.simple_list_item_1);
            for (int k = 0; k < self.dropdownNames.size(); k++) {
                arrayAdapter.add(self.dropdownNames.get(k));
            }
            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    FormFieldClickListener self = FormFieldClickListener.this;
                    MoneytransferActivity activity = self.activity;
                    ArrayList list = JsonUtils.loadStringListFromPrefs(activity, "fields");
                    int position = self.position;
                    // The chosen option's "id" is saved under "valueid", and target shows its
                    // name. The entry of fieldInputs at the same position receives the id, which
                    // relies on fieldInputs being indexed like the "fields" list.
                    activity.prefs.putText("valueid", ((FormField) list.get(position)).options.get(which).get("id"));
                    String str = (String) arrayAdapter.getItem(which);
                    self.target.setText(str);
                    MoneytransferActivity current = self.activity;
                    ((EditText) current.fieldInputs.get(position)).setText(JsonUtils.loadStringListFromPrefs(current, "fields").get(position).options.get(which).get("id"));
                }
            });
            builder.show();
        }
    }
}
