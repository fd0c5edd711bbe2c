/*
 * Click handler that dismisses the popup held in BankAccountAdapter's static sharedPopup field.
 */
package app.ui3;

import android.view.View;

public final class DismissClickListener9 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        BankAccountAdapter.sharedPopup.dismiss();
    }
}
