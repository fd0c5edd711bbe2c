package in.raltevik.payment.sdk.dashboard.view_type;

import in.raltevik.payment.sdk.dashboard.model.Menu;

import java.util.ArrayList;

/**
 * A row of up to three menus of a group.
 */
public class GroupMenusItem extends GroupItem {
    public final ArrayList<Menu> menuList;

    public GroupMenusItem(ArrayList<Menu> menuList) {
        this.menuList = menuList;
    }
}
