/*
 * Responds to the splash dialog's button by asking the Splash activity to request its app
 * permissions; it does not check which button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ixdenia.Splash;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener
{
  public SplashDialogClickListener(final Splash splash) {
    this.activity = splash;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    final int requestCode = 200; // the code requestAppPermissions asks with
    this.activity.requestAppPermissions();
  }

  public final Splash activity;
}
