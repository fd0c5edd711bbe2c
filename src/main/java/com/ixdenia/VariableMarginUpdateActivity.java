/*
 * Edits the margin ranges of one variable, whose id arrives in the marginid extra. onCreate sends
 * a variable_margins request answered by VariableMarginResponseCallback2 and hands the save button
 * to SaveClickListener. SaveClickListener and SaveCallback work through the public fields declared
 * here: margins holds the rows to send, completedCount counts successful replies, and
 * resultStatus, message and progressDialog carry the outcome. The save button is hidden when the
 * variableparent pref equals "0".
 */
package com.ixdenia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.FormSteps;

import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import helpers.PrefsHelper;
import listeners.AppUtils;
import app.listeners.VariableMarginResponseCallback2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.VariableMarginAdapter;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.MarginRange;

import java.util.ArrayList;
import java.util.HashMap;

public class VariableMarginUpdateActivity extends AppCompatActivity {

    public RecyclerView marginsRecycler;
    public Toolbar toolbar;
    public FontTextView titleText;
    public Button saveButton;
    public VariableMarginAdapter adapter;
    public PrefsStore prefs;
    /**
     * response holds the latest reply as JSON and message holds its message field; SaveCallback
     * overwrites both on each reply.
     */
    public String response, message;
    /**
     * Created in onCreate and replaced by SaveClickListener on each save; hideProgress dismisses
     * whichever instance is current.
     */
    public ProgressDialog2 progressDialog;
    public ErrorDialog alertDialog;
    public MarginRange marginRange;
    /**
     * The empty default is overwritten by getStringExtra in onCreate, which yields null when the
     * extra is absent.
     */
    public String marginId = "";
    public TextView fromAmountLabel, toAmountLabel, chargesLabel;
    /**
     * The field is final, so this one list is cleared and refilled rather than replaced. Its size
     * is the total that SaveCallback compares completedCount against, so three rows need three
     * successful replies.
     */
    public final ArrayList<MarginRange> margins = new ArrayList<>();
    public int completedCount;
    /**
     * SaveClickListener sets this to "check" when a row fails its check and resets it to empty at
     * the start of each save.
     */
    public String validationError = "";
    /**
     * SaveCallback sets this to "value" once completedCount has reached the number of rows.
     */
    public String resultStatus = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variable_margin_update);

        marginsRecycler = findViewById(R.id.variableMarigns);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        marginsRecycler.setLayoutManager(layoutManager);
        marginsRecycler.setNestedScrollingEnabled(false);

        prefs = new PrefsStore(this);
        Intent intent = getIntent();
        marginId = intent.getStringExtra("marginid");
        saveButton = findViewById(R.id.saveBtn);

        new DashboardHelper(this);
        int savebtnermission = PrefsHelper.prefEquals(prefs, "variableparent", "0") ? View.GONE : View.VISIBLE;
        saveButton.setVisibility(savebtnermission);

        margins.clear();

        // The dialog is configured but not shown here, and it is passed to createSingleEntryMap
        // while the request parameters are being built.
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");

        HashMap<String, String> params = AppUtils.createSingleEntryMap(progressDialog, "admin_id", "10001");
        FormSteps.putPref(prefs, "userid", params, "userid");
        RequestParamSteps.putPrefAndValue(prefs, "token", params, "token", "eDevice", "ANDROID");
        params.put("type", "variable_margins");
        params.put("variable_id", marginId);
        RequestParamSteps.putPrefAndValue(prefs, "roleid", params, "roleid", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.appVersionCode);
        FormSteps.putPref(prefs, "latitude", params, "latitude");
        prefs.getClass();
        params.put("longitude", PrefsStore.getText("longitude"));

        // The request is queued before the labels and toolbar below are looked up; the rest of
        // onCreate does not wait for the reply.
        RestClient.createApiInterfaceWithRetry().getResponse(params).enqueue(new VariableMarginResponseCallback2(this));

        fromAmountLabel = findViewById(R.id.fromAmountLabel);
        toAmountLabel = findViewById(R.id.toAmountLabel);
        chargesLabel = findViewById(R.id.chargesLabel);

        titleText = (FontTextView) findViewById(R.id.toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("Variable Margin Update");

        saveButton.setOnClickListener(new SaveClickListener(this));
        //applying colorbaseduihandling code
        try {
            prefs.getClass();
            String color = PrefsStore.getText("color");
            prefs.getClass();
            String fontcolor = PrefsStore.getText("fontcolor");

            if (fontcolor != null && fontcolor.length() > 0) {
                // With a white theme font, only the three column labels turn black, and the save
                // button and title keep their default text colours.
                if (fontcolor.equals("#ffffff")) {
                    fromAmountLabel.setTextColor(Color.parseColor("#000000"));
                    toAmountLabel.setTextColor(Color.parseColor("#000000"));
                    chargesLabel.setTextColor(Color.parseColor("#000000"));
                } else {
                    saveButton.setTextColor(Color.parseColor(fontcolor));
                    titleText.setTextColor(Color.parseColor(fontcolor));
                    fromAmountLabel.setTextColor(Color.parseColor(fontcolor));
                    toAmountLabel.setTextColor(Color.parseColor(fontcolor));
                    chargesLabel.setTextColor(Color.parseColor(fontcolor));
                }
            }
            // Only the toolbar and save button take the background colour; a value
            // Color.parseColor rejects is caught below.
            if (color != null && color.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                saveButton.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static helper called by SaveCallback. It relies on progressDialog being non-null, which
     * onCreate ensures by creating one before any save can start.
     */
    public static void hideProgress(VariableMarginUpdateActivity ctx) {
        // Dismiss the progress dialog
        ctx.progressDialog.dismiss();
    }

    public final void showErrorDialog() {
        alertDialog = new ErrorDialog(VariableMarginUpdateActivity.this);
        // A null or empty message gets a generic title and text; otherwise the stored message is
        // shown under an "Oops" title.
        if (message != null && !message.equals("")) {
            alertDialog.setTitle("Oops");
            alertDialog.setMessage(message);
        } else {
            alertDialog.setTitle("Something Went Wrong");
            alertDialog.setMessage("Try again Later");
        }
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

}
