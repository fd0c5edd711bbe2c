/*
 * Click handler that closes the CalculateIntent screen's priceDetailsPopup dialog when the view it
 * is set on is tapped.
 */
package app.booking;

import android.view.View;

import com.ixdenia.Packages.CalculateIntent;

public final class DialogDismissListener implements View.OnClickListener {

    public final CalculateIntent callArgs;
    public DialogDismissListener(CalculateIntent rxn) { this.callArgs = rxn; }

    @Override
    public void onClick(View view) {
        callArgs.priceDetailsPopup.dismiss();


    }
}
