/*
 * Closes the sign-in fragment's sign-up sheet when the attached view is clicked.
 */
package app.ui;

import android.view.View;

import com.ixdenia.fragment.SignInfragment;

public final class DismissSignListener
		implements View.OnClickListener {

	public final SignInfragment fragment;

	public DismissSignListener(SignInfragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		this.fragment.signupSheet.dismiss();
	}
}
