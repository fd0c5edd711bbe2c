/*
 * A click listener whose behaviour is chosen by the mode passed at construction. In mode 0 the
 * target is treated as a DashboardFragment, and a PrettyDialog with the notice text stored under
 * "textdashboard" is shown. Any other mode hands the click to AadhaarEKYCActivity.Z with the
 * target cast to that activity. The caller must pair each mode with a target of the matching type,
 * otherwise the cast throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.teldevik.onboardinglib.activities.AadhaarEKYCActivity;

import libs.mjn.prettydialog.PrettyDialog;

public final class DashboardDialogListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public DashboardDialogListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 shows the dashboard notice; any other mode forwards the click to the eKYC screen
        switch (mode) {
            case 0: {
                DashboardFragment fragment = (DashboardFragment) target;
                // The text is cached in the fragment's tempString field, and an empty value skips
                // the dialog entirely.
                fragment.tempString = PrefsStore.getText("textdashboard");
                if (!fragment.tempString.equals("")) {
                    PrettyDialog dialog = new PrettyDialog(fragment.getActivity());
                    dialog.g(fragment.tempString);
                    dialog.f(R.drawable.ic_notification_blue);
                    dialog.e();
                    // The DialogShowListener is built around this same dialog instance.
                    dialog.d("", R.color.pdlg_color_white, R.color.colorPrimary, new DialogShowListener(dialog));
                    dialog.show();
                }
                return;
            }
            default:
                AadhaarEKYCActivity.Z((AadhaarEKYCActivity) target, view);
                return;
        }
    }
}
