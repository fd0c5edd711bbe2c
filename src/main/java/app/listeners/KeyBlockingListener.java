package app.listeners;

import android.view.KeyEvent;
import android.view.View;

// Consumes every key event so the view ignores key input
public final class KeyBlockingListener implements View.OnKeyListener
{
  @Override
  public final boolean onKey(final View view, final int keyCode, KeyEvent event) {
    // Returning true marks every key as handled, so no default key handling runs.
    return true;
  }
}
