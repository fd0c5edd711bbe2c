/*
 * Stores the picked dialog entry in the activity's pendingTitle and shows it in one of two fields,
 * chosen by type.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdenia.Transactionhistory;

public final class OrderTypeSelectListener implements DialogInterface.OnClickListener
{
  public final ArrayAdapter adapter;
  public final Transactionhistory activity;
  public final String type;

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    final String selected = (String)this.adapter.getItem(which);
    this.activity.pendingTitle = selected;
    TextView field;
    // The constructor sets type to the literal "order", and identical literals share one
    // reference, so == holds and orderStatusField is picked for instances built here.
    if (this.type == "order") {
      field = this.activity.orderStatusField;
    } else {
      field = this.activity.serviceTypeField;
    }

    field.setText((CharSequence)this.activity.pendingTitle);
  }

  public OrderTypeSelectListener(final Transactionhistory activity, final ArrayAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
    this.type = "order";
  }
}
