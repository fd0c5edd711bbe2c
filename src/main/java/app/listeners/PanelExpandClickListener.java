/*
 * Toggles the dashboard's static sliding panel. Any state other than EXPANDED becomes EXPANDED and
 * the toolbars are repainted with bgColor, while EXPANDED becomes COLLAPSED with no repainting.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class PanelExpandClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (DashboardFragment.slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            DashboardFragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            // The panel is already expanded before parsing here, so a bad bgColor only leaves the
            // toolbar colours unchanged.
            try {
                if (DashboardFragment.bgColor != null && DashboardFragment.bgColor.length() > 0) {
                    DashboardFragment.mainToolbar.setBackgroundColor(Color.parseColor(DashboardFragment.bgColor));
                    DashboardFragment.appBarLayout.setBackgroundColor(Color.parseColor(DashboardFragment.bgColor));
                    DashboardFragment.collapsingToolbar.setBackgroundColor(Color.parseColor(DashboardFragment.bgColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning keeps the expand case from falling through to the collapse below.
            return;
        }
        DashboardFragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
