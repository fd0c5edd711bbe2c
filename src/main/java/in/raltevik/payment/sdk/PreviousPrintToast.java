/*
 * Shows a long toast, through the owner's activity application context, saying a previous print is
 * still in progress.
 */
package in.raltevik.payment.sdk;

import android.widget.Toast;

class PreviousPrintToast implements Runnable {

    PrintClickListener owner;

    @Override
    public void run() {
        Toast.makeText(owner.activity.getApplicationContext(),
                "Previous Printing is in progress", Toast.LENGTH_LONG).show();
    }
}
