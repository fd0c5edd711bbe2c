/*
 * A click listener that closes the dialog held in the activity's dialog field.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class DismissDialogListener3 implements View.OnClickListener {
   public final AccSeperateActiivty activity;
   public DismissDialogListener3(AccSeperateActiivty activity){
      this.activity = activity;
   }
   @Override
   public void onClick(View view) {
      // The field is read at click time, so the dialog assigned last is the one that closes.
      activity.dialog.dismiss();
   }
}
