package in.raltevik.payment.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs of the SDK's account screen: a web page (help, about us) and the support number.
 */
public class SDKUtils {

    /** Shows url in a web view inside a dialog with a Close button. */
    public static void WebViewDialog(Activity activity, String url) {
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        new AlertDialog.Builder(activity)
                .setView(webView)
                .setNegativeButton("Close", null)
                .show();
    }

    /** Shows the support number; Call opens the dialer with it (places no call itself). */
    public static void showSupportNumberDialog(final Activity activity, final String phone) {
        new AlertDialog.Builder(activity)
                .setTitle("Support")
                .setMessage(phone)
                .setPositiveButton("Call", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
