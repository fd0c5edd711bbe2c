/*
 * Shows the boarding and dropping points screen by inflating its layout, with no other logic.
 */
package com.ixdenia.Bus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdenia.R;

public class BoardingDroppingPointsActivityNew extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boarding_dropping_points_new);
    }
}
