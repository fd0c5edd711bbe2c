package app.ui;

import android.view.View;
import android.widget.LinearLayout;

/** In color picker dialog: show the font-color panel, hide the app-color panel. */
public final class ShowSecondPanelListener implements View.OnClickListener {
    private final LinearLayout firstPanel, secondPanel;
    public ShowSecondPanelListener(LinearLayout firstPanel, LinearLayout secondPanel) {
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }
    /**
     * Shows the first layout passed in and hides the second. The caller passes the font-color
     * panel first, so that panel is shown.
     */
    @Override public final void onClick(View v) {
        firstPanel.setVisibility(View.VISIBLE);
        secondPanel.setVisibility(View.GONE);
    }
}
