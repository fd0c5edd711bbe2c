package mg;

/**
 * Stand-in for an R8-renamed library interface whose members are not known; the app's classes
 * only name it as a supertype.
 */
public interface l_2 {
}
