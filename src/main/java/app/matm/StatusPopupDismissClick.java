package app.matm;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.matm.MatmStatusActivity;

public final class StatusPopupDismissClick
  implements View.OnClickListener
{
  public final MatmStatusActivity activity;

  public StatusPopupDismissClick(MatmStatusActivity paramMatmStatusActivity)
  {
    this.activity = paramMatmStatusActivity;
  }

  /**
   * Same as StatusPopupCloseClick but leaves the pay button alone. Does nothing if the popup is
   * absent or hidden.
   */
  @Override
  public final void onClick(View paramView)
  {
    PopupWindow localPopupWindow = this.activity.rechargePopup;
    if ((localPopupWindow != null) && (localPopupWindow.isShowing())) {
      this.activity.rechargePopup.dismiss();
    }
  }
}
