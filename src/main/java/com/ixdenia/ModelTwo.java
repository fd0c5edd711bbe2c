/*
 * Screen that only shows the activity_model_two layout and has no behaviour of its own.
 */
package com.ixdenia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ModelTwo extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_two);
    }
}
