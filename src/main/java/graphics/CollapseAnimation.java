package graphics;

/**
 * The collapse strategy that AppHelper.selectStrategy picks for add mode 0 (and any mode but 1).
 */
public final class CollapseAnimation {
}
