/*
 * Clears the error on one TextInputLayout whenever its field's text changes, so an error set when
 * the proceed click finds an empty field disappears with the next keystroke.
 */
package com.ixdenia.Aeps;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

class ErrorClearWatcher implements TextWatcher {
  final TextInputLayout layout;

  ErrorClearWatcher(TextInputLayout layout) {
    this.layout = layout;
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    layout.setError(null);
  }

}
