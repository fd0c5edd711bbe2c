/*
 * Names ten states, from before drawing through morphing and progress to stopped.
 */
package in.raltevik.payment.sdk;

public enum State {
    BEFORE_DRAW,
    IDLE,
    MORPHING,
    MORPHING_REVERT,
    WAITING_PROGRESS,
    PROGRESS,
    WAITING_DONE,
    DONE,
    WAITING_TO_STOP,
    STOPPED
}
