/*
 * Handles taps on the account menu list. Each row is a HashMap, and its "id" value picks the
 * action. The support and about rows ask the hosting HomeActivity to show a dialog. The
 * card-parameter row shows a blocking progress dialog and starts a background thread that is given
 * both the fragment and that dialog.
 */
package in.raltevik.payment.sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

public final class AccountItemClickListener
implements AdapterView.OnItemClickListener {
    public final AccountFragment accountFragment;
    public final ArrayList items;

    public AccountItemClickListener(AccountFragment accountFragment, ArrayList items) {
        this.accountFragment = accountFragment;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        String tag = AccountFragment.TAG;
        AccountFragment accountFragment = this.accountFragment;
        ArrayList items = this.items;
        // Rows must be HashMaps with a non-null "id" entry, because the equals calls below are
        // made on that value and a missing id throws a NullPointerException.
        HashMap hashMap = (HashMap)items.get(position);
        if (hashMap.get("id").equals("support")) {
            ((HomeActivity)accountFragment.getActivity()).showServiceSupportDialog();
        }
        if (hashMap.get("id").equals("about")) {
            ((HomeActivity)accountFragment.getActivity()).showAboutDialog();
        }
        // The "inject" entry has no action; the comparison result is discarded.
        hashMap.get("id").equals("inject");
        if (hashMap.get("id").equals("load_card_parameters")) {
            Context context = accountFragment.getContext();
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage((CharSequence)"Loading...");
            // Style 0 is ProgressDialog.STYLE_SPINNER, and setCancelable(false) keeps back presses
            // from closing it. Nothing here dismisses the dialog, so it is passed to the thread's
            // Runnable.
            progressDialog.setProgressStyle(0);
            progressDialog.setCancelable(false);
            progressDialog.show();
            Thread thread = new Thread(new AccountFragment$1(accountFragment, progressDialog));
            thread.start();
        }
    }
}
