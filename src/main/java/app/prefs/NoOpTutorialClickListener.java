/*
 * Does nothing on click; the fewer-than-three tooltip branch uses it.
 */
package app.prefs;

import android.view.View;

public final class NoOpTutorialClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        // no-op
    }
}
