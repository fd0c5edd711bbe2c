/*
 * Watches a text field. On each change it hides the given layout and the search field, and shows
 * the account name field only while the text is not empty.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

public final class TextVisibilityWatcher implements TextWatcher {
      public final DashboardFragment fragment;
      public final LinearLayout layout;
      public TextVisibilityWatcher(DashboardFragment fragment, LinearLayout layout1) {
         this.fragment = fragment;
         layout = layout1;
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         // Not needed in this case
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
         DashboardFragment f= fragment;
         // Only the exact empty string counts as empty, so text made only of spaces still shows
         // the account name field.
         boolean isEmpty = s.toString().equals("");
         // The layout is hidden on every change, whatever the text, and searchAccountToInput is
         // hidden in both branches below.
         layout.setVisibility(View.GONE);
         if (!isEmpty) {
            f.searchAccountToInput.setVisibility(View.GONE);
            f.nameOfAccountToInput.setVisibility(View.VISIBLE);
         } else {
            f.searchAccountToInput.setVisibility(View.GONE);
            f.nameOfAccountToInput.setVisibility(View.GONE);
         }
      }

      @Override
      public void afterTextChanged(Editable s) {
         // Not needed in this case
      }
   }
