package com.ixdenia;

import callbacks.DialogCallback;
import callbacks.DialogClickListener;

/**
 * The error dialog's OK needs no follow-up, so the user stays on the screen. As a dialog click
 * handler its body is empty too, so a click runs no action.
 */
public final class DismissCallback implements DialogCallback, DialogClickListener, callbacks.OkClickListener {

  @Override
  public final void onDismissed() {}

  @Override
  public final void onDialogClick() {}

  @Override
  public final void onOkClick() {}
}
