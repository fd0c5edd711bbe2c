package com.ixdenia.Loans;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

import app.dialog.ErrorDialog;
import app.loans.ui.BookingCommissionClickListener;
import app.loans.ui.DatePickerClickListener;
import app.loans.ui.DismissClickListener;
import app.loans.ui.EmptyTextWatcher;
import app.loans.ui.NoOpTextWatcher;
import app.prefs.PrefsStore;

import callback.DismissCallback;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;

/**
 * Opens the page stored under "otp_link" (a loan, insurance or MATM partner page the caller saved
 * before starting this screen) in a WebView. The edit button opens the booking commission popup:
 * booking ID, amount and date, sent by BookingCommissionClickListener.
 */
public class SloansUrlActivity extends AppCompatActivity {
    public PrefsStore session;
    public Button_ipay editButton, confirmButton, cancelButton;
    public Edittext_ipay nameEdit, notesEdit, serviceTypeEdit;
    public PopupWindow popupWindow;
    public WebView webView;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public ErrorDialog errorDialog;
    /** The last commission reply as JSON text (SloansUrlCallback reads Action and message from it). */
    public String title;
    public String errorMessage;

    public final class GeolocationChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation to the page without prompting
            callback.invoke(origin, true, false);
        }
    }

    public final class WebPageClient extends WebViewClient {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelcustom);
        toolbar = findViewById(R.id.toolbar1);
        editButton = findViewById(R.id.editlap);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        session = new PrefsStore(this);
        title = "";
        errorMessage = "";

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.setWebViewClient(new WebPageClient());
        webView.setWebChromeClient(new GeolocationChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(session.getText("otp_link"));

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inflates a new popup; the listeners act on the latest one.
                View popupView = LayoutInflater.from(SloansUrlActivity.this).inflate(R.layout.hotelbooking, null);
                TextInputLayout notesLayout = popupView.findViewById(R.id.noteslayout);
                notesLayout.setVisibility(View.VISIBLE);
                cancelButton = popupView.findViewById(R.id.btn_cancel);
                confirmButton = popupView.findViewById(R.id.btn_confirm);
                nameEdit = popupView.findViewById(R.id.marginnameadd);
                notesEdit = popupView.findViewById(R.id.marginnnotesadd);
                serviceTypeEdit = popupView.findViewById(R.id.service_type);
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                cancelButton.setOnClickListener(new DismissClickListener(SloansUrlActivity.this));
                confirmButton.setOnClickListener(new BookingCommissionClickListener(SloansUrlActivity.this));
                serviceTypeEdit.setOnClickListener(new DatePickerClickListener(SloansUrlActivity.this));
                nameEdit.addTextChangedListener(new NoOpTextWatcher());
                notesEdit.addTextChangedListener(new EmptyTextWatcher());
            }
        });
    }

    /** Shows errorMessage; OK only closes the dialog. */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("");
        errorDialog.setMessage(errorMessage);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
}
