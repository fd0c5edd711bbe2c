package app.util2;

/**
 * Marker type that AppHelper carries (R8 merged several helpers into it); it declares no members.
 */
public interface Callback {
}
