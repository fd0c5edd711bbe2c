package listeners;

import app.model.HotelDetails;
import app.model.PaymentInfo;

import com.ixdenia.items.BankItem;
import com.ixdenia.model.ContactInfo;
import com.ixdenia.model.DetailItem;
import com.ixdenia.model.KeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;

/**
 * Process-wide store for data one screen leaves for the next (chit group details, flight review
 * data, package options, bank lists ...). Every field is public and mutable and lives until the
 * process ends. Same role as app.listeners.SessionStore, with the fields these callers use.
 */
public final class SessionStore {

    public static SessionStore instance;

    /** Chit group picked for the availability screen and its terms. */
    public HashMap<String, String> groupDetails;
    public ArrayList<DetailItem> detailItems;

    public ArrayList<HashMap<String, String>> detailList;
    public JsonArrayWrapper dataList;
    public ArrayList<HashMap<String, String>> bankList;
    public ArrayList<BankItem> branchItems;
    public ArrayList<KeyValuePair> circleList;
    public ArrayList<HashMap<String, String>> statusTypeList;
    public ArrayList<HashMap<String, String>> networkList;
    public ArrayList<HashMap<String, String>> providerList;
    public HashMap<String, String> userDetails;
    public ArrayList<ContactInfo> userMargins;

    /** Flight review. */
    public String resultId;
    public String sourceCode;
    public String destinationCode;
    public boolean isInternational;
    public boolean isDomestic;
    public String logoUrl;

    /** Holiday package options. */
    public String flightTravel;
    public String trainTravel;
    public String busTravel;
    public String sharingOptions;
    public ArrayList<HashMap<String, String>> airports;
    public HashMap<String, String> packageDetails;

    /** Bus trips and their boarding and dropping points. */
    public String opCode = "";
    public ArrayList<HotelDetails> boardingTrips;
    public ArrayList<HotelDetails> operatorTrips;
    public ArrayList<PaymentInfo> boardingPoints;
    public ArrayList<PaymentInfo> droppingPoints;

    public String txnId;
    public String pgId;
    public String prAmount;
    public String amount;
    public String email;
    public String mobileNumber;
    public String userName;
    public String serviceName;
    public String serviceCount;
    public String selectedService;
    public String aepsTabTitle;

    public static SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }
}
