/*
 * Dismisses the popupWindow of a ParentActivity on click, so the popup must exist before the
 * listener fires.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.ParentActivity;

public final class ParentDismissClickListener implements View.OnClickListener {
   public final ParentActivity activity;

   public ParentDismissClickListener(ParentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.popupWindow.dismiss();
   }
}
