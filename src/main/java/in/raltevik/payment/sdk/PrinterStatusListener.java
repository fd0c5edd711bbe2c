/*
 * Keeps the activity's isPrinting flag in step with printer callbacks and logs each one. The
 * started, initiated and bitmap-generated callbacks set the flag true; the error, hot, ended and
 * paper-not-enough callbacks set it false.
 */
package in.raltevik.payment.sdk;

class PrinterStatusListener implements PrinterInterface {

    /**
     * Every callback writes the flag through this owner's activity, so the owner must be set
     * before any callback runs.
     */
    PrintClickListener owner;

    @Override
    public void onPrinterStarted() {
        owner.activity.isPrinting = true;
        System.out.println("onPrinterStarted");
    }

    @Override
    public void onPrinterInitiated() {
        owner.activity.isPrinting = true;
        System.out.println("onPrinterInitiated");
    }

    @Override
    public void onPrinterError() {
        owner.activity.isPrinting = false;
        System.out.println("onPrinterError");
    }

    @Override
    public void onPrinterHot() {
        owner.activity.isPrinting = false;
        System.out.println("onPrinterHot");
    }

    @Override
    public void onPrinterEnded() {
        owner.activity.isPrinting = false;
        System.out.println("onPrinterEnded");
    }

    @Override
    public void onBitmapGenerated() {
        owner.activity.isPrinting = true;
        System.out.println("onBitmapGenerated");
    }

    @Override
    public void onPaperNotEnough() {
        System.out.println("onPaperNotEnough");
        owner.activity.isPrinting = false;
    }
}
