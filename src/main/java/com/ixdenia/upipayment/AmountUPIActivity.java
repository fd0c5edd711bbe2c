/*
 * Shows the amount-entry screen, puts focus on the amount field and asks the window to open the
 * soft keyboard. It also builds a PrefsStore, logs the "qr_psp_url" preference under the "upilink"
 * tag and attaches a click listener to the send button.
 */
package com.ixdenia.upipayment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdenia.R;

import app.prefs.PrefsStore;

public class AmountUPIActivity extends AppCompatActivity {
    public EditText amountInput;
    public ImageButton sendButton;
    public PrefsStore prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upipayment);
        EditText editText = findViewById(R.id.inputamount);
        this.amountInput = editText;
        editText.requestFocus();
        this.sendButton = (ImageButton) findViewById(R.id.imageButtonSend);
        PrefsStore prefsStore = new PrefsStore(this);
        this.prefs = prefsStore;
        prefsStore.getClass();
        // The value is only logged; concatenating it with an empty string turns a null into the
        // text "null" instead of failing.
        String qrPspUrl = PrefsStore.getText("qr_psp_url");
        Log.d("upilink", "" + qrPspUrl);
        this.sendButton.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(final View view) {
            }
        });
        // 4 is WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE, so the keyboard opens together
        // with the focused amount field.
        getWindow().setSoftInputMode(4);
    }
}
