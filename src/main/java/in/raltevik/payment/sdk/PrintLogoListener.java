/*
 * Click handler that decodes the bundled logo and prints it centred through the shared
 * PrinterManager singleton. It then sets line spacing and prints a short centred text line. Any
 * exception from decoding or printing is logged and swallowed, so a failed print never crashes the
 * screen.
 */
package in.raltevik.payment.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import logging.AppLogger;

public final class PrintLogoListener implements View.OnClickListener {
    public final AccountFragment accountFragment;

    public PrintLogoListener(AccountFragment sdk) {
        accountFragment = sdk;
    }

    @Override
    public final void onClick(View view) {
        try {
            Bitmap image1 = BitmapFactory.decodeResource(accountFragment.getContext().getResources(), R.drawable.raltevik_logo);
            // BitmapFactory returns null when the resource cannot be decoded; nothing is printed
            // in that case.
            if (image1 != null) {
                PrinterManager.getInstance().printImageBase(image1, (byte) 0, (byte) 0, PrinterManager.Align.CENTER, (byte) 0);
                PrinterManager.getInstance().setPrintLineSpacing((byte) 0, (byte) 0);
                PrinterManager.getInstance().printString("0,0", (byte) 0, PrinterManager.Align.CENTER, false, false);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError(e);
        }
    }
}
