/*
 * Dismisses BeneficiaryFragment's confirmPopup on click; the null and isShowing checks make a
 * click do nothing when no popup exists or it is already closed.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener2 implements View.OnClickListener {

    public final BeneficiaryFragment host;


    public PopupDismissListener2(BeneficiaryFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        BeneficiaryFragment bf = this.host;
        PopupWindow popup = bf.confirmPopup;
        if(popup!=null&&popup.isShowing()){
            bf.confirmPopup.dismiss();
        }
    }
}
