package rj;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Obfuscated alias of RxAndroid's AndroidSchedulers; a() is mainThread(). RxAndroid is not a
 * dependency, so the scheduler is built here on the main looper.
 */
public final class a_2 {

    private static Scheduler mainThread;

    public static synchronized Scheduler a() {
        if (mainThread == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            mainThread = Schedulers.from(new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            });
        }
        return mainThread;
    }
}
