/*
 * Shows the business profile screen by inflating its layout and has no logic of its own.
 */
package com.ixdenia.accountsbook;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdenia.R;

public class ProfileActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_business_profile_body);
    }
}
