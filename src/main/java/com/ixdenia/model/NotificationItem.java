package com.ixdenia.model;

import java.util.ArrayList;

/**
 * A dashboard menu group: its name, id and the sub-menus under it.
 */
public class NotificationItem {

    public ArrayList<submenulist> subMenus;
    public ArrayList<submenulist> submenus;
    public ArrayList<submenulist> submenuList;
    public String name;
    public String key;
    public String title;
    public String groupId;
    public String groupType;
    public ArrayList<submenulist> subMenuList;
    public ArrayList<submenulist> subMenu;

    public NotificationItem() {
    }

    /** Group name, its sub-menus, group id, a date text and the service tag of the group. */
    public NotificationItem(String name, ArrayList<submenulist> subMenus, String groupId, String date, String groupType) {
        this.name = name;
        this.title = name;
        this.subMenus = subMenus;
        this.submenus = subMenus;
        this.submenuList = subMenus;
        this.subMenuList = subMenus;
        this.subMenu = subMenus;
        this.groupId = groupId;
        this.key = date;
        this.groupType = groupType;
    }
}
