/*
 * Shows the Aadhaar numbers saved in the "verificationarray" list as a tap-to-pick dialog. On
 * click it checks that the stored list loads and is non-empty, reads the "adhaarnumber" value from
 * each stored row map in order, and loads those strings into a one-line list adapter.
 * AadhaarItemClickListener receives this listener and the same adapter to handle the choice.
 */
package com.ixdenia.Aeps;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;

import app.prefs.DashboardHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class AadhaarListClickListener implements View.OnClickListener {

    public final VerifyAepsActivity activity;

    @Override
    public final void onClick(final View v) {
        AlertDialog.Builder builder;
        boolean hasMap;
        ArrayList stringList = new ArrayList();
        int num;
        // Two guards apply: the map list must load at all, and the stored count must be above
        // zero. If either fails, the dialog still opens, but with no rows.
        if (DashboardHelper.loadMapList("verificationarray") == null) {
            hasMap = false;
        } else {
            hasMap = ListSteps.storedListSize(activity.prefs, "verificationarray") > 0;
        }
        String str;
        if (hasMap) {
            for (num = 0; num < ListSteps.storedListSize(activity.prefs, "verificationarray"); num++) {
                DashboardHelper prefs = this.activity.prefs;
                str = (String) ((HashMap) RowSteps.storedRow(prefs, "verificationarray", num)).get("adhaarnumber");
                stringList.add(str);
            }
        }
        builder = new AlertDialog.Builder(DashboardHelper.appContext);
        ArrayAdapter myAdap = new ArrayAdapter(DashboardHelper.appContext, android.R.layout.simple_list_item_1);
        for (int i = 0; i < stringList.size(); i++)
            myAdap.add((String) stringList.get(i));
        builder.setAdapter(myAdap, new AadhaarItemClickListener(this, myAdap));
        builder.show();
    }

    public AadhaarListClickListener(VerifyAepsActivity activity2) {
        activity = activity2;
    }
}
