/*
 * Shows a rating screen with three parts: a star bar whose value sets a caption, a face image and
 * the rate button's label; a rate button that opens the app's store listing; and complaint options
 * that are checked on submit. onCreate finds every view, sets the starting five-star state and
 * attaches the nested listener classes, then tints views with colors stored in PrefsStore. The
 * listeners share state only through the activity's fields. The radio listener shows or hides the
 * comment box, and the submit listener reads that box and the checked button to fill
 * selected_point.
 */
package com.ixdenia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.prefs.PrefsStore;

import com.ixdenia.Views.FontTextView;

/**
 * Fields are public and filled in onCreate, and the inner listener classes read them through
 * RateUsActivity.this, so a listener that runs before onCreate would find them null.
 */
public class RateUsActivity extends AppCompatActivity {
    public Button button_rate;
    public Button button_submit;
    public ImageButton close;
    public ImageButton close_ll;
    public EditText comment;
    public TextView feedback;
    public ImageView imageview;
    public RadioGroup radioGroup;
    /**
     * An empty string means no complaint has been chosen yet, which the submit listener reports
     * with a toast; a chosen option stores one of its fixed labels here.
     */
    public String selected_point = "";
    public PrefsStore sessionPrefs;
    public RatingBar ratingBar1;
    public RatingBar ratingBar2;
    public TextView rate;
    public Toolbar toolbar;
    public FontTextView toolbar_title;

