/*
 * Opens the clear-app-data warning on click, giving a new ClearDataCallback this listener so it
 * can reach the PinFragment through the fragment field.
 */
package app.ui;

import android.view.View;

import app.prefs.DialogManager;

public final class ClearDataListener implements View.OnClickListener {
    public final PinFragment fragment;


    public ClearDataListener(PinFragment settingActivity) {
        this.fragment = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        DialogManager.getInstance().showWarning(this.fragment.getActivity(), "Clear App Data!!", "You want to?", "Clear Data", "Clear Cache", "", new ClearDataCallback(this));
    }
}
