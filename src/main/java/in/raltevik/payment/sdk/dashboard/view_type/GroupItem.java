package in.raltevik.payment.sdk.dashboard.view_type;

/**
 * One row of a group's nested list: its name, a row of menus or a row of options.
 */
public abstract class GroupItem {
}
