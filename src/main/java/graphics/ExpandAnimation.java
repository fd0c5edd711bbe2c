package graphics;

/**
 * The expand strategy that AppHelper.selectStrategy picks for add mode 1.
 */
public final class ExpandAnimation {
}
