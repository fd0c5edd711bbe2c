package kotlin.reflect;

/**
 * Stand-in for the static flag R8 moved here: k = SimpleCropView's Logger.enabled (debug
 * logging off by default).
 */
public final class p_2 {
    public static boolean k;

    private p_2() {
    }
}
