package app.matm;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.matm.MatmStatusActivity;

public final class StatusPopupCloseClick
  implements View.OnClickListener
{
  public final MatmStatusActivity activity;

  public StatusPopupCloseClick(MatmStatusActivity paramMatmStatusActivity)
  {
    this.activity = paramMatmStatusActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    PopupWindow localPopupWindow = this.activity.rechargePopup;
    if ((localPopupWindow != null) && (localPopupWindow.isShowing())) {
      this.activity.rechargePopup.dismiss();
    }
    // Runs even when no popup was showing, so the pay button always ends up disabled.
    this.activity.payButton.setEnabled(false);
  }
}
