/*
 * Shows a hotel booking web page in a WebView and, from an edit button, a full-screen popup form.
 * PageLoadClient loads link clicks back into the same WebView and toggles the progress bar. The
 * popup's buttons, inputs and window are kept in public fields. Its clicks and text changes go to
 * hotel.ui listeners that receive this activity. showProgress displays the message field in a
 * dialog with an OK button.
 */
package com.ixdenia.hotelpackage;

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

import app.dialog.ErrorDialog;
import app.prefs.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import hotel.ui.HotelCommissionClickListener;
import hotel.ui.HotelCustomDismissListener;
import hotel.ui.HotelDatePickerListener;
import hotel.ui.IdleTextWatcher;
import hotel.ui.IdleTextWatcher2;

import callbacks.DismissCallback;

public class HotelCustomActivity extends AppCompatActivity {

    public FontTextView titleView;
    public WebView webView;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public final String homeUrl = "https://www.portal.example/android/hotels.php";
    public PopupWindow popupWindow;
    public Button_ipay confirmButton;
    public Button_ipay cancelButton;
    public Edittext_ipay nameInput;
    public Edittext_ipay notesInput;
    public Edittext_ipay serviceTypeInput;
    public Button_ipay editButton;
    public ErrorDialog progressDialog;
    public String message;
    public String title;
    public PrefsStore preferences;

    public static final int NO_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelcustom);
        titleView = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);
        editButton=findViewById(R.id.editlap);
        webView=findViewById(R.id.webView);
        progressBar=findViewById(R.id.progressBar);
        preferences=new PrefsStore(HotelCustomActivity.this);

        toolbar.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                HotelCustomActivity.this.finish();
            }
        });
        titleView.setText("Hotel Booking");
        // Set before loadUrl so the first load already reports to PageLoadClient, whose
        // onPageFinished hides the progress bar.
        webView.setWebViewClient(new PageLoadClient());

        // Allow JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Load a URL
        webView.loadUrl(homeUrl);
        webView.setHorizontalScrollBarEnabled(false);
        // Each tap inflates a new popup and overwrites the popup and view fields, so they always
        // refer to the most recently opened form.
        editButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View activityView) {
                LayoutInflater inflater = LayoutInflater.from(HotelCustomActivity.this);
                // Inflated without a parent, so the popup's size comes from the PopupWindow's
                // MATCH_PARENT arguments rather than from the layout root.
                View popupView = inflater.inflate(R.layout.hotelbooking, null);
                TextInputLayout serviceLayout = popupView.findViewById(R.id.noteslayout);
                TextInputLayout notesLayout = popupView.findViewById(R.id.marginlayout);
                serviceLayout.setVisibility(View.VISIBLE);
                FontBoldTextView complaintIdLabel = popupView.findViewById(R.id.complaintIdLabel);
                // Cancel button
                cancelButton = popupView.findViewById(R.id.btn_cancel);

                // Confirm button
                confirmButton = popupView.findViewById(R.id.btn_confirm);

                // Input fields
                nameInput = popupView.findViewById(R.id.marginnameadd);
                notesInput = popupView.findViewById(R.id.marginnnotesadd);
                serviceTypeInput = popupView.findViewById(R.id.service_type);

                // Create the PopupWindow
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                // The last constructor argument made the popup focusable, which lets its text
                // fields take keyboard input.
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null)); // Transparent background

                // Set animation style for the popup
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                // Focus the popup window
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);

                // Show the popup
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                // Set up button actions
                cancelButton.setOnClickListener(new HotelCustomDismissListener(HotelCustomActivity.this));
                // Listeners are attached only after the popup is shown, and the click listeners
                // are given this activity rather than the popup.
                confirmButton.setOnClickListener(new HotelCommissionClickListener(HotelCustomActivity.this));

                // Service type input click
                serviceTypeInput.setOnClickListener(new HotelDatePickerListener(HotelCustomActivity.this));

                nameInput.addTextChangedListener(new IdleTextWatcher());
                notesInput.addTextChangedListener(new IdleTextWatcher2());

            }
        });
    }

    /**
     * Keeps navigation inside this WebView: the progress bar is shown when a link is intercepted
     * and hidden once any page finishes.
     */
    public final class PageLoadClient extends WebViewClient
    {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loading the URL itself and returning true stops the default handling, so every link,
         * whatever its scheme, is requested in this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This will handle the link click within the WebView
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true; // Return true to indicate that you've handled the URL loading
        }
    }

    /**
     * Builds a fresh dialog on every call showing the current message field, so message must be
     * set first. OK dismisses whichever dialog the field holds at that moment, which is the newest
     * one.
     */
    public void showProgress() {

        progressDialog = new ErrorDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage(message);
        progressDialog.showOkButton();
        progressDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                progressDialog.dismiss();
            }
        });
        progressDialog.show();
    }

}
