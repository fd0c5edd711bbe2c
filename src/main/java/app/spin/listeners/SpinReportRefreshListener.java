/*
 * Refresh handler for the report screen: it dismisses the shared warning dialog first, then asks
 * the activity to reload through loadReport.
 */
package app.spin.listeners;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import com.ixdenia.spin.SpinReportActivity;

public final class SpinReportRefreshListener implements RefreshCallback {
  public final SpinReportActivity activity;

  public SpinReportRefreshListener(SpinReportActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    DialogManager.getInstance().dismissWarning();
    this.activity.loadReport();
  }
}
