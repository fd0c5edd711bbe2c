/*
 * Inflates the cominsoon layout, sets the toolbar title to "Extended Warranty" and loads no data
 * or other views of its own.
 */
package com.ixdenia.otherservice;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

public class ExtendedWarrantyActivity extends AppCompatActivity {

    public FontTextView titleText;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cominsoon);
        titleText = findViewById(R.id.toolbar_title);
        RelativeLayout toolbartitle = findViewById(R.id.rl_toolbar);
        toolbar = findViewById(R.id.toolbar1);
        titleText.setText("Extended Warranty");
        // The listener is on the whole toolbar, so a tap anywhere on it finishes the activity, not
        // only a tap on a back icon.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }
}
