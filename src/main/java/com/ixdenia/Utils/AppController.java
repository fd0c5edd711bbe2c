/*
 * An Application subclass that sets up process-wide state at start and tracks whether the app is
 * visible. onCreate stores itself in static fields and registers activity callbacks. It then calls
 * PlayServicesInstaller, enables vector compat, builds a ConnectRunnable config with defaults,
 * retry and secure set, passes that config to FirebaseAppHolder, and subscribes to the process
 * lifecycle. The lifecycle adapter then routes process events to the three handlers, which flip
 * the static inForeground and paused flags.
 */
package com.ixdenia.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import playservices.PlayServicesInstaller;
import utils.ConnectRunnable;
import app.utils.FirebaseAppHolder;
import androidx.appcompat.app.AppCompatDelegate;

public class AppController extends Application implements LifecycleObserver {
    public static Activity currentActivity;
    public static AppController appContext;
    public static AppController instance;
    /**
     * Set true on the process ON_START event and false on ON_STOP.
     */
    public static boolean inForeground;
    /**
     * True after ON_PAUSE, and cleared by both ON_START and ON_STOP.
     */
    public static boolean paused;
    public Activity activity;

    @Override
    public final void onCreate() {
        super.onCreate();

        instance = this;
        appContext = (AppController) this.getApplicationContext();
        // fully qualified: the simple name would resolve to Application.ActivityLifecycleCallbacks here
        AppController.this.registerActivityLifecycleCallbacks(new notification.ActivityLifecycleCallbacks(this));

        // Either Play Services exception is printed and startup continues.
        try {
            PlayServicesInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        ConnectRunnable.Builder builder = new ConnectRunnable.Builder();
        builder.setDefaults();
        builder.enableRetry();
        builder.setSecure();
        FirebaseAppHolder.initialize(this, builder.build(), "ixdenia");

        // A failure to register the observer is printed instead of aborting startup, which leaves
        // both flags at false.
        try {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(((LifecycleObserver) this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load.
        MultiDex.install(this);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        AppController.inForeground = false;
        AppController.paused = false;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppController.inForeground = true;
        AppController.paused = false;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onMoveToPause() {
        // inForeground stays true while paused, and only ON_STOP clears it.
        AppController.paused = true;
    }
}
