/*
 * On click, sends an image request through the owning BankAccountAdapter's listener, passing that
 * adapter's uid and three empty strings.
 */
package app.ui3;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {
    public final BankAccountAdapter owner;

    public ImageClickListener(BankAccountAdapter bankAccountAdapter) {
        owner = bankAccountAdapter;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.sendRequest("image", owner.uid,"","","");
    }
}
