/*
 * Shows a short "Plans" toast in the adapter's context on each click.
 */
package app.ui3;

import android.view.View;
import android.widget.Toast;

public final class PlansClickListener implements View.OnClickListener {
    public final PlansAdapter adapter;

    public PlansClickListener(PlansAdapter plansAdapter) {
        this.adapter = plansAdapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context, "Plans", Toast.LENGTH_SHORT).show();
    }
}
