package session;

import com.ixdenia.Flight.Model.FlightListItems;
import com.ixdenia.chit.ChitModel;
import com.ixdenia.model.DetailItem;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

/**
 * Process-wide store for data one screen leaves for the next (lapu numbers, credit stock norms,
 * flight search results, courier reports ...). Every field is public and mutable and lives until
 * the process ends. Same role as app.listeners.SessionStore, with the fields these callers use.
 */
public final class SessionStore {

    public static SessionStore instance;

    /** Lapu numbers and the one picked for the edit screen. */
    public ArrayList<HashMap<String, String>> lapuList;
    public HashMap<String, String> detailMap;
    public ArrayList<HashMap<String, String>> networkList;
    public ArrayList<HashMap<String, String>> detailList;

    /** Credit stock norms. */
    public String autoPayment;
    public String creditLimit;
    public String availableLimit;
    public String stockNorms;
    public String outstandingLimit;
    public String creditStatus;
    public String actionCode;
    public ArrayList<DetailItem> englishNorms;
    public ArrayList<DetailItem> malayalamNorms;
    public ArrayList<DetailItem> tamilNorms;
    public ArrayList<DetailItem> englishDetails;
    public ArrayList<DetailItem> malayalamDetails;
    public ArrayList<DetailItem> tamilDetails;

    /** Flight search. */
    public ArrayList<FlightListItems> flightItems;
    public ArrayList<FlightListItems> flightItemsSaved;
    public String resultId;
    public boolean sourceInternational;
    public boolean destinationInternational;
    public String sourceCode;
    public String destinationCode;
    public String airlineLogoUrl;

    public ArrayList<HashMap<String, String>> courierResults;
    public ArrayList<HashMap<String, String>> boardingPoints;
    public ArrayList<HashMap<String, String>> memberMaps;
    public String limitText;
    public ArrayList<HashMap<String, String>> paymentTypes;
    public JsonArrayWrapper holidays;
    public ArrayList<HashMap<String, String>> groupItems;
    public ArrayList<ChitModel> chitGroups;
    public HashMap<String, String> selectedGroup;
    public JsonArrayWrapper jsonArray;
    public ArrayList<HashMap<String, String>> dataList;
    public ArrayList<HashMap<String, String>> reportRows;
    public ArrayList<HashMap<String, String>> paymentTypeList;
    public ArrayList<HashMap<String, String>> paymentModeList;
    public String redirectTarget;
    public String currentUrl;
    public String email;
    public String opCode = "";
    public String personalSettingsFlag;
    public JsonObjectWrapper personalSettings;
    public String serviceType;
    public String txnId;
    public String pgId;
    public String clickAction;
    public String screenTitle;
    public String currentLatitude;
    public String currentLongitude;

    public static SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public ArrayList<FlightListItems> getFlightItems() {
        return flightItems;
    }

    public void setFlightItems(ArrayList<FlightListItems> flightItems) {
        this.flightItems = flightItems;
    }

    public ArrayList<FlightListItems> getFlightItemsSaved() {
        return flightItemsSaved;
    }

    public void setFlightItemsSaved(ArrayList<FlightListItems> flightItemsSaved) {
        this.flightItemsSaved = flightItemsSaved;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setCurrentLatitude(String currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public void setCurrentLongitude(String currentLongitude) {
        this.currentLongitude = currentLongitude;
    }
}
