/*
 * TextWatcher with all three callbacks empty; a field it watches triggers no action before, during
 * or after a text edit.
 */
package app.booking;

import android.text.Editable;
import android.text.TextWatcher;

public final class NoOpTextWatcher22 implements TextWatcher {
   public final void afterTextChanged(Editable editable) {
   }

   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
