/*
 * Shows the tour amount screen with three payment choices and keeps at most one of them checked.
 * Each box's listener clears the other two only when its own box becomes checked. Unchecking a box
 * changes nothing, so all three can end up unchecked.
 */
package com.ixdenia.Packages;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdenia.R;

public class PackageEstimateActivity extends AppCompatActivity {

    /**
     * These are fields so that each listener can reach the other two boxes.
     */
    public CheckBox payAdvanceBox, payFullBox, wishPayBox;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.touramount);
        payAdvanceBox = (CheckBox) findViewById(R.id.payadvance);
        payFullBox = (CheckBox) findViewById(R.id.payfullamount);
        wishPayBox = (CheckBox) findViewById(R.id.wishpayamount);
        // Unchecking the other boxes fires their listeners too, but those see isChecked false and
        // do nothing, so the chain stops after one level.
        payAdvanceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (payAdvanceBox.isChecked()) {
                    payFullBox.setChecked(false);
                    wishPayBox.setChecked(false);
                }
            }
        });
        payFullBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (payFullBox.isChecked()) {
                    payAdvanceBox.setChecked(false);
                    wishPayBox.setChecked(false);
                }
            }
        });

        wishPayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (wishPayBox.isChecked()) {
                    payAdvanceBox.setChecked(false);
                    payFullBox.setChecked(false);
                }
            }
        });
    }
}
