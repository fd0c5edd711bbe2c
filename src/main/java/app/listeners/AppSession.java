/*
 * Holds shared screen data in one lazily created instance, and screens and callbacks read and
 * write it directly through its public fields. Most fields start null and stay so until a reply or
 * screen assigns them; only the flight, hotel and string lists get initial values. The getters and
 * setters only read or replace a field reference, so every caller works on the same list and map
 * objects rather than on copies. Because the instance is static, anything stored here lasts for
 * the whole process unless it is overwritten.
 */
package app.listeners;

import com.ixdenia.Flight.Model.FlightListItems;
import com.ixdenia.chit.ChitModel;
import com.ixdenia.items.BankItem;
import com.ixdenia.items.ItemData;
import com.ixdenia.items.OfferItem;
import com.ixdenia.model.ContactInfo;
import com.ixdenia.model.DetailItem;
import com.ixdenia.model.KeyValuePair;
import com.ixdenia.model.TicketInfo;
import app.model.HotelDetails;
import app.model.PaymentInfo;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppSession {
    /**
     * Created on the first getInstance call. Nothing in this class sets it back to null.
     */
    public static AppSession instance;
    public boolean active;
    public String caption;
    public boolean enabled;
    public String heading;
    /**
     * Each numbered cachedArray field is a separate slot that starts null; no code in this class
     * fills any of them.
     */
    public JsonArrayWrapper cachedArray1;
    public String subtitle;
    public JsonArrayWrapper cachedArray2;
    public String remark;
    public ArrayList<HashMap<String, String>> detailMaps;
    /** The payment request's account records (bank and vendor accounts), kept for the type pickers. */
    public ArrayList<HashMap<String, String>> detailRecords;
    public String note;
    public ArrayList<HashMap<String, String>> filterRows;
    public HashMap<String, String> balanceMap;
    public ArrayList<BankItem> bankItems;
    public ArrayList<PaymentInfo> paymentInfoList;
    public ArrayList<BankItem> filteredBankItems;
    public ArrayList<PaymentInfo> paymentInfoListAlt;
    /**
     * VariableMarginCallback sets this to the same list object as VariableMargin.marginList. A
     * change made through either reference therefore shows through both.
     */
    public ArrayList<ContactInfo> contactInfos;
    public String title;
    public ArrayList<DetailItem> detailItems;
    public String label;
    public ArrayList<DetailItem> savedDetailItems;
    public String message;
    public ArrayList<DetailItem> recentDetailItems;
    public String number;
    public String phone;
    public JsonArrayWrapper cachedArray3;
    public String queryText;
    public String description;
    public String reference;
    public String comment;
    public String statusText;
    public JsonArrayWrapper cachedArray4;
    public String modeText;
    public JsonArrayWrapper cachedArray5;
    public String categoryText;
    public JsonArrayWrapper cachedArray6;
    /**
     * Holds the "variablecount" value from the variable-margin reply, kept as text and not parsed
     * into a number.
     */
    public String variableCount;
    public JsonArrayWrapper cachedArray7;
    public ArrayList<KeyValuePair> keyValuePairs;
    public JsonArrayWrapper cachedArray8;
    public ArrayList<HashMap<String, String>> reportRows;
    /** Lapu status types ("status_type") and networks ("network", "code"), stored by their reply callbacks. */
    public ArrayList<HashMap<String, String>> statusList;
    public ArrayList<HashMap<String, String>> operators;
    public JsonArrayWrapper cachedArray9;
    public JsonArrayWrapper cachedArray10;
    public JsonArrayWrapper cachedArray11;
    public JsonArrayWrapper cachedArray12;
    public ArrayList<HashMap<String, String>> records;
    public JsonObjectWrapper cachedObject;
    public ArrayList<HashMap<String, String>> entries;
    public String sourceText;
    public ArrayList<HashMap<String, String>> listings;
    public JsonArrayWrapper cachedArray13;
    public HashMap<String, String> detailMap;
    public JsonArrayWrapper detailList;
    public HashMap<String, String> extraMap;
    public ArrayList<TicketInfo> ticketInfos;
    public ArrayList<OfferItem> offerItems;
    public ArrayList<ItemData> itemList;
    public String targetText;
    public ArrayList<HashMap<String, String>> summaryRows;
    public String selectedText;
    public ArrayList<HashMap<String, String>> rows;
    public String searchText;
    public ArrayList<HashMap<String, String>> optionRows;
    public String filterText;
    public String infoText;
    public String keyText;
    public String hintText;
    /**
     * A plain int, so it reads 0 until some caller assigns it.
     */
    public int count;
    public String extraText;
    public String tagText;
    public ArrayList<ChitModel> chitModels;
    public String codeText;
    public ArrayList<HashMap<String, String>> memberRows;
    public String typeText;
    public ArrayList<HashMap<String, String>> pendingRows;
    public String valueText;
    public HashMap<String, String> queryMap;
    public String nameText;
    public String resultText;
    public ArrayList<HashMap<String, String>> resultRows;
    public String stateText;
    public ArrayList<HashMap<String, String>> searchRows;
    public JsonArrayWrapper cachedArray14;
    public ArrayList<HashMap<String, String>> transactionRows;
    public String idText;
    public ArrayList<HashMap<String, String>> selectionRows;
    public ArrayList<BankItem> recentBankItems;
    public ArrayList<BankItem> collectionItems;
    public ArrayList<HashMap<String, String>> collectionMaps;
    public ArrayList<HashMap<String, String>> memberList;
    public ArrayList<HashMap<String, String>> modeList;
    public ArrayList<HashMap<String, String>> savedRows;
    public String detailText;
    public ArrayList<HashMap<String, String>> cachedRows;
    public String primaryText;
    public ArrayList<BankItem> allBankItems;
    public String secondaryText;
    public ArrayList<HashMap<String, String>> extraRows;
    /**
     * Starts with whatever ScreenSteps.newList returns, while flightItemsSaved starts as a new
     * empty list. Either one can later be replaced through its setter.
     */
    public ArrayList<FlightListItems> flightItems = androidx.appcompat.app.ScreenSteps.newList();
    public ArrayList<FlightListItems> flightItemsSaved = new ArrayList<>();
    public ArrayList<HotelDetails> hotelDetails = new ArrayList<>();
    /**
     * Because this field is final, the list object is never swapped; callers can only add to it or
     * remove from it.
     */
    public final ArrayList<FlightListItems> flightItemsFinal = new ArrayList<>();
    /**
     * Like flightItems, this starts from ScreenSteps.newList, whereas hotelDetails starts as a
     * plain new list.
     */
    public ArrayList<HotelDetails> hotelDetailsAlt = androidx.appcompat.app.ScreenSteps.newList();
    public ArrayList<String> stringList = new ArrayList<>();

    /**
     * Every field without an initializer keeps its default: null for object references, false for
     * the two booleans and 0 for count.
     */
    public AppSession() {
        new ArrayList<>();
    }

    /**
     * Returns the single shared instance and creates it on the first call. Later calls return the
     * same object, so state set by one screen is seen by the next.
     */
    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }

        return instance;
    }

    public final JsonArrayWrapper getDetailList() {
        return detailList;
    }

    /**
     * The stored reference itself is returned, so a caller that edits this list changes the
     * session's list.
     */
    public final ArrayList<FlightListItems> getFlightItems() {
        return flightItems;
    }

    public final ArrayList<FlightListItems> getFlightItemsSaved() {
        return flightItemsSaved;
    }

    public final String getPrimaryText() {
        return this.primaryText;
    }

    public final String getSecondaryText() {
        return this.secondaryText;
    }

    public final String getLabel() {
        return this.label;
    }

    public final HashMap<String, String> getBalanceMap() {
        return this.balanceMap;
    }

    public final void setIdText(String value) {
        idText = value;
    }

    /**
     * The setters store the given reference without copying it. Later edits to the caller's list
     * or map therefore also show up in the session, and passing null clears the field.
     */
    public final void setRows(ArrayList<HashMap<String, String>> rows) {
        this.rows = rows;
    }

    public final void setNameText(String value) {
        nameText = value;
    }

    public final void setDetailList(JsonArrayWrapper detailList) {
        this.detailList = detailList;
    }

    public final void setFlightItems(ArrayList<FlightListItems> items) {
        this.flightItems = items;
    }

    public final void setFlightItemsSaved(ArrayList<FlightListItems> items) {
        this.flightItemsSaved = items;
    }

    public final void setSearchText(String value) {
        searchText = value;
    }

    public final void setValueText(String value) {
        valueText = value;
    }

    public final void setNumber(String value) {
        this.number = value;
    }

    public final void setBalanceMap(HashMap<String, String> map) {
        this.balanceMap = map;
    }

    public final void setSelectedText(String value) {
        selectedText = value;
    }
}
