/*
 * Holds a LinkedList of events behind EventStore; MonitoringConfig fills the static instance once,
 * under a lock on this class.
 */
package app.monitor;

import eventstore.EventStore;

import java.util.LinkedList;

/**
 * 队列事件
 */

public final class EventQueue implements EventStore {
    public final LinkedList queue;
    public static EventQueue instance = null;


    public static final Integer MAX_SIZE = 100;

    public EventQueue(){
        this.queue = new LinkedList();
    }

}
