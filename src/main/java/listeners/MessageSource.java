/*
 * Contract for registering a listener with an Executor, delivering a message, and unregistering
 * that listener.
 */
package listeners;

import com.google.firebase.messaging.v_2;

import java.util.concurrent.Executor;

public interface MessageSource {

    void register(Executor executor, NotificationTypeToken listener);

    void deliver(v_2 message);

    void unregister(NotificationTypeToken listener);
}
