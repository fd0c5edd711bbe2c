package in.raltevik.payment.sdk.aeps;

public final class PrinterTooHotRunnable implements Runnable {
    public final AepsDetectFragment$7$1 owner;

    public PrinterTooHotRunnable(AepsDetectFragment$7$1 owner) {
        this.owner = owner;
    }

    /**
     * Shows the "Printer Too Hot" toast on the fragment reached through owner.
     */
    @Override
    public final void run() {
        this.owner.this$1.this$0.printLogToast("Printer Too Hot");
    }
}
