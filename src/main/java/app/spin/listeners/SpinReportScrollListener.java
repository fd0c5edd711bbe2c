/*
 * Scroll listener for the report list that hides the fab and its menu while the list scrolls down,
 * and shows the fab otherwise.
 */
package app.spin.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.spin.SpinReportActivity;

public final class SpinReportScrollListener extends RecyclerView.OnScrollListener {
  public final SpinReportActivity activity;

  public SpinReportScrollListener(SpinReportActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // A dy of zero also takes the show branch.
    if(dy>0) {
      this.activity.hideFabMenu();
      this.activity.fab.hide();
    } else {
      this.activity.fab.show();
    }

  }
}
