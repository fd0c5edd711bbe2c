package app.model;

/**
 * Hands a picked row back to its screen: four values of the row (an index or id, names, an
 * action such as "Activate").
 */
public interface DataCallback {

    void onResult(String first, String second, String third, String fourth);
}
