package bluetooth2;

/**
 * Behaviourless mutable holder: one string, two ints, two chars.
 */
public final class FrameInfo {

    public String payload;
    public int index;
    public char firstByte;
    public char secondByte;
    public int offset;

}
