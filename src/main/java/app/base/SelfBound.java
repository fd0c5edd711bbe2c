/*
 * Abstract base whose type parameter must name a subtype of itself.
 */
package app.base;

public abstract class SelfBound<T extends SelfBound<T>> {
}
