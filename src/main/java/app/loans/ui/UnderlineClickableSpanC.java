/*
 * Keeps the default clickable text styling, adds an underline, and ignores taps because onClick is
 * empty.
 */
package app.loans.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class UnderlineClickableSpanC extends ClickableSpan {
    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
