/*
 * Each watcher is bound to one row position of a VariableMarginAdapter and reads and writes that
 * row's item. afterTextChanged stores the text as the row's charges only when it is numeric and
 * not above the maximum. onTextChanged handles the leading-dot case before that. Each setText("")
 * here fires this watcher's callbacks again with empty text.
 */
package app.ui3;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Checks one row's charges field as the user types. Input above the row's maximum, or input
 * starting with a dot, clears the field.
 */
public final class MaxValueTextWatcher implements TextWatcher {
    public final VariableMarginAdapter adapter;
    public final VariableMarginAdapter.VariableMarginViewHolder holder;
    public final int position;

    public MaxValueTextWatcher(VariableMarginAdapter variableMarginAdapter, VariableMarginAdapter.VariableMarginViewHolder variableMarginViewHolder, int i7) {
        this.adapter = variableMarginAdapter;
        this.holder = variableMarginViewHolder;
        this.position = i7;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i7 = this.position;
        VariableMarginAdapter variableMarginAdapter = this.adapter;
        VariableMarginAdapter.VariableMarginViewHolder variableMarginViewHolder = this.holder;
        try {
            // The row's maximum is parsed as a double further down, so a missing or non-numeric
            // maximum throws and skips every check.
            String text = variableMarginAdapter.items.get(i7).maximum;
            String text2 = editable.toString();
            // For an emptied field this is the only effect: parsing "" right after throws
            // NumberFormatException, and the method ends in the catch.
            if (text2.isEmpty()) {
                variableMarginAdapter.items.get(i7).charges = "";
            }
            double parseDouble = Double.parseDouble(text);
            double parseDouble2 = Double.parseDouble(text2);
            // Parsed only so that non-numeric text throws here, before it is stored as
            // charges.
            Double.parseDouble(variableMarginViewHolder.chargesView.getText().toString());
            // Compared as floats. For example, maximum "100" with input "150" shows the toast,
            // sets the error and clears the field, while input "100" is equal and gets stored.
            if (((float) parseDouble) < ((float) parseDouble2)) {
                Toast.makeText(VariableMarginAdapter.context, "Value Cannot Greater Than Maximum", Toast.LENGTH_SHORT).show();
                variableMarginViewHolder.chargesLayoutView.setError("Maximum Limit " + variableMarginAdapter.items.get(i7).maximum);
                // Clearing the field re-enters afterTextChanged with empty text, which resets the
                // row's charges to "".
                variableMarginViewHolder.chargesView.setText("");
            } else {
                variableMarginAdapter.items.get(i7).charges = variableMarginViewHolder.chargesView.getText().toString();
                variableMarginViewHolder.chargesLayoutView.setErrorEnabled(false);
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i7, int i10, int i11) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i7, int i10, int i11) {
        // ".5" is rejected here while "0.5" passes; the error is enabled explicitly so the layout
        // shows it.
        if (charSequence.toString().startsWith(".")) {
            this.holder.chargesView.setText("");
            this.holder.chargesLayoutView.setError("Invalid Margin");
            this.holder.chargesLayoutView.setErrorEnabled(true);
        }
    }
}
