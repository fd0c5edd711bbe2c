/*
 * Click handler that dismisses the fragment's formPopup without a null or showing check, so
 * formPopup must exist when the click arrives.
 */
package app.ui2;

import android.view.View;

/**
 * DashboardFragment对话框关闭监听器
 */
public final class DismissDialogListener2 implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DismissDialogListener2(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.formPopup.dismiss();
    }
}
