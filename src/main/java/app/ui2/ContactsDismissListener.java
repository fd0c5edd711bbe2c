/*
 * Click handler that closes the activity's bottom-sheet dialog. The dialog is read from the
 * activity on each click, so it must already be assigned before the first click.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.ContactsBookActivity;

/**
 * 联系人对话框关闭监听器
 */
public final class ContactsDismissListener implements View.OnClickListener {
    public final ContactsBookActivity activity;

    public ContactsDismissListener(ContactsBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ContactsBookActivity activity = this.activity;
        activity.bottomSheetDialog.dismiss();
    }
}
