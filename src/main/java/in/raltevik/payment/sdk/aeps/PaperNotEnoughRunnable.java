package in.raltevik.payment.sdk.aeps;

public final class PaperNotEnoughRunnable implements Runnable {
    public final AepsDetectFragment$7$1 owner;

    public PaperNotEnoughRunnable(AepsDetectFragment$7$1 owner) {
        this.owner = owner;
    }

    /**
     * Shows the "Paper Not Enough" toast on the fragment reached through owner.
     */
    @Override
    public final void run() {
        this.owner.this$1.this$0.printLogToast("Paper Not Enough");
    }
}
