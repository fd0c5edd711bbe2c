/*
 * Clears the error shown on margin.nameLayout after every edit of the watched text, so a message
 * set on that layout goes away as soon as the text changes.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdenia.VariableMargin;

    public final class ErrorClearingTextWatcher implements TextWatcher  {
        public final VariableMargin margin ;

        public ErrorClearingTextWatcher(VariableMargin margin) {
            this.margin = margin;
        }

        /**
         * Only afterTextChanged acts; the two earlier callbacks are required by TextWatcher and
         * left empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            margin.nameLayout.setError(null);
            margin.nameLayout.setErrorEnabled(false);
        }
    }
