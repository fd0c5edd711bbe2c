package vc;

/**
 * Stand-in for Firebase's ComponentFactory (obfuscated vc.e_2), which is not served.
 */
public interface e_2 {
    Object f(t container);
}
