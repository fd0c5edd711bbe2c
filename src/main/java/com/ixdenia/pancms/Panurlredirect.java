/*
 * Shows a web page whose address is read from stored preferences under "linkurl", and offers a
 * form in a popup over that page. onCreate makes a toolbar tap close the screen. It turns on
 * JavaScript, DOM storage and zoom in the WebView, and installs WebPageClient so every link opens
 * inside the same view, with the progress bar showing until the page finishes. Tapping the edit
 * button inflates the booking form into a full-screen popup and passes this activity to the form's
 * click and text listeners. showDialog is a separate helper: it shows dialogMessage with one OK
 * button that closes the dialog.
 */
package com.ixdenia.pancms;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.cms.widget.CommissionSubmitClickListener;
import app.cms.widget.DatePickerClickListener;
import app.cms.widget.DismissDialogClickListener;
import solbera.NoOpTextWatcher;
import solbera.BlankTextWatcher;
import app.dialog.ErrorDialog;
import app.prefs.PrefsStore;
import callbacks.DismissCallback;
import logging.DebugLog;

public class Panurlredirect extends AppCompatActivity {

    public WebView webView;
    public String linkUrl;
    public ProgressBar progressBar;
    public PrefsStore prefs;
    public ErrorDialog dialog;
    /**
     * Text shown by showDialog, which reads it when it builds the dialog, so it must be set before
     * that call.
     */
    public String dialogMessage;
    public Toolbar toolbar;
    /**
     * The cancel and confirm buttons are set again on every edit-button tap, so they always point
     * at the most recently inflated form.
     */
    public Button_ipay cancelButton, confirmButton,editButton;
    public PopupWindow popupWindow;
    public Edittext_ipay nameField;
    public Edittext_ipay notesField;
    public Edittext_ipay serviceTypeField;
    public String pendingValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelcustom);
        FontTextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);
        editButton = (Button_ipay) findViewById(R.id.editlap);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        prefs = new PrefsStore(this);
        // Read through the static accessor; whatever was last stored under "linkurl" is passed
        // unchanged to loadUrl below.
        linkUrl = PrefsStore.getText("linkurl");
        DebugLog.log(new StringBuilder(""), linkUrl, "posturl");

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Set before loadUrl so the first page already uses WebPageClient; without a
        // WebViewClient, links followed on the page would be handed to the system instead of
        // opening in this view.
        webView.setWebViewClient(new WebPageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom keeps pinch gestures, while the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        // Overview mode together with a wide viewport scales a desktop-width page down to fit the
        // screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(linkUrl);
        webView.setHorizontalScrollBarEnabled(false);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(Panurlredirect.this);
                // Inflated with no parent because it becomes the popup's content rather than part
                // of this activity's layout.
                View mView = layoutInflaterAndroid.inflate(R.layout.hotelbooking, null);

                com.google.android.material.textfield.TextInputLayout noteslayout = mView.findViewById(R.id.noteslayout);
                com.google.android.material.textfield.TextInputLayout noteslayouts = mView.findViewById(R.id.marginlayout);
                // The notes input is forced visible in this form.
                noteslayout.setVisibility(View.VISIBLE);

                FontBoldTextView complaintIdLabel = mView.findViewById(R.id.complaintIdLabel);
                // Kept in public fields rather than locals, so code that is given this activity
                // can reach the form's views; each tap replaces them with the views of the new
                // form.
                cancelButton = mView.findViewById(R.id.btn_cancel);
                confirmButton = mView.findViewById(R.id.btn_confirm);

                nameField = mView.findViewById(R.id.marginnameadd);
                notesField = mView.findViewById(R.id.marginnnotesadd);
                serviceTypeField = mView.findViewById(R.id.service_type);




                // Create and configure PopupWindow
                popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                // The true argument in the constructor makes the popup focusable, so the edit
                // fields can take keyboard input; outside touches let a tap beyond the content
                // close the popup.
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // A drawable with no bitmap draws nothing but still counts as a background, which
                // PopupWindow needs on some platform versions before an outside touch will dismiss
                // it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);

                // Make the popup content focusable
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);

                // Show the popup window
                popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);

                // Set listeners for the popup content
                cancelButton.setOnClickListener(new DismissDialogClickListener(Panurlredirect.this));
                confirmButton.setOnClickListener(new CommissionSubmitClickListener(Panurlredirect.this));
                serviceTypeField.setOnClickListener(new DatePickerClickListener(Panurlredirect.this));
                nameField.addTextChangedListener(new NoOpTextWatcher());
                notesField.addTextChangedListener(new BlankTextWatcher());
            }
        });
    }
    /**
     * Builds a new ErrorDialog with an empty title on each call; the OK callback dismisses the
     * dialog held in the field, which is the one just shown unless showDialog runs again first.
     */
    public final void showDialog()
    {
        dialog = new ErrorDialog(this);
        dialog.setTitle("");
        dialog.setMessage(dialogMessage);
        dialog.showOkButton();
        dialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returning true and calling loadUrl itself keeps navigation in this WebView. The progress bar
     * shown here is hidden again in onPageFinished. The first load started in onCreate does not
     * pass through this method, so the bar keeps its layout visibility until that page finishes.
     */
    public final class WebPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(newUrl);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }
}
