package listeners;

/**
 * The row a list item callback reports.
 */
public class ItemModel {
}
