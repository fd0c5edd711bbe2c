package interfaces;

import java.util.List;
import java.util.Map;

import listeners.ItemModel;

/**
 * Row and sort-sheet events of a report list.
 */
public interface ItemCallback {

    void onItemClick(int position, ItemModel model);

    /** A sort choice: the column position, the column name and the chosen order as text. */
    void onSortSelected(int position, String values, String sortvalues);

    void onValueSelected(int position, String values, String required, String lablename, String optional);

    void onNamedItemClick(int position, String names, ItemModel holder);

    void onOptionsSelected(int position, String values, String required, String names, String types, List<Map> item);
}
