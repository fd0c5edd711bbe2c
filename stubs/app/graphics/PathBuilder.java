package app.graphics;

/**
 * Stand-in for AndroidSVG's path interface (AndroidSVG is not a dependency); only named as a
 * parameter type.
 */
public interface PathBuilder {
}
