package in.raltevik.payment.sdk;

import androidx.fragment.app.FragmentActivity;

/**
 * Print log of the SDK: printLogUrl is the address of the latest print log (null until one is
 * set); showPrintOptions opens it.
 */
public class PrintLog {

    public static String printLogUrl;

    public static void showPrintOptions(FragmentActivity activity) {
        if (printLogUrl != null && printLogUrl.length() > 0) {
            SDKUtils.WebViewDialog(activity, printLogUrl);
        }
    }
}
