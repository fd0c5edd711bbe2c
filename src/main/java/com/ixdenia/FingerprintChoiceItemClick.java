/*
 * Handles a pick in the fingerprint choice dialog. It copies the picked text into the activity's
 * choice field, stores fingersecurity as "1" for "Yes" and "2" for any other item, and hides both
 * PIN layouts, since this sheet only asks about fingerprints.
 */
package com.ixdenia;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

public final class FingerprintChoiceItemClick implements DialogInterface.OnClickListener {
    public final FingerprintChoiceClick click;
    public final ArrayAdapter adapter;

    public FingerprintChoiceItemClick(FingerprintChoiceClick pinChoiceClick, ArrayAdapter arrayAdapter) {
        this.click = pinChoiceClick;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.click.activity.pinChoiceField.setText((CharSequence) this.adapter.getItem(i));
        // The item is cast to String because the raw adapter returns Object; "No" or any other
        // text falls to the "2" branch.
        if (((String) this.adapter.getItem(i)).equals("Yes")) {
            this.click.activity.prefs.putText("fingersecurity","1");
        } else {
            this.click.activity.prefs.putText("fingersecurity","2");
        }
        this.click.pinLayout.setVisibility(View.GONE);
        this.click.confirmPinLayout.setVisibility(View.GONE);
    }
}
