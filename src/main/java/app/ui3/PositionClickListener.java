/*
 * Marks a plan row as selected on tap. It stores the position in the adapter, redraws every row
 * with notifyDataSetChanged, and sends the position as a string to the adapter's listener with
 * four empty arguments.
 */
package app.ui3;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final PlanAdapter adapter;
    public final int position;

    public PositionClickListener(PlanAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public void onClick(View v) {
        PlanAdapter planAdapter = this.adapter;
        planAdapter.selected = position;
        planAdapter.notifyDataSetChanged();
        planAdapter.listener.sendRequest(String.valueOf(position), "", "", "", "");
    }
}
