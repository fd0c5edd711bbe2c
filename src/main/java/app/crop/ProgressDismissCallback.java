/*
 * Removes the progress dialog that CropFragment adds under the tag "ProgressDialog" once a crop
 * completes. It acts only while the fragment is resumed and has a fragment manager holding that
 * dialog; otherwise nothing happens and the dialog stays shown.
 */
package app.crop;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.ProgressDialogFragment;

import callbacks.DismissCallback;

public final class ProgressDismissCallback implements DismissCallback {
    private final CropFragment cropFragment;


    public ProgressDismissCallback(CropFragment cropFragment) {
        super();
        this.cropFragment = cropFragment;
    }

    @Override
    public final void onComplete() {
        Fragment fragment = (Fragment)this.cropFragment;
        // A resumed fragment has not saved its state, so the plain commit below does not throw
        // IllegalStateException, as it would after onSaveInstanceState.
        boolean canUpdateUI = fragment.isResumed();
        if(canUpdateUI) {
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if(fragmentManager != null) {
                ProgressDialogFragment progressDialog
                        = (ProgressDialogFragment)fragmentManager.findFragmentByTag("ProgressDialog");
                if(progressDialog != null) {
                    FragmentManager fmgr = fragment.getFragmentManager();
                    fmgr.getClass();
                    androidx.fragment.app.FragmentTransaction transaction = fmgr.beginTransaction();
                    transaction.remove(progressDialog);
                    transaction.commit();
                }
            }
        }
    }
}
