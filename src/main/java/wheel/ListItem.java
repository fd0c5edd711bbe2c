package wheel;

/**
 * One segment of the spin wheel: its label (e.g. "₹ 10") and its fill colour.
 */
public class ListItem {
    public String text;
    public int color;
}
