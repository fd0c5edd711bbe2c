/*
 * Carries one list entry's flight, fare and route values as a serializable bean, keeping nearly
 * all of them as raw strings. Callers fill it through the setters and read it through the getters.
 * No method parses, checks or derives a value, so each getter returns exactly what its setter last
 * stored, or null if nothing was stored. Two public lists carry nested data: subaeps holds
 * string-keyed maps, and categories holds further FlightListItems, so one instance can head a tree
 * of items. The only non-string state is the boolean status, which starts false.
 */
package com.ixdenia.Flight.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class shape. Adding or removing a field or a non-private method changes that value, and
 * instances serialized earlier then fail to deserialize with InvalidClassException. Every field
 * type used here (String, boolean, ArrayList, HashMap and this class) is serializable, so a whole
 * nested item graph can be written out.
 */
public class FlightListItems implements Serializable {
    /**
     * Each String field here has no initializer, so it reads as null until its setter is called.
     */
    private String ResultIndex;
    private String Source;
    /**
     * Flag-named fields such as this one, IsRefundable, GSTAllowed, IsUpsellAllowed,
     * IsGSTMandatory and IsETicketEligible are Strings, not booleans. Any test on them is a string
     * comparison done by the caller with equals, and that comparison must allow for null.
     */
    private String IsLCC;
    private String IsRefundable;
    private String AirlineRemark;
    private String FareRuleDetail;
    private String FareClass;


    /**
     * Public and created empty, so it is not null unless setSubaeps(null) or a direct assignment
     * replaces it. Code can also add maps here directly, bypassing the accessors. Each entry is a
     * String-to-String HashMap whose keys this class never reads.
     */
    public ArrayList<HashMap<String, String>> subaeps = new ArrayList<>();

    private String Baggage;
    private String CabinBaggage;

    private String TotalBaggageCharges;
    private String TotalMealCharges;
    private String TotalSeatCharges;
    private String TotalSpecialServiceCharges;
    /**
     * Child items of this same type. For example, an item with two categories, each holding one
     * child of its own, forms a tree of five objects that is serialized together. Like subaeps,
     * the list starts empty.
     */
    public ArrayList<FlightListItems> categories = new ArrayList<>();

    /**
     * These charge-named fields, Tax through PublishedFare, are kept as text. Any arithmetic needs
     * parsing by the caller: for example, new BigDecimal(getBaseFare()) throws
     * NumberFormatException on non-numeric text and NullPointerException when the value was never
     * set.
     */
    private String Tax;
    private String BaseFare;
    private String YQTax;
    private String OtherCharges;
    private String Currency;
    private String PublishedFare;
    private String TicketAdvisory;
    private String AirlineCode;
    private String FlightNumber;
    private String FareBasisCode;
    /**
     * DepTime and ArrTime are separate from Deptime1 and Arrtime1. Setting one never updates the
     * other, so a caller that needs both of a pair must fill each explicitly.
     */
    private String DepTime;
    private String ArrTime;

    private String Arrtime1;

    private String Duration;

    private String Origin;
    private String Destination;
    private String ValidatingAirline;
    /**
     * Count-named values such as this one, PassengerCount and segmentscount are Strings.
     * Integer.parseInt on them throws NumberFormatException for null, empty or non-digit text, so
     * callers must guard the conversion.
     */
    private String NoOfSeatAvailable;
    /**
     * The underscore carries into the bean property: under JavaBeans introspection, getStatus_code
     * exposes a property named status_code.
     */
    private String status_code;
    private String stopoint;
    private String TripIndicator;
    private String ResultId;
    private String SegmentIndicator;
    private String PassengerType;
    private String fareruleindex;
    private String flightinfoindex;
   private String mile;
    private String groundtime;
    private String stopointarrivaltime;
    private String stopointdeparturetime;
    private String estimation;
    private String segmentscount;
    private String depdate;
    private String arrdate;
    private String craft;
    private String Deptime1;
    private String accumulatedduration;
    private String farefamilycode;
    private String farerestriction;


    private String AirlineName;
    private String OperatingCarrier;
    private String OriginCityCode;
    private String OriginCityName;
    private String OriginCountryCode;
    private String OriginCountryName;
    private String OriginAirportCode;
    private String OriginAirportName;
    private String OriginTerminal;
    private String DestinationCityCode;
    private String DestinationCityName;
    private String DestinationCountryCode;
    private String DestinationCountryName;
    private String DestinationAirportCode;
    private String DestinationAirportName;
    private String DestinationTerminal;
    private String FlightStatus;



    private String PassengerCount;

