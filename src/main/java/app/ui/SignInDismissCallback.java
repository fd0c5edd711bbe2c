/*
 * RefreshCallback for the sign-in screen that closes the fragment's bottom sheet if one is set and
 * then calls sendSignUpRequest, which runs whether or not a sheet was open.
 */
package app.ui;

import androidx.appcompat.app.AppCompatDialog;

import com.ixdenia.fragment.SignInfragment;

import app.api.RefreshCallback;

public final class SignInDismissCallback implements RefreshCallback {
    public final SignInfragment fragment;

    public SignInDismissCallback(SignInfragment regmobilefragment) {
        this.fragment = regmobilefragment;
    }

    @Override
    public final void onRefresh() {
        SignInfragment signInfragment = this.fragment;
        AppCompatDialog dialog = signInfragment.bottomSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
        signInfragment.sendSignUpRequest();
    }
}
