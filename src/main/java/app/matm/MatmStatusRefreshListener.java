package app.matm;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

import com.ixdenia.matm.MatmStatusActivity;

public final class MatmStatusRefreshListener
  implements RefreshCallback
{
  public final MatmStatusActivity activity;

  public MatmStatusRefreshListener(MatmStatusActivity paramMatmStatusActivity)
  {
    this.activity = paramMatmStatusActivity;
  }

  /**
   * Closes the warning dialog first, then reloads the onboarding list on the activity.
   */
  @Override
  public final void onRefresh()
  {
    DialogManager.getInstance().dismissWarning();
    this.activity.loadOnboardingList();
  }
}
