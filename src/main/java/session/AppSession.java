package session;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's in-memory session shared between screens: the savings groups of the last group list
 * reply and the group being shown, and the area pincodes AreaPincodeActivity lists.
 */
public final class AppSession {

    public static AppSession instance;

    public ArrayList<HashMap<String, String>> groupList;
    public HashMap<String, String> currentGroup;
    public ArrayList<HashMap<String, String>> pincodeList;
    public ArrayList<HashMap<String, String>> areaPincodeList;
    public String headerTitle;

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }
}
