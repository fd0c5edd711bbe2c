package ed;

/**
 * Stand-in for an R8-renamed play-services task result type (not available): value() is the
 * value a continuation passes on.
 */
public interface TaskResult {
    Object value();
}
