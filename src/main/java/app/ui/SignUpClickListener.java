/*
 * Click handler in the sign-in popup: it starts SignUpfragment with an Intent built from the host,
 * which must therefore be a Context, and then closes popupWindow.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixdenia.fragment.SignInfragment;
import com.ixdenia.fragment.SignUpfragment;

public final class SignUpClickListener
implements View.OnClickListener {
    public final SignInfragment host;

    public SignUpClickListener(final SignInfragment host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        this.host.startActivity(new Intent(this.host, SignUpfragment.class));
        this.host.popupWindow.dismiss();
    }
}
