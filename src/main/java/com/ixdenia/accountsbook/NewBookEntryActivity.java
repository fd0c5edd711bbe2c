/*
 * Creates a new account book from a business name and a second text field entered by the user. A
 * button click shows a wait dialog and assembles a HashMap of request parameters from both fields,
 * the prefs store, fixed values and DashboardHelper.requestCode. The map is then posted with a
 * NewEntryCallback bound to this activity. showResultDialog shows an error built from
 * serverMessage, or a connectivity message when serverMessage is empty.
 */
package com.ixdenia.accountsbook;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixdenia.R;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import app.dialog.ErrorDialog;

import callbacks.DismissCallback;

import app.ui2.NewEntryCallback;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;

import java.util.HashMap;

public class NewBookEntryActivity extends AppCompatActivity {
    public TextInputEditText businessNameEdit, noteEdit;
    public PrefsStore preferenceHelper;
    public ErrorDialog alertDialog;
    /**
     * serverMessage decides which text showResultDialog shows; both fields are public, so code
     * outside the class can set them.
     */
    public String statusText, serverMessage;

    public final void showResultDialog() {
        alertDialog = new ErrorDialog(NewBookEntryActivity.this);
        // Null and empty both count as no server text, e.g. serverMessage = "" gives the
        // Connectivity Issue title.
        if (serverMessage != null && !serverMessage.equals("")) {
            alertDialog.setTitle("Oops");
            alertDialog.setMessage(serverMessage);
        } else {
            alertDialog.setTitle("Connectivity Issue");
            alertDialog.setMessage("Please Check Your Internet or Try After Some Times");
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creataccountbook);
        preferenceHelper = new PrefsStore(this);
        businessNameEdit = findViewById(R.id.businessname);
        noteEdit = findViewById(R.id.note_et);
        MaterialButton button2 = findViewById(R.id.createaccountbook);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wait dialog goes up before the request is built; nothing in this class
                // dismisses it.
                DialogManager.getInstance().showInfo(NewBookEntryActivity.this, "Please Wait", "While Processing");
                HashMap hashMap = new HashMap();
                hashMap.put("type", "Acs_Add_Book");
                // The helper calls receive the prefs store, the map and key names, so the posted
                // map mixes stored values with literal ones.
                RequestParamSteps.putPrefAndValue(NewBookEntryActivity.this.preferenceHelper, "userid", hashMap, "userid", "eDevice", "ANDROID");
                hashMap.put("admin_id", "10001");
                hashMap.put("book_mobile", NewBookEntryActivity.this.noteEdit.getText().toString());
                hashMap.put("book_name", NewBookEntryActivity.this.businessNameEdit.getText().toString());
                FormSteps.putPref(NewBookEntryActivity.this.preferenceHelper, "roleid", hashMap, "roleid");
                RequestParamSteps.putPrefAndValue(NewBookEntryActivity.this.preferenceHelper, "token", hashMap, "token", "appversion", "2.8.9");
                // appversioncode comes from the shared DashboardHelper.requestCode; the finished
                // map goes through ScreenSteps.putAndPostForm, and NewEntryCallback receives this
                // activity.
                ScreenSteps.putAndPostForm(hashMap, "appversioncode", DashboardHelper.requestCode, hashMap).X(new NewEntryCallback(NewBookEntryActivity.this));

            }
        });

    }
}
