/*
 * Checks the sign-up mobile number field. An empty field sets an error on the given layout;
 * otherwise the number is stored under "signmobile" and the fragment sends the sign-up request.
 */
package app.ui;

import android.view.View;

import app.util.StringUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.fragment.SignInfragment;

public final class MobileSubmitListener implements View.OnClickListener {

	public final TextInputLayout layout;
	public final SignInfragment fragment;

	public MobileSubmitListener(SignInfragment f, TextInputLayout layout) {
		this.fragment = f;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		SignInfragment f = this.fragment;
		if (StringUtils.textEquals(f.selectorField, "")) {
			this.layout.setError("Enter Mobile Number");
		} else {
			f.prefs.putText("signmobile", f.selectorField.getText().toString());
			f.sendSignUpRequest();
		}
	}
}
