package app.time;

/**
 * Stand-in for an R8-renamed library clock interface (like datatransport's Clock, not a
 * dependency): getTime() is the current time in ms.
 */
public interface TimeProvider {
    long getTime();
}
