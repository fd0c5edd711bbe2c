package app.ui;

import android.view.View;
import android.widget.Toast;

/**
 * UPDATE button of BusinessInfoFragment's courier address sheet: an empty entry is refused with a
 * toast and the sheet stays open; otherwise the entry is copied into the courier address field
 * and the sheet is closed.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final BusinessInfoFragment fragment;

    public UpdateClickListener(BusinessInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String address = fragment.courierAddressUpdateInput.getText().toString().trim();
        if (address.isEmpty()) {
            Toast.makeText(fragment.getActivity(), "Enter Courier Address", Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.courierAddressInput.setText(address);
        fragment.bottomSheet.dismiss();
    }
}
