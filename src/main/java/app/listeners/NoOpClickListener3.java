/*
 * Click listener that takes clicks on a view and does nothing with them.
 */
package app.listeners;

import android.view.View;

public final class NoOpClickListener3 implements View.OnClickListener {
    @Override public void onClick(View v) { /* intentional no-op */ }
}
