/*
 * Runnable that loads card parameters from file through the KeyManager singleton and only
 * afterwards dismisses the dialog it holds, so the dialog stays up for the whole load.
 */
package in.raltevik.payment.sdk;

import android.app.ProgressDialog;

class AccountFragment$1 implements Runnable {

    final AccountFragment accountFragment;
    final ProgressDialog progressDialog;
    public AccountFragment$1(final AccountFragment accountFragment, final ProgressDialog progressDialog) {
        this.accountFragment = accountFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        KeyManager.getInstance().loadCardParametersFromFile();
        progressDialog.dismiss();
    }
}
