/*
 * Consumes every key event, so any view it is attached to ignores key input.
 */
package app.customers;

import android.view.KeyEvent;
import android.view.View;

public final class BlockKeyListener
        implements View.OnKeyListener
{

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyevent)
    {
        return true;
    }
}
