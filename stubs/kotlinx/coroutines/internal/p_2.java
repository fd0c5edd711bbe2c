package kotlinx.coroutines.internal;

/**
 * Stand-in for kotlinx.coroutines' internal Segment (R8 name p_2; internal, not reachable from
 * app code): a node of a concurrent linked list of segments.
 */
public abstract class p_2 {
}
