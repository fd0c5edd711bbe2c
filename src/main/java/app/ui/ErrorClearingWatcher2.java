/*
 * Clears the error shown on a TextInputLayout as soon as its text changes, so a validation message
 * disappears once the user starts editing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearingWatcher2 implements TextWatcher {

	public final TextInputLayout layout;

	public ErrorClearingWatcher2(TextInputLayout layout) {
		this.layout = layout;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.layout.setError(null);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