    /**
     * Package-private, unlike the other fields, so classes in com.ixdenia.Flight.Model can read or
     * write it without going through isStatus and setStatus. As a primitive, it defaults to false.
     */
    boolean status;
    private String GSTAllowed;
    private String IsUpsellAllowed;
    private String IsGSTMandatory;
    private String GroundTimelayover;
    private String IsETicketEligible;

    public String getArrdate() {
        return arrdate;
    }

    public void setArrdate(String arrdate) {
        this.arrdate = arrdate;
    }

    public String getGroundtime() {
        return groundtime;
    }

    public void setGroundtime(String groundtime) {
        this.groundtime = groundtime;
    }

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public String getOriginAirportName() {
        return OriginAirportName;
    }

    public void setOriginAirportName(String originAirportName) {
        // Fields that start with a capital letter differ in case from the setter parameter, so the
        // bare name on the left is the field. If the parameter were renamed to match the field
        // exactly, this line would become a self-assignment unless this. were added.
        OriginAirportName = originAirportName;
    }

    public String getDestinationAirportName() {
        return DestinationAirportName;
    }

    public void setDestinationAirportName(String destinationAirportName) {
        DestinationAirportName = destinationAirportName;
    }

    public String getDestinationTerminal() {
        return DestinationTerminal;
    }

    public void setDestinationTerminal(String destinationTerminal) {
        DestinationTerminal = destinationTerminal;
    }

    public String getFlightStatus() {
        return FlightStatus;
    }

    public void setFlightStatus(String flightStatus) {
        FlightStatus = flightStatus;
    }

    public String getAirlineName() {
        return AirlineName;
    }

    public void setAirlineName(String airlineName) {
        AirlineName = airlineName;
    }

    public String getOperatingCarrier() {
        return OperatingCarrier;
    }

    public void setOperatingCarrier(String operatingCarrier) {
        OperatingCarrier = operatingCarrier;
    }

    public String getOriginCityCode() {
        return OriginCityCode;
    }

    public void setOriginCityCode(String originCityCode) {
        OriginCityCode = originCityCode;
    }

    public String getOriginCityName() {
        return OriginCityName;
    }

    public void setOriginCityName(String originCityName) {
        OriginCityName = originCityName;
    }

    public String getOriginCountryCode() {
        return OriginCountryCode;
    }

    public void setOriginCountryCode(String originCountryCode) {
        OriginCountryCode = originCountryCode;
    }

    public String getOriginCountryName() {
        return OriginCountryName;
    }

    public void setOriginCountryName(String originCountryName) {
        OriginCountryName = originCountryName;
    }

    public String getOriginAirportCode() {
        return OriginAirportCode;
    }

    public void setOriginAirportCode(String originAirportCode) {
        OriginAirportCode = originAirportCode;
    }

    public String getOriginTerminal() {
        return OriginTerminal;
    }

    public void setOriginTerminal(String originTerminal) {
        OriginTerminal = originTerminal;
    }

    public String getDestinationCityCode() {
        return DestinationCityCode;
    }

    public void setDestinationCityCode(String destinationCityCode) {
        DestinationCityCode = destinationCityCode;
    }

    public String getDestinationCityName() {
        return DestinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        DestinationCityName = destinationCityName;
    }

    public String getDestinationCountryCode() {
        return DestinationCountryCode;
    }

    public void setDestinationCountryCode(String destinationCountryCode) {
        DestinationCountryCode = destinationCountryCode;
    }

    public String getDestinationCountryName() {
        return DestinationCountryName;
    }

    public void setDestinationCountryName(String destinationCountryName) {
        DestinationCountryName = destinationCountryName;
    }

    public String getDestinationAirportCode() {
        return DestinationAirportCode;
    }

    public void setDestinationAirportCode(String destinationAirportCode) {
        DestinationAirportCode = destinationAirportCode;
    }


    public String getArrtime1() {
        return Arrtime1;
    }

