package in.raltevik.payment.sdk;

import android.graphics.Bitmap;

/**
 * Stand-in for the card terminal's receipt printer (reached through the terminal SDK over
 * Bluetooth). No terminal is attached here: print calls do nothing, and a receipt print reports
 * onPrinterError to its listener.
 */
public final class PrinterManager {

    public enum Align {
        LEFT, CENTER, RIGHT
    }

    private static final PrinterManager INSTANCE = new PrinterManager();

    public static PrinterManager getInstance() {
        return INSTANCE;
    }

    /** Prints the charge slip found at url. */
    public void urlToReceipt(String url, PrinterInterface printerInterface) {
        if (printerInterface != null) {
            printerInterface.onPrinterInitiated();
            printerInterface.onPrinterError();
        }
    }

    public void printImageBase(Bitmap image, byte x, byte y, Align align, byte mode) {
    }

    public void setPrintLineSpacing(byte before, byte after) {
    }

    public void printString(String text, byte size, Align align, boolean bold, boolean underline) {
    }
}
