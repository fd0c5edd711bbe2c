/*
 * Click handler that only closes the date popup of MemberSalesReportFragment.
 */
package app.ui;

import android.view.View;

public final class DismissListener2 implements View.OnClickListener {
    public final MemberSalesReportFragment dialog;

    public DismissListener2(MemberSalesReportFragment fragment) {
        this.dialog = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.datePopup.dismiss();
    }
}
