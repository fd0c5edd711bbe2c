/*
 * A dialog button handler that opens the system app-details settings screen for this app's own
 * package. It starts that screen for a result, so the host's onActivityResult receives request
 * code 104 when the user returns.
 */
package app.ui.finopayment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.service.finopayment.Hostnew;

public final class SettingsOpenClickListener implements DialogInterface.OnClickListener {
    public final Hostnew hostActivity;

    public SettingsOpenClickListener(Hostnew hostnew) {
        this.hostActivity = hostnew;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.hostActivity.getPackageName(), null));
        hostActivity.startActivityForResult(intent, 104);
    }
}
