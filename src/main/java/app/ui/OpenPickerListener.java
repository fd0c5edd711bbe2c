/*
 * Forwards a click to ParentActivity.permissionCallback.onPageLoaded(0); it is used on the mobile
 * number field.
 */
package app.ui;

import android.view.View;

import com.ixdenia.ParentActivity;

public final class OpenPickerListener implements View.OnClickListener {

    @Override
    public void onClick(final View v) {
        ParentActivity.permissionCallback.onPageLoaded(0);
    }

}
