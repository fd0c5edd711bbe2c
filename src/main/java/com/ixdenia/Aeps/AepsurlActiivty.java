/*
 * Opens the AEPS web portal in a WebView, passing the session's token, user, parent, network and
 * role values as query parameters of one URL built in onCreate. WebPageClient keeps every link
 * inside the WebView and toggles the progress bar. GeolocationChromeClient answers location
 * prompts by comparing the requesting origin with that URL, so url must be set before the page
 * loads. The edit button inflates a full-screen popup whose buttons and inputs get handlers that
 * are given this activity. showLoader shows an ErrorDialog whose text is the message field.
 */
package com.ixdenia.Aeps;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import solbera.BlankTextWatcher;
import solbera.DatePickerClickListener;
import solbera.DialogDismissClickListener;
import solbera.HotelCommissionClickListener;
import solbera.NoOpTextWatcher;

import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import callback.DismissCallback;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

public class AepsurlActiivty extends AppCompatActivity {
    public PrefsStore session;
    public Button_ipay cancelButton;
    public Button_ipay confirmButton;
    public Edittext_ipay nameInput, notesInput, serviceTypeInput;

    public PopupWindow popupWindow;
    public WebView webView;
    public ProgressBar progressBar;
    public ErrorDialog loader;

    public FontTextView titleView;
    public Toolbar toolbar;
    public Button_ipay editButton;
    public String url;
    /**
     * message supplies the text of the dialog built in showLoader, so it must be set before that
     * method is called.
     */
    public String token , message;
    public static final int defaultIndex = 0;

    public final class GeolocationChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation to the AEPS portal's own pages only, without remembering it
            Uri page = Uri.parse(url), asking = Uri.parse(origin);
            callback.invoke(origin, page.getScheme().equals(asking.getScheme()) && page.getHost().equals(asking.getHost()), false);
        }
    }

    public final class WebPageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelcustom);
        titleView = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);
        editButton = findViewById(R.id.editlap);
        session = new PrefsStore(getApplicationContext());
        StringBuilder urlBuilder = new StringBuilder();
        // Parameters are appended in a fixed order; session values go in as stored, while type,
        // admin_id and appversion are fixed strings.
        urlBuilder.append("https://www.portal.example").append("/wsv3gmaeps");
        urlBuilder.append("?type=").append("AEPS");
        urlBuilder.append("&token=");
        urlBuilder.append(session.getString("token"));
        urlBuilder.append("&admin_id=").append("10001");
        urlBuilder.append("&userid=");
        urlBuilder.append(session.getString("userid"));
        urlBuilder.append("&parentid=");
        urlBuilder.append(session.getString("parent"));
        urlBuilder.append("&network1=");
        urlBuilder.append(session.getString("network1"));
        urlBuilder.append("&network2=");
        urlBuilder.append(session.getString("network2"));
        urlBuilder.append("&networktype=");
        urlBuilder.append(session.getString("networktype"));
        urlBuilder.append("&roleid=");
        urlBuilder.append(session.getString("roleid"));
        urlBuilder.append("&appversion=").append("2.8.9");
        urlBuilder.append("&appversioncode=").append(DashboardHelper.requestCode);
        url = urlBuilder.toString();

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        session = new PrefsStore(AepsurlActiivty.this);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { finish(); }
        });
        titleView.setText("AEPS");
        webView.setWebViewClient(new WebPageClient());
        // JavaScript is on for the portal, while pages loaded from file URLs are kept from
        // reaching other files or origins.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        // Geolocation must be enabled here, or GeolocationChromeClient is never asked about
        // location prompts.
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        webView.setWebChromeClient(new GeolocationChromeClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().getDomStorageEnabled();
        webView.getSettings().getJavaScriptEnabled();
        webView.loadUrl(url);
        webView.setHorizontalScrollBarEnabled(false);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click inflates a new popup and overwrites the popup and input fields, so
                // they always refer to the latest popup. Inflating with a null root drops the
                // layout root's params, which is why the window size is given explicitly as
                // MATCH_PARENT.
                final View popupView = LayoutInflater.from(AepsurlActiivty.this).inflate(R.layout.hotelbooking, null);
                TextInputLayout noteslayout = popupView.findViewById(R.id.noteslayout);
                TextInputLayout marginlayout = popupView.findViewById(R.id.marginlayout);
                noteslayout.setVisibility(View.VISIBLE);
                FontBoldTextView sellerTitle = popupView.findViewById(R.id.complaintIdLabel);
                cancelButton = popupView.findViewById(R.id.btn_cancel);
                confirmButton = popupView.findViewById(R.id.btn_confirm);
                nameInput = popupView.findViewById(R.id.marginnameadd);
                notesInput = popupView.findViewById(R.id.marginnnotesadd);
                serviceTypeInput = popupView.findViewById(R.id.service_type);
                // Create the PopupWindow
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // An empty BitmapDrawable gives the window a non-null, transparent background,
                // which PopupWindow relies on in older platform versions to close on outside
                // touches.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation); // Set animation style

                // Making the content focusable lets the popup's inputs take focus and key events
                // while it is open.
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);

                // Show the popup window
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                // Set up event handlers
                cancelButton.setOnClickListener(new DialogDismissClickListener(AepsurlActiivty.this));
                confirmButton.setOnClickListener(new HotelCommissionClickListener(AepsurlActiivty.this));
                // Like the buttons, these handlers receive only the activity, so anything they use
                // has to be reachable through its fields, which hold the latest popup and inputs.
                serviceTypeInput.setOnClickListener(new DatePickerClickListener(AepsurlActiivty.this));

                // Text change listeners
                nameInput.addTextChangedListener(new NoOpTextWatcher());
                notesInput.addTextChangedListener(new BlankTextWatcher());
            }
        });
    }
    /**
     * Each call builds a new dialog and replaces loader; the OK handler dismisses whatever loader
     * then points at, which is the latest dialog.
     */
    public final void showLoader() {
        loader = new ErrorDialog(AepsurlActiivty.this);
        loader.setTitle("");
        loader.setMessage(message);
        loader.showOkButton();
        loader.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                loader.dismiss();
            }
        });
        loader.show();
    }
}
