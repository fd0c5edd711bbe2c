package in.raltevik.payment.sdk.dashboard.model;

import java.util.ArrayList;

/**
 * A titled section of the payment dashboard ("Payment Type", "Value Added Services") and its
 * menus.
 */
public class Group {
    private final String name;
    private final ArrayList<Menu> menuList;

    public Group(String name, ArrayList<Menu> menuList) {
        this.name = name;
        this.menuList = menuList;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Menu> getMenuList() {
        return menuList;
    }
}
