package com.ixdenia.Aeps;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.p_2;

import java.util.HashMap;

public final class AadhaarItemClickListener implements DialogInterface.OnClickListener {

    public final AadhaarListClickListener listener;
    public final ArrayAdapter adapter;


    @Override
    public final void onClick(DialogInterface dialog, int positionClicked) {
        int nUM = positionClicked;

        AadhaarListClickListener rjaListListener = this.listener;
        rjaListListener.activity.appSettings.putText("aadhaarvalue", (String) ((HashMap) p_2.d(rjaListListener.activity.prefs, "verificationarray", nUM)).get("id"));

        AadhaarListClickListener rjaList = this.listener;
        rjaList.activity.mobileInput.setText((CharSequence)this.adapter.getItem(positionClicked));
        rjaList.activity.mobileInput.setError((CharSequence)null);
    }

    public AadhaarItemClickListener(AadhaarListClickListener listener1, ArrayAdapter adapter) {
        listener = listener1;
        this.adapter = adapter;
    }


}
