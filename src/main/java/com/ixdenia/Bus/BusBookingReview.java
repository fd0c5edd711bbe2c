/*
 * Presents the bus booking review screen by setting its layout, with no further behaviour.
 */
package com.ixdenia.Bus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdenia.R;

public class BusBookingReview extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_booking_review);
    }
}
