/*
 * Handles the reply to a flight search request: it turns the body back into JSON text, stores that
 * text and some status values on the booking screen, then branches on the reply's Action value.
 * Action 0 shows an error dialog, Action 5 hands the message to an app reset, and any other Action
 * goes on to status_code. For status TXN, the data array and, for non-one-way trips, the
 * dataReturn array become lists of FlightListItems, each holding its own list of per-segment
 * items. Those lists go into SessionStore, and the listing screen is launched with the search
 * inputs as extras.
 */
package app.flight;

import android.content.Intent;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Flight.FlightBookingActivity;
import com.ixdenia.Flight.FlightListingActivity;
import com.ixdenia.Flight.Model.FlightListItems;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonParser;

import session.SessionStore;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit callback typed to Object, so the body arrives in whatever generic form the converter
 * builds and is serialised back to text before the JSON wrappers read it. Its only field is the
 * activity; all results are written onto that activity and into the SessionStore singleton.
 */
public final class FlightSearchCallback implements Callback<Object> {
    /**
     * Screen that supplies the search inputs (trip type, airport text, passenger counts) and
     * receives the parsed lists, the dialogs and the next-screen launch. Its public list and
     * helper fields are read and replaced directly by this callback, so the two share that state
     * while a reply is handled.
     */
    public final FlightBookingActivity activity;
    /**
     * The activity passed here should be the one whose search produced the call, because its
     * tripType, airport text fields and passenger count views are read when the reply is turned
     * into extras for the listing screen.
     */
    public FlightSearchCallback(FlightBookingActivity activity) {
        this.activity = activity;
    }
    /**
     * Runs for any HTTP reply Retrofit receives, including error statuses, for which Retrofit
     * leaves body() null. This method tells success from failure only through the Action and
     * status_code values read from the serialised text. The progress dialog is dismissed on each
     * of the three switch paths.
     */
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Both session strings are blanked before anything from this reply is written, so values
        // from an earlier search are gone. If the serialisation below throws, they are left empty
        // rather than holding the previous reply.
        FlightBookingActivity.setSessionValue(activity, "");
        FlightBookingActivity.setAlternateSessionValue(activity, "");
        // The activity's working segment list is replaced with a fresh one. The result lists
        // outboundItemsList and returnItemsList are not emptied here; they receive appended
        // entries further down.
        activity.outboundItems = new ArrayList<FlightListItems>();
        activity.outboundItems = new ArrayList<>();
        // The saved and current lists in SessionStore are cleared only when they exist and are not
        // empty, and the null test keeps a missing list from throwing. The current list is set
        // again by setFlightItems after a successful parse, and the saved list by
        // setFlightItemsSaved only when return data is parsed.
        if (SessionStore.getInstance().getFlightItemsSaved() != null && SessionStore.getInstance().getFlightItemsSaved().size() > 0) {
            SessionStore.getInstance().getFlightItemsSaved().clear();
        }
        if (SessionStore.getInstance().getFlightItems() != null && SessionStore.getInstance().getFlightItems().size() > 0) {
            SessionStore.getInstance().getFlightItems().clear();
        }
        // The body is turned back into a JSON string so the string-based helpers and the wrapper
        // classes below can read it. The later lookups work on this text, not on the body object.
        String string = RestClient.createGson().toJson(response.body());
        // Each extraction below, and the parsing in the default branch, reads the reply through
        // this stored value rather than through a local variable.
        FlightBookingActivity.setSessionValue(activity, string);
        // Action selects the branch of the switch below. It is stored as the extra value and read
        // back from there, so the switch relies on that setter and getter returning the same
        // string. A switch on a String needs a non-null value: a null Action would throw
        // NullPointerException before any case runs, and this line is outside every try block.
        FlightBookingActivity.setExtraValue(activity, DashboardHelper.getJsonString("Action", FlightBookingActivity.getSessionValue(activity)));
        // status_message is kept as the alternate session value. On the Action 0 and Action 5
        // paths it is replaced by the message field before it is used.
        FlightBookingActivity.setAlternateSessionValue(activity, DashboardHelper.getJsonString("status_message", FlightBookingActivity.getSessionValue(activity)));
        // status_code is stored now, but the default branch reads it again from the parsed object
        // and replaces this value before comparing it.
        FlightBookingActivity.setErrorValue(activity, DashboardHelper.getJsonString("status_code", FlightBookingActivity.getSessionValue(activity)));
        // ResultId goes into SessionStore before Action is examined, so error replies and reset
        // replies also update it.
        SessionStore.getInstance().setResultId(DashboardHelper.getJsonString("ResultId", FlightBookingActivity.getSessionValue(activity)));

