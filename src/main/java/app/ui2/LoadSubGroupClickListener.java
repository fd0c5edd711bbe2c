/*
 * Builds the name list for the third pick on the dashboard. The list starts from
 * PrefsHelper.splitText over nameOfAccountInput. When PrefsHelper.isEnabled reports the new_addsub
 * flag, the name of each row stored under listfirstgrup1 is appended and the list is handed to
 * pickThirdItem.
 */
package app.ui2;

import android.view.View;

import helpers.PrefsHelper;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;

import app.prefs.DashboardHelper;

import java.util.HashMap;

public final class LoadSubGroupClickListener implements View.OnClickListener {
    public LoadSubGroupClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;

    @Override
    public final void onClick(View view) {

        fragment.stringList = PrefsHelper.splitText(fragment.nameOfAccountInput, "");
        // With the flag off, stringList is still replaced but no picker is opened.
        if (PrefsHelper.isEnabled(fragment.sessionStore, "new_addsub", "NA")) {

            if (DashboardHelper.loadMapList("listfirstgrup1") != null && ListSteps.storedListSize(fragment.appStorage, "listfirstgrup1") > 0) {
                int i = 0;
                while (i < ListSteps.storedListSize(fragment.appStorage, "listfirstgrup1")) {

                    fragment.stringList.add((String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listfirstgrup1", i)).get("name"));
                    i++;
                }
            }

            fragment.pickThirdItem(fragment.stringList);
        }
    }
}
