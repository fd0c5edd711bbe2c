/*
 * Wraps each runnable in a type-0 DispatchTask, which sets thread priority 0 before running it,
 * and creates the thread through Executors' default factory, naming it with the base name plus a
 * per-factory counter.
 */
package app.background;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NumberedThreadFactory implements ThreadFactory
{
    public final ThreadFactory delegate;

    public final String name;

    public final AtomicInteger counter;

    public NumberedThreadFactory(String name)
    {
        this.counter  = new AtomicInteger();
        this.delegate = Executors.defaultThreadFactory();
        this.name     = name;
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        final var dispatchTask = new DispatchTask(runnable);

        final var thread = this.delegate.newThread(dispatchTask);

        // getAndIncrement yields 0, 1, 2 and so on without repeats, even under concurrent calls,
        // so a factory named "pool" produces "pool[0]", then "pool[1]".
        final var identifier = this.counter.getAndIncrement();

        thread.setName(this.name + new StringBuilder()
                .append("[")
                .append(identifier)
                .append("]").toString());

        return thread;
    }
}
