package anim;

/**
 * The tutorial tooltip's animation, given to the tooltip builder. It carries no settings: the
 * tooltip shows and hides without one.
 */
public class TipAnimation {
}
