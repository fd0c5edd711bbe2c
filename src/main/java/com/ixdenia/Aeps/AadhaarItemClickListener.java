package com.ixdenia.Aeps;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.p_2;

import java.util.HashMap;

public final class AadhaarItemClickListener implements DialogInterface.OnClickListener
{
    final AadharListClickListener listener;
    @Override
    public void onClick(DialogInterface dialog, int which) {

        listener.activity.settings.putText("aadhaarvalue", (String) ((HashMap)p_2.d(listener.activity.dataStore, "verificationarray", which)).get("id"));
        listener.activity.mobileNoEditText.setText((CharSequence) adapter.getItem(which));
        listener.activity.mobileNoEditText.setError(null);

    }
    final ArrayAdapter<String> adapter;
    public AadhaarItemClickListener(AadharListClickListener listener,ArrayAdapter<String> adapter)
    {
        this.listener = listener;
        this.adapter = adapter;
    }


}
