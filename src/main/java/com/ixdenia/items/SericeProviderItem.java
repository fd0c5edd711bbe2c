/*
 * Holds one service provider entry as plain strings (placeholders, validation patterns, amount
 * limits and flags) and lets it pass between Android components as a Parcelable. Values come in
 * through the constructors, the setters or field-name mapping, and callers read them through the
 * getters. writeToParcel and the Parcel constructor handle the same 42 string fields in one fixed
 * order, so the two lists must be edited together. hint, input, plansshow, ptype, roffer and
 * routesarray are never written to the Parcel, so an item rebuilt from one has them null. Nothing
 * here parses, validates or compiles any value.
 */
package com.ixdenia.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class  SericeProviderItem implements Parcelable {
    /**
     * Typed creator: createFromParcel delegates to the Parcel constructor, and newArray returns a
     * correctly typed empty array of the given size.
     */
    public static final Creator<SericeProviderItem> CREATOR = new Creator<SericeProviderItem>() {

        @Override
        public SericeProviderItem createFromParcel(Parcel in) {
            return new SericeProviderItem(in);
        }

        @Override
        public SericeProviderItem[] newArray(int size) {
            return new SericeProviderItem[size];
        }
    };
    /**
     * Neither hint nor input is parcelled, so both come back null after a round trip through a
     * Parcel.
     */
    String hint,input;

    public String getInput() {
        return input;
    }

    /**
     * Also left out of writeToParcel, so it is lost when the item is parcelled.
     */
    String plansshow;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getPlansshow() {
        return plansshow;
    }

    public void setPlansshow(String plansshow) {
        this.plansshow = plansshow;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this item.
     */
    public ArrayList<SericeProviderItem> getRoutesarray() {
        return routesarray;
    }

    public void setRoutesarray(ArrayList<SericeProviderItem> routesarray) {
        this.routesarray = routesarray;
    }

    /**
     * A nested list of the same type. It is not parcelled, so nested entries do not survive a trip
     * through a Parcel, and it stays null until setRoutesarray is called.
     */
    ArrayList<SericeProviderItem> routesarray;
    /**
     * The annotation names the JSON key explicitly. It matches the field name, so mapping is
     * unchanged, but the key will stay the same even if the field is renamed.
     */
    @SerializedName("account_placeholder")
    String account_placeholder;

    /**
     * Returns the raw string as stored; nothing in this class converts it to a number or checks it
     * against max_amt_user.
     */
    public String getMin_amt_user() {
        return min_amt_user;
    }

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    /**
     * opcode and rcode are the 11th and 12th strings in the Parcel order; rcode follows opcode in
     * both read and write.
     */
    String rcode;
    String opcode;

    public String getOffer_circle() {
        return offer_circle;
    }

    public void setOffer_circle(String offer_circle) {
        this.offer_circle = offer_circle;
    }

    /**
     * Parcelled as the 32nd string, right after serviceid.
     */
    String offer_circle;

    public String getOffer_text() {
        return offer_text;
    }

    public void setOffer_text(String offer_text) {
        this.offer_text = offer_text;
    }

    /**
     * Parcelled as the 13th string, directly before the amount limits.
     */
    String offer_text;

    public void setInput(String input) {
        this.input = input;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    /**
     * Not written to the Parcel, so it is null on any copy rebuilt from one.
     */
    String ptype;

    public String getRoffer() {
        return roffer;
    }

    public void setRoffer(String roffer) {
        this.roffer = roffer;
    }

    /**
     * Like ptype, excluded from the Parcel and null after a round trip.
     */
    String roffer;

    public String getTypevaluefordashbaord() {
        return typevaluefordashbaord;
    }

    public void setTypevaluefordashbaord(String typevaluefordashbaord) {
        this.typevaluefordashbaord = typevaluefordashbaord;
    }

    public String getImageviewnew() {
        return imageviewnew;
    }

    public void setImageviewnew(String imageviewnew) {
        this.imageviewnew = imageviewnew;
    }

    /**
     * Three fields declared on one line; typevaluefordashbaord is the 28th, imageviewnew the 30th
     * and serviceid the 31st string in the Parcel order.
     */
    String typevaluefordashbaord,imageviewnew,serviceid;



    public String getAccountregex() {
        return accountregex;
    }

    public void setAccountregex(String accountregex) {
        this.accountregex = accountregex;
    }

    /**
     * The only private field here. It is third in the Parcel order, after the two placeholders,
     * and is stored as text that this class never compiles.
     */
    private String accountregex;

    public String getAccount_placeholder() {
        return account_placeholder;
    }

    public void setAccount_placeholder(String account_placeholder) {
        this.account_placeholder = account_placeholder;
    }

    public String getAmount_placeholder() {
        return amount_placeholder;
    }

    public void setAmount_placeholder(String amount_placeholder) {
        this.amount_placeholder = amount_placeholder;
    }

    /**
     * Second string in the Parcel, right after account_placeholder.
     */
    String amount_placeholder;

    public String getBill_fetch() {
        return bill_fetch;
    }

    public void setBill_fetch(String bill_fetch) {
        this.bill_fetch = bill_fetch;
    }

    /**
     * Kept as a string; whatever values it takes are interpreted elsewhere, not here.
     */
    String bill_fetch;

    /**
     * Parcelled fifth, between bill_fetch and customermobile_placeholder.
     */
    String ccf_calc;

    String customermobile_placeholder;
    String description;
    String is_bbps;
    /**
     * is_bbps, is_down and is_tup are strings, not booleans, so callers must compare their text;
     * in the Parcel they sit 8th, 9th and 10th in that order.
     */
    String is_down;
    String is_tup;

    public String getCcf_calc() {
        return ccf_calc;
    }

    public void setCcf_calc(String ccf_calc) {
        this.ccf_calc = ccf_calc;
    }

    public String getCustomermobile_placeholder() {
        return customermobile_placeholder;
    }

    public void setCustomermobile_placeholder(String customermobile_placeholder) {
        this.customermobile_placeholder = customermobile_placeholder;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIs_bbps() {
        return is_bbps;
    }

    public void setIs_bbps(String is_bbps) {
        this.is_bbps = is_bbps;
    }

    public String getIs_tup() {
        return is_tup;
    }

    public void setIs_tup(String is_tup) {
        this.is_tup = is_tup;
    }

    public String getIs_down() {
        return is_down;
    }

    public void setIs_down(String is_down) {
        this.is_down = is_down;
    }

    public String getMax_amt_user() {
        return max_amt_user;
    }

    public void setMax_amt_user(String max_amt_user) {
        this.max_amt_user = max_amt_user;
    }

    /**
     * Both limits are strings; writeToParcel puts max_amt_user (14th) before min_amt_user (15th),
     * and the reader must keep the same order.
     */
    String max_amt_user;
    String min_amt_user;

    public void setMin_amt_user(String min_amt_user) {
        this.min_amt_user = min_amt_user;
    }



    public String getOptional1_placeholder() {
        return optional1_placeholder;
    }

    public void setOptional1_placeholder(String optional1_placeholder) {
        this.optional1_placeholder = optional1_placeholder;
    }

    public String getOptional2_placeholder() {
        return optional2_placeholder;
    }

    public void setOptional2_placeholder(String optional2_placeholder) {
        this.optional2_placeholder = optional2_placeholder;
    }

    public String getOptional3_placeholder() {
        return optional3_placeholder;
    }

    public void setOptional3_placeholder(String optional3_placeholder) {
        this.optional3_placeholder = optional3_placeholder;
    }

    public String getOptional4_placeholder() {
        return optional4_placeholder;
    }

    public void setOptional4_placeholder(String optional4_placeholder) {
        this.optional4_placeholder = optional4_placeholder;
    }

    public String getOptional5_placeholder() {
        return optional5_placeholder;
    }

    public void setOptional5_placeholder(String optional5_placeholder) {
        this.optional5_placeholder = optional5_placeholder;
    }

    public String getOptional6_placeholder() {
        return optional6_placeholder;
    }

    public void setOptional6_placeholder(String optional6_placeholder) {
        this.optional6_placeholder = optional6_placeholder;
    }

    public String getOptional7_placeholder() {
        return optional7_placeholder;
    }

    public void setOptional7_placeholder(String optional7_placeholder) {
        this.optional7_placeholder = optional7_placeholder;
    }

    public String getOptional8_placeholder() {
        return optional8_placeholder;
    }

    public void setOptional8_placeholder(String optional8_placeholder) {
        this.optional8_placeholder = optional8_placeholder;
    }

    public String getOptional9_placeholder() {
        return optional9_placeholder;
    }

    public void setOptional9_placeholder(String optional9_placeholder) {
        this.optional9_placeholder = optional9_placeholder;
    }

    /**
     * Nine input placeholder slots, parcelled as positions 16 to 24. The ten-argument constructor
     * fills only slots 1 to 5; the longer constructors fill all nine.
     */
    String optional1_placeholder;
    String optional2_placeholder;
    String optional3_placeholder;
    String optional4_placeholder;
    String optional5_placeholder;
    String optional6_placeholder;
    String optional7_placeholder;
    String optional8_placeholder;
    String optional9_placeholder;

    public String getProvider_helptext() {
        return provider_helptext;
    }

    public void setProvider_helptext(String provider_helptext) {
        this.provider_helptext = provider_helptext;
    }

    public String getProvider_key() {
        return provider_key;
    }

    public void setProvider_key(String provider_key) {
        this.provider_key = provider_key;
    }

    public String getService_provider() {
        return service_provider;
    }

    public void setService_provider(String service_provider) {
        this.service_provider = service_provider;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    /**
     * Parcelled as positions 25 to 27 and 29; typevaluefordashbaord sits between service_provider
     * and service_type.
     */
    String provider_helptext;
    String provider_key;
    String service_provider;
    String service_type;


    /**
     * Returns the pattern text as stored; no matching is done here.
     */
    public String getOptional1_regex() {
        return optional1_regex;
    }

    public void setOptional1_regex(String optional1_regex) {
        this.optional1_regex = optional1_regex;
    }


    /**
     * Leaves every field null, for code that fills the item through setters or field mapping
     * afterwards.
     */
    public SericeProviderItem() {
    }

    /**
     * Reads the 42 strings in exactly the order writeToParcel writes them. If, say, serbg were
     * dropped from only one side, optional2_regex's value would land in serbg and each later regex
     * would shift by one slot.
     */
    public SericeProviderItem(Parcel parcel) {
        account_placeholder = parcel.readString();
        amount_placeholder = parcel.readString();
        accountregex = parcel.readString();
        bill_fetch = parcel.readString();
        ccf_calc = parcel.readString();
        customermobile_placeholder = parcel.readString();
        description = parcel.readString();
        is_bbps = parcel.readString();
        is_down = parcel.readString();
        is_tup = parcel.readString();
        opcode = parcel.readString();
        rcode = parcel.readString();
        offer_text = parcel.readString();
        max_amt_user = parcel.readString();
        min_amt_user = parcel.readString();
        optional1_placeholder = parcel.readString();
        optional2_placeholder = parcel.readString();
        optional3_placeholder = parcel.readString();
        optional4_placeholder = parcel.readString();
        optional5_placeholder = parcel.readString();
        optional6_placeholder = parcel.readString();
        optional7_placeholder = parcel.readString();
        optional8_placeholder = parcel.readString();
        optional9_placeholder = parcel.readString();
        provider_helptext = parcel.readString();
        provider_key = parcel.readString();
        service_provider = parcel.readString();
        typevaluefordashbaord = parcel.readString();
        service_type = parcel.readString();
        imageviewnew = parcel.readString();
        serviceid = parcel.readString();
        offer_circle = parcel.readString();
        // optional1_regex is read apart from the other regexes, with serbg between it and
        // optional2_regex, matching the write order.
        optional1_regex = parcel.readString();
        serbg = parcel.readString();
        optional2_regex = parcel.readString();
        optional3_regex = parcel.readString();
        optional4_regex = parcel.readString();
        optional5_regex = parcel.readString();
        optional6_regex = parcel.readString();
        optional7_regex = parcel.readString();
        optional8_regex = parcel.readString();
        optional9_regex = parcel.readString();
    }

    public String getSerbg() {
        return serbg;
    }

    public void setSerbg(String serbg) {
        this.serbg = serbg;
    }

    public String getOptional2_regex() {
        return optional2_regex;
    }

    public void setOptional2_regex(String optional2_regex) {
        this.optional2_regex = optional2_regex;
    }

    public String getOptional3_regex() {
        return optional3_regex;
    }

    public void setOptional3_regex(String optional3_regex) {
        this.optional3_regex = optional3_regex;
    }

    public String getOptional4_regex() {
        return optional4_regex;
    }

    public void setOptional4_regex(String optional4_regex) {
        this.optional4_regex = optional4_regex;
    }

    public String getOptional5_regex() {
        return optional5_regex;
    }

    public void setOptional5_regex(String optional5_regex) {
        this.optional5_regex = optional5_regex;
    }

    public String getOptional6_regex() {
        return optional6_regex;
    }

    public void setOptional6_regex(String optional6_regex) {
        this.optional6_regex = optional6_regex;
    }

    public String getOptional7_regex() {
        return optional7_regex;
    }

    public void setOptional7_regex(String optional7_regex) {
        this.optional7_regex = optional7_regex;
    }

    public String getOptional8_regex() {
        return optional8_regex;
    }

    public void setOptional8_regex(String optional8_regex) {
        this.optional8_regex = optional8_regex;
    }

    public String getOptional9_regex() {
        return optional9_regex;
    }

    public void setOptional9_regex(String optional9_regex) {
        this.optional9_regex = optional9_regex;
    }

    /**
     * Parcelled as positions 33 to 42, with serbg (34) splitting optional1_regex from
     * optional2_regex onward.
     */
    String optional1_regex;
    String serbg;
    String optional2_regex;
    String optional3_regex;
    String optional4_regex;
    String optional5_regex;
    String optional6_regex;
    String optional7_regex;
    String optional8_regex;
    String optional9_regex;

    /**
     * Sets only four fields; every other field, including all placeholders and limits, stays null.
     */
    public SericeProviderItem(String service_type, String service_provider, String provider_key, String imageviewnew) {
        this.service_type = service_type;
        this.service_provider = service_provider;
        this.provider_key = provider_key;
        this.imageviewnew = imageviewnew;
    }
    /**
     * Fills the type, provider, key, account placeholder, optional placeholders 1 to 5 and help
     * text; slots 6 to 9, amounts, flags and limits stay null.
     */
    public SericeProviderItem(String service_type, String service_provider,
                              String provider_key, String account_placeholder, String optional1_placeholder,
                              String optional2_placeholder, String optional3_placeholder, String optional4_placeholder, String optional5_placeholder, String provider_helptext)

    {
        this.service_type = service_type;
        this.service_provider = service_provider;
        this.provider_key = provider_key;
        this.account_placeholder = account_placeholder;
        this.optional1_placeholder = optional1_placeholder;
        this.optional2_placeholder = optional2_placeholder;
        this.optional3_placeholder = optional3_placeholder;
        this.optional4_placeholder = optional4_placeholder;
        this.optional5_placeholder=optional5_placeholder;
        this.provider_helptext = provider_helptext;
    }
    /**
     * The parameters are all Strings, so the compiler cannot catch a swapped argument.
     * provider_helptext comes 21st and description 22nd, after the amount and limit fields, not
     * next to the placeholders as in the shorter constructor.
     */
    public SericeProviderItem(String service_type, String service_provider, String provider_key, String account_placeholder, String optional1_placeholder, String optional2_placeholder, String optional3_placeholder, String optional4_placeholder, String optional5_placeholder, String optional6_placeholder, String optional7_placeholder, String optional8_placeholder, String optional9_placeholder, String amount_placeholder, String customermobile_placeholder, String bill_fetch, String is_bbps, String ccf_calc, String min_amt_user, String max_amt_user, String provider_helptext, String description)

    {
        this.service_type = service_type;
        this.service_provider = service_provider;
        this.provider_key = provider_key;
        this.account_placeholder = account_placeholder;
        this.optional1_placeholder = optional1_placeholder;
        this.optional2_placeholder = optional2_placeholder;
        this.optional3_placeholder = optional3_placeholder;
        this.optional4_placeholder = optional4_placeholder;
        this.optional5_placeholder = optional5_placeholder;
        this.provider_helptext = provider_helptext;
        this.optional6_placeholder = optional6_placeholder;
        this.optional7_placeholder = optional7_placeholder;
        this.optional8_placeholder = optional8_placeholder;
        this.optional9_placeholder = optional9_placeholder;
        this.amount_placeholder = amount_placeholder;
        this.customermobile_placeholder = customermobile_placeholder;
        this.bill_fetch = bill_fetch;
        this.is_bbps = is_bbps;
        this.ccf_calc = ccf_calc;
        this.min_amt_user = min_amt_user;
        this.max_amt_user = max_amt_user;
        this.description = description;
    }

    /**
     * Same order as the 22-argument form, with is_tup and is_down appended as the 23rd and 24th
     * arguments; opcode, rcode, regexes and the remaining fields stay null.
     */
    public SericeProviderItem(String service_type,
                              String service_provider,
                              String provider_key,
                              String account_placeholder,
                              String optional1_placeholder,
                              String optional2_placeholder,
                              String optional3_placeholder,
                              String optional4_placeholder,
                              String optional5_placeholder,
                              String optional6_placeholder,
                              String optional7_placeholder,
                              String optional8_placeholder,
                              String optional9_placeholder,
                              String amount_placeholder,
                              String customermobile_placeholder,
                              String bill_fetch,
                              String is_bbps,
                              String ccf_calc,
                              String min_amt_user,
                              String max_amt_user,
                              String provider_helptext,
                              String description,
                              String is_tup,
                              String is_down)

    {
        this.service_type = service_type;
        this.service_provider = service_provider;
        this.provider_key = provider_key;
        this.account_placeholder = account_placeholder;
        this.optional1_placeholder = optional1_placeholder;
        this.optional2_placeholder = optional2_placeholder;
        this.optional3_placeholder = optional3_placeholder;
        this.optional4_placeholder = optional4_placeholder;
        this.optional5_placeholder = optional5_placeholder;
        this.provider_helptext = provider_helptext;
        this.optional6_placeholder = optional6_placeholder;
        this.optional7_placeholder = optional7_placeholder;
        this.optional8_placeholder = optional8_placeholder;
        this.optional9_placeholder = optional9_placeholder;
        this.amount_placeholder = amount_placeholder;
        this.customermobile_placeholder = customermobile_placeholder;
        this.bill_fetch = bill_fetch;
        this.is_bbps = is_bbps;
        this.ccf_calc = ccf_calc;
        this.min_amt_user = min_amt_user;
        this.max_amt_user = max_amt_user;
        this.description = description;
        this.is_tup = is_tup;
        this.is_down = is_down;
    }

    /**
     * Returns 0 because no file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The write order is the contract shared with the Parcel constructor; hint,
     * input, plansshow, ptype, roffer and routesarray are deliberately absent from it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account_placeholder);
        dest.writeString(amount_placeholder);
        dest.writeString(accountregex);
        dest.writeString(bill_fetch);
        dest.writeString(ccf_calc);
        dest.writeString(customermobile_placeholder);
        dest.writeString(description);
        dest.writeString(is_bbps);
        dest.writeString(is_down);
        dest.writeString(is_tup);
        dest.writeString(opcode);
        dest.writeString(rcode);
        dest.writeString(offer_text);
        dest.writeString(max_amt_user);
        dest.writeString(min_amt_user);
        dest.writeString(optional1_placeholder);
        dest.writeString(optional2_placeholder);
        dest.writeString(optional3_placeholder);
        dest.writeString(optional4_placeholder);
        dest.writeString(optional5_placeholder);
        dest.writeString(optional6_placeholder);
        dest.writeString(optional7_placeholder);
        dest.writeString(optional8_placeholder);
        dest.writeString(optional9_placeholder);
        dest.writeString(provider_helptext);
        dest.writeString(provider_key);
        dest.writeString(service_provider);
        dest.writeString(typevaluefordashbaord);
        dest.writeString(service_type);
        dest.writeString(imageviewnew);
        // serviceid is the 31st string; the Parcel constructor reads it at the same position.
        dest.writeString(serviceid);
        dest.writeString(offer_circle);
        dest.writeString(optional1_regex);
        dest.writeString(serbg);
        dest.writeString(optional2_regex);
        dest.writeString(optional3_regex);
        dest.writeString(optional4_regex);
        dest.writeString(optional5_regex);
        dest.writeString(optional6_regex);
        dest.writeString(optional7_regex);
        dest.writeString(optional8_regex);
        dest.writeString(optional9_regex);
    }

    /**
     * Returns the value that survives parcelling at position 31, unlike the unparcelled fields.
     */
    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

}
