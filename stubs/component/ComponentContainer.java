package component;

/**
 * Stand-in for Firebase's ComponentContainer (firebase-components is not a dependency): what a
 * component factory is handed to look up the components it is built from.
 */
public interface ComponentContainer {
    <T> T get(Class<T> anInterface);
}
