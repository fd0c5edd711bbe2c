package ecr.frame;

/**
 * Listener of the terminal's report frames (package 3); FrameProtocol handles report frames only
 * when one is set.
 */
public interface NotificationTypeToken {
}
