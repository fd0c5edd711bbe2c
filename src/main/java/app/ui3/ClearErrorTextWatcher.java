/*
 * Removes the error from a MarginSettingsAdapter2's notes input layout and turns error display off
 * once the user edits the text, so a validation message goes away on the next change.
 */
package app.ui3;

import android.text.Editable;
import android.text.TextWatcher;

public final class ClearErrorTextWatcher implements TextWatcher {
   public final MarginSettingsAdapter2 host;

   public ClearErrorTextWatcher(MarginSettingsAdapter2 host) {
      this.host = host;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      MarginSettingsAdapter2 host = this.host;
      host.notesLayout.setError(null);
      host.notesLayout.setErrorEnabled(false);
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
