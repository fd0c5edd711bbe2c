/*
 * Hosts a StockTransferFragment, placing a new one into the your_placeholder container with a
 * single committed replace transaction.
 */
package com.ixdenia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.StockTransferFragment;
import androidx.fragment.app.FragmentTransaction;

public class StockFirebase extends AppCompatActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stockfirebase);


        // savedInstanceState is not checked, so every onCreate, including re-creation, creates and
        // commits a new fragment.
        StockTransferFragment fragment = new StockTransferFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


        // With a null tag, the fragment can be found only by its container id.
        fragmentTransaction.replace(R.id.your_placeholder, fragment, null);
        fragmentTransaction.commit();
    }
}
