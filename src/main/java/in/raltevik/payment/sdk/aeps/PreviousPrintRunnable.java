package in.raltevik.payment.sdk.aeps;

public final class PreviousPrintRunnable implements Runnable {
    public final AepsDetectFragment$7 owner;

    public PreviousPrintRunnable(AepsDetectFragment$7 owner) {
        this.owner = owner;
    }

    /**
     * Reports that a print job is already running and dismisses the fragment's progress dialog.
     */
    @Override
    public final void run() {
        this.owner.this$0.printLogToast("Previous Printing is in progress");
        AepsDetectFragment.dismissProgressDialog(this.owner.this$0);
    }
}
