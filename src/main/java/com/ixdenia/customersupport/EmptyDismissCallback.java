/*
 * Ok-click callback that does nothing, used by showErrorDialog.
 */
package com.ixdenia.customersupport;

import callbacks.DismissCallback;

public final class EmptyDismissCallback implements DismissCallback {
  @Override
  public final void onOkClick() {
  }
}
