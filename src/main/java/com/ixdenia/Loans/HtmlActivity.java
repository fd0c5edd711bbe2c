/*
 * Displays an HTML snippet read from stored preferences in a WebView, and opens a full-screen form
 * popup from the editlap button. onCreate reads the otp_link value, logs it, loads it as page
 * content and tracks load progress with a progress bar. Each editlap tap inflates the form, shows
 * it in a new PopupWindow and hands its buttons and fields to listener classes that receive this
 * activity. The popup and its inputs are kept in public fields. showMessageDialog shows the
 * message field with an OK button that only closes the dialog.
 */
package com.ixdenia.Loans;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import callback.DismissCallback;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.loans.ui.CommissionClickListener;
import app.loans.ui.DatePickerClickListener2;
import app.loans.ui.HtmlDismissClickListener;
import app.loans.ui.NoOpTextWatcherB;
import app.loans.ui.NoOpTextWatcherC;
import util.DebugLog;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

public class HtmlActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public Toolbar toolbar;
    public WebView webView;
    public Button_ipay editlap,confirmButton;
    public Edittext_ipay nameInput,notesInput,serviceTypeInput;
    public PopupWindow popupWindow;
    public Button_ipay btnCancel;
    public ProgressBar progressBar;
    public String otpLink,url,message;
    public PrefsStore prefs;
    public ErrorDialog alertDialog;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelcustom);
        FontTextView title = (FontTextView) findViewById(R.id.toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        editlap = (Button_ipay)findViewById(R.id.editlap);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        prefs =new PrefsStore(this);
        // The stored value is passed to loadData below, so it is used as the markup of the page,
        // not as an address to fetch.
        otpLink = PrefsStore.getValue("otp_link");
        DebugLog.logAppended(new StringBuilder(""), otpLink, "posturl");


        toolbar.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           finish();
                                       }
                                   }
        );

        webView.requestFocus();
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setSoundEffectsEnabled(true);
        // loadData takes the string itself as the page content, with the given MIME type and
        // encoding.
        webView.loadData(otpLink, "text/html", "UTF-8");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        editlap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every tap builds a fresh view and PopupWindow and overwrites the popup and input
                // fields, so those fields always refer to the most recent popup.
                LayoutInflater layoutInflater
                        = LayoutInflater.from(HtmlActivity.this);
                final View popupView = layoutInflater.inflate(R.layout.hotelbooking, null);
                final TextInputLayout name = (TextInputLayout) popupView.findViewById(R.id.noteslayout);
                final TextInputLayout notes = (TextInputLayout) popupView.findViewById(R.id.marginlayout);
                // The layout held in name is made visible each time the popup is built; notes is
                // looked up but left as the layout defines it.
                name.setVisibility(View.VISIBLE);
                FontBoldTextView lapForName =(FontBoldTextView)popupView.findViewById(R.id.complaintIdLabel);
                btnCancel =(Button_ipay)popupView.findViewById(R.id.btn_cancel);
                confirmButton = (Button_ipay)popupView.findViewById(R.id.btn_confirm);
                nameInput = (Edittext_ipay)popupView.findViewById(R.id.marginnameadd);
                notesInput = (Edittext_ipay)popupView.findViewById(R.id.marginnnotesadd);
                serviceTypeInput = (Edittext_ipay) popupView.findViewById(R.id.service_type);
                // create the popup window
                int width = LinearLayout.LayoutParams.MATCH_PARENT;
                int height = LinearLayout.LayoutParams.MATCH_PARENT;
                boolean focusable = true; // lets taps outside the popup also dismiss it
                // Width and height of MATCH_PARENT make the popup fill the window.
                popupWindow = new PopupWindow(popupView, width, height, focusable);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // A background drawable, here wrapping no bitmap, is set so the outside-touch
                // setting above can dismiss the popup on platform versions that need a background
                // for that.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);

                // show the popup window
                // which view you pass in doesn't matter, it is only used for the window token
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                // Each handler receives this activity, not the popup view. The popup and its
                // inputs can be reached from the activity through the fields set above.
                btnCancel.setOnClickListener(new HtmlDismissClickListener(HtmlActivity.this));
                confirmButton.setOnClickListener(new CommissionClickListener(HtmlActivity.this));
                serviceTypeInput.setOnClickListener(new DatePickerClickListener2(HtmlActivity.this));
                nameInput.addTextChangedListener(new NoOpTextWatcherB());
                notesInput.addTextChangedListener(new NoOpTextWatcherC());

            }
        });
    }



    /**
     * The text comes from the message field, so message must be set before the call. OK only
     * dismisses the dialog, and the screen stays open.
     */
    public void showMessageDialog() {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("");
        alertDialog.setMessage(message);
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClicked() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
