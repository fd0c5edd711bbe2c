/*
 * Click handler that dismisses the popupWindow of the PackageActivity it was built with. The popup
 * is read from the activity on each click.
 */
package app.booking;

import android.view.View;

import com.ixdenia.Packages.PackageActivity;

public final class DismissDialogClickListener2 implements View.OnClickListener {
   public final PackageActivity packageActivity;

   public DismissDialogClickListener2(PackageActivity activity) {
      this.packageActivity = activity;
   }

   public final void onClick(View view) {
      this.packageActivity.popupWindow.dismiss();
   }
}
