/*
 * Applies a state picked in CourierAddressFragment's dialog: the value at index which in stateList
 * becomes both the shown text of stateField and selectedState, which the update request prefers.
 */
package app.ui;

import android.content.DialogInterface;

public final class CourierStateSelectListener implements DialogInterface.OnClickListener {
    public final CourierAddressFragment fragment;

    public CourierStateSelectListener(CourierAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CourierAddressFragment frag = this.fragment;
        frag.stateField.setText(frag.stateList.get(which).value);
        frag.selectedState = frag.stateList.get(which).value;
    }
}
