package app.listeners;

import com.ixdenia.items.ItemData;
import com.ixdenia.items.OfferItem;
import com.ixdenia.model.ContactInfo;
import com.ixdenia.model.DetailItem;
import com.ixdenia.model.KeyValuePair;
import com.ixdenia.model.NotificationItem;
import com.ixdenia.model.TicketInfo;

import app.model.PaymentInfo;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

/**
 * Process-wide store for data that one screen or callback leaves for the next (lists fetched from
 * the backend, the current user's limits, the service picked on the dashboard ...). Every field is
 * public and mutable and lives until the process ends. Same role as AppSession, under the name and
 * field names these callers use.
 */
public final class SessionStore {

    public static SessionStore instance;

    /** KYC state of the money-transfer service; BeneficiaryFragment clears it when its KYC sheet opens. */
    public String kycState;

    public ArrayList<HashMap<String, String>> accountList;
    public JsonArrayWrapper user;
    public String creditLimit;
    public ArrayList<HashMap<String, String>> detailList;
    public String autoPayment;
    public String stockNorms;
    public JsonArrayWrapper transactions;
    public ArrayList<ContactInfo> marginTypes;
    public String availLimit;
    public ArrayList<ContactInfo> marginTypeList;
    public ArrayList<HashMap<String, String>> items;
    public String action;
    public ArrayList<HashMap<String, String>> bankAccountList;
    public ArrayList<KeyValuePair> optionItems;
    public String mobileNo;
    public JsonArrayWrapper microDistributor;
    public JsonArrayWrapper distributor;
    public JsonArrayWrapper masterDistributor;
    public String screenTitle;
    public String txnId;
    public String pgId;
    public ArrayList<DetailItem> englishDetails;
    public ArrayList<TicketInfo> flightItems;
    public String userId;
    public ArrayList<ContactInfo> marginList;
    public String checkSettings;
    public ArrayList<HashMap<String,  String>> bankList;
    public String email;
    public ArrayList<ContactInfo> zoneList;
    public JsonArrayWrapper connectionProviders;
    public JsonArrayWrapper txnErrors;
    public JsonArrayWrapper complaints;
    public JsonArrayWrapper messages;
    public JsonArrayWrapper wallet;
    public JsonArrayWrapper collection;
    public JsonArrayWrapper history;
    public String availableLimit;
    public ArrayList<HashMap<String, String>> serviceCategories;
    public ArrayList<HashMap<String, String>> networkList;
    public String amount;
    public String limitsMessage;
    public ArrayList<HashMap<String, String>> amountList;
    public HashMap<String, String> details;
    public String remitterId;
    public ArrayList<KeyValuePair> circleList;
    public JsonObjectWrapper personalSettings;
    public ArrayList<HashMap<String, String>> providers;
    public String chargedAmount;
    public ArrayList<HashMap<String, String>> pinCodeList;
    public ArrayList<ContactInfo> variableList;
    public ArrayList<HashMap<String, String>> lapList;
    public ArrayList<DetailItem> malayalamDetails;
    public ArrayList<DetailItem> tamilDetails;
    public ArrayList<KeyValuePair> shopTypeItems;
    public ArrayList<PaymentInfo> boardingPoints;
    public ArrayList<PaymentInfo> droppingPoints;
    public ArrayList<KeyValuePair> states;
    public JsonObjectWrapper balanceMap;
    public String opCode = "";
    public String memberId;
    public JsonArrayWrapper dataList;
    public JsonArrayWrapper providerData;
    public ArrayList<DetailItem> tamilItems;
    public ArrayList<DetailItem> malayalamItems;
    public String customerId;
    public JsonArrayWrapper dthData;
    public ArrayList<ItemData> beneficiaries;
    public String airlineCode;
    public String mobileNumber;
    public String latitude;
    public String memberMobile;
    public JsonArrayWrapper userDetails;
    public ArrayList<HashMap<String, String>> marginVariables;
    public HashMap<String, String> postRequest;
    public ArrayList<KeyValuePair> stateList;
    public String selectedService;
    public String outstandingLimit;
    public String bankName;
    public ArrayList<HashMap<String, String>> retailers;
    public int uploadMode;
    public String longitude;
    public String personalSettingsEnabled;
    public String limitAmount;
    public ArrayList<DetailItem> englishTerms;
    public ArrayList<DetailItem> malayalamTerms;
    public ArrayList<DetailItem> tamilTerms;
    public ArrayList<HashMap<String, String>> packages;
    public String marginLimit;
    public String variableLimit;
    public ArrayList<HashMap<String, String>> groupList;
    public ArrayList<ItemData> beneficiaryList;
    public String userName;
    public String name;
    public ArrayList<HashMap<String, String>> mapList;
    public String actionCode;
    public String selectedName;
    public JsonArrayWrapper memberUser;
    public JsonArrayWrapper memberTransactions;
    public JsonArrayWrapper memberTxnErrors;
    public JsonArrayWrapper memberComplaints;
    public JsonArrayWrapper memberMessages;
    public JsonArrayWrapper memberWallet;
    public JsonArrayWrapper memberCollection;
    public JsonArrayWrapper memberHistory;
    public JsonArrayWrapper memberMicroDistributors;
    public JsonArrayWrapper memberDistributors;
    public JsonArrayWrapper memberMasterDistributors;
    public ArrayList<com.ixdenia.items.BankItem> cityList;
    public String personalSettingsFlag;
    public String limit;
    public ArrayList<HashMap<String, String>> providerDetails;
    public String pageTitle;
    public String titleText;
    public String hasPersonalSettings;
    public String flights;
    public String packageDates;
    public String bookingType;
    public String bus;
    public String train;
    public String serviceCount;
    public String prAmount;
    public ArrayList<HashMap<String, String>> partList;
    public ArrayList<HashMap<String, String>> memberList;
    public HashMap<String, String> selectedGroup;
    public ArrayList<HashMap<String, String>> courierList;
    public ArrayList<String> serviceTypeList;
    public ArrayList<String> categoryList;
    public String customerName;
    public ArrayList<HashMap<String, String>> serviceTypeMaps;
    public ArrayList<HashMap<String, String>> categories;
    public String mobile;
    public ArrayList<OfferItem> offerItems;
    public ArrayList<String> stringList;
    public ArrayList<KeyValuePair> marginItems;
    public ArrayList<com.ixdenia.items.BankItem> bankItems;
    public ArrayList<NotificationItem> homeItems;
    public ArrayList<com.ixdenia.items.BankItem> transferUsers;
    public ArrayList<HashMap<String, String>> stockRequests;
    public String variableCount;
    public String marginStatus;
    public String operatorCode;
    public String marginId;
    public ArrayList<HashMap<String, String>> retailerList;
    public HashMap<String, String> selectedAccount;
    public String filterMarginsByGroup;
    public String marginGroupId;
    public ArrayList<HashMap<String, String>> paymentTypes;
    public ArrayList<HashMap<String, String>> bankDetails;
    public ArrayList<HashMap<String, String>> historyItems;
    public ArrayList<HashMap<String, String>> historyCache;
    public JsonArrayWrapper refreshData;
    public JsonArrayWrapper dataArray;
    public String orderId;
    public String ticketStatus;

    /** Service picked on the dashboard and the action of the menu item that opened the screen. */
    public String serviceName;
    public String serviceType;
    public String clickAction;
    public JsonArrayWrapper sidebarMenu;
    public ArrayList<HashMap<String, String>> airportList;
    private HashMap<String, String> packageMap;

    public static SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public ArrayList<HashMap<String, String>> getAccountList() {
        return accountList;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /** Same as getLatitude. */
    public String getY() {
        return latitude;
    }

    /** Same as getLongitude. */
    public String getZ() {
        return longitude;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public void setSidebarMenu(JsonArrayWrapper sidebarMenu) {
        this.sidebarMenu = sidebarMenu;
    }

    public void setAirportList(ArrayList<HashMap<String, String>> airportList) {
        this.airportList = airportList;
    }

    /** The package map of the last package response (holiday packages). */
    public void setBalanceMap(HashMap<String, String> map) {
        this.packageMap = map;
    }

    public HashMap<String, String> getBalanceMap() {
        return packageMap;
    }

    /** Text a screen keeps before opening the next one (NotificationIntentHelper.createSearchIntent). */
    public String savedText;

    public void save(String text) {
        this.savedText = text;
    }
}
