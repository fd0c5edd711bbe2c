/*
 * Click handler that dismisses the priceDetailsPopup dialog held by the CalculateIntent screen it
 * was built with.
 */
package app.booking;

import android.view.View;

import com.ixdenia.Packages.CalculateIntent;

public final class DialogCloseListener implements View.OnClickListener {

    public final CalculateIntent callArgs;
    public DialogCloseListener(CalculateIntent rxn) { this.callArgs = rxn; }

    @Override
    public void onClick(View v) {

        callArgs.priceDetailsPopup.dismiss();
    }
}
