package component;

/**
 * Stand-in for Firebase's ComponentFactory (firebase-components is not a dependency): makes a
 * component from its container.
 */
public interface ComponentProvider {
    Object create(ComponentContainer container);
}
