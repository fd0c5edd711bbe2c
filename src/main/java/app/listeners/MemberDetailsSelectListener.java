/*
 * Applies a choice from the balance-low action dialog. The picked string is stored on the activity
 * and shown in its field. The balance-alert section is hidden when the choice is "Off" and shown
 * otherwise.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.MemberDetailsEditActivity;
import util.StringUtils;

public final class MemberDetailsSelectListener implements DialogInterface.OnClickListener
{
  public final ArrayAdapter adapter;
  public final MemberDetailsEditActivity activity;

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // which indexes this adapter, so it must be the adapter the dialog lists.
    final String selected = (String)this.adapter.getItem(which);
    this.activity.balanceLowAction = selected;
    this.activity.balanceLowActionField.setText((CharSequence)this.activity.balanceLowAction);
    // Turning the action off also resets the alert amount text to "0"; other choices keep the
    // current amount.
    if (StringUtils.textEquals(this.activity.balanceLowActionField, "Off")) {
      this.activity.balanceValueAlertLayout.setVisibility(View.GONE);
      this.activity.balanceValueAlertField.setText((CharSequence)"0");
    } else {
      this.activity.balanceValueAlertLayout.setVisibility(View.VISIBLE);
    }

  }

  public MemberDetailsSelectListener(final MemberDetailsEditActivity activity, final ArrayAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }
}
