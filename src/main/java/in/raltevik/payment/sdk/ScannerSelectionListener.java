/*
 * Handles the confirm button of a single-choice dialog that lists scanner types. It reads the
 * checked row, dismisses the dialog, maps the chosen name to a capture-request intent built by
 * Tools, and launches it through the activity's scannerResultLauncher. An unrecognised name or a
 * launch that throws ends with a "Scanner not found!" toast instead.
 */
package in.raltevik.payment.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import in.raltevik.payment.sdk.aeps.Tools;

import logging.AppLogger;

public final class ScannerSelectionListener
implements DialogInterface.OnClickListener {
    public final CommonPaymentActivity commonPaymentActivity;
    public final String[] scannerTypes;

    public ScannerSelectionListener(CommonPaymentActivity commonPaymentActivity, String[] scannerTypes) {
        this.commonPaymentActivity = commonPaymentActivity;
        this.scannerTypes = scannerTypes;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent;
        String tag = CommonPaymentActivity.LOG_TAG;
        CommonPaymentActivity commonPaymentActivity = this.commonPaymentActivity;
        // The dialog must be an AlertDialog with a list. With no row checked this returns
        // ListView.INVALID_POSITION (-1), and the array lookup below throws
        // ArrayIndexOutOfBoundsException.
        int checkedPosition = ((AlertDialog)dialogInterface).getListView().getCheckedItemPosition();
        dialogInterface.dismiss();
        String scannerType = this.scannerTypes[checkedPosition];
        AppLogger.log("vm30SelectedScannerType : %s", scannerType);
        // Names are compared to four fixed model strings while ignoring case. Any other entry in
        // scannerTypes leaves the intent null.
        if (scannerType.equalsIgnoreCase("ARATEK-600")) {
            intent = Tools.aratekA600PidRequest();
        } else if (scannerType.equalsIgnoreCase("MANTRA MFS-100")) {
            intent = Tools.mantraPidRequest();
        } else if (scannerType.equalsIgnoreCase("MORPHO MSO-1300")) {
            intent = Tools.morphoPidRequest();
        } else if (scannerType.equalsIgnoreCase("ARATEK-400")) {
            intent = Tools.a75PidRequest();
        } else {
            System.out.println("SCANNER_NOT_FOUND! : ".concat(scannerType));
            intent = null;
        }
        if (intent != null) {
            try {
                commonPaymentActivity.scannerResultLauncher.launch(intent);
                // Returning after a successful launch skips the toast. An exception falls through
                // to it, so the same toast covers both failure paths.
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                System.out.println("EXC:" + exception.getMessage());
            }
        }
        Toast toast = Toast.makeText(commonPaymentActivity.paymentActivity, (CharSequence)"Scanner not found!", Toast.LENGTH_SHORT);
        toast.show();
    }
}
