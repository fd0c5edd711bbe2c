package com.lannenex.getepaypgkit.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lannenex.getepaypgkit.R;

/**
 * Success screen of a dynamic QR payment. Its paid button (OnClickDispatcher type 0) closes it.
 */
public class DynamicQrSuccesActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_qr_succes);
        findViewById(R.id.paid_button).setOnClickListener(new OnClickDispatcher(this, 0));
    }

    public static void onPaidButtonClick(DynamicQrSuccesActivity activity, View view) {
        activity.finish();
    }
}
