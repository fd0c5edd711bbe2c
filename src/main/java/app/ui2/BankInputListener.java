package app.ui2;

import android.view.View;

/**
 * Click on the bank field of the create-account form. It holds nothing of the form, so a tap does
 * nothing.
 */
public final class BankInputListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
