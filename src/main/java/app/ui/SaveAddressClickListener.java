/*
 * Save handler for the address popup: it copies the popup's address, pincode and city into the
 * fragment's fields and the visible address field. It stores pincode, city, state and address in
 * the fragment's profilePrefs, then closes the popup.
 */
package app.ui;

import android.view.View;

import app.prefs.PrefsStore;
import util.PrefsHelper;

public final class SaveAddressClickListener implements View.OnClickListener {
    private final MyProfileFragment fragment;
    public SaveAddressClickListener(MyProfileFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        MyProfileFragment f = fragment;
        f.address = f.addressUpdateField.getText().toString();
        f.pincode = f.pincodePopupField.getText().toString();
        f.city = f.cityPopupField.getText().toString();
        f.addressField.setText(f.addressUpdateField.getText().toString());
        PrefsStore p = f.profilePrefs;
        p.putText("pincode", f.pincode);
        PrefsStore cityPrefs = f.profilePrefs;
        cityPrefs.putText("city", f.city);
        PrefsStore statePrefs = f.profilePrefs;
        // State and address are saved with PrefsHelper.saveField, which receives the field itself
        // rather than its text.
        PrefsHelper.saveField(f.statePopupField, statePrefs, "state");
        PrefsStore addressPrefs = f.profilePrefs;
        PrefsHelper.saveField(f.addressUpdateField, addressPrefs, "address");
        f.addressPopup.dismiss();
    }
}
