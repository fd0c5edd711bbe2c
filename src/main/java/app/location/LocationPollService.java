/*
 * Runs one location poll per start request while a shared wake lock keeps the device awake. Each
 * start launches a poller thread that requests updates from the current provider under a timeout.
 * A fix broadcasts the caller's intent with the location. A timeout moves to the next provider,
 * and after the last one the broadcast carries an error and the last known location. When the
 * thread ends it drops one hold and stops the service once none remain.
 */
package app.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

public final class LocationPollService extends Service
{
   /**
    * Shared with the receiver, which acquires it before starting the service. Because it is
    * reference counted, each acquire needs a matching release.
    */
   public static volatile PowerManager.WakeLock wakeLock;
   public LocationManager locationManager;

   public final int onStartCommand(Intent intent, int flags, int startId)
   {
      PowerManager.WakeLock lock = acquireWakeLock(this.getApplicationContext());
      // Flag bit 1 is START_FLAG_REDELIVERY, so a redelivered intent, or a lock with no holds,
      // gets a fresh hold for this poll.
      if(!lock.isHeld() || (flags & 1) != 0)
      {
         lock.acquire();
      }

      (new LocationPollService.ProviderPoller(lock, this.locationManager, new ExtrasHolder(intent.getExtras()))).start();
      // 3 is START_REDELIVER_INTENT, so a killed service is restarted with the same intent.
      return 3;
   }

   /**
    * Synchronized so the receiver and the service share one lock. Level 1 is a partial wake lock.
    */
   public static synchronized PowerManager.WakeLock acquireWakeLock(Context context)
   {
      if(wakeLock == null)
      {
         wakeLock = ((PowerManager)context.getApplicationContext().getSystemService("power")).newWakeLock(1, "com.commonsware.cwac.locpoll.LocationPoller");
         wakeLock.setReferenceCounted(true);
      }

      return wakeLock;
   }

   public final IBinder onBind(Intent intent)
   {
      return null;
   }

   public final void onCreate()
   {
      this.locationManager = (LocationManager)this.getSystemService("location");
   }

   public final class ProviderPoller extends WakefulThread
   {
      /**
       * Bound to the looper of the thread that builds the poller, which is the thread running
       * onStartCommand, so timeouts run there rather than on the poller thread.
       */
      public final Handler handler = new Handler();
      public final LocationManager locationManager;
      public final Runnable timeoutRunnable;
      public final LocationListener locationListener;
      public final ExtrasHolder extras;
      public int providerIndex;

      {
         this.timeoutRunnable = new Runnable() {
            public final void run()
            {
               ProviderPoller.this.locationManager.removeUpdates(ProviderPoller.this.locationListener);
               int index = ProviderPoller.this.providerIndex;
               ExtrasHolder extras = ProviderPoller.this.extras;

               // Give up only once the last provider has timed out
               if(index == extras.getProviders().length - 1)
               {
                  Intent resultIntent = ProviderPoller.this.createResultIntent();
                  resultIntent.putExtra("com.commonsware.cwac.locpoll.EXTRA_ERROR", "Timeout!");
                  String provider = extras.getProviders()[ProviderPoller.this.providerIndex];
                  Location lastKnown = ProviderPoller.this.locationManager.getLastKnownLocation(provider);
                  resultIntent.putExtra("com.commonsware.cwac.locpoll.EXTRA_LASTKNOWN", lastKnown);
                  ProviderPoller.this.getService().sendBroadcast(resultIntent);
                  ProviderPoller.this.quit();
               } else
               {
                  ProviderPoller.this.providerIndex++;
                  ProviderPoller.this.requestUpdates();
               }
            }
         };
         this.locationListener = new LocationListener() {
            public final void onLocationChanged(Location location)
            {
               // Cancels the pending timeout so it can't advance providers or send an error after
               // a fix.
               ProviderPoller.this.handler.removeCallbacks(ProviderPoller.this.timeoutRunnable);
               Intent resultIntent = ProviderPoller.this.createResultIntent();
               resultIntent.putExtra("com.commonsware.cwac.locpoll.EXTRA_LOCATION", location);
               ProviderPoller.this.getService().sendBroadcast(resultIntent);
               ProviderPoller.this.quit();
            }

            public final void onProviderDisabled(String provider)
            {
            }

            public final void onProviderEnabled(String provider)
            {
            }

            public final void onStatusChanged(String provider, int status, Bundle extras)
            {
            }
         };
      }

      /**
       * Runs once the thread's loop ends. While other polls still hold the lock, the service keeps
       * running.
       */
      public final void releaseWakeLock()
      {
         LocationListener listener = this.locationListener;
         this.locationManager.removeUpdates(listener);
         PowerManager.WakeLock lock = this.wakeLock;
         if(lock.isHeld())
         {
            lock.release();
         }

         if(!lock.isHeld())
         {
            LocationPollService.this.stopSelf();
         }

      }

      public final void requestUpdates()
      {
         Handler timeoutHandler = this.handler;
         Runnable timeout = this.timeoutRunnable;
         // Defaults to 120000 ms when the extra is absent. The timeout is posted before the
         // request so the failure path can cancel it.
         long timeoutMillis = ((Bundle)this.extras.bundle).getLong("com.commonsware.cwac.locpoll.EXTRA_TIMEOUT", 120000L);
         timeoutHandler.postDelayed(timeout, timeoutMillis);

         try {
            LocationManager manager = this.locationManager;
            String[] providers = this.extras.getProviders();
            int index = this.providerIndex;
            String provider = providers[index];
            LocationListener listener = this.locationListener;
            manager.requestLocationUpdates(provider, 0L, 0.0F, listener);
         } catch (IllegalArgumentException e) {
            // An unknown provider throws here, and the poll then ends without any broadcast.
            Log.w(ProviderPoller.class.getSimpleName(), "Exception requesting updates -- may be emulator issue", e);
            timeoutHandler.removeCallbacks(timeout);
            this.quit();
         }
      }

      /**
       * Copies the caller's template intent and limits it to this app's package, so only this app
       * receives the result.
       */
      public final Intent createResultIntent()
      {
         Intent template = (Intent)((Bundle)this.extras.bundle).get("com.commonsware.cwac.locpoll.EXTRA_INTENT");
         Intent resultIntent = new Intent(template);
         String packageName = LocationPollService.this.getPackageName();
         return resultIntent.setPackage(packageName);
      }

      public ProviderPoller(PowerManager.WakeLock lock, LocationManager locationManager, ExtrasHolder extras)
      {
         super(lock);
         this.locationManager = locationManager;
         this.extras = extras;
      }

      final LocationPollService getService() {
         return LocationPollService.this;
      }
   }
}
