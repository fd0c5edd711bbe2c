package in.raltevik.payment.sdk.aeps;

public final class PrinterErrorRunnable implements Runnable {
    public final AepsDetectFragment$7$1 owner;

    public PrinterErrorRunnable(AepsDetectFragment$7$1 owner) {
        this.owner = owner;
    }

    /**
     * Shows the "Printer Error" toast on the fragment reached through owner.
     */
    @Override
    public final void run() {
        this.owner.this$1.this$0.printLogToast("Printer Error");
    }
}
