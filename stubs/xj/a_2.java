package xj;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Obfuscated alias of RxJava 2's Schedulers; field a is the I/O scheduler (Schedulers.io()),
 * which the network calls subscribe on.
 */
public final class a_2 {

    public static final Scheduler a = Schedulers.io();
}
