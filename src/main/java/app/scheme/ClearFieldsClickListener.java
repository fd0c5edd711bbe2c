/*
 * Resets the balance screen's filter inputs when clicked: both date labels, the two fields handed
 * in at construction, and the status selection are all set to empty text.
 */
package app.scheme;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.schemes.Secoundarybalance;

public final class ClearFieldsClickListener implements View.OnClickListener {
    public final Secoundarybalance screen;
    public final EditText text;
    public final Edittext_ipay editText;

    public ClearFieldsClickListener(Secoundarybalance screen, EditText text, Edittext_ipay editText) {
        this.screen = screen;
        this.text = text;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        screen.fromDateText.setText("");
        screen.toDateText.setText("");
        text.setText("");
        editText.setText("");
        // Only the visible text is cleared; screen.fromDate and screen.toDate keep whatever a date
        // picker last stored in them.
        screen.statusSelect.setText("");
    }
}
