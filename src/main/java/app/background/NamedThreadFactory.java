/*
 * Wraps each runnable in a type-0 DispatchTask, which sets thread priority 0 before running it,
 * and creates the thread through Executors' default factory under one fixed name.
 */
package app.background;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory
{
    public final ThreadFactory delegate;

    public final String name;

    /**
     * Creates a new factory.
     *
     * @param name The thread name.
     */
    public NamedThreadFactory(String name)
    {
        this.delegate = Executors.defaultThreadFactory();
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        final var dispatchTask = new DispatchTask(runnable);

        final var thread = delegate.newThread(dispatchTask);

        // All threads from one factory get this same name, so they cannot be told apart by name.
        thread.setName(this.name);

        return thread;
    }
}
