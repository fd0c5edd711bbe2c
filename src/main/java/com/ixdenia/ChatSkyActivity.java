/*
 * Activity that shows the crisp_fragment layout and creates a PrefsStore held only in a local
 * variable of onCreate.
 */
package com.ixdenia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefsStore;

public class ChatSkyActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.crisp_fragment);

        PrefsStore apiClient = new PrefsStore(this);
    }
}
