/*
 * When run, reports "Printer Error" through the fragment's printLogToast and changes no other
 * fragment state.
 */
package in.raltevik.payment.sdk.aeps;

public final class PrinterErrorRunnable implements Runnable {
    public final AepsDetectFragment owner;

    public PrinterErrorRunnable(AepsDetectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.printLogToast("Printer Error");
    }
}
