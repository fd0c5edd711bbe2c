/*
 * Sets the parentposter layout as this screen's content when the activity is created.
 */
package com.ixdenia.posterdata;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ParentPosterActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.ixdenia.R.layout.parentposter);

        getSupportFragmentManager();

    }
}
