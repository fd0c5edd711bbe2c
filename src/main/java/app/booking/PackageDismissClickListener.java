/*
 * Dismisses the popupWindow stored on PackageActivity when the view is clicked; that field must be
 * assigned before this listener fires.
 */
package app.booking;

import android.view.View;

import com.ixdenia.Packages.PackageActivity;

/** Dismisses the popup window of {@link PackageActivity}. */
public final class PackageDismissClickListener implements View.OnClickListener {
    public final PackageActivity packageActivity;

    public PackageDismissClickListener(PackageActivity packageActivity) {
        this.packageActivity = packageActivity;
    }

    @Override
    public final void onClick(View view) {
        packageActivity.popupWindow.dismiss();
    }
}
