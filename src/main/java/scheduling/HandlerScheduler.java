/*
 * Runs actions on the thread of a given Looper by posting them to a Handler with no delay. Each
 * worker tags its messages with itself, so unsubscribing the worker removes all its pending tasks
 * at once, while unsubscribing one task removes only that callback. An exception from an action is
 * wrapped in IllegalStateException and passed to the running thread's uncaught-exception handler.
 */
package scheduling;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import androidhooks.MainThreadPlugins;
import androidhooks.SchedulersHook;
import functions.Action;
import plugins.ErrorPlugins;
import rx.exceptions.OnErrorNotImplementedException;
import rx.subscriptions.Subscriptions;

import reactive.Scheduler;
import reactive.Subscription;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public static final class ScheduledTask implements Runnable, Subscription {
        public final Action action;
        public final Handler handler;
        public volatile boolean unsubscribed;

        public ScheduledTask(Action action, Handler handler) {
            this.action = action;
            this.handler = handler;
        }

        @Override // reactive.Subscription
        public boolean isUnsubscribed() {
            return this.unsubscribed;
        }

        @Override // reactive.Subscription
        public void unsubscribe() {
            this.unsubscribed = true;
            this.handler.removeCallbacks(this);
        }

        @Override // java.lang.Runnable
        public void run() {
            try {
                this.action.call();
            } catch (Throwable e) {
                IllegalStateException ex;
                // A missing onError handler gets its own message, separate from other failures.
                if (e instanceof OnErrorNotImplementedException) {
                    ex = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e);
                } else {
                    ex = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e);
                }
                ErrorPlugins.instance.getErrorHandler();
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, ex);
            }
        }
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final SchedulersHook hook;
        public final Handler handler;
        public volatile boolean unsubscribed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
            this.hook = MainThreadPlugins.instance.getSchedulersHook();
        }

        @Override // reactive.Scheduler.Worker
        public Subscription schedule(Action action) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // A worker that is already unsubscribed posts nothing and returns Subscriptions.a.
            if (this.unsubscribed) {
                return Subscriptions.a;
            }
            ScheduledTask task = new ScheduledTask(action, this.handler);
            Message message = Message.obtain(this.handler, task);
            // Tag the message with this worker so unsubscribe() can remove it.
            message.obj = this;
            this.handler.sendMessageDelayed(message, unit.toMillis(0L));
            // Rechecked after posting: if unsubscribe ran between the first check and the send,
            // its removal missed this message, so the task is removed here.
            if (!this.unsubscribed) {
                return task;
            }
            this.handler.removeCallbacks(task);
            return Subscriptions.a;
        }

        @Override // reactive.Subscription
        public boolean isUnsubscribed() {
            return this.unsubscribed;
        }

        @Override // reactive.Subscription
        public void unsubscribe() {
            this.unsubscribed = true;
            // Removes every queued message whose obj is this worker, which covers all tasks posted
            // by schedule.
            this.handler.removeCallbacksAndMessages(this);
        }
    }

    public HandlerScheduler(Looper looper) {
        // Every worker from this scheduler shares this one Handler.
        this.handler = new Handler(looper);
    }

    @Override // reactive.Scheduler
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }
}
