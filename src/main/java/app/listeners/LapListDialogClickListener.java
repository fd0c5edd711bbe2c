/*
 * Shows the activity's otfShareNames as a list dialog and hands the row click to
 * LapListItemClickListener, together with the adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.LapActivity;

import java.util.ArrayList;

public final class LapListDialogClickListener implements View.OnClickListener
{
  public final LapActivity activity;

  @Override
  public final void onClick(final View view) {
    final LapActivity owner = this.activity;
    final ArrayList<String> names = owner.otfShareNames;
    // Nothing opens when the list is null or empty.
    if (names != null) {
      if (names.size() > 0) {
        final ArrayList<String> shareNames = owner.otfShareNames;
        owner.getClass();
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(owner, android.R.layout.simple_list_item_1);
        for (int index = 0; index < shareNames.size(); index++) {
          adapter.add(shareNames.get(index));
        }
        // The adapter passed here is the same one the dialog draws its rows from, so positions
        // line up.
        builder.setAdapter(adapter, new LapListItemClickListener(owner, adapter));
        builder.show();
      }
    }

  }

  public LapListDialogClickListener(final LapActivity activity) {
    this.activity = activity;
  }
}
