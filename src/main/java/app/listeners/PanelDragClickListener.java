/*
 * On click, paints the dashboard's main toolbar, app bar and collapsing toolbar with the shared
 * static bgColor when it is non-empty, then sets the static sliding panel to DRAGGING.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class PanelDragClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Color.parseColor throws on an unparseable bgColor, and the catch then also skips the
        // panel state change because it sits in the same try.
        try {
            if (DashboardFragment.bgColor != null && DashboardFragment.bgColor.length() > 0) {
                DashboardFragment.mainToolbar.setBackgroundColor(Color.parseColor(DashboardFragment.bgColor));
                DashboardFragment.appBarLayout.setBackgroundColor(Color.parseColor(DashboardFragment.bgColor));
                DashboardFragment.collapsingToolbar.setBackgroundColor(Color.parseColor(DashboardFragment.bgColor));
            }
            DashboardFragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.DRAGGING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
