package app.ui3;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    // 🔥 Dismiss the dialog when button is clicked
    @Override
    public void onClick(View v) {
        // This is the static popup shared across BankAccountAdapter, not one per listener.
        BankAccountAdapter.sharedPopup.dismiss();
    }
}
