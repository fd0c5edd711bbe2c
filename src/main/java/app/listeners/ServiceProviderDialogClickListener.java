/*
 * Dialog button handler that asks the ServiceProviderActivity to request contacts permission,
 * whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ixdenia.ServiceProviderActivity;

public final class ServiceProviderDialogClickListener implements DialogInterface.OnClickListener {
   public final ServiceProviderActivity activity;

   public ServiceProviderDialogClickListener(ServiceProviderActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.requestContactsPermission();
   }
}
