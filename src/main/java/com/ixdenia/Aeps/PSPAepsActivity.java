/*
 * Shows the aepssdk layout and builds a PrefsStore that it does not keep. onActivityResult only
 * passes results to the superclass, so nothing here acts on them.
 */
package com.ixdenia.Aeps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefsStore;

import com.ixdenia.R;

public class PSPAepsActivity extends AppCompatActivity
{
    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.aepssdk);

        new PrefsStore((Context)this);

    }
}
