/*
 * When run, reports "Printer Too Hot" through the fragment's printLogToast and changes no other
 * fragment state.
 */
package in.raltevik.payment.sdk.aeps;

public final class PrinterTooHotRunnable implements Runnable {
    public final AepsDetectFragment owner;

    public PrinterTooHotRunnable(AepsDetectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.printLogToast("Printer Too Hot");
    }
}
