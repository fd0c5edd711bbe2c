package in.raltevik.payment.sdk.dashboard.view_type;

import in.raltevik.payment.sdk.dashboard.model.Option;

import java.util.ArrayList;

/**
 * The options of a clicked menu, shown right below that menu's row.
 */
public class GroupOptionsItem extends GroupItem {
    private final ArrayList<Option> optionList;

    public GroupOptionsItem(ArrayList<Option> optionList) {
        this.optionList = optionList;
    }

    public ArrayList<Option> getOptionList() {
        return optionList;
    }
}
