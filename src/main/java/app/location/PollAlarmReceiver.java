/*
 * Checks that an incoming request names at least one location provider, then takes a hold on the
 * shared wake lock and hands the same intent to the polling service. Otherwise it throws.
 */
package app.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

public final class PollAlarmReceiver extends BroadcastReceiver
{
   public final void onReceive(Context context, Intent intent)
   {
      PowerManager.WakeLock wakeLock = LocationPollService.wakeLock;
      Bundle extras = intent.getExtras();
      String[] providers = extras.getStringArray("com.commonsware.cwac.locpoll.EXTRA_PROVIDERS");

      if(providers == null)
      {
         String provider = extras.getString("com.commonsware.cwac.locpoll.EXTRA_PROVIDER");
         if(provider != null)
         {
            providers = new String[]{provider};
         }
      }

      if(providers != null)
      {
         String[] checkedProviders = extras.getStringArray("com.commonsware.cwac.locpoll.EXTRA_PROVIDERS");
         if(checkedProviders == null)
         {
            String provider = extras.getString("com.commonsware.cwac.locpoll.EXTRA_PROVIDER");
            if(provider != null)
            {
               checkedProviders = new String[]{provider};
            }
         }

         // Providers resolve as in ExtrasHolder.getProviders: a single provider "gps" becomes
         // ["gps"] and passes, while an empty providers array reaches the throw.
         if(checkedProviders.length != 0)
         {
            // The hold is taken before the service starts so the device stays awake until the
            // poller releases it.
            LocationPollService.acquireWakeLock(context.getApplicationContext()).acquire();
            intent.setClass(context, LocationPollService.class);
            context.startService(intent);
            return;
         }
      }

      throw new com.commonsware.cwac.locpoll.a_2("at least one provider must be set");
   }
}
