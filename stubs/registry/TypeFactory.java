package registry;

/**
 * Stand-in for an R8-renamed Bouncy Castle curve parameter set (X9ECParameters), the value that a
 * FactoryHolder creates. Nothing in the app reads its contents.
 */
public class TypeFactory {
}
