/*
 * Closes the dashboard's two open popups and then saves the contra entry.
 */
package app.ui2;

import android.view.View;

public final class DismissDialogsListener implements View.OnClickListener {
    public final DashboardFragment host;

    @Override
    public void onClick(View view)
    {
        DashboardFragment fragment = host;

            // The steps run in order: if a dismiss throws, saveContra is skipped and the exception
            // is only printed.
            try {
                fragment.activePopup.dismiss();
                fragment.formPopup.dismiss();
                fragment.saveContra();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }


    public DismissDialogsListener(DashboardFragment dashboard)
    {
        host = dashboard;
    }
}
