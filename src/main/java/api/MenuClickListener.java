package api;

/** A tap on a dashboard menu entry, with the entry's five values. */
public interface MenuClickListener {
    void onMenuClick(String first, String second, String third, String fourth, String fifth);
}
