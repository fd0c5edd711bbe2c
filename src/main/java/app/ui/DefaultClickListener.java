/*
 * Forwards every click to ParentActivity.permissionCallback by calling onPageLoaded with 0.
 */
package app.ui;

import android.view.View;

import com.ixdenia.ParentActivity;

public final class DefaultClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ParentActivity.permissionCallback.onPageLoaded(0);
    }
}
