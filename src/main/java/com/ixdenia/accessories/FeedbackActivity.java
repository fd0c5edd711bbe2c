/*
 * Shows a feedback form with a radio group of feedback types, a comments field, a proceed button
 * and a close button. In onCreate, the radio listener keeps feedbackType in step with the checked
 * button. When proceed is tapped, the handler checks the comments, shows a wait message, builds a
 * string parameter map from fixed values, the comments, feedbackType and session values, and
 * enqueues an ApiService request answered by FeedbackCallback.
 */
package com.ixdenia.accessories;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;

import java.util.HashMap;

import app.api.ApiService;
import callback.DismissCallback;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

public class FeedbackActivity extends AppCompatActivity {
    public RadioGroup radioGroup;

    public EditText comments;
    public Button_ipay proceedButton;
    /**
     * Sent as radiochecktext. It starts as "Errors" and changes only when the radio listener finds
     * a checked button.
     */
    public String feedbackType;
    public String feedbackTitle;
    public String dialogMessage;
    public ImageView closeButton;
    public ErrorDialog progressDialog;

    /**
     * Builds a new ErrorDialog on each call and overwrites progressDialog. The OK callback reads
     * that field when tapped, so it dismisses whichever dialog was created last.
     */
    public final void showProgressDialog() {
        progressDialog = new ErrorDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage(dialogMessage);
        progressDialog.showOkButton();
        progressDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                progressDialog.dismiss();

            }
        });
        progressDialog.show();
    }

    public PrefsStore session;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedbackform);
        // The proceed handler reads userid, roleid, token, network1, network2 and networktype
        // through this session.
        session = new PrefsStore(this);
        radioGroup = findViewById(R.id.radioGroup);
        feedbackType = new String();
        comments = findViewById(R.id.edtComments);
        // Replaces the empty string assigned above, so "Errors" is sent if the selection never
        // changes.
        feedbackType = "Errors";
        proceedButton = (Button_ipay) findViewById(R.id.proceed);
        closeButton = (ImageView) findViewById(R.id.cross);
        new DashboardHelper(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the comments field is empty, this shows a toast and returns, so no wait
                // message or request is started.
                if (androidx.fragment.app.ViewSteps.fieldTextEquals(comments, "")) {
                    Toast.makeText(FeedbackActivity.this, "Please Write FeedBack", Toast.LENGTH_SHORT).show();
                    return;
                }

                DialogManager.getInstance().showInfo(FeedbackActivity.this, "Please Wait", "While Processing");

                HashMap<String,String> params = new HashMap<>();
                params.put("type", "SendFeedback");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id","10001");
                androidx.appcompat.widget.TextSteps.putFieldText(comments, params, "comments");
                params.put("radiochecktext", feedbackType);

               // Each call passes a preference key and the same name as the map key, so these
               // session values reach the request under matching names.
               androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", params, "roleid");
               androidx.recyclerview.widget.FormSteps.putPref(session, "token", params, "token");
               androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params, "network1");
               androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params, "network2");


                // This helper also receives ApiService.class, and getResponse(params) gives the
                // call whose outcome enqueue hands to FeedbackCallback for this activity.
                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "networktype", params, "networktype",
                        ApiService.class).getResponse(params).enqueue(new FeedbackCallback(FeedbackActivity.this));
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioCheckId) {
                // A cleared selection reports an id that matches no button; then findViewById
                // returns null and feedbackType keeps its previous value.
                RadioButton checkedRadioButton = radioGroup.findViewById(radioCheckId);
                if(checkedRadioButton != null) {
                    if(androidx.recyclerview.widget.FormSteps.buttonHasText(checkedRadioButton, "Errors")) {
                        feedbackType = "Errors";
                    } else if (androidx.recyclerview.widget.FormSteps.buttonHasText(checkedRadioButton, "Suggestion")) {
                        feedbackType = "Suggestion";
                    } else {
                        feedbackType = "Others";
                    }
                }
            }
        });
        }
    }
