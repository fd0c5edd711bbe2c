package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A watcher with no effect: all three callbacks are empty, so attaching it changes neither the
 * text nor the view.
 */
public final class EmptyTextWatcher3 implements TextWatcher {
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // method called to notify you that characters within s are about to be replaced with new text with a length of after
   }
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      // method called to notify you that, within s, the count characters beginning at start have just replaced old text that had length before
   }
   @Override
   public void afterTextChanged(Editable s) {
      // method is called to notify you that, somewhere within s, the text has been changed.
   }
}
