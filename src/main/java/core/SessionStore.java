package core;

import com.ixdenia.items.BankItem;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonObjectWrapper;

/**
 * Data one screen hands to the next, held in memory for the life of the process: one shared
 * instance with public fields (null until a screen sets them).
 */
public final class SessionStore {

    public static SessionStore instance;

    public ArrayList<BankItem> bankBranches;

    public JsonObjectWrapper personalSettings;

    /** "true" once the profile's personal settings were read, "false" when it had none. */
    public String personalSettingsFlag;

    public String screenTitle;

    public HashMap<String, String> packageDetailsMap;

    /** "Yes" when the package offers bus / train travel. */
    public String busEnabled;

    public String trainEnabled;

    /** Comma-separated dates of the package's trips, "" for none. */
    public String travelDates;

    /** Flight and booking-type flags of the package opened from the list. */
    public String flights;

    public String bookingType;

    public static SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }
}