        // Three paths. "0" leads to the error dialog, "5" leads to an app reset, and anything else
        // is treated as a possible result set whose status_code decides whether listings are
        // built. Example: Action "1" falls to the default branch.
        switch (FlightBookingActivity.getExtraValue(activity)) {
            case "0":
                // Closing the progress dialog first leaves only the error dialog on screen.
                DialogManager.getInstance().dismissInfo();
                // The reply's message field replaces the status_message stored earlier in the
                // alternate session value, before the dialog is shown.
                FlightBookingActivity.setAlternateSessionValue(activity, DashboardHelper.getJsonString("message", FlightBookingActivity.getSessionValue(activity)));
                // Nothing is parsed on this path. The lists stay as they were reset above, and no
                // screen is launched.
                activity.showErrorDialog();
                break;
            // Uses the same message lookup as Action 0, but the text goes to resetAndRestartApp
            // instead of a dialog. No list parsing or screen launch happens on this path.
            case "5":
                DialogManager.getInstance().dismissInfo();
                FlightBookingActivity.setAlternateSessionValue(activity, DashboardHelper.getJsonString("message", FlightBookingActivity.getSessionValue(activity)));
                // The message is read back from the activity rather than from a local, so the
                // reset receives exactly the string stored on the line above.
                DashboardHelper.resetAndRestartApp(FlightBookingActivity.getAlternateSessionValue(activity));
                break;
            // Covers every Action other than 0 and 5. Two nested try blocks split the failures:
            // the outer one covers building the wrapper and reading status_code, and the inner one
            // covers building the lists and launching the listing screen. Either catch shows the
            // error dialog, and the progress dialog is closed after both.
            default:
                try {
                    // If this constructor throws on the stored text, control jumps to the outer
                    // catch, which prints the trace and shows the error dialog.
                    JsonObjectWrapper jobj = new JsonObjectWrapper(FlightBookingActivity.getSessionValue(activity));
                    // This read replaces the status_code that DashboardHelper extracted earlier.
                    // If it throws, the outer catch handles it.
                    FlightBookingActivity.setErrorValue(activity, jobj.getString("status_code"));
                    // Only TXN leads to list building. Any other status, such as an empty string,
                    // skips straight to the dismissal after the try, with no dialog and no new
                    // screen. equals is called on the stored value, so that value must be
                    // non-null; a NullPointerException here ends in the outer catch.
                    if (FlightBookingActivity.getErrorValue(activity).equals("TXN")) {
                        JsonArrayWrapper jsonData;
                        try {
                            // A malformed body aborts the whole listing
                            new JsonParser(FlightBookingActivity.getSessionValue(activity)).nextValue();
                            // Outbound results. Each array element becomes one FlightListItems
                            // holding fare and fare rule fields, plus a categories list of
                            // per-segment items. Example: a data array of 3 elements that all
                            // parse adds 3 entries to outboundItemsList.
                            jsonData = jobj.getJsonArray("data");
                            for (int c = 0; c < jsonData.length(); c++) {
                                // flightListItems is the result-level record. The segment details
                                // go into separate FlightListItems objects built later in this
                                // same iteration.
                                FlightListItems flightListItems = new FlightListItems();
                                JsonObjectWrapper jo = jsonData.getJsonObject(c);
                                // A new list for each result keeps segments from mixing.
                                // setCategories at the end of the iteration takes this list, so
                                // the segments of result 2 never land in the categories of result
                                // 1. The field is replaced rather than cleared because the
                                // previous result still holds a reference to the old list.
                                activity.outboundItems = new ArrayList<FlightListItems>();
                                // Pattern used for these string fields: a key that is missing or
                                // holds JSON null maps to the empty string; otherwise its
                                // getString value is stored. Consumers of FlightListItems
                                // therefore get "" for these keys instead of an absent value.
                                if (jo.has("IsUpsellAllowed") && !jo.isNull("IsUpsellAllowed")) {
                                    flightListItems.setIsUpsellAllowed(jo.getString("IsUpsellAllowed"));
                                } else {
                                    flightListItems.setIsUpsellAllowed("");
                                }
                                // ResultIndex and ResultId are stored exactly as sent. Nothing in
                                // this method checks them for uniqueness, so two results with the
                                // same index are both appended.
                                if (jo.has("ResultIndex") && !jo.isNull("ResultIndex")) {
                                    flightListItems.setResultIndex(jo.getString("ResultIndex"));
                                } else {
                                    flightListItems.setResultIndex("");
                                }
                                // This is the per-result ResultId, kept on the item. It is
                                // separate from the ResultId that DashboardHelper wrote into
                                // SessionStore at the top of the method.
                                if (jo.has("ResultId") && !jo.isNull("ResultId")) {
                                    flightListItems.setResultId(jo.getString("ResultId"));
                                } else {
                                    flightListItems.setResultId("");
                                }
                                if (jo.has("Source") && !jo.isNull("Source")) {
                                    flightListItems.setSource(jo.getString("Source"));
                                } else {
                                    flightListItems.setSource("");
                                }
                                // IsLCC, IsRefundable and IsGSTMandatory are stored as strings
                                // with "" for a missing key, so a consumer cannot tell a missing
                                // flag from an empty one.
                                if (jo.has("IsLCC") && !jo.isNull("IsLCC")) {
                                    flightListItems.setIsLCC(jo.getString("IsLCC"));
                                } else {
                                    flightListItems.setIsLCC("");
                                }
                                if (jo.has("IsRefundable") && !jo.isNull("IsRefundable")) {
                                    flightListItems.setIsRefundable(jo.getString("IsRefundable"));
                                } else {
                                    flightListItems.setIsRefundable("");
                                }
                                if (jo.has("IsGSTMandatory") && !jo.isNull("IsGSTMandatory")) {
                                    flightListItems.setIsGSTMandatory(jo.getString("IsGSTMandatory"));
                                } else {
                                    flightListItems.setIsGSTMandatory("");
                                }
                                if (jo.has("GSTAllowed") && !jo.isNull("GSTAllowed")) {
                                    flightListItems.setGSTAllowed(jo.getString("GSTAllowed"));
                                } else {
                                    flightListItems.setGSTAllowed("");
                                }
                                if (jo.has("AirlineRemark") && !jo.isNull("AirlineRemark")) {
                                    flightListItems.setAirlineRemark(jo.getString("AirlineRemark"));
                                } else {
                                    flightListItems.setAirlineRemark("");
                                }
                                // The AirlineCode set here can be replaced later in the iteration
                                // by the Airline field of a fare rule. Example: top-level "XX" and
                                // a rule Airline "YY" leave "YY" on the item.
                                if (jo.has("AirlineCode") && !jo.isNull("AirlineCode")) {
                                    flightListItems.setAirlineCode(jo.getString("AirlineCode"));
                                } else {
                                    flightListItems.setAirlineCode("");
                                }
                                if (jo.has("ValidatingAirline") && !jo.isNull("ValidatingAirline")) {
                                    flightListItems.setValidatingAirline(jo.getString("ValidatingAirline"));
                                } else {
                                    flightListItems.setValidatingAirline("");
                                }
                                if (jo.has("TicketAdvisory") && !jo.isNull("TicketAdvisory")) {
                                    flightListItems.setTicketAdvisory(jo.getString("TicketAdvisory"));
                                } else {
                                    flightListItems.setTicketAdvisory("");
                                }
                                // Segmentscount is copied as sent. It is not compared with the
                                // length of the Segments array parsed below.
                                if (jo.has("Segmentscount") && !jo.isNull("Segmentscount")) {
                                    flightListItems.setSegmentscount(jo.getString("Segmentscount"));
                                } else {
                                    flightListItems.setSegmentscount("");
                                }
                                // Fare is fetched without a has check. Because the inner try wraps
                                // the whole data loop, a throw here ends parsing for every result,
                                // not just this one.
                                JsonObjectWrapper fare = jo.getJsonObject("Fare");
                                // These Fare values are provisional. Currency, BaseFare, Tax and
                                // YQTax are overwritten below when a FareBreakdown is present.
                                if (fare.has("Currency") && !fare.isNull("Currency")) {
                                    flightListItems.setCurrency(fare.getString("Currency"));
                                } else {
                                    flightListItems.setCurrency("");
                                }
                                if (fare.has("BaseFare") && !fare.isNull("BaseFare")) {
                                    flightListItems.setBaseFare(fare.getString("BaseFare"));
                                } else {
                                    flightListItems.setBaseFare("");
                                }
                                if (fare.has("Tax") && !fare.isNull("Tax")) {
                                    flightListItems.setTax(fare.getString("Tax"));
                                } else {
                                    flightListItems.setTax("");
                                }
                                if (fare.has("YQTax") && !fare.isNull("YQTax")) {
                                    flightListItems.setYQTax(fare.getString("YQTax"));
                                } else {
                                    flightListItems.setYQTax("");
                                }
                                // OtherCharges, PublishedFare and the four Total*Charges fields
                                // come only from Fare, so nothing later in the iteration replaces
                                // them.
                                if (fare.has("OtherCharges") && !fare.isNull("OtherCharges")) {
                                    flightListItems.setOtherCharges(fare.getString("OtherCharges"));
                                } else {
                                    flightListItems.setOtherCharges("");
                                }
                                if (fare.has("PublishedFare") && !fare.isNull("PublishedFare")) {
                                    flightListItems.setPublishedFare(fare.getString("PublishedFare"));
                                } else {
                                    flightListItems.setPublishedFare("");
                                }
                                if (fare.has("TotalBaggageCharges") && !fare.isNull("TotalBaggageCharges")) {
                                    flightListItems.setTotalBaggageCharges(fare.getString("TotalBaggageCharges"));
                                } else {
                                    flightListItems.setTotalBaggageCharges("");
                                }
                                if (fare.has("TotalMealCharges") && !fare.isNull("TotalMealCharges")) {
                                    flightListItems.setTotalMealCharges(fare.getString("TotalMealCharges"));
                                } else {
                                    flightListItems.setTotalMealCharges("");
                                }
                                if (fare.has("TotalSeatCharges") && !fare.isNull("TotalSeatCharges")) {
                                    flightListItems.setTotalSeatCharges(fare.getString("TotalSeatCharges"));
                                } else {
                                    flightListItems.setTotalSeatCharges("");
                                }
                                if (fare.has("TotalSpecialServiceCharges") && !fare.isNull("TotalSpecialServiceCharges")) {
                                    flightListItems.setTotalSpecialServiceCharges(fare.getString("TotalSpecialServiceCharges"));
                                } else {
                                    flightListItems.setTotalSpecialServiceCharges("");
                                }
                                // FareBreakdown may arrive as an array or as a single object, and
                                // both shapes fill the same six fields. Example: Fare BaseFare
                                // "5000" with a breakdown BaseFare "4000" leaves the item at
                                // "4000". When the key is missing or null, the Fare values stand.
                                if (jo.has("FareBreakdown") && !jo.isNull("FareBreakdown")) {
                                    Object obj = jo.get("FareBreakdown");
                                    // The instanceof test on the raw value chooses the reader, so
                                    // getJsonArray is called only once the value is known to be an
                                    // array wrapper.
                                    if (obj instanceof JsonArrayWrapper) {
                                        JsonArrayWrapper fb = jo.getJsonArray("FareBreakdown");
                                        // Each breakdown element writes the same fields, so the
                                        // last element wins. Example: entries with PassengerType
                                        // "1" and then "2" leave PassengerType "2" together with
                                        // that entry's BaseFare. The earlier entry's values are
                                        // neither summed nor kept.
                                        for (int h = 0; h < fb.length(); h++) {
                                            JsonObjectWrapper k = fb.getJsonObject(h);
                                            // A breakdown entry without Currency blanks the
                                            // Currency that Fare supplied, because the else branch
                                            // writes "" instead of leaving the old value.
                                            if (k.has("Currency") && !k.isNull("Currency")) {
                                                flightListItems.setCurrency(k.getString("Currency"));
                                            } else {
                                                flightListItems.setCurrency("");
                                            }
                                            if (k.has("PassengerType") && !k.isNull("PassengerType")) {
                                                flightListItems.setPassengerType(k.getString("PassengerType"));
                                            } else {
                                                flightListItems.setPassengerType("");
                                            }
                                            if (k.has("PassengerCount") && !k.isNull("PassengerCount")) {
                                                flightListItems.setPassengerCount(k.getString("PassengerCount"));
                                            } else {
                                                flightListItems.setPassengerCount("");
                                            }
                                            // BaseFare, Tax and YQTax from the breakdown replace
                                            // the Fare amounts written above, while PublishedFare
                                            // keeps the Fare value. After a breakdown, the item
                                            // can therefore hold per-entry amounts next to
                                            // whole-fare amounts.
                                            if (k.has("BaseFare") && !k.isNull("BaseFare")) {
                                                flightListItems.setBaseFare(k.getString("BaseFare"));
                                            } else {
                                                flightListItems.setBaseFare("");
                                            }
                                            if (k.has("Tax") && !k.isNull("Tax")) {
                                                flightListItems.setTax(k.getString("Tax"));
                                            } else {
                                                flightListItems.setTax("");
                                            }
                                            if (k.has("YQTax") && !k.isNull("YQTax")) {
                                                flightListItems.setYQTax(k.getString("YQTax"));
                                            } else {
                                                flightListItems.setYQTax("");
                                            }
                                        }
                                    } else {
                                        // Reached when FareBreakdown is present and is not an
                                        // array, so it is read as one object. The outer check has
                                        // already confirmed that the key is present and non-null.
                                        if (jo.has("FareBreakdown")) {
                                            JsonObjectWrapper k = jo.getJsonObject("FareBreakdown");
                                            if (k.has("Currency") && !k.isNull("Currency")) {
                                                flightListItems.setCurrency(k.getString("Currency"));
                                            } else {
                                                flightListItems.setCurrency("");
                                            }
                                            if (k.has("PassengerType") && !k.isNull("PassengerType")) {
                                                flightListItems.setPassengerType(k.getString("PassengerType"));
                                            } else {
                                                flightListItems.setPassengerType("");
                                            }
                                            // PassengerCount is kept as text, exactly as the
                                            // breakdown entry gives it.
                                            if (k.has("PassengerCount") && !k.isNull("PassengerCount")) {
                                                flightListItems.setPassengerCount(k.getString("PassengerCount"));
                                            } else {
                                                flightListItems.setPassengerCount("");
                                            }
                                            if (k.has("BaseFare") && !k.isNull("BaseFare")) {
                                                flightListItems.setBaseFare(k.getString("BaseFare"));
                                            } else {
                                                flightListItems.setBaseFare("");
                                            }
                                            if (k.has("Tax") && !k.isNull("Tax")) {
                                                flightListItems.setTax(k.getString("Tax"));
                                            } else {
                                                flightListItems.setTax("");
                                            }
                                            if (k.has("YQTax") && !k.isNull("YQTax")) {
                                                flightListItems.setYQTax(k.getString("YQTax"));
                                            } else {
                                                flightListItems.setYQTax("");
                                            }
                                        }
                                    }
                                }

                                // FareRules is fetched with no has check. Any value that is not an
                                // array wrapper, including a missing key, goes to the object
                                // branch, so the outcome then rests on getJsonObject; a throw
                                // there ends the whole parse.
                                Object obj = jo.get("FareRules");
                                if (obj instanceof JsonArrayWrapper) {
                                    JsonArrayWrapper fb = jo.getJsonArray("FareRules");
                                    // As with FareBreakdown, each rule overwrites the previous
                                    // one. A result with rules for two legs keeps only the second
                                    // rule's Origin, Destination and FareBasisCode.
                                    for (int h = 0; h < fb.length(); h++) {
                                        JsonObjectWrapper k = fb.getJsonObject(h);
                                        if (k.has("Origin") && !k.isNull("Origin")) {
                                            flightListItems.setOrigin(k.getString("Origin"));
                                        } else {
                                            flightListItems.setOrigin("");
                                        }
                                        if (k.has("Destination") && !k.isNull("Destination")) {
                                            flightListItems.setDestination(k.getString("Destination"));
                                        } else {
                                            flightListItems.setDestination("");
                                        }
                                        // A rule's Airline overwrites the AirlineCode read from
                                        // the top of the result. A rule without Airline sets the
                                        // code to "", even if the top level supplied one.
                                        if (k.has("Airline") && !k.isNull("Airline")) {
                                            flightListItems.setAirlineCode(k.getString("Airline"));
                                        } else {
                                            flightListItems.setAirlineCode("");
                                        }
                                        if (k.has("FareBasisCode") && !k.isNull("FareBasisCode")) {
                                            flightListItems.setFareBasisCode(k.getString("FareBasisCode"));
                                        } else {
                                            flightListItems.setFareBasisCode("");
                                        }
                                        // FareRuleDetail is copied as a single string, so any
                                        // structure inside it is left for the consumer to
                                        // interpret.
                                        if (k.has("FareRuleDetail") && !k.isNull("FareRuleDetail")) {
                                            flightListItems.setFareRuleDetail(k.getString("FareRuleDetail"));
                                        } else {
                                            flightListItems.setFareRuleDetail("");
                                        }
                                        if (k.has("FareRestriction") && !k.isNull("FareRestriction")) {
                                            flightListItems.setFarerestriction(k.getString("FareRestriction"));
                                        } else {
                                            flightListItems.setFarerestriction("");
                                        }
                                        if (k.has("FareFamilyCode") && !k.isNull("FareFamilyCode")) {
                                            flightListItems.setFarefamilycode(k.getString("FareFamilyCode"));
                                        } else {
                                            flightListItems.setFarefamilycode("");
                                        }
                                        if (k.has("FareRuleIndex") && !k.isNull("FareRuleIndex")) {
                                            flightListItems.setFareruleindex(k.getString("FareRuleIndex"));
                                        } else {
                                            flightListItems.setFareruleindex("");
                                        }
                                    }

                                } else {
                                    // Single-object FareRules: fills the same eight fields as one
                                    // pass of the loop above.
                                    JsonObjectWrapper k = jo.getJsonObject("FareRules");
                                    if (k.has("Origin") && !k.isNull("Origin")) {
                                        flightListItems.setOrigin(k.getString("Origin"));
                                    } else {
                                        flightListItems.setOrigin("");
                                    }
                                    if (k.has("Destination") && !k.isNull("Destination")) {
                                        flightListItems.setDestination(k.getString("Destination"));
                                    } else {
                                        flightListItems.setDestination("");
                                    }
                                    if (k.has("Airline") && !k.isNull("Airline")) {
                                        flightListItems.setAirlineCode(k.getString("Airline"));
                                    } else {
                                        flightListItems.setAirlineCode("");
                                    }
                                    if (k.has("FareBasisCode") && !k.isNull("FareBasisCode")) {
                                        flightListItems.setFareBasisCode(k.getString("FareBasisCode"));
                                    } else {
                                        flightListItems.setFareBasisCode("");
                                    }
                                    if (k.has("FareRuleDetail") && !k.isNull("FareRuleDetail")) {
                                        flightListItems.setFareRuleDetail(k.getString("FareRuleDetail"));
                                    } else {
                                        flightListItems.setFareRuleDetail("");
                                    }
                                    if (k.has("FareRestriction") && !k.isNull("FareRestriction")) {
                                        flightListItems.setFarerestriction(k.getString("FareRestriction"));
                                    } else {
                                        flightListItems.setFarerestriction("");
                                    }
                                    if (k.has("FareFamilyCode") && !k.isNull("FareFamilyCode")) {
                                        flightListItems.setFarefamilycode(k.getString("FareFamilyCode"));
                                    } else {
                                        flightListItems.setFarefamilycode("");
                                    }
                                    if (k.has("FareRuleIndex") && !k.isNull("FareRuleIndex")) {
                                        flightListItems.setFareruleindex(k.getString("FareRuleIndex"));
                                    } else {
                                        flightListItems.setFareruleindex("");
                                    }
                                }

                                // Segments is optional on this path. Without it, or when it is not
                                // an array, the result is still appended, carrying the empty list
                                // created at the start of the iteration as its categories.
                                if (jo.has("Segments")) {
                                    Object obj1 = jo.get("Segments");
                                    if (obj1 instanceof JsonArrayWrapper) {
                                        JsonArrayWrapper segment = jo.getJsonArray("Segments");

                                        // One FlightListItems per segment, added in array order.
                                        // Example: a result with two segment objects ends up with
                                        // a categories list of two.
                                        for (int i = 0; i < segment.length(); i++) {
                                            FlightListItems flListItems = new FlightListItems();
                                            // The current segment is held in the activity's
                                            // dateHelper field rather than in a local. After the
                                            // loop, that field points at the last outbound segment
                                            // parsed. The return loop below uses a local of the
                                            // same name and leaves the field alone.
                                            activity.dateHelper = segment.getJsonObject(i);
                                            // Origin and its nested Airport are read without has
                                            // checks, unlike the flat keys. If either read throws,
                                            // the inner catch ends the whole parse.
                                            JsonObjectWrapper org = activity.dateHelper.getJsonObject("Origin");
                                            if (org.has("DepTime") && !org.isNull("DepTime")) {
                                                flListItems.setDepTime(org.getString("DepTime"));
                                            } else {
                                                flListItems.setDepTime("");
                                            }

                                            // The seven origin airport fields map one to one onto
                                            // the Origin setters. The destination block below
                                            // mirrors them with the Destination setters.
                                            JsonObjectWrapper orgAirport = org.getJsonObject("Airport");
                                            if (orgAirport.has("AirportCode") && !orgAirport.isNull("AirportCode")) {
                                                flListItems.setOriginAirportCode(orgAirport.getString("AirportCode"));
                                            } else {
                                                flListItems.setOriginAirportCode("");
                                            }
                                            if (orgAirport.has("AirportName") && !orgAirport.isNull("AirportName")) {
                                                flListItems.setOriginAirportName(orgAirport.getString("AirportName"));
                                            } else {
                                                flListItems.setOriginAirportName("");
                                            }
                                            if (orgAirport.has("Terminal") && !orgAirport.isNull("Terminal")) {
                                                flListItems.setOriginTerminal(orgAirport.getString("Terminal"));
                                            } else {
                                                flListItems.setOriginTerminal("");
                                            }
                                            if (orgAirport.has("CityCode") && !orgAirport.isNull("CityCode")) {
                                                flListItems.setOriginCityCode(orgAirport.getString("CityCode"));
                                            } else {
                                                flListItems.setOriginCityCode("");
                                            }
                                            if (orgAirport.has("CityName") && !orgAirport.isNull("CityName")) {
                                                flListItems.setOriginCityName(orgAirport.getString("CityName"));
                                            } else {
                                                flListItems.setOriginCityName("");
                                            }
                                            if (orgAirport.has("CountryCode") && !orgAirport.isNull("CountryCode")) {
                                                flListItems.setOriginCountryCode(orgAirport.getString("CountryCode"));
                                            } else {
                                                flListItems.setOriginCountryCode("");
                                            }
                                            if (orgAirport.has("CountryName") && !orgAirport.isNull("CountryName")) {
                                                flListItems.setOriginCountryName(orgAirport.getString("CountryName"));
                                            } else {
                                                flListItems.setOriginCountryName("");
                                            }
                                            // Destination is fetched the same way as Origin. Its
                                            // ArrTime is stored first and can be replaced by the
                                            // segment-level ArrTime read further down.
                                            JsonObjectWrapper dest = activity.dateHelper.getJsonObject("Destination");
                                            if (dest.has("ArrTime") && !dest.isNull("ArrTime")) {
                                                flListItems.setArrTime(dest.getString("ArrTime"));
                                            } else {
                                                flListItems.setArrTime("");
                                            }
                                            {
                                                // GroundTime is read here and again below with the
                                                // same key and fallback, so both writes store the
                                                // same value.
                                                if (activity.dateHelper.has("GroundTime") && !activity.dateHelper.isNull("GroundTime")) {
                                                    flListItems.setGroundtime(activity.dateHelper.getString("GroundTime"));
                                                } else {
                                                    flListItems.setGroundtime("");
                                                }
                                            }
                                            // GroundTimelayover is a separate key from GroundTime
                                            // and fills its own field.
                                            if (activity.dateHelper.has("GroundTimelayover") && !activity.dateHelper.isNull("GroundTimelayover")) {
                                                flListItems.setGroundTimelayover(activity.dateHelper.getString("GroundTimelayover"));
                                            } else {
                                                flListItems.setGroundTimelayover("");
                                            }
                                            // Destination's Airport is also fetched without a has
                                            // check, so a segment whose destination lacks it
                                            // reaches the inner catch if getJsonObject throws.
                                            JsonObjectWrapper destAirport = dest.getJsonObject("Airport");
                                            if (destAirport.has("AirportCode") && !destAirport.isNull("AirportCode")) {
                                                flListItems.setDestinationAirportCode(destAirport.getString("AirportCode"));
                                            } else {
                                                flListItems.setDestinationAirportCode("");
                                            }
                                            if (destAirport.has("AirportName") && !destAirport.isNull("AirportName")) {
                                                flListItems.setDestinationAirportName(destAirport.getString("AirportName"));
                                            } else {
                                                flListItems.setDestinationAirportName("");
                                            }
                                            if (destAirport.has("Terminal") && !destAirport.isNull("Terminal")) {
                                                flListItems.setDestinationTerminal(destAirport.getString("Terminal"));
                                            } else {
                                                flListItems.setDestinationTerminal("");
                                            }
                                            if (destAirport.has("CityCode") && !destAirport.isNull("CityCode")) {
                                                flListItems.setDestinationCityCode(destAirport.getString("CityCode"));
                                            } else {
                                                flListItems.setDestinationCityCode("");
                                            }
                                            if (destAirport.has("CityName") && !destAirport.isNull("CityName")) {
                                                flListItems.setDestinationCityName(destAirport.getString("CityName"));
                                            } else {
                                                flListItems.setDestinationCityName("");
                                            }
                                            if (destAirport.has("CountryCode") && !destAirport.isNull("CountryCode")) {
                                                flListItems.setDestinationCountryCode(destAirport.getString("CountryCode"));
                                            } else {
                                                flListItems.setDestinationCountryCode("");
                                            }
                                            if (destAirport.has("CountryName") && !destAirport.isNull("CountryName")) {
                                                flListItems.setDestinationCountryName(destAirport.getString("CountryName"));
                                            } else {
                                                flListItems.setDestinationCountryName("");
                                            }

                                            // Baggage and CabinBaggage are copied as the raw
                                            // strings the reply holds. This method does no unit or
                                            // number parsing on them.
                                            if (activity.dateHelper.has("Baggage") && !activity.dateHelper.isNull("Baggage")) {
                                                flListItems.setBaggage(activity.dateHelper.getString("Baggage"));
                                            } else {
                                                flListItems.setBaggage("");
                                            }
                                            if (activity.dateHelper.has("CabinBaggage") && !activity.dateHelper.isNull("CabinBaggage")) {
                                                flListItems.setCabinBaggage(activity.dateHelper.getString("CabinBaggage"));
                                            } else {
                                                flListItems.setCabinBaggage("");
                                            }
                                            if (activity.dateHelper.has("Duration") && !activity.dateHelper.isNull("Duration")) {
                                                flListItems.setDuration(activity.dateHelper.getString("Duration") + "Mnts");
                                            } else {
                                                flListItems.setDuration("");
                                            }
                                            // TripIndicator and SegmentIndicator are copied as
                                            // text. A segment's position in categories comes from
                                            // array order, not from these values.
                                            if (activity.dateHelper.has("TripIndicator") && !activity.dateHelper.isNull("TripIndicator")) {
                                                flListItems.setTripIndicator(activity.dateHelper.getString("TripIndicator"));
                                            } else {
                                                flListItems.setTripIndicator("");
                                            }

                                            if (activity.dateHelper.has("SegmentIndicator") && !activity.dateHelper.isNull("SegmentIndicator")) {
                                                flListItems.setSegmentIndicator(activity.dateHelper.getString("SegmentIndicator"));
                                            } else {
                                                flListItems.setSegmentIndicator("");
                                            }
                                            // NoOfSeatAvailable is stored as text, with "" when it
                                            // is missing or null, so it is not yet a number at
                                            // this point.
                                            if (activity.dateHelper.has("NoOfSeatAvailable") && !activity.dateHelper.isNull("NoOfSeatAvailable")) {
                                                flListItems.setNoOfSeatAvailable(activity.dateHelper.getString("NoOfSeatAvailable"));
                                            } else {
                                                flListItems.setNoOfSeatAvailable("");
                                            }

                                            // This later write decides the stored duration. For
                                            // Duration "125", the segment ends with "125",
                                            // replacing the "125Mnts" written above.
                                            if (activity.dateHelper.has("Duration") && !activity.dateHelper.isNull("Duration")) {
                                                flListItems.setDuration(activity.dateHelper.getString("Duration"));
                                            } else {
                                                flListItems.setDuration("");
                                            }

                                            if (activity.dateHelper.has("GroundTime") && !activity.dateHelper.isNull("GroundTime")) {
                                                flListItems.setGroundtime(activity.dateHelper.getString("GroundTime"));
                                            } else {
                                                flListItems.setGroundtime("");
                                            }

                                            // Mile and FlightInfoIndex are copied as sent, with ""
                                            // when absent.
                                            if (activity.dateHelper.has("Mile") && !activity.dateHelper.isNull("Mile")) {
                                                flListItems.setMile(activity.dateHelper.getString("Mile"));
                                            } else {
                                                flListItems.setMile("");
                                            }

                                            if (activity.dateHelper.has("FlightInfoIndex") && !activity.dateHelper.isNull("FlightInfoIndex")) {
                                                flListItems.setFlightinfoindex(activity.dateHelper.getString("FlightInfoIndex"));
                                            } else {
                                                flListItems.setFlightinfoindex("");
                                            }
                                            // Stop point data is copied field by field from the
                                            // segment. A segment without any stop keys gets "" for
                                            // StopPoint and both stop times.
                                            if (activity.dateHelper.has("StopPoint") && !activity.dateHelper.isNull("StopPoint")) {
                                                flListItems.setStopoint(activity.dateHelper.getString("StopPoint"));
                                            } else {
                                                flListItems.setStopoint("");
                                            }
                                            if (activity.dateHelper.has("StopPointArrivalTime") && !activity.dateHelper.isNull("StopPointArrivalTime")) {
                                                flListItems.setStopointarrivaltime(activity.dateHelper.getString("StopPointArrivalTime"));
                                            } else {
                                                flListItems.setStopointarrivaltime("");
                                            }
                                            if (activity.dateHelper.has("StopPointDepartureTime") && !activity.dateHelper.isNull("StopPointDepartureTime")) {
                                                flListItems.setStopointdeparturetime(activity.dateHelper.getString("StopPointDepartureTime"));
                                            } else {
                                                flListItems.setStopointdeparturetime("");
                                            }
                                            if (activity.dateHelper.has("Craft") && !activity.dateHelper.isNull("Craft")) {
                                                flListItems.setCraft(activity.dateHelper.getString("Craft"));
                                            } else {
                                                flListItems.setCraft("");
                                            }
                                            // The segment's Remark goes into this segment item's
                                            // AirlineRemark. The result-level AirlineRemark set
                                            // earlier lives on a different object and is not
                                            // changed.
                                            if (activity.dateHelper.has("Remark") && !activity.dateHelper.isNull("Remark")) {
                                                flListItems.setAirlineRemark(activity.dateHelper.getString("Remark"));
                                            } else {
                                                flListItems.setAirlineRemark("");
                                            }
                                            if (activity.dateHelper.has("IsETicketEligible") && !activity.dateHelper.isNull("IsETicketEligible")) {
                                                flListItems.setIsETicketEligible(activity.dateHelper.getString("IsETicketEligible"));
                                            } else {
                                                flListItems.setIsETicketEligible("");
                                            }
                                            if (activity.dateHelper.has("FlightStatus") && !activity.dateHelper.isNull("FlightStatus")) {
                                                flListItems.setFlightStatus(activity.dateHelper.getString("FlightStatus"));
                                            } else {
                                                flListItems.setFlightStatus("");
                                            }
                                            // AccumulatedDuration is copied as given. It is not
                                            // summed from the segments' Duration values anywhere
                                            // in this method.
                                            if (activity.dateHelper.has("AccumulatedDuration") && !activity.dateHelper.isNull("AccumulatedDuration")) {
                                                flListItems.setAccumulatedduration(activity.dateHelper.getString("AccumulatedDuration"));
                                            } else {
                                                flListItems.setAccumulatedduration("");
                                            }
                                            // The segment-level DepTime is written after the
                                            // Origin DepTime, so this key decides the stored
                                            // value. When the segment object has no DepTime, the
                                            // field becomes "" even if Origin carried one. The
                                            // same holds for ArrTime just below.
                                            if (activity.dateHelper.has("DepTime") && !activity.dateHelper.isNull("DepTime")) {
                                                flListItems.setDepTime(activity.dateHelper.getString("DepTime"));
                                            } else {
                                                flListItems.setDepTime("");
                                            }
                                            if (activity.dateHelper.has("ArrTime") && !activity.dateHelper.isNull("ArrTime")) {
                                                flListItems.setArrTime(activity.dateHelper.getString("ArrTime"));
                                            } else {
                                                flListItems.setArrTime("");
                                            }
                                            // ArrTime1, DepTime1, estimation, ArrDate and DepDate
                                            // are taken only from the segment object itself. They
                                            // are not derived from Origin or Destination.
                                            if (activity.dateHelper.has("ArrTime1") && !activity.dateHelper.isNull("ArrTime1")) {
                                                flListItems.setArrtime1(activity.dateHelper.getString("ArrTime1"));
                                            } else {
                                                flListItems.setArrtime1("");
                                            }
                                            if (activity.dateHelper.has("DepTime1") && !activity.dateHelper.isNull("DepTime1")) {
                                                flListItems.setDeptime1(activity.dateHelper.getString("DepTime1"));
                                            } else {
                                                flListItems.setDeptime1("");
                                            }
                                            if (activity.dateHelper.has("estimation") && !activity.dateHelper.isNull("estimation")) {
                                                flListItems.setEstimation(activity.dateHelper.getString("estimation"));
                                            } else {
                                                flListItems.setEstimation("");
                                            }
                                            if (activity.dateHelper.has("ArrDate") && !activity.dateHelper.isNull("ArrDate")) {
                                                flListItems.setArrdate(activity.dateHelper.getString("ArrDate"));
                                            } else {
                                                flListItems.setArrdate("");
                                            }
                                            if (activity.dateHelper.has("DepDate") && !activity.dateHelper.isNull("DepDate")) {
                                                flListItems.setDepdate(activity.dateHelper.getString("DepDate"));
                                            } else {
                                                flListItems.setDepdate("");
                                            }
                                            // Airline is a nested object fetched without a has
                                            // check. Its AirlineCode sets the segment item's code;
                                            // the result-level code decided earlier stays on
                                            // flightListItems.
                                            JsonObjectWrapper airline = activity.dateHelper.getJsonObject("Airline");
                                            if (airline.has("AirlineCode") && !airline.isNull("AirlineCode")) {
                                                flListItems.setAirlineCode(airline.getString("AirlineCode"));
                                            } else {
                                                flListItems.setAirlineCode("");
                                            }
                                            if (airline.has("AirlineName") && !airline.isNull("AirlineName")) {
                                                flListItems.setAirlineName(airline.getString("AirlineName"));
                                            } else {
                                                flListItems.setAirlineName("");
                                            }
                                            // FlightNumber, FareClass and OperatingCarrier are
                                            // kept per segment, so a result whose segments use
                                            // different carriers keeps each one on its own item.
                                            if (airline.has("FlightNumber") && !airline.isNull("FlightNumber")) {
                                                flListItems.setFlightNumber(airline.getString("FlightNumber"));
                                            } else {
                                                flListItems.setFlightNumber("");
                                            }
                                            if (airline.has("FareClass") && !airline.isNull("FareClass")) {
                                                flListItems.setFareClass(airline.getString("FareClass"));
                                            } else {
                                                flListItems.setFareClass("");
                                            }
                                            if (airline.has("OperatingCarrier") && !airline.isNull("OperatingCarrier")) {
                                                flListItems.setOperatingCarrier(airline.getString("OperatingCarrier"));
                                            } else {
                                                flListItems.setOperatingCarrier("");
                                            }
                                            // The segment item is added to the list created at the
                                            // top of this result's iteration, and that list
                                            // becomes the result's categories.
                                            activity.outboundItems.add(flListItems);
                                        }
                                    }
                                }
                                // Attaching the list links the result to its segments. Because the
                                // field is replaced at the start of the next result, this
                                // reference stays with this result only.
                                flightListItems.setCategories(activity.outboundItems);
                                // The result is appended, not set. outboundItemsList grows by one
                                // per result, and this method does not empty it before the loop.
                                activity.outboundItemsList.add(flightListItems);

                            }
                            // Return results are parsed for any trip type except OneWay, compared
                            // without regard to case: "oneway" or "ONEWAY" skip this block, while
                            // "RoundTrip" enters it. tripType must be non-null here, or
                            // equalsIgnoreCase throws and the inner catch shows the error dialog.
                            if (!activity.tripType.equalsIgnoreCase("OneWay")) {
                                // dataReturn is optional. When it is missing, returnItemsList is
                                // not touched and SessionStore's saved list is not set again, so
                                // it holds whatever the clear at the top left.
                                if (jobj.has("dataReturn")) {
                                    JsonArrayWrapper jsonReturnData = jobj.getJsonArray("dataReturn");
                                    // Same conversion as the outbound loop, with two differences
                                    // to keep in mind when editing: FareRules is read only as an
                                    // array, and Segments is read without a has or type check.
                                    for (int a = 0; a < jsonReturnData.length(); a++) {
                                        new FlightListItems();
                                        // A fresh segment list for each return result, for the
                                        // same reason as in the outbound loop: each result's
                                        // categories must hold only its own segments.
                                        activity.returnItems = new ArrayList<FlightListItems>();
                                        FlightListItems flightListItems = new FlightListItems();
                                        JsonObjectWrapper jo = jsonReturnData.getJsonObject(a);
                                        // Top-level result fields follow the same rule as the
                                        // outbound results, where a missing or null key becomes
                                        // "".
                                        if (jo.has("IsUpsellAllowed") && !jo.isNull("IsUpsellAllowed")) {
                                            flightListItems.setIsUpsellAllowed(jo.getString("IsUpsellAllowed"));
                                        } else {
                                            flightListItems.setIsUpsellAllowed("");
                                        }
                                        if (jo.has("ResultIndex") && !jo.isNull("ResultIndex")) {
                                            flightListItems.setResultIndex(jo.getString("ResultIndex"));
                                        } else {
                                            flightListItems.setResultIndex("");
                                        }
                                        if (jo.has("ResultId") && !jo.isNull("ResultId")) {
                                            flightListItems.setResultId(jo.getString("ResultId"));
                                        } else {
                                            flightListItems.setResultId("");
                                        }
                                        if (jo.has("Source") && !jo.isNull("Source")) {
                                            flightListItems.setSource(jo.getString("Source"));
                                        } else {
                                            flightListItems.setSource("");
                                        }
                                        if (jo.has("IsLCC") && !jo.isNull("IsLCC")) {
                                            flightListItems.setIsLCC(jo.getString("IsLCC"));
                                        } else {
                                            flightListItems.setIsLCC("");
                                        }
                                        if (jo.has("IsRefundable") && !jo.isNull("IsRefundable")) {
                                            flightListItems.setIsRefundable(jo.getString("IsRefundable"));
                                        } else {
                                            flightListItems.setIsRefundable("");
                                        }
                                        if (jo.has("IsGSTMandatory") && !jo.isNull("IsGSTMandatory")) {
                                            flightListItems.setIsGSTMandatory(jo.getString("IsGSTMandatory"));
                                        } else {
                                            flightListItems.setIsGSTMandatory("");
                                        }
                                        if (jo.has("GSTAllowed") && !jo.isNull("GSTAllowed")) {
                                            flightListItems.setGSTAllowed(jo.getString("GSTAllowed"));
                                        } else {
                                            flightListItems.setGSTAllowed("");
                                        }
                                        if (jo.has("AirlineRemark") && !jo.isNull("AirlineRemark")) {
                                            flightListItems.setAirlineRemark(jo.getString("AirlineRemark"));
                                        } else {
                                            flightListItems.setAirlineRemark("");
                                        }
                                        if (jo.has("AirlineCode") && !jo.isNull("AirlineCode")) {
                                            flightListItems.setAirlineCode(jo.getString("AirlineCode"));
                                        } else {
                                            flightListItems.setAirlineCode("");
                                        }
                                        if (jo.has("ValidatingAirline") && !jo.isNull("ValidatingAirline")) {
                                            flightListItems.setValidatingAirline(jo.getString("ValidatingAirline"));
                                        } else {
                                            flightListItems.setValidatingAirline("");
                                        }
                                        if (jo.has("TicketAdvisory") && !jo.isNull("TicketAdvisory")) {
                                            flightListItems.setTicketAdvisory(jo.getString("TicketAdvisory"));
                                        } else {
                                            flightListItems.setTicketAdvisory("");
                                        }
                                        if (jo.has("Segmentscount") && !jo.isNull("Segmentscount")) {
                                            flightListItems.setSegmentscount(jo.getString("Segmentscount"));
                                        } else {
                                            flightListItems.setSegmentscount("");
                                        }
                                        // Fare is fetched without a has check here too. Its
                                        // Currency, BaseFare, Tax and YQTax are provisional and
                                        // are replaced when FareBreakdown supplies them.
                                        JsonObjectWrapper fare = jo.getJsonObject("Fare");
                                        if (fare.has("Currency") && !fare.isNull("Currency")) {
                                            flightListItems.setCurrency(fare.getString("Currency"));
                                        } else {
                                            flightListItems.setCurrency("");
                                        }
                                        if (fare.has("BaseFare") && !fare.isNull("BaseFare")) {
                                            flightListItems.setBaseFare(fare.getString("BaseFare"));
                                        } else {
                                            flightListItems.setBaseFare("");
                                        }
                                        if (fare.has("Tax") && !fare.isNull("Tax")) {
                                            flightListItems.setTax(fare.getString("Tax"));
                                        } else {
                                            flightListItems.setTax("");
                                        }
                                        if (fare.has("YQTax") && !fare.isNull("YQTax")) {
                                            flightListItems.setYQTax(fare.getString("YQTax"));
                                        } else {
                                            flightListItems.setYQTax("");
                                        }
                                        if (fare.has("OtherCharges") && !fare.isNull("OtherCharges")) {
                                            flightListItems.setOtherCharges(fare.getString("OtherCharges"));
                                        } else {
                                            flightListItems.setOtherCharges("");
                                        }
                                        if (fare.has("PublishedFare") && !fare.isNull("PublishedFare")) {
                                            flightListItems.setPublishedFare(fare.getString("PublishedFare"));
                                        } else {
                                            flightListItems.setPublishedFare("");
                                        }
                                        if (fare.has("TotalBaggageCharges") && !fare.isNull("TotalBaggageCharges")) {
                                            flightListItems.setTotalBaggageCharges(fare.getString("TotalBaggageCharges"));
                                        } else {
                                            flightListItems.setTotalBaggageCharges("");
                                        }
                                        if (fare.has("TotalMealCharges") && !fare.isNull("TotalMealCharges")) {
                                            flightListItems.setTotalMealCharges(fare.getString("TotalMealCharges"));
                                        } else {
                                            flightListItems.setTotalMealCharges("");
                                        }
                                        if (fare.has("TotalSeatCharges") && !fare.isNull("TotalSeatCharges")) {
                                            flightListItems.setTotalSeatCharges(fare.getString("TotalSeatCharges"));
                                        } else {
                                            flightListItems.setTotalSeatCharges("");
                                        }
                                        if (fare.has("TotalSpecialServiceCharges") && !fare.isNull("TotalSpecialServiceCharges")) {
                                            flightListItems.setTotalSpecialServiceCharges(fare.getString("TotalSpecialServiceCharges"));
                                        } else {
                                            flightListItems.setTotalSpecialServiceCharges("");
                                        }

                                        // Currency is read from Fare a second time with the same
                                        // key and fallback, so the stored value does not change.
                                        if (fare.has("Currency") && !fare.isNull("Currency")) {
                                            flightListItems.setCurrency(fare.getString("Currency"));
                                        } else {
                                            flightListItems.setCurrency("");
                                        }

                                        // This outer test checks only that the key is present. The
                                        // array branch and the inner check in the object branch
                                        // decide what actually gets read.
                                        if (jo.has("FareBreakdown")) {
                                            Object obj = jo.get("FareBreakdown");
                                            if (obj instanceof JsonArrayWrapper) {
                                                JsonArrayWrapper fb = jo.getJsonArray("FareBreakdown");
                                                // The last breakdown element wins, as on the
                                                // outbound path. Example: entries with BaseFare
                                                // "3000" and then "2000" leave "2000".
                                                for (int h = 0; h < fb.length(); h++) {
                                                    JsonObjectWrapper k = fb.getJsonObject(h);
                                                    if (k.has("Currency") && !k.isNull("Currency")) {
                                                        flightListItems.setCurrency(k.getString("Currency"));
                                                    } else {
                                                        flightListItems.setCurrency("");
                                                    }
                                                    if (k.has("PassengerType") && !k.isNull("PassengerType")) {
                                                        flightListItems.setPassengerType(k.getString("PassengerType"));
                                                    } else {
                                                        flightListItems.setPassengerType("");
                                                    }
                                                    if (k.has("PassengerCount") && !k.isNull("PassengerCount")) {
                                                        flightListItems.setPassengerCount(k.getString("PassengerCount"));
                                                    } else {
                                                        flightListItems.setPassengerCount("");
                                                    }
                                                    if (k.has("BaseFare") && !k.isNull("BaseFare")) {
                                                        flightListItems.setBaseFare(k.getString("BaseFare"));
                                                    } else {
                                                        flightListItems.setBaseFare("");
                                                    }
                                                    if (k.has("Tax") && !k.isNull("Tax")) {
                                                        flightListItems.setTax(k.getString("Tax"));
                                                    } else {
                                                        flightListItems.setTax("");
                                                    }
                                                    if (k.has("YQTax") && !k.isNull("YQTax")) {
                                                        flightListItems.setYQTax(k.getString("YQTax"));
                                                    } else {
                                                        flightListItems.setYQTax("");
                                                    }
                                                }

                                            } else {
                                                // In this branch a JSON null FareBreakdown is
                                                // skipped, so the Fare values stay. The outbound
                                                // path skips a JSON null FareBreakdown as well.
                                                if (jo.has("FareBreakdown") && !jo.isNull("FareBreakdown")) {
                                                    JsonObjectWrapper k = jo.getJsonObject("FareBreakdown");
                                                    if (k.has("Currency") && !k.isNull("Currency")) {
                                                        flightListItems.setCurrency(k.getString("Currency"));
                                                    } else {
                                                        flightListItems.setCurrency("");
                                                    }
                                                    if (k.has("PassengerType") && !k.isNull("PassengerType")) {
                                                        flightListItems.setPassengerType(k.getString("PassengerType"));
                                                    } else {
                                                        flightListItems.setPassengerType("");
                                                    }
                                                    if (k.has("PassengerCount") && !k.isNull("PassengerCount")) {
                                                        flightListItems.setPassengerCount(k.getString("PassengerCount"));
                                                    } else {
                                                        flightListItems.setPassengerCount("");
                                                    }
                                                    if (k.has("BaseFare") && !k.isNull("BaseFare")) {
                                                        flightListItems.setBaseFare(k.getString("BaseFare"));
                                                    } else {
                                                        flightListItems.setBaseFare("");
                                                    }
                                                    if (k.has("Tax") && !k.isNull("Tax")) {
                                                        flightListItems.setTax(k.getString("Tax"));
                                                    } else {
                                                        flightListItems.setTax("");
                                                    }
                                                    if (k.has("YQTax") && !k.isNull("YQTax")) {
                                                        flightListItems.setYQTax(k.getString("YQTax"));
                                                    } else {
                                                        flightListItems.setYQTax("");
                                                    }
                                                }
                                            }
                                        }
                                        // FareRules is read straight as an array here, with no has
                                        // check and no single-object branch as on the outbound
                                        // path. Each rule overwrites the previous one, so the last
                                        // rule's values remain.
                                        JsonArrayWrapper obj1 = jo.getJsonArray("FareRules");
                                        for (int h = 0; h < obj1.length(); h++) {
                                            JsonObjectWrapper k = obj1.getJsonObject(h);
                                            if (k.has("Origin") && !k.isNull("Origin")) {
                                                flightListItems.setOrigin(k.getString("Origin"));
                                            } else {
                                                flightListItems.setOrigin("");
                                            }
                                            if (k.has("Destination") && !k.isNull("Destination")) {
                                                flightListItems.setDestination(k.getString("Destination"));
                                            } else {
                                                flightListItems.setDestination("");
                                            }
                                            // As on the outbound path, a rule's Airline replaces
                                            // the result's AirlineCode, and a rule without it sets
                                            // "".
                                            if (k.has("Airline") && !k.isNull("Airline")) {
                                                flightListItems.setAirlineCode(k.getString("Airline"));
                                            } else {
                                                flightListItems.setAirlineCode("");
                                            }
                                            if (k.has("FareBasisCode") && !k.isNull("FareBasisCode")) {
                                                flightListItems.setFareBasisCode(k.getString("FareBasisCode"));
                                            } else {
                                                flightListItems.setFareBasisCode("");
                                            }
                                            if (k.has("FareRuleDetail") && !k.isNull("FareRuleDetail")) {
                                                flightListItems.setFareRuleDetail(k.getString("FareRuleDetail"));
                                            } else {
                                                flightListItems.setFareRuleDetail("");
                                            }
                                            if (k.has("FareRestriction") && !k.isNull("FareRestriction")) {
                                                flightListItems.setFarerestriction(k.getString("FareRestriction"));
                                            } else {
                                                flightListItems.setFarerestriction("");
                                            }
                                            if (k.has("FareFamilyCode") && !k.isNull("FareFamilyCode")) {
                                                flightListItems.setFarefamilycode(k.getString("FareFamilyCode"));
                                            } else {
                                                flightListItems.setFarefamilycode("");
                                            }
                                            if (k.has("FareRuleIndex") && !k.isNull("FareRuleIndex")) {
                                                flightListItems.setFareruleindex(k.getString("FareRuleIndex"));
                                            } else {
                                                flightListItems.setFareruleindex("");
                                            }
                                        }

                                        // Segments is read as an array with no has check. If
                                        // getJsonArray throws for a return result, the inner catch
                                        // shows the error dialog and the listing screen is not
                                        // launched, although outbound results were already
                                        // appended.
                                        JsonArrayWrapper segmentArray = jo.getJsonArray("Segments");
                                        for (int b = 0; b < segmentArray.length(); b++) {
                                            FlightListItems flListItems = new FlightListItems();
                                            // This is a local dateHelper, unlike the outbound
                                            // loop, so the activity's field keeps pointing at the
                                            // last outbound segment.
                                            JsonObjectWrapper dateHelper = segmentArray.getJsonObject(b);
                                            // Origin, its Airport, Destination and Airline are
                                            // fetched without has checks on this path as well.
                                            JsonObjectWrapper org = dateHelper.getJsonObject("Origin");
                                            if (org.has("DepTime") && !org.isNull("DepTime")) {
                                                flListItems.setDepTime(org.getString("DepTime"));
                                            } else {
                                                flListItems.setDepTime("");
                                            }

                                            JsonObjectWrapper orgAirport = org.getJsonObject("Airport");
                                            if (orgAirport.has("AirportCode") && !orgAirport.isNull("AirportCode")) {
                                                flListItems.setOriginAirportCode(orgAirport.getString("AirportCode"));
                                            } else {
                                                flListItems.setOriginAirportCode("");
                                            }
                                            if (orgAirport.has("AirportName") && !orgAirport.isNull("AirportName")) {
                                                flListItems.setOriginAirportName(orgAirport.getString("AirportName"));
                                            } else {
                                                flListItems.setOriginAirportName("");
                                            }
                                            if (orgAirport.has("Terminal") && !orgAirport.isNull("Terminal")) {
                                                flListItems.setOriginTerminal(orgAirport.getString("Terminal"));
                                            } else {
                                                flListItems.setOriginTerminal("");
                                            }
                                            if (orgAirport.has("CityCode") && !orgAirport.isNull("CityCode")) {
                                                flListItems.setOriginCityCode(orgAirport.getString("CityCode"));
                                            } else {
                                                flListItems.setOriginCityCode("");
                                            }
                                            if (orgAirport.has("CityName") && !orgAirport.isNull("CityName")) {
                                                flListItems.setOriginCityName(orgAirport.getString("CityName"));
                                            } else {
                                                flListItems.setOriginCityName("");
                                            }
                                            if (orgAirport.has("CountryCode") && !orgAirport.isNull("CountryCode")) {
                                                flListItems.setOriginCountryCode(orgAirport.getString("CountryCode"));
                                            } else {
                                                flListItems.setOriginCountryCode("");
                                            }
                                            if (orgAirport.has("CountryName") && !orgAirport.isNull("CountryName")) {
                                                flListItems.setOriginCountryName(orgAirport.getString("CountryName"));
                                            } else {
                                                flListItems.setOriginCountryName("");
                                            }
                                            // GroundTime and GroundTimelayover are read before
                                            // Destination here, the reverse of the outbound order.
                                            // Each writes a different field, so the order does not
                                            // change the result.
                                            if (dateHelper.has("GroundTime") && !dateHelper.isNull("GroundTime")) {
                                                flListItems.setGroundtime(dateHelper.getString("GroundTime"));
                                            } else {
                                                flListItems.setGroundtime("");
                                            }
                                            if (dateHelper.has("GroundTimelayover") && !dateHelper.isNull("GroundTimelayover")) {
                                                flListItems.setGroundTimelayover(dateHelper.getString("GroundTimelayover"));
                                            } else {
                                                flListItems.setGroundTimelayover("");
                                            }
                                            JsonObjectWrapper dest = dateHelper.getJsonObject("Destination");
                                            if (dest.has("ArrTime") && !dest.isNull("ArrTime")) {
                                                flListItems.setArrTime(dest.getString("ArrTime"));
                                            } else {
                                                flListItems.setArrTime("");
                                            }
                                            JsonObjectWrapper destAirport = dest.getJsonObject("Airport");
                                            if (destAirport.has("AirportCode") && !destAirport.isNull("AirportCode")) {
                                                flListItems.setDestinationAirportCode(destAirport.getString("AirportCode"));
                                            } else {
                                                flListItems.setDestinationAirportCode("");
                                            }
                                            if (destAirport.has("AirportName") && !destAirport.isNull("AirportName")) {
                                                flListItems.setDestinationAirportName(destAirport.getString("AirportName"));
                                            } else {
                                                flListItems.setDestinationAirportName("");
                                            }
                                            if (destAirport.has("Terminal") && !destAirport.isNull("Terminal")) {
                                                flListItems.setDestinationTerminal(destAirport.getString("Terminal"));
                                            } else {
                                                flListItems.setDestinationTerminal("");
                                            }
                                            if (destAirport.has("CityCode") && !destAirport.isNull("CityCode")) {
                                                flListItems.setDestinationCityCode(destAirport.getString("CityCode"));
                                            } else {
                                                flListItems.setDestinationCityCode("");
                                            }
                                            if (destAirport.has("CityName") && !destAirport.isNull("CityName")) {
                                                flListItems.setDestinationCityName(destAirport.getString("CityName"));
                                            } else {
                                                flListItems.setDestinationCityName("");
                                            }
                                            if (destAirport.has("CountryCode") && !destAirport.isNull("CountryCode")) {
                                                flListItems.setDestinationCountryCode(destAirport.getString("CountryCode"));
                                            } else {
                                                flListItems.setDestinationCountryCode("");
                                            }
                                            if (destAirport.has("CountryName") && !destAirport.isNull("CountryName")) {
                                                flListItems.setDestinationCountryName(destAirport.getString("CountryName"));
                                            } else {
                                                flListItems.setDestinationCountryName("");
                                            }

                                            // Baggage fields are copied as raw strings, the same
                                            // as for outbound segments.
                                            if (dateHelper.has("Baggage") && !dateHelper.isNull("Baggage")) {
                                                flListItems.setBaggage(dateHelper.getString("Baggage"));
                                            } else {
                                                flListItems.setBaggage("");
                                            }
                                            if (dateHelper.has("CabinBaggage") && !dateHelper.isNull("CabinBaggage")) {
                                                flListItems.setCabinBaggage(dateHelper.getString("CabinBaggage"));
                                            } else {
                                                flListItems.setCabinBaggage("");
                                            }
                                            if (dateHelper.has("Duration") && !dateHelper.isNull("Duration")) {
                                                flListItems.setDuration(dateHelper.getString("Duration") + "Mnts");
                                            } else {
                                                flListItems.setDuration("");
                                            }
                                            if (dateHelper.has("TripIndicator") && !dateHelper.isNull("TripIndicator")) {
                                                flListItems.setTripIndicator(dateHelper.getString("TripIndicator"));
                                            } else {
                                                flListItems.setTripIndicator("");
                                            }

                                            if (dateHelper.has("SegmentIndicator") && !dateHelper.isNull("SegmentIndicator")) {
                                                flListItems.setSegmentIndicator(dateHelper.getString("SegmentIndicator"));
                                            } else {
                                                flListItems.setSegmentIndicator("");
                                            }
                                            if (dateHelper.has("NoOfSeatAvailable") && !dateHelper.isNull("NoOfSeatAvailable")) {
                                                flListItems.setNoOfSeatAvailable(dateHelper.getString("NoOfSeatAvailable"));
                                            } else {
                                                flListItems.setNoOfSeatAvailable("");
                                            }

                                            // As in the outbound loop, this later write decides
                                            // the stored duration, so the value written above with
                                            // the "Mnts" suffix does not remain.
                                            if (dateHelper.has("Duration") && !dateHelper.isNull("Duration")) {
                                                flListItems.setDuration(dateHelper.getString("Duration"));
                                            } else {
                                                flListItems.setDuration("");
                                            }

                                            if (dateHelper.has("GroundTime") && !dateHelper.isNull("GroundTime")) {
                                                flListItems.setGroundtime(dateHelper.getString("GroundTime"));
                                            } else {
                                                flListItems.setGroundtime("");
                                            }

                                            if (dateHelper.has("Mile") && !dateHelper.isNull("Mile")) {
                                                flListItems.setMile(dateHelper.getString("Mile"));
                                            } else {
                                                flListItems.setMile("");
                                            }

                                            if (dateHelper.has("FlightInfoIndex") && !dateHelper.isNull("FlightInfoIndex")) {
                                                flListItems.setFlightinfoindex(dateHelper.getString("FlightInfoIndex"));
                                            } else {
                                                flListItems.setFlightinfoindex("");
                                            }
                                            if (dateHelper.has("StopPoint") && !dateHelper.isNull("StopPoint")) {
                                                flListItems.setStopoint(dateHelper.getString("StopPoint"));
                                            } else {
                                                flListItems.setStopoint("");
                                            }
                                            if (dateHelper.has("StopPointArrivalTime") && !dateHelper.isNull("StopPointArrivalTime")) {
                                                flListItems.setStopointarrivaltime(dateHelper.getString("StopPointArrivalTime"));
                                            } else {
                                                flListItems.setStopointarrivaltime("");
                                            }
                                            if (dateHelper.has("StopPointDepartureTime") && !dateHelper.isNull("StopPointDepartureTime")) {
                                                flListItems.setStopointdeparturetime(dateHelper.getString("StopPointDepartureTime"));
                                            } else {
                                                flListItems.setStopointdeparturetime("");
                                            }
                                            if (dateHelper.has("Craft") && !dateHelper.isNull("Craft")) {
                                                flListItems.setCraft(dateHelper.getString("Craft"));
                                            } else {
                                                flListItems.setCraft("");
                                            }
                                            // The segment Remark fills the segment item's
                                            // AirlineRemark, separate from the result-level
                                            // remark.
                                            if (dateHelper.has("Remark") && !dateHelper.isNull("Remark")) {
                                                flListItems.setAirlineRemark(dateHelper.getString("Remark"));
                                            } else {
                                                flListItems.setAirlineRemark("");
                                            }
                                            if (dateHelper.has("IsETicketEligible") && !dateHelper.isNull("IsETicketEligible")) {
                                                flListItems.setIsETicketEligible(dateHelper.getString("IsETicketEligible"));
                                            } else {
                                                flListItems.setIsETicketEligible("");
                                            }
                                            if (dateHelper.has("FlightStatus") && !dateHelper.isNull("FlightStatus")) {
                                                flListItems.setFlightStatus(dateHelper.getString("FlightStatus"));
                                            } else {
                                                flListItems.setFlightStatus("");
                                            }
                                            if (dateHelper.has("AccumulatedDuration") && !dateHelper.isNull("AccumulatedDuration")) {
                                                flListItems.setAccumulatedduration(dateHelper.getString("AccumulatedDuration"));
                                            } else {
                                                flListItems.setAccumulatedduration("");
                                            }
                                            // The segment-level DepTime and ArrTime replace the
                                            // values taken from Origin and Destination, including
                                            // with "" when the segment object lacks them.
                                            if (dateHelper.has("DepTime") && !dateHelper.isNull("DepTime")) {
                                                flListItems.setDepTime(dateHelper.getString("DepTime"));
                                            } else {
                                                flListItems.setDepTime("");
                                            }
                                            if (dateHelper.has("ArrTime") && !dateHelper.isNull("ArrTime")) {
                                                flListItems.setArrTime(dateHelper.getString("ArrTime"));
                                            } else {
                                                flListItems.setArrTime("");
                                            }
                                            if (dateHelper.has("ArrTime1") && !dateHelper.isNull("ArrTime1")) {
                                                flListItems.setArrtime1(dateHelper.getString("ArrTime1"));
                                            } else {
                                                flListItems.setArrtime1("");
                                            }
                                            if (dateHelper.has("DepTime1") && !dateHelper.isNull("DepTime1")) {
                                                flListItems.setDeptime1(dateHelper.getString("DepTime1"));
                                            } else {
                                                flListItems.setDeptime1("");
                                            }
                                            if (dateHelper.has("estimation") && !dateHelper.isNull("estimation")) {
                                                flListItems.setEstimation(dateHelper.getString("estimation"));
                                            } else {
                                                flListItems.setEstimation("");
                                            }

                                            // ArrDate and DepDate come only from the segment
                                            // object.
                                            if (dateHelper.has("ArrDate") && !dateHelper.isNull("ArrDate")) {
                                                flListItems.setArrdate(dateHelper.getString("ArrDate"));
                                            } else {
                                                flListItems.setArrdate("");
                                            }
                                            if (dateHelper.has("DepDate") && !dateHelper.isNull("DepDate")) {
                                                flListItems.setDepdate(dateHelper.getString("DepDate"));
                                            } else {
                                                flListItems.setDepdate("");
                                            }

                                            // The Airline object supplies the per-segment code,
                                            // name, flight number, fare class and operating
                                            // carrier.
                                            JsonObjectWrapper airline = dateHelper.getJsonObject("Airline");
                                            if (airline.has("AirlineCode") && !airline.isNull("AirlineCode")) {
                                                flListItems.setAirlineCode(airline.getString("AirlineCode"));
                                            } else {
                                                flListItems.setAirlineCode("");
                                            }
                                            if (airline.has("AirlineName") && !airline.isNull("AirlineName")) {
                                                flListItems.setAirlineName(airline.getString("AirlineName"));
                                            } else {
                                                flListItems.setAirlineName("");
                                            }
                                            if (airline.has("FlightNumber") && !airline.isNull("FlightNumber")) {
                                                flListItems.setFlightNumber(airline.getString("FlightNumber"));
                                            } else {
                                                flListItems.setFlightNumber("");
                                            }
                                            if (airline.has("FareClass") && !airline.isNull("FareClass")) {
                                                flListItems.setFareClass(airline.getString("FareClass"));
                                            } else {
                                                flListItems.setFareClass("");
                                            }
                                            if (airline.has("OperatingCarrier") && !airline.isNull("OperatingCarrier")) {
                                                flListItems.setOperatingCarrier(airline.getString("OperatingCarrier"));
                                            } else {
                                                flListItems.setOperatingCarrier("");
                                            }
                                            // The segment is added to this return result's own
                                            // list.
                                            activity.returnItems.add(flListItems);
                                        }
                                        // Return results build up in returnItemsList, one entry
                                        // per dataReturn element. Like the outbound list, it is
                                        // appended to and not emptied here.
                                        flightListItems.setCategories(activity.returnItems);
                                        activity.returnItemsList.add(flightListItems);

                                    }
                                    // The saved slot in SessionStore receives the return list only
                                    // after the whole dataReturn array has parsed. A throw inside
                                    // the loop skips this store.
                                    SessionStore.getInstance().setFlightItemsSaved(activity.returnItemsList);
                                }
                            }
                            {
                                // Runs for one-way and round trips alike once parsing succeeds.
                                // The outbound list is stored in SessionStore before the listing
                                // screen is started; only the search inputs travel as extras, not
                                // the lists.
                                SessionStore.getInstance().setFlightItems(activity.outboundItemsList);
                                // The intent is built with the application context but started
                                // from the activity, so it runs in the activity's task and needs
                                // no new-task flag.
                                Intent fl = new Intent(activity.getApplicationContext(), FlightListingActivity.class);
                                // source and destination carry the visible text of the from and to
                                // fields, while from and to carry the codes held by the activity,
                                // so the listing screen receives both forms.
                                fl.putExtra("source", activity.fromText.getText().toString());
                                fl.putExtra("destination", activity.toText.getText().toString());
                                fl.putExtra("from", FlightBookingActivity.getFromCode(activity));
                                fl.putExtra("to", FlightBookingActivity.getToCode(activity));
                                // arrival is given the return date for any trip type, including
                                // OneWay, in which case it carries whatever getReturnDate holds.
                                fl.putExtra("class", FlightBookingActivity.getClassCode(activity));
                                fl.putExtra("departure", FlightBookingActivity.getDepartureDate(activity));
                                fl.putExtra("arrival", FlightBookingActivity.getReturnDate(activity));
                                // route is the same tripType string tested above, passed
                                // unchanged.
                                fl.putExtra("route", activity.tripType);
                                // Passenger counts are passed as the text of their views, not as
                                // parsed numbers. For 2 adults, the extra is the string "2".
                                fl.putExtra("adult", activity.adultCount.getText().toString());
                                fl.putExtra("child", activity.childCount.getText().toString());
                                fl.putExtra("infant", activity.infantCount.getText().toString());
                                // The listing screen is started before the progress dialog is
                                // dismissed at the end of the default branch.
                                activity.startActivity(fl);
                            }
                        } catch (Exception e) {
                            // Any failure in list building, the SessionStore stores or the launch
                            // lands here. Entries already appended to outboundItemsList or
                            // returnItemsList before the throw stay there.
                            e.printStackTrace();
                            activity.showErrorDialog();
                        }
                    }
                } catch (Exception ex) {
                    // When this is reached from the wrapper construction or the status_code read,
                    // nothing beyond the resets at the top of the method has changed.
                    ex.printStackTrace();
                    activity.showErrorDialog();
                }

                // Runs after the try on the default path whatever happened: success, a non-TXN
                // status, or either catch. On the success path it comes after startActivity.
                DialogManager.getInstance().dismissInfo();
                break;
        }

    }
    /**
     * Called when no HTTP reply was obtained, for example on a network error, or when handling the
     * call failed before a reply could be delivered. The Throwable is not inspected, so every
     * failure shows the same error dialog.
     */
    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // The error dialog opens before the progress dialog is dismissed, the reverse of the
        // Action 0 path. No lists or session values are reset here, so they keep their state from
        // before the call.
        activity.showErrorDialog();
        DialogManager.getInstance().dismissInfo();
    }
}
