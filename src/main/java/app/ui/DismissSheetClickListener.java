/*
 * Click listener that closes SignInfragment's popupWindow; the fragment is fixed at construction
 * and its popup is read on each click.
 */
package app.ui;

import android.view.View;

import com.ixdenia.fragment.SignInfragment;

public final class DismissSheetClickListener implements View.OnClickListener {
    public final SignInfragment fragment;


    public DismissSheetClickListener(SignInfragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
       fragment.popupWindow.dismiss();
    }
}