    public void setArrtime1(String arrtime1) {
        Arrtime1 = arrtime1;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getTicketAdvisory() {
        return TicketAdvisory;
    }

    public void setTicketAdvisory(String ticketAdvisory) {
        TicketAdvisory = ticketAdvisory;
    }

    public String getArrTime() {
        return ArrTime;
    }

    public void setArrTime(String arrTime) {
        ArrTime = arrTime;
    }


    public String getDepTime() {
        return DepTime;
    }

    public void setDepTime(String depTime) {
        DepTime = depTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getTripIndicator() {
        return TripIndicator;
    }

    public void setTripIndicator(String tripIndicator) {
        TripIndicator = tripIndicator;
    }

    public String getAirlineRemark() {
        return AirlineRemark;
    }

    public void setAirlineRemark(String airlineRemark) {
        AirlineRemark = airlineRemark;
    }

    public String getResultId() {
        return ResultId;
    }

    public void setResultId(String resultId) {
        ResultId = resultId;
    }

    public String getFareRuleDetail() {
        return FareRuleDetail;
    }

    public void setFareRuleDetail(String fareRuleDetail) {
        FareRuleDetail = fareRuleDetail;
    }

    public String getFareClass() {
        return FareClass;
    }

    public void setFareClass(String fareClass) {
        FareClass = fareClass;
    }

    public String getSegmentIndicator() {
        return SegmentIndicator;
    }

    public void setSegmentIndicator(String segmentIndicator) {
        SegmentIndicator = segmentIndicator;
    }

    public String getBaggage() {
        return Baggage;
    }

    public void setBaggage(String baggage) {
        Baggage = baggage;
    }

    public String getCabinBaggage() {
        return CabinBaggage;
    }

    public void setCabinBaggage(String cabinBaggage) {
        CabinBaggage = cabinBaggage;
    }


    public String getTotalBaggageCharges() {
        return TotalBaggageCharges;
    }

    public void setTotalBaggageCharges(String totalBaggageCharges) {
        TotalBaggageCharges = totalBaggageCharges;
    }

    public String getTotalMealCharges() {
        return TotalMealCharges;
    }

    public void setTotalMealCharges(String totalMealCharges) {
        TotalMealCharges = totalMealCharges;
    }

    public String getTotalSeatCharges() {
        return TotalSeatCharges;
    }

    public void setTotalSeatCharges(String totalSeatCharges) {
        TotalSeatCharges = totalSeatCharges;
    }

    public String getTotalSpecialServiceCharges() {
        return TotalSpecialServiceCharges;
    }

    public void setTotalSpecialServiceCharges(String totalSpecialServiceCharges) {
        TotalSpecialServiceCharges = totalSpecialServiceCharges;
    }

    public String getResultIndex() {
        return ResultIndex;
    }

    public void setResultIndex(String resultIndex) {
        ResultIndex = resultIndex;
    }

    public String getBaseFare() {
        return BaseFare;
    }

    public void setBaseFare(String baseFare) {
        BaseFare = baseFare;
    }

    public String getTax() {
        return Tax;
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    public String getYQTax() {
        return YQTax;
    }

    /**
     * Here the parameter has the field's exact name, so this. is required. Without it, the
     * assignment would only rewrite the parameter and leave the field unchanged.
     */
    public void setYQTax(String YQTax) {
        this.YQTax = YQTax;
    }

    public String getOtherCharges() {
        return OtherCharges;
    }

    public void setOtherCharges(String otherCharges) {
        OtherCharges = otherCharges;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getPublishedFare() {
        return PublishedFare;
    }

    public void setPublishedFare(String publishedFare) {
        PublishedFare = publishedFare;
    }

    /**
     * JavaBeans introspection derives the property name from the accessor. getIsLCC gives isLCC,
     * while getYQTax and getGSTAllowed keep YQTax and GSTAllowed because their first two letters
     * are capitals.
     */
    public String getIsLCC() {
        return IsLCC;
    }

    public void setIsLCC(String isLCC) {
        IsLCC = isLCC;
    }

    public String getIsRefundable() {
        return IsRefundable;
    }

    public void setIsRefundable(String isRefundable) {
        IsRefundable = isRefundable;
    }

    public String getAirlineCode() {
        return AirlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        AirlineCode = airlineCode;
    }

    public String getFlightNumber() {
        return FlightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        FlightNumber = flightNumber;
    }

    public String getFareBasisCode() {
        return FareBasisCode;
    }

    public void setFareBasisCode(String fareBasisCode) {
        FareBasisCode = fareBasisCode;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getValidatingAirline() {
        return ValidatingAirline;
    }

    public void setValidatingAirline(String validatingAirline) {
        ValidatingAirline = validatingAirline;
    }

    public String getNoOfSeatAvailable() {
        return NoOfSeatAvailable;
    }

    public void setNoOfSeatAvailable(String noOfSeatAvailable) {
        NoOfSeatAvailable = noOfSeatAvailable;
    }


    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * item.
     */
    public ArrayList<HashMap<String, String>> getSubaeps() {
        return subaeps;
    }

    /**
     * Keeps the caller's list reference, so later changes made by the caller show through this
     * item. Passing null makes getSubaeps return null.
     */
    public void setSubaeps(ArrayList<HashMap<String, String>> subaeps) {
        this.subaeps = subaeps;
    }


    /**
     * Returns the live child list, as getSubaeps does, so children added here are serialized with
     * this item.
     */
    public ArrayList<FlightListItems> getCategories() {
        return categories;
    }

    /**
     * Replaces the child list by reference, with no copy and no null check.
     */
    public void setCategories(ArrayList<FlightListItems> categories) {
        this.categories = categories;
    }

    public String getStopoint() {
        return stopoint;
    }

    public void setStopoint(String stopoint) {
        this.stopoint = stopoint;
    }

    public String getPassengerType() {
        return PassengerType;
    }

    public void setPassengerType(String passengerType) {
        PassengerType = passengerType;
    }

    public String getGSTAllowed() {
        return GSTAllowed;
    }

    public void setGSTAllowed(String GSTAllowed) {
        this.GSTAllowed = GSTAllowed;
    }

    public String getIsUpsellAllowed() {
        return IsUpsellAllowed;
    }

    public void setIsUpsellAllowed(String isUpsellAllowed) {
        IsUpsellAllowed = isUpsellAllowed;
    }

    public String getIsGSTMandatory() {
        return IsGSTMandatory;
    }

    public void setIsGSTMandatory(String isGSTMandatory) {
        IsGSTMandatory = isGSTMandatory;
    }

    /**
     * GroundTimelayover and groundtime are distinct fields with their own accessors, and neither
     * setter touches the other.
     */
    public String getGroundTimelayover() {
        return GroundTimelayover;
    }

    public void setGroundTimelayover(String groundTimelayover) {
        GroundTimelayover = groundTimelayover;
    }

    public String getIsETicketEligible() {
        return IsETicketEligible;
    }

    public void setIsETicketEligible(String isETicketEligible) {
        IsETicketEligible = isETicketEligible;
    }

    public String getPassengerCount() {
        return PassengerCount;
    }

    public void setPassengerCount(String passengerCount) {
        PassengerCount = passengerCount;
    }

    /**
     * Reads the package-private flag, which is false for a new item until setStatus(true) is
     * called.
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Stores b and returns the stored value, so setStatus(true) evaluates to true and can sit
     * inside a condition. Because it returns boolean rather than void, java.beans.Introspector
     * does not take it as the write method of status, which leaves that property read-only to
     * introspection.
     */
    public boolean setStatus(boolean b) {
        status = b;
        return status;
    }

    public String getFareruleindex() {
        return fareruleindex;
    }

    public void setFareruleindex(String fareruleindex) {
        this.fareruleindex = fareruleindex;
    }

    public String getFlightinfoindex() {
        return flightinfoindex;
    }

    public void setFlightinfoindex(String flightinfoindex) {
        this.flightinfoindex = flightinfoindex;
    }

    public String getStopointarrivaltime() {
        return stopointarrivaltime;
    }

    public void setStopointarrivaltime(String stopointarrivaltime) {
        this.stopointarrivaltime = stopointarrivaltime;
    }

    public String getStopointdeparturetime() {
        return stopointdeparturetime;
    }

    public void setStopointdeparturetime(String stopointdeparturetime) {
        this.stopointdeparturetime = stopointdeparturetime;
    }

    public String getEstimation() {
        return estimation;
    }

    public void setEstimation(String estimation) {
        this.estimation = estimation;
    }

    public String getSegmentscount() {
        return segmentscount;
    }

    public void setSegmentscount(String segmentscount) {
        this.segmentscount = segmentscount;
    }

    public String getDepdate() {
        return depdate;
    }

    public void setDepdate(String depdate) {
        this.depdate = depdate;
    }

    public String getCraft() {
        return craft;
    }

    public void setCraft(String craft) {
        this.craft = craft;
    }

    /**
     * Independent of getDepTime: this returns null unless setDeptime1 was called, even when
     * DepTime is set.
     */
    public String getDeptime1() {
        return Deptime1;
    }

    public void setDeptime1(String deptime1) {
        Deptime1 = deptime1;
    }

    public String getAccumulatedduration() {
        return accumulatedduration;
    }

    public void setAccumulatedduration(String accumulatedduration) {
        this.accumulatedduration = accumulatedduration;
    }

    public String getFarefamilycode() {
        return farefamilycode;
    }

    public void setFarefamilycode(String farefamilycode) {
        this.farefamilycode = farefamilycode;
    }

    public String getFarerestriction() {
        return farerestriction;
    }

    /**
     * Like every String setter in this class, stores the value as given, including null or empty
     * text, with no trimming or check.
     */
    public void setFarerestriction(String farerestriction) {
        this.farerestriction = farerestriction;
    }
}
