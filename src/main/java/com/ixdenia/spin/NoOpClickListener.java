/*
 * A click listener whose onClick does nothing, so clicks have no effect.
 */
package com.ixdenia.spin;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        // No operation
    }
}
