/*
 * Saves the business details typed into BusinessInfoFragment's update popup into the fragment's
 * static fields, copies the address into the main address input, and closes the popup.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import util.StringUtils;

public final class GstSaveClickListener implements View.OnClickListener {
    public final BusinessInfoFragment fragment;


    public GstSaveClickListener(BusinessInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BusinessInfoFragment context = this.fragment;
        // An empty GST field is accepted; a non-empty one must match panPattern, otherwise a toast
        // is shown, nothing is saved and the popup stays open.
        if (!StringUtils.textEquals(context.gstinUpdateInput, "") && !context.gstinUpdateInput.getText().toString().matches(context.panPattern)) {
            Toast.makeText(context.getActivity(), "Enter Valid GST Number", Toast.LENGTH_SHORT).show();
            return;
        }
        BusinessInfoFragment.businessAddress = context.businessAddressUpdateInput.getText().toString();
        BusinessInfoFragment.businessCity = context.businessCityUpdateInput.getText().toString();
        BusinessInfoFragment.businessPincode = context.businessPincodeUpdateInput.getText().toString();
        BusinessInfoFragment.gstinNumber = context.gstinUpdateInput.getText().toString();
        // Only the address is written back to a visible input; city, pincode and GSTIN are kept
        // only in the static fields.
        BusinessInfoFragment.businessAddressInput.setText(context.businessAddressUpdateInput.getText().toString());
        context.popupWindow.dismiss();
    }
}
