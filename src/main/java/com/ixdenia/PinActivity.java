/*
 * Shows the passcode layout and sets up its PasscodeView with a fixed four-character code, after
 * checking that each character is a digit.
 */
package com.ixdenia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hanks.passcodeview.PasscodeView;

public class PinActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        final PasscodeView passcodeView = findViewById(R.id.passcodeView);
        PasscodeView.a_2 listener = new PasscodeView.a_2(){
        };
        // The local passcode may only contain digits
        for (int i = 0; i < 4; i++) {
            char digit = "1234".charAt(i);
            if (digit < '0' || digit > '9') {
                // Thrown from onCreate before the view fields are set, so a non-digit code stops
                // the activity.
                throw new RuntimeException("must be number digit");
            }
        }
        passcodeView.b = "1234";
        passcodeView.E = 1;
        passcodeView.c = listener;
    }
}
