/*
 * Handles a choice from a margin picker dialog in AddmemberActivity. The chosen adapter text fills
 * the margin field and is kept in pendingHint, the matching marginIds entry is stored in
 * lastSelection, and the name field is then prepared for input.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.widget.ArrayAdapter;

import com.lib.sps.R;
import com.ixdenia.AddmemberActivity;

public final class AddMemberSpinnerListener implements DialogInterface.OnClickListener {
   public final AddmemberActivity activity;
   public final ArrayAdapter adapter;

   public AddMemberSpinnerListener(AddmemberActivity activity, ArrayAdapter adapter) {
      this.activity = activity;
      this.adapter = adapter;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      AddmemberActivity activity = this.activity;
      activity.marginInput.setTextSize(12.0F);
      activity.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
      activity.pendingHint = (String) this.adapter.getItem(which);
      activity.marginInput.setText(activity.pendingHint);
      // The same index is used for the adapter and for marginIds, so both must list entries in
      // matching order or the stored id belongs to another label.
      activity.lastSelection = activity.marginIds.get(which);
      activity.nameLayout.setHint("Enter Name");
      activity.nameLayout.setDefaultHintTextColor(ColorStateList.valueOf(activity.getResources().getColor(com.ixdenia.R.color.red)));
      activity.nameLayout.setError(null);
      activity.nameInput.setFocusable(true);
   }
}
