package app.ui;

import android.view.View;
import android.widget.LinearLayout;

/** In color picker dialog: show the app-color panel, hide the font-color panel. */
public final class ShowFirstPanelListener implements View.OnClickListener {
    private final LinearLayout firstPanel, secondPanel;
    public ShowFirstPanelListener(LinearLayout firstPanel, LinearLayout secondPanel) {
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }
    /**
     * Shows the first layout passed in and hides the second. The caller passes the app-color panel
     * first.
     */
    @Override public final void onClick(View v) {
        firstPanel.setVisibility(View.VISIBLE);
        secondPanel.setVisibility(View.GONE);
    }
}
