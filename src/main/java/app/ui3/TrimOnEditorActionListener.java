/*
 * Trims surrounding whitespace from a MarginAdapter row's margin input when the user presses Enter
 * or the keyboard's Next or Done action, then moves the cursor to the end of the text.
 */
package app.ui3;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixdenia.Views.Edittext_ipay;

public final class TrimOnEditorActionListener implements TextView.OnEditorActionListener {
   public final MarginAdapter.MarginViewHolder holder;

   public TrimOnEditorActionListener(MarginAdapter.MarginViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Key code 66 is KEYCODE_ENTER, and action ids 5 and 6 are IME_ACTION_NEXT and
      // IME_ACTION_DONE. Returning false lets the default handling, such as moving focus on Next,
      // still run.
      if (event != null && event.getKeyCode() == 66 || actionId == 5 || actionId == 6) {
         MarginAdapter.MarginViewHolder marginViewHolder = this.holder;
         marginViewHolder.marginInput.setText(marginViewHolder.marginInput.getText().toString().trim());
         Edittext_ipay marginInput = marginViewHolder.marginInput;
         marginInput.setSelection(marginInput.getText().toString().trim().length());
      }

      return false;
   }
}
