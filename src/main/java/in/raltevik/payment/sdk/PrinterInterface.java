package in.raltevik.payment.sdk;

/**
 * Progress of a receipt print on the card terminal's printer.
 */
public interface PrinterInterface {

    void onPrinterInitiated();

    void onPrinterStarted();

    void onBitmapGenerated();

    void onPrinterEnded();

    void onPrinterError();

    void onPaperNotEnough();

    void onPrinterHot();
}
