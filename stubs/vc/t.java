package vc;

/**
 * Stand-in for Firebase's ComponentContainer (obfuscated vc.t), which is not served. No member is
 * called.
 */
public interface t {
}
