/*
 * Signup screen where the user enters a mobile number. onCreate inflates the layout, builds a
 * bottom-sheet dialog from a separate OTP layout, keeps references to that sheet's views, and then
 * wires the listeners. The update button sets an error on the number field, and the text watcher
 * clears it.
 */
package com.ixdenia;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.ViewSteps;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Views.Button_ipay;
import app.prefs.PrefsStore;

public class NewSignupActivity extends AppCompatActivity {

    public ImageView backButton;
    public Button_ipay updateButton;

    /**
     * The sheet and its inflated view are created in onCreate, so these fields are null until it
     * runs.
     */
    public BottomSheetDialog otpBottomSheet;
    public EditText otpField;
    public View otpSheetView;

    public TextView otpWaitingText, errorMessage;
    public TextInputLayout mobileNumberLayout;
    
    public EditText mobileNumberEdit;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signupmobnum);

        backButton = findViewById(R.ViewIds.back_btn);

        new PrefsStore(this);

        // The OTP sheet uses its own inflated layout, so its child views must be looked up on
        // otpSheetView, not through the activity's findViewById.
        otpBottomSheet = new BottomSheetDialog(this);
        otpSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpBottomSheet.setContentView(otpSheetView);
        // Touching outside the sheet does not dismiss it.
        otpBottomSheet.setCanceledOnTouchOutside(false);
        otpBottomSheet.hide();

        Button btnConfirm = otpSheetView.findViewById(R.ViewIds.btn_confirm);
        Button resendOtp = otpSheetView.findViewById(R.ViewIds.resend_otp);

        otpField = otpSheetView.findViewById(R.ViewIds.otp_field);
        otpWaitingText = otpSheetView.findViewById(R.ViewIds.otp_waiting);
        errorMessage = otpSheetView.findViewById(R.ViewIds.error_msg);

        mobileNumberLayout = findViewById(R.ViewIds.signupmobnum);

        mobileNumberEdit = findViewById(R.ViewIds.signupmobnumedit_text);
        mobileNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears the error on the surrounding input layout, so a message set by
                // the update button disappears once the user types.
                mobileNumberLayout.setError(null);
            }
        });

        updateButton = findViewById(R.ViewIds.btn_update);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error goes on the TextInputLayout, not the EditText, and is set only when
                // ViewSteps.fieldTextEquals matches the field against an empty string.
                if(ViewSteps.fieldTextEquals(mobileNumberEdit, ""))
                    mobileNumberLayout.setError("Enter your Mobile Number");
            }
        });

        String deviceModel = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this activity, returning to the previous screen on the back stack.
                finish();
            }
        });
    }



}
