/*
 * A refresh callback that only closes DialogManager's warning dialog; NewEntryCallback hands it to
 * the success dialog.
 */
package app.ui2;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class NewEntryConfirmCallback implements RefreshCallback {
   @Override
   public void onRefresh() {
      DialogManager.getInstance().dismissWarning();
   }
}
