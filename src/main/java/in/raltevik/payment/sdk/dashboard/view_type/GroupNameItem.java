package in.raltevik.payment.sdk.dashboard.view_type;

/**
 * The title row of a group.
 */
public class GroupNameItem extends GroupItem {
    private final String name;

    public GroupNameItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
