/*
 * Reacts to a load result for the beneficiary screen. Success sets pendingType to "update" and
 * finishes the host activity. Failure opens Spin2Activity with the extra "call" set to "on" and
 * then finishes.
 */
package app.beneficiary;

import android.content.Intent;

import com.ixdenia.spin.Spin2Activity;

import app.api.LoadCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class SpinResultListener implements LoadCallback {
    public final BeneficiaryFragment dialog;

    public SpinResultListener(BeneficiaryFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoaded() {
        DashboardHelper.pendingType = "update";
        dialog.getActivity().finish();
    }

    @Override
    public void onLoadFailed() {
        try {
            Intent intent = new Intent(dialog.getActivity(), Spin2Activity.class);
            intent.putExtra("call", "on");
            dialog.startActivity(intent);
            dialog.getActivity().finish();
        } catch (Exception e) {
            // If starting or finishing throws, the error dialog is dismissed through DialogManager
            // instead.
            DialogManager.getInstance().dismissError();
        }
    }
}
