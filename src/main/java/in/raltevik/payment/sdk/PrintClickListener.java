package in.raltevik.payment.sdk;

/**
 * Print request of the charge slip screen: holds the HomeActivity whose isPrinting flag the printer
 * callbacks (PrinterStatusListener) set and whose context PreviousPrintToast uses.
 */
class PrintClickListener {

    final HomeActivity activity;

    PrintClickListener(HomeActivity activity) {
        this.activity = activity;
    }
}
