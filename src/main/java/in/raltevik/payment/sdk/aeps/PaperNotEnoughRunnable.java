/*
 * When run, shows "Paper Not Enough" through the fragment's printLogToast and changes no other
 * fragment state.
 */
package in.raltevik.payment.sdk.aeps;

public final class PaperNotEnoughRunnable implements Runnable {
    public final AepsDetectFragment owner;

    public PaperNotEnoughRunnable(AepsDetectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.printLogToast("Paper Not Enough");
    }
}
