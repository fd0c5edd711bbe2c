package ao;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for RxAndroid 1's AndroidSchedulers (obfuscated as ao.a_2; RxAndroid 1 is not on the
 * build path): a() = mainThread(), a scheduler that runs work on the main looper.
 */
public final class a_2 {
    private a_2() {
    }

    public static rx.Scheduler a() {
        final Handler main = new Handler(Looper.getMainLooper());
        return rx.schedulers.Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                main.post(command);
            }
        });
    }
}
