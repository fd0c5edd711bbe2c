/*
 * Shows the provider's privacy policy page in a WebView with the toolbar hidden. A progress bar
 * shows while a page loads and is hidden in onPageFinished. Links followed inside the page load in
 * the same WebView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ixdenia.R;

public class PrivacyPolicyFragment extends Fragment {
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotelcustom, container, false);
        this.webView = view.findViewById(R.id.webView);
        this.progressBar = view.findViewById(com.lib.sps.R.id.progressBar);
        this.progressBar.setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.VISIBLE);
        ((RelativeLayout) view.findViewById(R.id.rl_toolbar)).setVisibility(View.GONE);
        // JavaScript and DOM storage are turned on. Overview mode with a wide viewport fits the
        // page width to the screen.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() { 
            @Override
            public final void onPageFinished(WebView view, String str) {
                PrivacyPolicyFragment.this.progressBar.setVisibility(View.GONE);
                PrivacyPolicyFragment.this.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
                PrivacyPolicyFragment.this.progressBar.setVisibility(View.VISIBLE);
                webView.loadUrl(str);
                // Returning true after loadUrl keeps navigation in this WebView rather than
                // leaving the link to the system. It also shows the progress bar again until that
                // page finishes.
                return true;
            }
        });
        this.webView.loadUrl("https://provider.example/privacy_policies.php");
        return view;
    }
}
