package registry;

/**
 * Stand-in for an R8-renamed Bouncy Castle lazy holder (X9ECParametersHolder): creates its value
 * once; callers keep the result in instance.
 */
public abstract class FactoryHolder {
    public TypeFactory instance;

    public abstract TypeFactory create();
}
