package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class WhitelistDialogDismissListener2 implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;

    public WhitelistDialogDismissListener2(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.bottomSheetDialog.dismiss();
    }
}
