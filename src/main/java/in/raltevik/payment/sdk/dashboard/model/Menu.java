package in.raltevik.payment.sdk.dashboard.model;

import java.util.ArrayList;

/**
 * One service of the payment dashboard (Micro ATM, AEPS, POS, UPI, value added services): its
 * id, icon, label and the transactions it offers.
 */
public class Menu {
    private final String id;
    private final int imageResId;
    private final String name;
    private final ArrayList<Option> optionList;

    public Menu(String id, int imageResId, String name, ArrayList<Option> optionList) {
        this.id = id;
        this.imageResId = imageResId;
        this.name = name;
        this.optionList = optionList;
    }

    public String getId() {
        return id;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Option> getOptionList() {
        return optionList;
    }
}
