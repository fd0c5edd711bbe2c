package com.ixdenia;

import callbacks.DialogCallback;

/**
 * The error dialog's OK needs no follow-up, so the user stays on the screen.
 */
public final class DismissCallback implements DialogCallback {

  @Override
  public final void onDismissed() {}
}
