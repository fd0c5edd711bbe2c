/*
 * Rating screen opened with intent extras. It shows the message extra as text and lets the user
 * pick a star rating that also drives a smiley view. On submit it asks for confirmation before
 * handing off to StarRatingSubmitListener. The rating is a string field shared by the rating bar
 * listener and the submit dialog. When the popup extra is empty or Yes, it also opens a dialog
 * with the body extra, or with the message extra if body is absent.
 */
package com.ixdenia.customersupport;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdenia.R;

import app.support.listeners.DialogDismissListener;
import app.support.listeners.StarRatingSubmitListener;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

public class CustomerSupport extends AppCompatActivity {
    public TextView personNameView;
    public String message;
    public PrefsStore session;
    public DashboardHelper dialogHelper;
    public String callId;
    public SmileyRatingView smileyView;
    public EditText reviewBox;
    public RatingBar ratingBar;
    public String rating;
    public Button submitButton;
    public String popupFlag;
    public String reviewMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.customersupport);
        this.personNameView = (TextView) this.findViewById(R.id.ccperson);


        // Both default to empty and are replaced only when the intent carries the matching key.
        this.callId = "";
        this.message = "";
        if (this.getIntent().getExtras() != null) {
            if (this.getIntent().getExtras().containsKey("callid")) {
                this.callId = this.getIntent().getStringExtra("callid");
            }

            if (this.getIntent().getExtras().containsKey("message")) {
                this.message = this.getIntent().getStringExtra("message");
            }
        }

        this.smileyView = (SmileyRatingView) this.findViewById(R.id.smiley_view);
        this.submitButton = (Button) this.findViewById(R.id.submitrating);
        this.reviewBox = (EditText) this.findViewById(R.id.review_box);
        this.personNameView.setText(this.message);
        this.session = new PrefsStore(this);
        this.dialogHelper = new DashboardHelper(this);
        this.ratingBar = (RatingBar) this.findViewById(R.id.rating_bar);
        // The starting rating matches the smiley set to 5, so both agree before the bar is
        // touched.
        this.rating = "5.0";
        this.smileyView.setSmiley(Float.valueOf(5.0F));
        this.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Stored as float text; for example, 3.5 stars becomes "3.5".
                rating = String.valueOf(v);
                smileyView.setSmiley(v);
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerSupport.this, R.style.MyDialogTheme);
                builder.setTitle("");
                // Rounded with Math.round, so "3.5" shows 4 and "2.4" shows 2.
                String ratingmessage = "Are you sure you want to give " + Math.round(Float.parseFloat(rating)) + " Star Rating?";
                builder.setMessage(ratingmessage);
                builder.setPositiveButton(CustomerSupport.this.getString(17039370), new StarRatingSubmitListener(CustomerSupport.this));
                builder.setNegativeButton(CustomerSupport.this.getString(17039360), new DialogDismissListener());
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // The popup opens only when the popup key exists with value "" or "Yes"; body is preferred
        // over message, and with neither key no dialog is shown.
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("popup") &&
                (this.getIntent().getStringExtra("popup").equals("") || this.getIntent().getStringExtra("popup").equals("Yes"))) {
            if (this.getIntent().getExtras().containsKey("body")) {
                DashboardHelper.showPrettyDialog(this.getIntent().getStringExtra("body"));
            } else {
                if (!this.getIntent().getExtras().containsKey("message")) {
                    return;
                }

                DashboardHelper.showPrettyDialog(this.getIntent().getStringExtra("message"));
            }
        }

    }
}
