/*
 * Clears the error on one TextInputLayout of a MoneytransferActivity whenever text changes. index
 * selects the layout from the activity's inputLayouts, so each field needs its own watcher, and
 * index must lie within that list when text changes.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.MoneytransferActivity;

public final class ClearErrorTextWatcher2 implements TextWatcher {
   public final MoneytransferActivity activity;
   public final int index;

   public ClearErrorTextWatcher2(MoneytransferActivity activity, int index) {
      this.activity = activity;
      this.index = index;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      ((TextInputLayout) this.activity.inputLayouts.get(this.index)).setError(null);
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
