/*
 * Applies a state picked in MyProfileFragment's dialog: the entry at index which in stateList
 * gives the shown text and the state saved in profilePrefs, while its key goes into the fragment's
 * state field.
 */
package app.ui;

import android.content.DialogInterface;

public final class StateSelectListener implements DialogInterface.OnClickListener {
    public final MyProfileFragment fragment;

    public StateSelectListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyProfileFragment frag = this.fragment;
        frag.statePopupField.setText(frag.stateList.get(which).value);
        MyProfileFragment.profilePrefs.putText("state", frag.stateList.get(which).value);
        frag.state = frag.stateList.get(which).key;
    }
}
