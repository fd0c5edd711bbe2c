/*
 * Registers the scheduler instances with SchedulerHooks once, when this class is first loaded.
 * Each Callable returns the single instance from its own holder class, and each is passed to
 * SchedulerHooks.init. Only the result for the computation callable is kept, in COMPUTATION.
 * Because of the holder classes, no scheduler is constructed until its callable runs.
 */
package rx;

import java.util.concurrent.Callable;

import hooks.SchedulerHooks;
import reactive.BaseScheduler;

public final class RxSchedulers {
    /**
     * Set only from the computation callable's init result; the other init results are discarded.
     */
    public static final BaseScheduler COMPUTATION;

    static {
        SchedulerHooks.init(new SingleCallable());
        SchedulerHooks.init(new IoCallable());
        COMPUTATION = SchedulerHooks.init(new ComputationCallable());
        // reading the field forces that scheduler class to initialize
        int ignored = io.reactivex.internal.schedulers.h_2.b;
        SchedulerHooks.init(new NewThreadCallable());
    }

    /**
     * The JVM initializes SingleHolder, and so builds its scheduler, on the first call; class
     * initialization makes this a one-time, thread-safe step, and the other three callables work
     * the same way.
     */
    public static final class SingleCallable implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    public static final class SingleHolder {
        public static final io.reactivex.internal.schedulers.g_2 INSTANCE = new io.reactivex.internal.schedulers.g_2();
    }

    public static final class IoCallable implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    public static final class IoHolder {
        public static final io.reactivex.internal.schedulers.a_2 INSTANCE = new io.reactivex.internal.schedulers.a_2();
    }

    public static final class NewThreadCallable implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    public static final class NewThreadHolder {
        public static final io.reactivex.internal.schedulers.d_2 INSTANCE = new io.reactivex.internal.schedulers.d_2();
    }

    public static final class ComputationCallable implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    public static final class ComputationHolder {
        public static final io.reactivex.internal.schedulers.c_2 INSTANCE = new io.reactivex.internal.schedulers.c_2();
    }
}
