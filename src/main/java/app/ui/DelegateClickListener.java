/*
 * Click handler that opens the fragment's item picker with its stateList, read at click time so it
 * sees the list's current contents.
 */
package app.ui;

import android.view.View;

public final class DelegateClickListener implements View.OnClickListener {

    public final BusinessFragment fragment;

    public DelegateClickListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BusinessFragment fragment = this.fragment;
        fragment.showItemPicker(fragment.stateList);
    }
}
