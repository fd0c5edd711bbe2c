package notification;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixdenia.Utils.AppController;

/**
 * Keeps the application's record of the activity in front.
 */
public class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final AppController app;

    public ActivityLifecycleCallbacks(AppController app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        app.activity = activity;
        AppController.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        app.activity = activity;
        AppController.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (app.activity == activity) {
            app.activity = null;
        }
        if (AppController.currentActivity == activity) {
            AppController.currentActivity = null;
        }
    }
}
