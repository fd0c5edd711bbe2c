package anim;

/**
 * The tutorial tooltip's animation, given to the tooltip builder. It carries no settings: the
 * tooltip shows and hides without one.
 */
public class TipAnimation {
    public int type;
    public int duration;
    public boolean fade;

    public TipAnimation() {
    }

    /** The investment screen's tooltip passes a type, a duration in ms and a flag. */
    public TipAnimation(int type, int duration, boolean fade) {
        this.type = type;
        this.duration = duration;
        this.fade = fade;
    }
}
