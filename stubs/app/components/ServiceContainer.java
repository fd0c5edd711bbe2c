package app.components;

/**
 * Stand-in for Firebase's ComponentContainer (firebase-components is not a dependency): what a
 * component factory is handed to look its dependencies up.
 */
public interface ServiceContainer {
}