    /**
     * Both close buttons just finish the activity: onCreate wires this class to close_ll and
     * CloseClickListener2 to close.
     */
    public final class CloseClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            RateUsActivity.this.finish();
        }
    }

    public final class CloseClickListener2 implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            RateUsActivity.this.finish();
        }
    }

    public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override // android.widget.RadioGroup.OnCheckedChangeListener
        public final void onCheckedChanged(RadioGroup radioGroup, int i) {
            // i is the id of the newly checked button, so looking it up by that id gives the
            // button whose text the toast echoes.
            RadioButton radioButton = (RadioButton) RateUsActivity.this.findViewById(i);
            Toast.makeText(RateUsActivity.this.getApplicationContext(), radioButton.getText(), Toast.LENGTH_SHORT).show();
            // The comment box is only shown for the "Others" option.
            if (i == R.id.fifth_point) {
                RateUsActivity.this.comment.setVisibility(View.VISIBLE);
            } else {
                RateUsActivity.this.comment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the checked radio button id to a fixed complaint label in selected_point. The "Others"
     * option also needs comment text; without it a toast asks for a comment and the method returns
     * before the empty-choice check below.
     */
    public final class SubmitClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            if (RateUsActivity.this.radioGroup.getCheckedRadioButtonId() == R.id.first_point) {
                RateUsActivity rateUsActivity = RateUsActivity.this;
                rateUsActivity.selected_point = "App is slow/crashes frequently";
            } else if (RateUsActivity.this.radioGroup.getCheckedRadioButtonId() == R.id.second_point) {
                RateUsActivity rateUsActivity2 = RateUsActivity.this;
                rateUsActivity2.selected_point = "Product information is incorrect";
            } else if (RateUsActivity.this.radioGroup.getCheckedRadioButtonId() == R.id.third_point) {
                RateUsActivity rateUsActivity3 = RateUsActivity.this;
                rateUsActivity3.selected_point = "Did not understand app features";
            } else if (RateUsActivity.this.radioGroup.getCheckedRadioButtonId() == R.id.fourth_point) {
                RateUsActivity rateUsActivity4 = RateUsActivity.this;
                rateUsActivity4.selected_point = "Couldn't complete the transaction";
            } else if (RateUsActivity.this.radioGroup.getCheckedRadioButtonId() == R.id.fifth_point) {
                // Only the length is checked, so a comment made only of spaces still counts as
                // entered.
                if (RateUsActivity.this.comment.getText().toString().length() != 0) {
                    RateUsActivity rateUsActivity5 = RateUsActivity.this;
                    rateUsActivity5.selected_point = "Others";
                } else {
                    Toast.makeText(RateUsActivity.this, "Please Enter Comment.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            RateUsActivity.this.comment.getText().toString();
            RateUsActivity.this.getClass();
            // With nothing checked the id is -1, no branch matches, and selected_point keeps
            // whatever an earlier submit stored; the toast appears only while it is still empty,
            // for example on a first submit with no option chosen.
            if (RateUsActivity.this.selected_point.equals("")) {
                Toast.makeText(RateUsActivity.this, "Please status an option!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does not stay in effect anywhere: onCreate sets it on button_rate and then at once replaces
     * it with the anonymous store-opening listener, since a view holds only one click listener.
     */
    public final class RateClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            throw new UnsupportedOperationException("Method not decompiled: com.example.app.RateUsActivity.2.onClick(android.view.View):void");
        }
    }

    /**
     * Attached to ratingBar1. Each change is copied to ratingBar2, then a whole value from 1 to 5
     * picks a caption and a face drawable. The float comparisons are exact, so values such as 0 or
     * 2.5 fall through to the last two branches.
     */
    public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
        @Override // android.widget.RatingBar.OnRatingBarChangeListener
        public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
            Math.round(f);
            RateUsActivity.this.getClass();
            // The copy happens before any branch, so ratingBar2 also gets a value that is rejected
            // below; a user drag to 2.5 puts 2.5 here before the reset to one star.
            RateUsActivity.this.ratingBar2.setRating(f);
            if (f == 1.0f) {
                RateUsActivity.this.feedback.setText("I Hated it");
                RateUsActivity.this.imageview.setImageDrawable(RateUsActivity.this.getResources().getDrawable(R.drawable.ic_rate_one));
            } else if (f == 2.0f) {
                RateUsActivity.this.feedback.setText("I Disliked it");
                RateUsActivity.this.imageview.setImageDrawable(RateUsActivity.this.getResources().getDrawable(R.drawable.ic_rate_two));
            } else if (f == 3.0f) {
                RateUsActivity.this.feedback.setText("It's OK");
                RateUsActivity.this.imageview.setImageDrawable(RateUsActivity.this.getResources().getDrawable(R.drawable.ic_rate_three));
            } else if (f == 4.0f) {
                RateUsActivity.this.feedback.setText("I Liked it");
                RateUsActivity.this.imageview.setImageDrawable(RateUsActivity.this.getResources().getDrawable(R.drawable.ic_rate_four));
            } else if (f == 5.0f) {
                RateUsActivity.this.feedback.setText("I Loved it");
                RateUsActivity.this.imageview.setImageDrawable(RateUsActivity.this.getResources().getDrawable(R.drawable.ic_rate_five));
                // Five stars is the only whole-value branch that returns early, so it keeps the
                // "Rate Us 5 Star" label instead of the plain one set at the end.
                RateUsActivity.this.button_rate.setText("Rate Us 5 Star");
                return;
            } else if (!z) {
                // A change made from code to an odd value, such as setRating(0), leaves the
                // caption, image and button label as they were.
                return;
            } else {
                // A user-set rating below one star is raised to one star.
                ratingBar.setRating(1.0f);
                // The setRating call above makes RatingBar call this listener again with 1.0 and
                // fromUser false, which takes the first branch and copies 1.0 into ratingBar2;
                // these lines then set the same caption and image a second time.
                RateUsActivity.this.feedback.setText("I Hated it");
                RateUsActivity.this.imageview.setImageDrawable(RateUsActivity.this.getResources().getDrawable(R.drawable.ic_rate_one));
            }
            // Reached from the 1 to 4 branches and from the forced one-star branch, and resets a
            // label that may still read "Rate Us 5 Star".
            RateUsActivity.this.button_rate.setText("Rate Us");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.rate_activity);
        this.ratingBar1 = (RatingBar) findViewById(R.id.ratingBar);
        this.ratingBar2 = (RatingBar) findViewById(R.id.ratingBar1);
        this.button_rate = (Button) findViewById(R.id.button_rate);
        this.button_submit = (Button) findViewById(R.id.button_submit);
        this.feedback = (TextView) findViewById(R.id.feedback);
        this.imageview = (ImageView) findViewById(R.id.imageview);
        this.close = (ImageButton) findViewById(R.id.close);
        this.close_ll = (ImageButton) findViewById(R.id.close_ll1);
        RelativeLayout rl_rate_ques = (RelativeLayout) findViewById(R.id.rl_rate_ques);
        RelativeLayout star_layout = (RelativeLayout) findViewById(R.id.star_layout);
        this.rate = (TextView) findViewById(R.id.text);
        this.comment = (EditText) findViewById(R.id.message);
        this.radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // These values are set before the rating listener is attached, so the listener does not
        // run for them. The caption and button label are set by hand, and ratingBar2 and the face
        // image keep their layout values until the first change.
        this.feedback.setText("I Loved it");
        this.ratingBar1.setRating(5.0f);
        this.button_rate.setText("Rate Us 5 Star");
        this.ratingBar1.setOnRatingBarChangeListener(new RatingChangeListener());
        this.sessionPrefs = new PrefsStore(this);
        this.toolbar_title = (FontTextView) findViewById(R.id.toolbar_title);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
        this.button_rate.setOnClickListener(new RateClickListener());
        this.button_rate.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RateUsActivity rateUsActivity = RateUsActivity.this;
                rateUsActivity.getPackageName();
                // Open the store app, falling back to the web page when it is missing.
                try {
                    // getPackageName's result is not used; the listing id is written into both
                    // URIs.
                    rateUsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.ixdenia")));
                } catch (ActivityNotFoundException unused) {
                    rateUsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.ixdenia")));
                }
            }
        });
        this.button_submit.setOnClickListener(new SubmitClickListener());
        this.close.setOnClickListener(new CloseClickListener2());
        this.close_ll.setOnClickListener(new CloseClickListener());
        this.radioGroup.setOnCheckedChangeListener(new RadioChangeListener());
        // Colors are stored as strings for Color.parseColor, and a null or unparsable value
        // throws. The empty catch then leaves every view not yet tinted at its layout color. Font
        // colors are applied first, so a bad background color still leaves the text tinted, while
        // a bad font color skips everything after it.
        try {
            this.sessionPrefs.getClass();
            String text = PrefsStore.getText("color");
            this.sessionPrefs.getClass();
            String text2 = PrefsStore.getText("fontcolor");
            this.toolbar_title.setTextColor(Color.parseColor(text2));
            this.button_rate.setTextColor(Color.parseColor(text2));
            this.button_submit.setTextColor(Color.parseColor(text2));
            this.comment.setTextColor(Color.parseColor(text2));
            this.feedback.setTextColor(Color.parseColor(text2));
            this.rate.setTextColor(Color.parseColor(text2));
            // When the stored background value equals "color", the toolbar and rate button keep
            // their layout backgrounds.
            if (text.equals("color")) {
                return;
            }
            this.toolbar.setBackgroundColor(Color.parseColor(text));
            this.button_rate.setBackgroundColor(Color.parseColor(text));
        } catch (Exception unused) {
        }
    }
}
