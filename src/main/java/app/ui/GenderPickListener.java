/*
 * Applies a choice from a gender list dialog: the chosen item is stored on the fragment, saved as
 * "gender" through the shared profilePrefs, and shown in genderPopupField.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class GenderPickListener implements DialogInterface.OnClickListener {
    public final MyProfileFragment fragment;
    public final ArrayAdapter adapter;

    public GenderPickListener(MyProfileFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the clicked row's index, so it picks the matching item from the adapter that
        // built the list.
        String selectedGender = (String) adapter.getItem(which);
        MyProfileFragment context = this.fragment;
        context.gender = selectedGender;
        MyProfileFragment.profilePrefs.putText("gender", context.gender);
        context.genderPopupField.setText(context.gender);
    }
}
