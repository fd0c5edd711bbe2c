/*
 * Click handler that closes the AEPS screen's status dialog and then opens the AEPS status screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixdenia.AEPSActivity;
import com.ixdenia.Aeps.AepsStatusActivity;

public final class AepsStatusClickListener implements View.OnClickListener {
    public final AEPSActivity activity;

    public AepsStatusClickListener(AEPSActivity aEPSActivity) {
        this.activity = aEPSActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AEPSActivity aEPSActivity = this.activity;
        // The dialog is closed first, and then the status screen is launched with the same
        // activity as its context.
        aEPSActivity.statusDialog.dismiss();
        aEPSActivity.startActivity(new Intent(aEPSActivity, AepsStatusActivity.class));
    }
}
