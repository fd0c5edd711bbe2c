/*
 * Empties the given TextView whenever the attached view is clicked.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class TextClearListener implements View.OnClickListener {

	public final TextView view;

	public TextClearListener(TextView tv) {
		this.view = tv;
	}

	@Override
	public void onClick(View v) {
		this.view.setText("");
	}
}
