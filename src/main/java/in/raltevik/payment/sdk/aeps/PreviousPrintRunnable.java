/*
 * When run, reports that a previous print is still in progress and dismisses the fragment's
 * progress dialog through its static helper.
 */
package in.raltevik.payment.sdk.aeps;

public final class PreviousPrintRunnable implements Runnable {
    public final AepsDetectFragment owner;

    public PreviousPrintRunnable(AepsDetectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.printLogToast("Previous Printing is in progress");
        AepsDetectFragment.dismissProgressDialog(this.owner);
    }
}
