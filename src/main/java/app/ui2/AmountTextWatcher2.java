/*
 * Formats an amount input with thousands separators as the user types, replacing the text after
 * each change. afterTextChanged detaches the watcher, normalises a leading dot or zero, strips
 * commas, reformats with formatAmount and moves the cursor to the end before reattaching.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.listeners.AppUtils;
import common.StringUtils;

import java.util.StringTokenizer;

public final class AmountTextWatcher2 implements TextWatcher {
    public final EditText amountInput;

    // Inserts a comma every three digits of the integer part, keeping any decimal part.
    public static String formatAmount(String amount) {
        // Example: 1234567.89 splits into 1234567 and 89; the loop walks the integer part from its
        // last digit and yields 1,234,567.89. Text with more than one dot keeps only its first two
        // parts, so 1.2.3 becomes 1.2.
        StringTokenizer stringTokenizer = new StringTokenizer(amount, ".");
        int countTokens = stringTokenizer.countTokens();
        String formatted = "";
        String decimals;
        if (countTokens > 1) {
            amount = stringTokenizer.nextToken();
            decimals = stringTokenizer.nextToken();
        } else {
            decimals = "";
        }
        int index = amount.length() - 1;
        // A trailing dot leaves a single token, so the text still ends in a dot; keeping it lets a
        // partly typed 1234. show as 1,234. An empty string would make this index -1, and the
        // caller only passes non-empty text.
        if (amount.charAt(amount.length() - 1) == '.') {
            index--;
            formatted = ".";
        }
        int digits = 0;
        for (; index >= 0; index--) {
            if (digits == 3) {
                formatted = StringUtils.concat(",", formatted);
                digits = 0;
            }
            formatted = amount.charAt(index) + formatted;
            digits++;
        }
        return decimals.length() > 0 ? AppUtils.concat3(formatted, ".", decimals) : formatted;
    }

    public AmountTextWatcher2(EditText editText) {
        this.amountInput = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditText editText = this.amountInput;
        try {
            // Detached first because the setText calls below would otherwise fire this watcher
            // again for each change.
            editText.removeTextChangedListener(this);
            String obj = editText.getText().toString();
            if (obj != null && !obj.equals("")) {
                // Any text starting with a dot is replaced by 0., dropping whatever followed the
                // dot.
                if (obj.startsWith(".")) {
                    editText.setText("0.");
                }
                // A leading zero not followed by a dot clears the field, so 05 becomes empty.
                if (obj.startsWith("0") && !obj.startsWith("0.")) {
                    editText.setText("");
                }
                String withoutCommas = editText.getText().toString().replaceAll(",", "");
                // This test uses the text as it is after the two resets above.
                if (!withoutCommas.equals("")) {
                    editText.setText(formatAmount(withoutCommas));
                }
                // Keeps the cursor after the last character of the reformatted text.
                editText.setSelection(editText.getText().toString().length());
            }
            editText.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            // Reattached on failure too, so later edits are still formatted.
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
