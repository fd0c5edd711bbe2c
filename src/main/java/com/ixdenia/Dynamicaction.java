/*
 * Turns one launch request, keyed by the subclickaction extra, into the screen that code names.
 * Most codes build an Intent that the shared tail of onCreate starts, and the activity then
 * finishes, so it acts as a pass-through. A few codes first call the backend through Retrofit:
 * user types, smoney banks, MATM types, KYC followed by UPI setup, and slot details. Their
 * callbacks turn the JSON reply into lists and preference values and then start the target screen.
 * Those callbacks share the responseJson, message and list fields of this instance, and most run
 * after onCreate has already called finish(). Only the UPIQR path keeps the activity open, until
 * checkKyc's reply either moves on to UPI or shows the KYC bottom sheet.
 */
package com.ixdenia;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.listeners.DynamicActionClickListener;
import app.listeners.SessionStore;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonParser;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ixdenia.Aeps.AepsTabActivity;
import com.ixdenia.Axisbbps.AxisbbpsActivity;
import com.ixdenia.RaltaZo.RaltaZoActivity;
import com.ixdenia.Bus.BusHomeActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Flight.FlightBookingActivity;
import com.ixdenia.Invoicehistory.InvoiceHistoryActivity;
import com.ixdenia.Loans.SloanTabActivity;
import com.ixdenia.MappingRetailer.TalsaLor;
import com.ixdenia.Packages.PackageListActivity;
import com.ixdenia.accessories.ActivityCategoryDetails;
import com.ixdenia.availablepincodes.AvaialablePinCodesActivity;
import com.ixdenia.chit.ChitMembersActivity;
import com.ixdenia.chit.SSTransactionActivity;
import com.ixdenia.obvorio.MarkAsCreditReport;
import com.ixdenia.obvorio.StockNorms;
import com.ixdenia.obvorio.StocklimitReportActivity;
import com.ixdenia.customersearch.MyCustomerActivity;
import com.ixdenia.customersupport.CustomerSupport;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;
import com.ixdenia.gallery.GalleryTabActivity;
import com.ixdenia.hotelpackage.HotelCustomActivity;
import com.ixdenia.hotelpackage.HotelReportActivity;
import com.ixdenia.incentives.IncentivesCustomActivity;
import com.ixdenia.investment.InvestmentActivity;
import com.ixdenia.lapu.DetailsRequestActivity;
import com.ixdenia.lapu.LapTransactionReport;
import com.ixdenia.matm.MatmActivity;
import com.ixdenia.model.FormField;
import com.ixdenia.otherservice.PoliceChallonActivity;
import com.ixdenia.ott.OttRechargeActivity;
import com.ixdenia.paidcreditreport.PaidCreditLimiReport;
import com.ixdenia.paidcreditreport.PaidStockLimitReportActivity;
import com.ixdenia.pancms.BuyinsuranceActivity;
import com.ixdenia.pancms.CMSDashboardActivity;
import com.ixdenia.pancms.PanActivity;
import com.ixdenia.pincodes.SearchPincodeActivity;
import com.ixdenia.posterdata.PosterActivity;
import com.ixdenia.purchasehistory.DevicePurchase;
import com.ixdenia.requestapproval.RequestApprovalActivity;
import com.ixdenia.requestapproval.WhitelistApprovalActivity;
import com.ixdenia.schemes.SchemeMainPageActivity;
import com.ixdenia.searchapp.RetStockTransferActivity;
import com.ixdenia.searchapp.RetalerAddRetailer;
import com.ixdenia.smoney.SmoneyTabActivity;
import com.ixdenia.spaydata.SpayDataActivity;
import com.ixdenia.spin.Spin2winNewActivity;
import com.ixdenia.sublimits.SubLimitTransferActivity;
import com.ixdenia.upipayment.NotificationUPIActivity;
import com.ixdenia.upipayment.UPITabActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dynamicaction extends AppCompatActivity {

  /**
   * Preference-backed text store. It supplies the session values sent with every request here
   * (userid, token, roleid, network and location keys) and receives values taken from the extras
   * and from replies.
   */
  public PrefsStore prefs;

  /**
   * Helper used here to save the static amount array from the MATM reply and the UPI field list.
   */
  public DashboardHelper helper;
  /**
   * Action code from the subclickaction extra. It alone picks the branch in onCreate, and some
   * branches compare it case-sensitively while others ignore case.
   */
  public String subClickAction;
  /**
   * The type extra, forwarded to many target screens. In the URL branch, the value IN picks the
   * incentives screen instead of a Custom Tab.
   */
  public String type;
  /**
   * Raw JSON text from the jsondata extra. Only the STK, CUSTOMERRATING, TXN and UPI branches
   * parse it, and each expects a top-level object that holds a data object.
   */
  public String jsonData;
  public String name;
  /**
   * Base page address from the extra. BINS, URL and eURL append a query string to it, while PSPAN
   * stores it as given.
   */
  public String page;
  /**
   * Lists rebuilt by the MATM and UPI callbacks. The types field is shared by both, so whichever
   * reply is handled last leaves its list here.
   */
  public ArrayList<FormField> types, devices, notes;
  /**
   * Choice maps for one UPI status field. A fresh list is assigned for every field, so each
   * FormField keeps its own choices.
   */
  public ArrayList<HashMap<String, String>> valueList;
  /**
   * One FormField per MATM data entry, saved under the matmselection key.
   */
  public ArrayList<FormField> matmTypes;
  /**
   * Slot maps from the Pro_Slot_Details reply, saved under the slotdetails key.
   */
  public ArrayList<HashMap<String, String>> slotDetails;
  /**
   * Bank maps from the smoney_banks reply, saved under the smoneybanks key when non-empty.
   */
  public ArrayList<HashMap<String, String>> banks;
  /**
   * Maps from the addmember_types reply, handed on through SessionStore.retailerList.
   */
  public ArrayList<HashMap<String, String>> retailers;

  public View bottomSheetView;
  /**
   * Set only by showUpdateKyc. checkKyc's callback skips finish() while this sheet is showing, so
   * the activity stays alive as the sheet's host.
   */
  public BottomSheetDialog bottomSheet;
  /**
   * Last reply body re-serialised to JSON text by Gson. Every callback overwrites it, so it only
   * holds meaningful data inside the callback that just set it.
   */
  public String responseJson;
  /**
   * Server message from the latest reply that carried one. showUpdateKyc displays whatever is
   * stored here, so it must be assigned before that call.
   */
  public String message;
  /**
   * Holds the page value of a KYC reply whose Action is 0.
   */
  public String kycPage;

  /**
   * Reads the extras and then walks one long if-else chain on subClickAction; the first branch
   * that matches wins, so order matters whenever two branches could match the same code. Branches
   * that only build an Intent fall through to the shared startActivity and finish at the end.
   * Branches that launch on their own, start a network call or open a browser return early. A code
   * that matches nothing finishes the activity without opening anything.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hotelcustom);
    // Both helpers are created before any branch runs, because the branches and later network
    // callbacks read prefs and helper.
    this.prefs = new PrefsStore(this);
    this.helper = new DashboardHelper(this);

    // Extras are copied only when a bundle exists. getStringExtra gives null for any absent key,
    // and the popup image and video keys are written from the extras in either case.
    if (getIntent().getExtras() != null) {
      this.subClickAction = getIntent().getStringExtra("subclickaction");
      this.type = getIntent().getStringExtra("type");
      getIntent().getStringExtra("click_action");
      this.jsonData = getIntent().getStringExtra("jsondata");
      this.name = getIntent().getStringExtra("name");
      this.page = getIntent().getStringExtra("page");
      prefs.putText("dashpopupimage", this.getIntent().getStringExtra("popupimage"));
      prefs.putText("dashpopupvideo", this.getIntent().getStringExtra("popupvideo"));
    }

    // Holds the target for branches that reach the common startActivity at the end of the method.
    Intent intent;
    // Case-sensitive match: only the exact code STK takes this branch, while codes such as
    // PINCODES below match in any letter case.
    if (subClickAction.equals("STK")) {
      try {
        // Only a JSON object payload carries the transfer details
        if (new JsonParser(jsonData).parse() instanceof JsonObjectWrapper) {
          // The transfer details sit under a data object. If parsing or reading fails, the
          // exception is caught and the activity still closes without navigating.
          JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(jsonData).getObject("data");
          intent = new Intent(this, StocktransferSeperateActivity.class);
          intent.putExtra("retailerid", jsonObjectWrapper.getString("retailerid"));
          intent.putExtra("retname", jsonObjectWrapper.getString("retname"));
          intent.putExtra("ret_balance", jsonObjectWrapper.getString("ret_balance"));
          intent.putExtra("parent_balance", jsonObjectWrapper.getString("parent_balance"));
          intent.putExtra("ret_outstanding", jsonObjectWrapper.getString("ret_outstanding"));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Runs on success and failure alike, so this entry screen does not stay open for STK.
      finish();
      return;

    } else if (this.subClickAction.equalsIgnoreCase("PINCODES")) {
      // The display name goes into the shared SessionStore singleton before the pincode screen
      // opens.
      SessionStore.getInstance().setServiceName(this.name);
      intent = new Intent(this, SearchPincodeActivity.class);

    } else if (this.subClickAction.equalsIgnoreCase("SUBLIMIT")) {
      SessionStore.getInstance().setServiceName(this.name);
      intent = new Intent(this, SubLimitTransferActivity.class);
      intent.putExtra("click_action", "sss");

    } else if (this.subClickAction.equals("UPIQR")) {
      try {
        // Clears any earlier gateway id before the KYC and UPI requests run.
        prefs.putText("gatewayid", "");
        SessionStore.getInstance().setServiceName(name);
        // Asynchronous: the activity is not finished here. checkKyc's callback either finishes it
        // or leaves it open under the KYC bottom sheet.
        checkKyc();
      } catch (Exception e) {
        e.printStackTrace();
        // Finishes only when starting the check threw synchronously, because in that case no
        // callback will arrive to close the activity.
        finish();
      }
      return;
    }
    else if (this.subClickAction.equalsIgnoreCase("OUTSTANDING")) {
      intent = new Intent(this, OutStandingBalance.class);
      intent.putExtra("type", this.type);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equalsIgnoreCase("POSTER")) {
      // POSTER forwards the fixed text POSTER as click_action, whatever letter case the incoming
      // code used.
      intent = new Intent(this, PosterActivity.class);
      intent.putExtra("click_action", "POSTER");
    } else if (this.subClickAction.equalsIgnoreCase("SSSREPORT")) {
      intent = new Intent(this, ChitTransactionReport.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equalsIgnoreCase("SBOOK")) {
      // SBOOK passes its values through preferences rather than extras. The name becomes
      // sbooktitle and the type becomes bookname.
      prefs.putText("sbooktitle", this.name);

      prefs.putText("bookname", this.type);
      intent = new Intent(this, GalleryTabActivity.class);
    } else if (this.subClickAction.equalsIgnoreCase("MATM")) {
      // The MATM values are stored before the request, because openMatm's callback starts
      // MatmActivity without any extras.
      prefs.putText("mtypemtype", this.subClickAction);
      prefs.putText("matmdatatype", this.type);
      prefs.putText("toolbartitle", this.name);
      // openMatm only enqueues the request. finish() runs before the reply arrives, and the
      // callback still uses this instance's fields to parse the reply.
      openMatm();
      finish();
      return;
    } else if (this.subClickAction.equalsIgnoreCase("CMS")) {
      // CMS title and type travel through preferences, and the screen gets an empty click_action.
      prefs.putText("cmstitle", this.name);
      prefs.putText("cmstype", this.type);
      intent = new Intent(this,CMSDashboardActivity.class);
      intent.putExtra("click_action","");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    } else if (this.subClickAction.equalsIgnoreCase("USERCREATE")) {
      // openUserCreate enqueues the member-type request. This activity finishes right away, and
      // the callback later opens the add-retailer screen.
      prefs.putText("toolbartitle", this.name);
        openUserCreate();
      finish();
      return;

    } else if (this.subClickAction.equals("CUSTOMERRATING")) {
      try {
        // Same shape as STK: a top-level object whose data object holds message and callid for the
        // support screen.
        if (new JsonParser(jsonData).parse() instanceof JsonObjectWrapper) {
          JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(jsonData).getObject("data");
          intent = new Intent(this, CustomerSupport.class);
          intent.putExtra("message", jsonObjectWrapper.getString("message"));
          intent.putExtra("callid", jsonObjectWrapper.getString("callid"));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      finish();
      return;
    } else if (this.subClickAction.equals("RETPR")) {
      intent = new Intent(this, StockRequestDistributor.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("SERVICE") || this.subClickAction.equals("SERVICES")) {
      intent = new Intent(this, ServiceProviderActivity.class);
      intent.putExtra("click_action",subClickAction);
      intent.putExtra("type", type);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("SPIN2NEW")) {
      // Opens the same spin screen as SPIN2WINNEW, but from this activity, with NEW_TASK set and
      // the incoming code as click_action.
      intent = new Intent(this, Spin2winNewActivity.class);
      intent.putExtra("click_action", subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("SPAY")) {
      // SPAY stores the name both in SessionStore and in preferences. It stores the action code
      // itself as typevalue, where BBPS stores the type extra.
      SessionStore.getInstance().setServiceName(this.name);
      prefs.putText("servicename", this.name);
      prefs.putText("typevalue", this.subClickAction);
      intent = new Intent(this, SpayDataActivity.class);
      intent.putExtra("click_action", "");
    } else if (this.subClickAction.equalsIgnoreCase("SVCR")) {
      // SVCR passes the name through preferences as toolbartitlevalue.
      prefs.putText("toolbartitlevalue", this.name);
      intent = new Intent(this, InvestmentActivity.class);
      intent.putExtra("click_action", "ss");

    } else if (this.subClickAction.equalsIgnoreCase("RETMAP")) {
      // Clears any previous mapping number before the retailer mapping screen opens with the new
      // title.
      prefs.putText("mapnum", "");
      prefs.putText("rettoolbartitle", this.name);
      intent = new Intent(this, TalsaLor.class);

    } else if (this.subClickAction.equalsIgnoreCase("SPIN2WINNEW")) {
      // Launched from the shared application context rather than this activity, and this activity
      // then finishes.
      intent = new Intent(DashboardHelper.appContext, Spin2winNewActivity.class);
      intent.putExtra("click_action", "ss");
      DashboardHelper.appContext.startActivity(intent);
      finish();
      return;

    } else if (this.subClickAction.equals("SSSGROUP")) {
      intent = new Intent(this, ChitMembersActivity.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("SSSREPORT")) {
      intent = new Intent(this, SSTransactionActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("DTHREFRESH")) {
      intent = new Intent(this, DthRefreshActivity.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("DTHCONNECTION")) {
      intent = new Intent(this, DthConnectionsActivity.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("DMT") || this.subClickAction.equals("DMG")) {
      intent = new Intent(this, MoneytransferActivity.class);
      intent.putExtra("type", this.type);
      intent.putExtra("name", this.name);
      intent.putExtra("click_action", "");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equalsIgnoreCase("MEMBERBALANCE")) {
      intent = new Intent(this, MemberBalanceActivity.class);
      intent.putExtra("type", this.type);
      intent.putExtra("click_action", "ss");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    } else if (this.subClickAction.equals("REDEEM")) {
      intent = new Intent(this, com.ixdenia.wallettobank.BankDetailsActivity.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("IBS")) {
      // IBS and FLIGHT record the matched code as the booking type in SessionStore before their
      // booking screens open.
      SessionStore.getInstance().setBookingType(this.subClickAction);
      intent = new Intent(this, BusHomeActivity.class);
      intent.putExtra("type", this.type);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("PACKAGE")) {
      intent = new Intent(this, PackageListActivity.class);
      intent.putExtra("type", this.type);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("FLIGHT")) {
      SessionStore.getInstance().setBookingType(this.subClickAction);
      intent = new Intent(this, FlightBookingActivity.class);
      intent.putExtra("type", this.type);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("PTC")) {
      intent = new Intent(this, PoliceChallonActivity.class);
      intent.putExtra("click_action", "sss");
      intent.putExtra("type", this.type);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("HOTELS")) {
      intent = new Intent(this, HotelCustomActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("HOTELR")) {
      intent = new Intent(this, HotelReportActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("CREDITLIMIT")) {
      // CREDITLIMIT opens the stock norms screen with the code as click_action.
      intent = new Intent(this, StockNorms.class);
      intent.putExtra("click_action", subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("CREDITREPORT")) {
      intent = new Intent(this, CreditLimitReportActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("STOCKDAYREPORT")) {
      intent = new Intent(this, StocklimitReportActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("DAYRECHARGE")) {
      intent = new Intent(this, DayRecharge.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("DAYSALES")) {
        intent = new Intent(this, DaySalesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    } else if (this.subClickAction.equalsIgnoreCase("PAIDSTOCKDAYR")) {
      intent = new Intent(this, PaidStockLimitReportActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    } else if (this.subClickAction.equalsIgnoreCase("PAIDCREDITREPORT")) {
      intent = new Intent(this, PaidCreditLimiReport.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    } else if (this.subClickAction.equalsIgnoreCase("PAIDCREDITLIMT")) {
      intent = new Intent(this, PaidCreditlimit.class);
      intent.putExtra("click_action", "ss");
    } else if (this.subClickAction.equals("DAYSALES")) {
      intent = new Intent(this, DaySalesActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("DAYCOLLECTION")) {
      intent = new Intent(this, DayCollectionActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equalsIgnoreCase("REPORT")) {
      // The report name goes to preferences. DayCollectionActivityNew receives the code as it
      // arrived, in any letter case, as collectiontype and is started from the application
      // context.
      prefs.putText("reportname", this.name);
      Intent intent3 = new Intent(DashboardHelper.appContext, DayCollectionActivityNew.class);
      intent3.putExtra("collectiontype", subClickAction);
      DashboardHelper.appContext.startActivity(intent3);
      finish();
      return;

    } else if (this.subClickAction.equals("RETAILERSALES")) {
      intent = new Intent(this, RetailerSalesActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("COMHISTORY")) {
      intent = new Intent(this, CommissionsHistoryActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("MEMBERDETAILS")) {
      intent = new Intent(this, MemberDetailsActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("MEMBERINFO")) {
      intent = new Intent(this, MemberInfoActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("STOCKREQUEST")) {
      intent = new Intent(this, StockRequestDistributor.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("MEMBERADD")) {
      intent = new Intent(this, AddmemberActivity.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("MSETTINGS")) {
      intent = new Intent(this, MarginSettingsActivity.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("VSETTINGS")) {
      intent = new Intent(this, VariableMargin.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("BULKMARGINUPDATE")) {
      intent = new Intent(this, RaltaZoActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("LOGINS")) {
      intent = new Intent(this, LapActivity.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("LOGINREPORT")) {
      intent = new Intent(this, LapTransactionReport.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("DETAILREQUEST")) {
      // Built and started in one chain, after which the branch returns instead of using the shared
      // start at the end.
      intent = new Intent(this, DetailsRequestActivity.class)
              .putExtra("click_action", this.subClickAction).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      finish();
      return;
    } else if (this.subClickAction.equals("STOCKREQUEST")) {
      intent = new Intent(this, StockRequestDistributor.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("UPIQR")) {
      intent = new Intent(this, UPITabActivity.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("STOCKTRANSFER")) {
      intent = new Intent(this, Stocktransfer.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("COLLECTION")) {
      intent = new Intent(this, CollectionUpdate.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("PAYMENTREQUEST")) {
      intent = new Intent(this, PaymentRequestFragmentCompany.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("GATEWAY")) {
      intent = new Intent(this, PaymentActivity.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("MYCUSTOMERS")) {
      intent = new Intent(this, MyCustomerActivity.class);
      intent.putExtra("click_action", this.subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("TransactionHistory")) {
      // Opens the history screen with fixed extras: an empty category, the TransactionReport
      // service type, its label, and notification set to yes.
      intent = new Intent(this, Transactionhistory.class);
      intent.putExtra("category", "");
      intent.putExtra("servicetype", "TransactionReport");
      intent.putExtra("servicetype1", "My Transactions");
      intent.putExtra("notification", "yes");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("PurchaseReport")) {
      intent = new Intent(this, PurchaseReportActivity.class);
      intent.putExtra("servicetype", "PurchaseReport");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("UPIHISTORY")) {
      intent = new Intent(this, AepsReportActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("AEPSHISTORY")) {
      intent = new Intent(this, AepsReportDupActiviity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("Invoicehistory")) {
      intent = new Intent(this, InvoiceHistoryActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("Loginhistory")) {
      intent = new Intent(this, LoginHistoryActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("TransferReport")) {
      // Same chained pattern as DETAILREQUEST. The notification extra here is no, while
      // TransactionHistory sends yes.
      intent = new Intent(this, StockTransferHistoryActivity.class)
              .putExtra("servicetype", "STOCK TRANSFER HISTORY").putExtra("notification", "no").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      finish();
      return;
    } else if (this.subClickAction.equals("DirectPurchase")) {
      intent = new Intent(this, DirectPurchaseReportActivity.class);
      intent.putExtra("servicetype", "PurchaseReport");
    } else if (this.subClickAction.equals("AccountStatement")) {
      intent = new Intent(this, AccountStatementActivity.class);
      intent.putExtra("servicetype", "StatementReport");
      intent.putExtra("servicetype1", "Account Statement");
    } else if (this.subClickAction.equals("PaymentRequest")) {
      intent = new Intent(this, PaymentHistoryActivity.class)
              .putExtra("servicetype", "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      finish();
      return;
    } else if (this.subClickAction.equals("PaymentGateway")) {
      intent = new Intent(this, PaymentGatewayHistoryActivity.class)
              .putExtra("servicetype", "PAYMENT GATEWAY HISTORY").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      finish();
      return;
    } else if (this.subClickAction.equals("MarkAsCredit")) {
      intent = new Intent(this, MarkAsCreditReport.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("ComplaintsReport")) {
      intent = new Intent(this, MyComplaintsActivity.class)
              .putExtra("servicetype", "MY COMPLAINTS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      finish();
      return;
    }else if (this.subClickAction.equalsIgnoreCase("INCENTIVE")){
      // INCENTIVE opens the scheme page with SCP as its click_action, not the incoming code.
      intent = new Intent(this, SchemeMainPageActivity.class);
      intent.putExtra("click_action", "SCP");

    }else if (this.subClickAction.equals("DEVICEPURCHASE")) {
      // DEVICEPURCHASE forwards type with an empty click_action.
      intent = new Intent(this, DevicePurchase.class);
      intent.putExtra("click_action", "");
      intent.putExtra("type",this.type);
    } else if (this.subClickAction.equals("SMT")) {
      // openSmoneyTab resets the saved bank list and enqueues the bank request. The smoney tab
      // opens from its callback after this activity has finished.
      openSmoneyTab();
      finish();
      return;
    } else if (this.subClickAction.equals("SLOAN")) {
      // SLOAN records the name in SessionStore and sends SLOANS, not SLOAN, as click_action.
      SessionStore.getInstance().setServiceName(this.name);
      intent = new Intent(this, SloanTabActivity.class);
      intent.putExtra("click_action", "SLOANS");
    } else if (this.subClickAction.equals("BBPS")) {
      // BBPSSPAY is set to No, and servicename and typevalue are overwritten. Here typevalue holds
      // the type extra, where SPAY stores its action code.
      prefs.putText("BBPSSPAY","No");
      SessionStore.getInstance().setServiceName(this.name);
      prefs.putText("servicename", this.name);
      prefs.putText("typevalue", this.type);
      intent = new Intent(this, AxisbbpsActivity.class);
      intent.putExtra("click_action", "");
      intent.putExtra("type", this.type);
    } else if (this.subClickAction.equals("CollectionReport")) {
      intent = new Intent(this, CollectionActivity.class);
      intent.putExtra("servicetype", "CollectionReport");
      intent.putExtra("servicetype1", "Collection Report");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("FAS")) {
      // FAS opens the same screen as PTC, but forwards its own code as click_action where PTC
      // sends sss.
      intent = new Intent(this, PoliceChallonActivity.class);
      intent.putExtra("click_action", subClickAction);
      intent.putExtra("type", this.type);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if (this.subClickAction.equals("BINS")) {
      // BINS stores the name under both incentivename and titledashboard, stores the browser type,
      // and then builds the full page address.
      prefs.putText("incentivename", this.name);
      prefs.putText("titledashboard", this.name);
      prefs.putText("browsertype", this.type);
      // The address is page followed by a query of location, app version, user id, token and fixed
      // device values taken from preferences. page must not already carry a query string, because
      // this appends one starting with a question mark. Example: a page value of /p with latitude
      // 12.9 and longitude 77.5 gives /p?latitude=12.9&longitude=77.5&appversioncode=, then the
      // rest of the fields in the same order.
      prefs.putText("page", this.page + "?latitude=" + prefs.getText("latitude") + "&longitude=" + prefs.getText("longitude") + "&appversioncode=" + DashboardHelper.appVersionCode + "&appversion=2.8.9&userid=" + prefs.getText("userid") + "&token=" + prefs.getText("token") + "&memberid=&admin_id=10001&eDevice=ANDROID");
      intent = new Intent(this, BuyinsuranceActivity.class);
    } else if (this.subClickAction.equals("OTT")) {
      prefs.putText("ottcode",this.subClickAction);
      intent = new Intent(this, OttRechargeActivity.class);
      intent.putExtra("click_action", "ssss");
    } else if (this.subClickAction.equalsIgnoreCase("R2RSTOCK")) {
      // R2RSTOCK passes only the toolbar title, through preferences.
      prefs.putText("toolbartitle", this.name);
      intent = new Intent(this, RetStockTransferActivity.class);
    }
    else if (subClickAction.equalsIgnoreCase("APPROVAL")) {
      // APPROVAL and WHITELIST both store their title as titletext and send ssss as click_action.
      prefs.putText("titletext", this.name);
      intent = new Intent(this, RequestApprovalActivity.class);
      intent.putExtra("click_action","ssss");
    }else if (subClickAction.equalsIgnoreCase("PSPAN")) {
      // PSPAN keeps page unchanged, without the query string that the URL branches append.
      prefs.putText("panpage", this.page);
      prefs.putText("pantitle", this.name);
      intent = new Intent(this, PanActivity.class);
    } else if (this.subClickAction.equalsIgnoreCase("URL")) {
      // Same query building as BINS. The result is saved as page and read back just below.
      prefs.putText("incentivename", this.name);
      prefs.putText("page", this.page + "?latitude=" + prefs.getText("latitude") + "&longitude=" + prefs.getText("longitude") + "&appversioncode=" + DashboardHelper.appVersionCode + "&appversion=2.8.9&userid=" + prefs.getText("userid") + "&token=" + prefs.getText("token") + "&memberid=&admin_id=10001&eDevice=ANDROID");
      // Type IN opens the in-app incentives screen and falls through to the shared start. Any
      // other type opens a Custom Tab and returns.
      if (this.type.equals("IN")) {
        intent = new Intent(this, IncentivesCustomActivity.class);
        intent.putExtra("click_action", "");
      } else {
        // Opens the built page in a Custom Tab
        String url = prefs.getText("page");
        // The toolbar colour set on this builder carries into both builds made from it below.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(DashboardHelper.appContext, R.color.colorAccent));

        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder().build();
        if (!viewIntent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
          viewIntent.putExtra(CustomTabsIntent.EXTRA_SESSION, (Bundle) null);
        }
        viewIntent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
        Integer color = params.toolbarColor;
        Bundle bundle = new Bundle();
        if (color != null) {
          bundle.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, color);
        }
        viewIntent.putExtras(bundle);
        viewIntent.putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, CustomTabsIntent.SHARE_STATE_DEFAULT);

        CustomTabsIntent customTabsIntent = builder.build();

        BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(), R.drawable.starcommunicationslogo);
        Intent intent5 = customTabsIntent.intent;

        intent5.setData(Uri.parse(prefs.getText("page")));
        PendingIntent.getActivity(DashboardHelper.appContext, 100, intent5, PendingIntent.FLAG_IMMUTABLE);
        builder.enableUrlBarHiding();
        // Built again after enableUrlBarHiding, so the launched tab hides its URL bar while
        // scrolling. It is launched through the application context with the address read at the
        // top of this block.
        CustomTabsIntent customTabsIntent2 = builder.build();
        customTabsIntent2.launchUrl(DashboardHelper.appContext, Uri.parse(url));

        finish();
        return;
      }
    }else if (subClickAction.equals("SERVICESAREA")) {
      SessionStore.getInstance().setServiceName(this.name);
      intent = new Intent(this, AvaialablePinCodesActivity.class);
    }else if (subClickAction.equalsIgnoreCase("eURL")) {
      prefs.putText("name", this.name);

      // Same query building as URL. The result is sent to an external browser instead of a Custom
      // Tab.
      prefs.putText("page", this.page + "?latitude=" + prefs.getText("latitude") + "&longitude=" + prefs.getText("longitude") + "&appversioncode=" + DashboardHelper.appVersionCode + "&appversion=2.8.9&userid=" + prefs.getText("userid") + "&token=" + prefs.getText("token") + "&memberid=&admin_id=10001&eDevice=ANDROID");
      String urlString = prefs.getText("page");
      Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)
      );
      intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The view intent is first pinned to one browser package. The catch below removes the pin,
      // so any app that handles the link can open it.
      intent1.setPackage("com.android.chrome");

      try {
        DashboardHelper.appContext.startActivity(intent1);

      } catch (ActivityNotFoundException ex) {
        // Chrome is probably not installed
        // Try with the default browser
        intent1.setPackage(null);
        DashboardHelper.appContext.startActivity(intent1);
      }
      finish();
      return;
    }
    else if (this.subClickAction.equalsIgnoreCase("WHITELIST")) {
      prefs.putText("titletext", this.name);
      intent = new Intent(this, WhitelistApprovalActivity.class);
      intent.putExtra("click_action", "ssss");
    }else if (this.subClickAction.equals("BookingReport")) {
      intent = new Intent(this, BookingReportActivity.class);
      intent.putExtra("servicetype", "Bus");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }else if (subClickAction.equals("iAEPS")) {
      intent = new Intent(this, AepsTabActivity.class);
      intent.putExtra("click_action", subClickAction);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }else if (subClickAction.equals("TXN")) {
      try {
        // The wrapper is built before the object check. An exception from either step is caught
        // below, and the activity closes without navigating.
        JsonObjectWrapper jsonObjectWrapper =
                new JsonObjectWrapper(jsonData);

        if (new JsonParser(jsonData).parse() instanceof JsonObjectWrapper) {
          JsonObjectWrapper data = jsonObjectWrapper.getObject("data");

          // Each detail is copied from data under the same extra name, with two exceptions: moeny
          // always gets the fixed text money, and optional5 is always empty.
          Intent intents = new Intent(this, SeperateTransactionhistory.class);
          intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intents.putExtra("reqdate",data.getString("reqdate"));
          intents.putExtra("moeny","money");
          intents.putExtra("servicetype",data.getString("servicetype"));
          intents.putExtra("orderamt",data.getString("orderamt"));
          intents.putExtra("transid",data.getString("transid"));
          intents.putExtra("accountno",data.getString("accountno"));
          intents.putExtra("opid",data.getString("opid"));
          intents.putExtra("error_description",data.getString("error_description"));
          intents.putExtra("orderstatus",data.getString("orderstatus"));
          intents.putExtra("id",data.getString("id"));
          intents.putExtra("openingbal",data.getString("openingbal"));
          intents.putExtra("chargedamt",data.getString("chargedamt"));
          intents.putExtra("optional1", data.getString("optional1"));
          intents.putExtra("service",data.getString("service"));
          intents.putExtra("optional3",data.getString("optional3"));
          intents.putExtra("optional5","");
          // category is the only key checked before reading. When it is missing, an empty string
          // is sent rather than leaving the extra out.
          if(data.has("category")) {
            intents.putExtra("category", data.getString("category"));
          }else {
            intents.putExtra("category", "");
          }
          intents.putExtra("provider_key",data.getString("provider_key"));

          startActivity(intents);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      finish();
      return;

    }
    else if (this.subClickAction.equals("UPI")) {

      try {
        JsonObjectWrapper jsonObjectWrapper =
                new JsonObjectWrapper(jsonData);

        if (new JsonParser(jsonData).parse() instanceof JsonObjectWrapper) {
          JsonObjectWrapper data = jsonObjectWrapper.getObject("data");

          // Copies the UPI notification fields from data one to one. Only Remarks may be missing,
          // and then it is sent as an empty string.
          Intent intents = new Intent(this, NotificationUPIActivity.class);
          intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intents.putExtra("Status", data.getString("Status"));
          intents.putExtra("ClientName", data.getString("ClientName"));
          intents.putExtra("Logo", data.getString("Logo"));
          intents.putExtra("RefID", data.getString("RefID"));
          intents.putExtra("Amount", data.getString("Amount"));
          intents.putExtra("ClientVPA", data.getString("ClientVPA"));
          intents.putExtra("Balance", data.getString("Balance"));
          intents.putExtra("body", data.getString("body"));
          if(data.has("Remarks")) {
            intents.putExtra("Remarks", data.getString("Remarks"));
          }else {
            intents.putExtra("Remarks", "");
          }

          startActivity(intents);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      finish();
      return;
    }
    else if(subClickAction.equalsIgnoreCase("CART")){
      // The cart name goes to preferences. openSlotDetails enqueues the slot request, and its
      // callback opens the category screen after this activity has finished.
      prefs.putText("cartname", this.name);
      openSlotDetails();
      finish();
      return;

    }else if(subClickAction.equals("PLAYSTORE")){
      intent = new Intent(this, RedirectNotificationActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else if(subClickAction.equals("DASHBOARD")){
      // DASHBOARD returns to the parent screen with the type extra forwarded.
      intent = new Intent(this, ParentActivity.class);
      intent.putExtra("type", this.type);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    else{
      // A code that matched no branch closes the activity without opening anything.
      finish();
      return;
    }
    // Common exit for every branch that only prepared an Intent: start it, then close this
    // pass-through screen.
    startActivity(intent);
    finish();
  }


  /**
   * Requests the addmember_types list with the user's session values and opens the add-retailer
   * screen from the callback. The result reaches that screen through SessionStore.retailerList and
   * SessionStore.limit rather than through extras. A failed call only closes the progress dialog.
   */
  public final void openUserCreate() {
    // The progress dialog stays up until the callback closes it, on success or on failure.
    DialogManager.getInstance().showInfo(Dynamicaction.this, "Please Wait", "While Processing");
    HashMap<String, String> map = new HashMap<>();
    map.put("type", "addmember_types");
    map.put("userid", prefs.getText("userid"));
    map.put("eDevice", "ANDROID");
    map.put("admin_id", "10001");
    map.put("appversion", "2.8.9");
    map.put("appversioncode", DashboardHelper.appVersionCode);
    map.put("roleid", prefs.getText("roleid"));
    map.put("token", prefs.getText("token"));
    map.put("network1", prefs.getText("network1"));
    map.put("network2", prefs.getText("network2"));
    map.put("networktype", prefs.getText("networktype"));
    map.put("latitude", prefs.getText("latitude"));
    map.put("longitude", prefs.getText("longitude"));

    ApiService apiService = RestClient.getClient().create(ApiService.class);
    // enqueue returns at once. Retrofit later delivers onResponse or onFailure on the main thread,
    // by which time onCreate has already finished this activity.
    apiService.getResponse(map).enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        try {
          // Dismissed before any parsing, so the dialog closes even if parsing throws.
          DialogManager.getInstance().dismissInfo();
          responseJson = "";
          retailers = new ArrayList<>();
          // The body arrives as generic Gson objects. It is turned back into JSON text so the
          // wrapper classes can read it.
          responseJson = RestClient.createGson().toJson(response.body());
          try {
            JsonObjectWrapper jsonBaseObject = new JsonObjectWrapper(responseJson);
            // Action 5 resets and restarts the app with the server message, and Action 0 shows the
            // message as an error. Any other Action value, or none, passes without effect.
            if (jsonBaseObject.has("Action")) {
              if (jsonBaseObject.getString("Action").equals("5")) {
                message = DashboardHelper.getJsonString("message", responseJson);
                DashboardHelper.resetAndRestartApp(message);
              } else if (jsonBaseObject.getString("Action").equals("0")) {
                message = DashboardHelper.getJsonString("message", responseJson);
                DashboardHelper.showError(message);
              }
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          // Runs regardless of the Action result above. It opens the add-retailer screen whenever
          // the data array reads without throwing.
          try {
            JsonObjectWrapper jsonBaseObject = new JsonObjectWrapper(responseJson);
            // A missing limit replaces any earlier value with an empty string.
            if (jsonBaseObject.has("limit")) {
              SessionStore.getInstance().limit = jsonBaseObject.getString("limit");
            } else {
              SessionStore.getInstance().limit = "";
            }
            HashMap<String, String> map = new HashMap<>();
            JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", responseJson);
            // Each data object becomes one map. For example, three objects leave retailers holding
            // three maps in reply order.
            for (int k = 0; k < dataArray.length(); k++) {
              JsonObjectWrapper jsonObjectWrapper = dataArray.getObject(k);
              map = RestClient.createGson().fromJson(jsonObjectWrapper.toString(),
                      new RetailerTypeToken().getType());
              retailers.add(map);
            }
            // The list reaches the next screen through the SessionStore singleton, not through
            // extras.
            SessionStore.getInstance().retailerList = retailers;
            Intent intent = new Intent(Dynamicaction.this, RetalerAddRetailer.class);
            startActivity(intent);
          } catch (Exception ex) {
            ex.printStackTrace();
          }

        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<Object> call, Throwable t) {
        // On network failure only the dialog closes. No message is shown and no screen opens.
        DialogManager.getInstance().dismissInfo();
      }
    });
  }

  /**
   * Loads the smoney bank list (type smoney_banks, with opcode taken from dashtype) and opens the
   * smoney tab once the reply reads without throwing. The reply only decides what is saved under
   * smoneybanks. That key is reset with null before the request, so a failed call does not restore
   * an earlier list.
   */
  public final void openSmoneyTab() {
    prefs.putText("smoneybankcheck", "");
    DashboardHelper.saveMapList(null,"smoneybanks",Dynamicaction.this);
    DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
    HashMap<String, String> map = new HashMap<>();
    map.put("type", "smoney_banks");
    map.put("eDevice", "ANDROID");
    map.put("admin_id", "10001");
    map.put("userid", prefs.getText("userid"));
    map.put("token", prefs.getText("token"));
    map.put("roleid", prefs.getText("roleid"));
    map.put("opcode", prefs.getText("dashtype"));
    map.put("appversion", "2.8.9");
    map.put("appversioncode", DashboardHelper.appVersionCode);
    map.put("network1", prefs.getText("network1"));
    map.put("network2", prefs.getText("network2"));
    map.put("networktype", prefs.getText("networktype"));
    map.put("latitude", prefs.getText("latitude"));
    map.put("longitude", prefs.getText("longitude"));

    ApiService apiService = RestClient.getClient().create(ApiService.class);
    apiService.getResponse(map).enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        try {
          banks = new ArrayList<>();
          DialogManager.getInstance().dismissInfo();
          responseJson = RestClient.createGson().toJson(response.body());
          JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseJson);
          if (jsonObjectWrapper.has("banks")) {
            JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("banks", responseJson);
            LinkedHashMap<String, String> map2 = new LinkedHashMap<>();
            // Three outcomes (non-empty banks, an empty or unreadable banks array, no banks key)
            // differ only in what is saved. All three set bankName and open the same tab with type
            // and name.
            if (dataArray != null && dataArray.length() > 0) {
              for (int i = 0; i < dataArray.length(); i++) {
                JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(dataArray, i);
                // LinkedHashMap keeps each bank's keys in their JSON order.
                map2 = RestClient.createGson().fromJson(object.toString(), new SmoneyBankTypeToken().getType());
                banks.add(map2);
              }

              DashboardHelper.saveMapList(banks, "smoneybanks", Dynamicaction.this);
              // bankName is set from this activity's name field, which holds the incoming name
              // extra.
              SessionStore.getInstance().bankName = name;
              Intent intent = new Intent(Dynamicaction.this, SmoneyTabActivity.class);
              intent.putExtra("type", type);
              intent.putExtra("name", name);
              intent.putExtra("click_action", "");
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
            } else {
              DashboardHelper.saveMapList(null, "smoneybanks", Dynamicaction.this);
              SessionStore.getInstance().bankName = name;
              Intent intent = new Intent(Dynamicaction.this, SmoneyTabActivity.class);
              intent.putExtra("type", type);
              intent.putExtra("name", name);
              intent.putExtra("click_action", "");
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
            }
          } else {
            DashboardHelper.saveMapList(null, "smoneybanks", Dynamicaction.this);
            SessionStore.getInstance().bankName = name;
            Intent intent = new Intent(Dynamicaction.this, SmoneyTabActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("name", name);
            intent.putExtra("click_action", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<Object> call, Throwable t) {
        // Failure only closes the dialog. smoneybanks keeps the null written before the request.
        DialogManager.getInstance().dismissInfo();

      }
    });
  }


  /**
   * Fetches MATM_TYPES and turns the reply into FormField lists saved in the default preferences.
   * matmselection holds one entry per data item with its types and devices, and noteselection
   * holds the top-level notes. Action 5 restarts the app and Action 0 shows the error, both
   * returning before the data lists are built. When pan_popup is 1 the popup texts are stored and
   * no screen opens; otherwise MatmActivity opens.
   */
  public final void openMatm() {
    String name = DashboardHelper.pendingUrl;
    DialogManager.getInstance().showInfo(Dynamicaction.this, "Please Wait", "While Processing");
    HashMap<String, String> map = new HashMap<>();
    map.put("type", "MATM_TYPES");
    map.put("admin_id", "10001");
    map.put("token", prefs.getText("token"));
    map.put("userid", prefs.getText("userid"));
    map.put("appversion", "2.8.9");
    map.put("appversioncode", DashboardHelper.appVersionCode);
    map.put("roleid", prefs.getText("roleid"));
    map.put("network1", prefs.getText("network1"));
    map.put("network2", prefs.getText("network2"));
    map.put("networktype", prefs.getText("networktype"));
    map.put("latitude", prefs.getText("latitude"));
    map.put("longitude", prefs.getText("longitude"));
    ApiService apiService = RestClient.getClient().create(ApiService.class);
    // Asynchronous like the other requests. The reply is parsed after onCreate has already
    // finished this activity.
    apiService.getResponse(map).enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        try {
          responseJson = "";
          responseJson = RestClient.createGson().toJson(response.body());
          ArrayList<FormField> list = new ArrayList<FormField>();
          types = new ArrayList<>();
          matmTypes = new ArrayList<>();


          slotDetails = new ArrayList<>();
          ArrayList<FormField> bankList = new ArrayList<FormField>();
          try {
            JsonObjectWrapper jsonBaseObject = new JsonObjectWrapper(responseJson);
            // The static amount array is saved before the Action check, so it is stored even for a
            // restart or error reply. If reading it fails, null is saved instead.
            if (jsonBaseObject.has("static_amount")) {
              JsonArrayWrapper static_array;
              try {
                static_array = new JsonObjectWrapper(responseJson).getArray("static_amount");
              } catch (JSONException e) {
                static_array = null;
              }
              helper.saveStaticAmount(static_array, Dynamicaction.this);
            }

            if (jsonBaseObject.has("Action")) {
              if (jsonBaseObject.getString("Action").equals("5")) {
                DialogManager.getInstance().dismissInfo();
                message = DashboardHelper.getJsonString("message", responseJson);
                DashboardHelper.resetAndRestartApp(message);
                return;
              } else if (jsonBaseObject.getString("Action").equals("0")) {
                DialogManager.getInstance().dismissInfo();
                message = DashboardHelper.getJsonString("message", responseJson);
                DashboardHelper.showError(message);
                return;
              }
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }

          try {
            JsonArrayWrapper dataArray2;
            try {
              dataArray2 = new JsonObjectWrapper(responseJson).getArray("data");
            } catch (JSONException e) {
              dataArray2 = null;
            }
            HashMap<String, Object> dataMap2 = new HashMap<String, Object>();
            // A missing data array skips the loop, and matmselection is then saved as an empty
            // list.
            for (int i = 0; dataArray2 != null && i < dataArray2.length(); i++) {
              FormField formField = new FormField();
              JsonObjectWrapper dataObjectJsonWrapper2 = dataArray2.getObject(i);
              formField.id = dataObjectJsonWrapper2.getString("id");
              formField.checkAmount = dataObjectJsonWrapper2.getString("checkamount");
              formField.hint = dataObjectJsonWrapper2.getString("matmhint");
              formField.aeps = dataObjectJsonWrapper2.getString("Aeps");
              formField.matmType = dataObjectJsonWrapper2.getString("matm_type");
              formField.pipe = dataObjectJsonWrapper2.getString("pipe");
              JsonArrayWrapper typesJsonArrayWrapper = dataObjectJsonWrapper2.getArray("types");
              // Fresh lists are created for each data item, so every FormField owns its own types
              // and devices. After the loop, the fields point at the last item's lists.
              notes = new ArrayList<FormField>();
              types = new ArrayList<FormField>();
              devices = new ArrayList<FormField>();

              HashMap<String, Object> typesMap = new HashMap<>();
              for (int j = 0; j < typesJsonArrayWrapper.length(); j++) {
                FormField typeFormFields = new FormField();
                JsonObjectWrapper typesJsonObjectWrapper = DashboardHelper.getJsonObjectAt(typesJsonArrayWrapper, j);
                typeFormFields.text = typesJsonObjectWrapper.getString("ttype");
                typeFormFields.typeName = typesJsonObjectWrapper.getString("ttype_name");
                // ttype_new is optional and defaults to an empty string. ttype and ttype_name are
                // read without a check.
                if (typesJsonObjectWrapper.has("ttype_new")) {
                  typeFormFields.typeNew = typesJsonObjectWrapper.getString("ttype_new");
                } else {
                  typeFormFields.typeNew = "";
                }
                types.add(typeFormFields);
              }
              JsonArrayWrapper noteArray2;
              try {
                // notes2 is a top-level array read again for every data item. noteselection is
                // therefore rewritten with the same notes each time, and it is not written at all
                // when there are no data items.
                noteArray2 = new JsonObjectWrapper(responseJson).getArray("notes2");
              } catch (JSONException e) {
                noteArray2 = null;
              }
              for (int k = 0; noteArray2 != null && k < noteArray2.length(); k++) {
                FormField noteForm = new FormField();
                JsonObjectWrapper noteJsonObject = DashboardHelper.getJsonObjectAt(noteArray2, k);
                noteForm.text = noteJsonObject.getString("note");
                notes.add(noteForm);
              }
              saveFormFields("noteselection", notes);

              // Each device entry supplies its update url, id, device name and sdk.
              JsonArrayWrapper deviceArray = dataObjectJsonWrapper2.getArray("device");
              for (int l = 0; l < deviceArray.length(); l++) {

                FormField deviceFields = new FormField();
                JsonObjectWrapper deviceArrayJsonObjectWrapper = DashboardHelper.getJsonObjectAt(deviceArray, l);
                deviceFields.updateUrl = deviceArrayJsonObjectWrapper.getString("updateurl");
                deviceFields.id = deviceArrayJsonObjectWrapper.getString("id");
                deviceFields.deviceName = deviceArrayJsonObjectWrapper.getString("device_name");
                deviceFields.sdk = deviceArrayJsonObjectWrapper.getString("sdk");
                devices.add(deviceFields);


              }


              // Example: two data items, the first with three types and one device, give a
              // matmTypes list of size two whose first FormField holds three types and one device.
              formField.types = types;
              formField.devices = devices;
              matmTypes.add(formField);

            }

            saveFormFields("matmselection", matmTypes);

            JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseJson);
            if (jsonObjectWrapper.has("pan_popup")) {
              // When pan_popup is 1, the optional popup texts are stored under their own
              // preference keys, each only if present. A key missing from the reply keeps its
              // older stored value.
              if (jsonObjectWrapper.getString("pan_popup").equals("1")) {
                if (jsonObjectWrapper.has("no_text")) {
                  prefs.putText("notext", jsonObjectWrapper.getString("no_text"));
                }
                if (jsonObjectWrapper.has("text")) {
                  prefs.putText("textvalue", jsonObjectWrapper.getString("text"));
                }
                if (jsonObjectWrapper.has("hint")) {
                  prefs.putText("hinttext", jsonObjectWrapper.getString("hint"));
                }
                if (jsonObjectWrapper.has("type")) {
                  prefs.putText("inputtype", jsonObjectWrapper.getString("type"));
                }
              } else {
                Intent intent = new Intent(Dynamicaction.this, MatmActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
              }
            } else {
              Intent intent = new Intent(Dynamicaction.this, MatmActivity.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
            }
            // The dialog closes only after parsing and navigation in this block have completed.
            DialogManager.getInstance().dismissInfo();

          } catch (Exception ex) {
            ex.printStackTrace();
          }

        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
      }
    });
  }

  /**
   * Sends Kyc_Check_New with sub_type UPI and decides from the reply whether to continue to
   * openUpi or ask for a KYC update. Action 1 goes straight to openUpi. Action 0 goes there only
   * when kyc is 1, and otherwise shows the update sheet with the server message. After the reply
   * the activity finishes unless that sheet is showing, and it also finishes on network failure.
   */
  public final void checkKyc() {
    DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
    HashMap<String, String> map = new HashMap<>();
    map.put("type", "Kyc_Check_New");
    map.put("admin_id", "10001");
    map.put("token", this.prefs.getText("token"));
    map.put("userid", this.prefs.getText("userid"));
    map.put("appversion", "2.8.9");
    map.put("sub_type", "UPI");
    map.put("roleid", this.prefs.getText("roleid"));
    map.put("appversioncode", DashboardHelper.appVersionCode);
    map.put("network1", this.prefs.getText("network1"));
    map.put("network2", this.prefs.getText("network2"));
    map.put("networktype", this.prefs.getText("networktype"));
    // Only the network fields go with this request, without latitude and longitude, unlike
    // openUserCreate, openSmoneyTab, openMatm and openSlotDetails.
    RestClient.getClient().create(ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        JsonObjectWrapper object;
        Dynamicaction.this.responseJson = "";
        Dynamicaction.this.responseJson = RestClient.createGson().toJson(response.body());
        DialogManager.getInstance().dismissInfo();
        try {
          object = new JsonObjectWrapper(Dynamicaction.this.responseJson);
          if (object.has("Action")) {
            if (object.getString("Action").equals("1")) {
              Dynamicaction.this.openUpi();
            } else if (object.getString("Action").equals("0")) {
              // page is read before kyc, so an Action 0 reply is expected to carry both keys.
              Dynamicaction.this.kycPage = object.getString("page");
              if (object.getString("kyc").equals("1")) {
                Dynamicaction.this.openUpi();
              } else {
                // message must be set before showUpdateKyc, which puts it in the sheet header.
                Dynamicaction.this.message = DashboardHelper.getJsonString("message", Dynamicaction.this.responseJson);
                Dynamicaction.this.showUpdateKyc(Dynamicaction.this);
              }
            }
          }
        } catch (Exception exception) {
          exception.printStackTrace();
        }
        // Finishing waits for the reply here. A showing sheet keeps this activity alive as its
        // host until the user answers, while openUpi's own reply arrives after this finish and
        // starts UPI.
        if (Dynamicaction.this.bottomSheet == null || !Dynamicaction.this.bottomSheet.isShowing()) {
          Dynamicaction.this.finish();
        }
      }

      @Override
      public void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        Dynamicaction.this.finish();
      }
    });
  }

  /**
   * Requests Pro_Slot_Details for the home page and opens ActivityCategoryDetails once the reply
   * reads without throwing. With Action 1, the data objects become maps saved under slotdetails.
   * Any other Action leaves the previously saved slot list untouched. Network failure only closes
   * the dialog.
   */
  public final void openSlotDetails() {
    DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
    HashMap<String, String> map = new HashMap<>();
    map.put("type", "Pro_Slot_Details");
    map.put("admin_id", "10001");
    map.put("token", this.prefs.getText("token"));
    map.put("userid", this.prefs.getText("userid"));
    map.put("appversion", "2.8.9");
    map.put("appversioncode", DashboardHelper.appVersionCode);
    map.put("roleid", this.prefs.getText("roleid"));
    map.put("page", "home");
    map.put("network1", this.prefs.getText("network1"));
    map.put("network2", this.prefs.getText("network2"));
    map.put("networktype", this.prefs.getText("networktype"));
    map.put("latitude", this.prefs.getText("latitude"));
    map.put("longitude", this.prefs.getText("longitude"));
    RestClient.getClient().create(ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        try {
          Dynamicaction.this.responseJson = "";
          Dynamicaction.this.responseJson = RestClient.createGson().toJson(response.body());
          Log.d("slotdetails", Dynamicaction.this.responseJson);
          Intent intent;
          Dynamicaction.this.slotDetails = new ArrayList<>();
          JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(Dynamicaction.this.responseJson);
          // Action is read without a has check, unlike the other callbacks here.
          if (jsonObjectWrapper.getString("Action").equals("1")) {
            JsonArrayWrapper categoryArray;
            try {
              categoryArray = new JsonObjectWrapper(Dynamicaction.this.responseJson).getArray("data");
            } catch (JSONException e) {
              categoryArray = null;
            }
            HashMap<String, String> classMap = new HashMap<>();
            // An empty or unreadable data array still saves an empty list, so an Action 1 reply
            // always replaces the old slot list.
            if (categoryArray != null && categoryArray.length() > 0) {
              for (int i = 0; i < categoryArray.length(); i++) {
                JsonObjectWrapper catJsonObject = DashboardHelper.getJsonObjectAt(categoryArray, i);
                classMap = RestClient.createGson().fromJson(catJsonObject.toString(), new SlotDetailsTypeToken().getType());
                Dynamicaction.this.slotDetails.add(classMap);
              }
            }
            DashboardHelper.saveMapList(Dynamicaction.this.slotDetails, "slotdetails", Dynamicaction.this);
            DialogManager.getInstance().dismissInfo();
            intent = new Intent(Dynamicaction.this, ActivityCategoryDetails.class);
          } else {
            DialogManager.getInstance().dismissInfo();
            jsonObjectWrapper.getString("message");
            intent = new Intent(Dynamicaction.this, ActivityCategoryDetails.class);
          }
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          Dynamicaction.this.startActivity(intent);
        } catch (Exception exception) {
          exception.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
      }
    });
  }

  /**
   * Fetches upi_txn_new and copies the UPI screen settings into preferences before opening
   * UPITabActivity. The display keys time_sec, sec_color, Text, Fontcolor, FontSize and Color are
   * written for every reply, empty when absent. Action 1 reads upi_option, logo, qr_psp_url,
   * qr_img_url, Message, download and name without checking, while Action 0 treats each of them as
   * optional. Any other Action value, or none, opens nothing.
   */
  public final void openUpi() {
    String str = DashboardHelper.pendingUrl;
    DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
    HashMap<String, String> map = new HashMap<>();
    map.put("type", "upi_txn_new");
    map.put("admin_id", "10001");
    map.put("token", this.prefs.getText("token"));
    map.put("userid", this.prefs.getText("userid"));
    map.put("appversion", "2.8.9");
    map.put("roleid", this.prefs.getText("roleid"));
    map.put("amount", "");
    map.put("appversioncode", DashboardHelper.appVersionCode);
    map.put("network1", this.prefs.getText("network1"));
    map.put("network2", this.prefs.getText("network2"));
    map.put("networktype", this.prefs.getText("networktype"));

    RestClient.getClient().create(ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        Intent intent;
        DialogManager.getInstance().dismissInfo();
        Dynamicaction.this.responseJson = "";
        Dynamicaction.this.responseJson = RestClient.createGson().toJson(response.body());
        try {
          JsonObjectWrapper jsonBaseObject = new JsonObjectWrapper(Dynamicaction.this.responseJson);
          if (jsonBaseObject.has("time_sec")) {
            Dynamicaction.this.prefs.putText("time_sec", jsonBaseObject.getString("time_sec"));
          } else {
            Dynamicaction.this.prefs.putText("time_sec", "");
          }
          if (jsonBaseObject.has("sec_color")) {
            Dynamicaction.this.prefs.putText("sec_color", jsonBaseObject.getString("sec_color"));
          } else {
            Dynamicaction.this.prefs.putText("sec_color", "");
          }
          if (jsonBaseObject.has("Text")) {
            Dynamicaction.this.prefs.putText("Text", jsonBaseObject.getString("Text"));
          } else {
            Dynamicaction.this.prefs.putText("Text", "");
          }
          if (jsonBaseObject.has("Fontcolor")) {
            Dynamicaction.this.prefs.putText("Fontcolor", jsonBaseObject.getString("Fontcolor"));
          } else {
            Dynamicaction.this.prefs.putText("Fontcolor", "");
          }
          if (jsonBaseObject.has("FontSize")) {
            Dynamicaction.this.prefs.putText("FontSize", jsonBaseObject.getString("FontSize"));
          } else {
            Dynamicaction.this.prefs.putText("FontSize", "");
          }
          if (jsonBaseObject.has("Color")) {
            Dynamicaction.this.prefs.putText("Color", jsonBaseObject.getString("Color"));
          } else {
            Dynamicaction.this.prefs.putText("Color", "");
          }
          if (jsonBaseObject.has("time_sec")) {
            Dynamicaction.this.prefs.putText("time_sec", jsonBaseObject.getString("time_sec"));
          } else {
            Dynamicaction.this.prefs.putText("time_sec", "");
          }
          if (jsonBaseObject.has("sec_color")) {
            Dynamicaction.this.prefs.putText("sec_color", jsonBaseObject.getString("sec_color"));
          } else {
            Dynamicaction.this.prefs.putText("sec_color", "");
          }
          // Both lists are reset for each reply, so fields from an earlier reply do not carry into
          // upifields.
          Dynamicaction.this.valueList = new ArrayList<>();
          Dynamicaction.this.types = new ArrayList<>();
          if (jsonBaseObject.has("Action")) {
            if (jsonBaseObject.getString("Action").equals("1")) {
              // UPIAction records which reply shape arrived: 1 here and 0 in the other branch.
              Dynamicaction.this.prefs.putText("UPIAction", "1");
              Dynamicaction.this.prefs.putText("upi_option", jsonBaseObject.getString("upi_option"));
              Dynamicaction.this.prefs.putText("logo", jsonBaseObject.getString("logo"));
              Dynamicaction.this.prefs.putText("qr_psp_url", jsonBaseObject.getString("qr_psp_url"));
              Dynamicaction.this.prefs.putText("qr_img_url", jsonBaseObject.getString("qr_img_url"));
              if (jsonBaseObject.has("note")) {
                Dynamicaction.this.prefs.putText("note", jsonBaseObject.getString("note"));
              } else {
                Dynamicaction.this.prefs.putText("note", "");
              }
              if (jsonBaseObject.has("note_color")) {
                Dynamicaction.this.prefs.putText("note_color", jsonBaseObject.getString("note_color"));
              } else {
                Dynamicaction.this.prefs.putText("note_color", "");
              }
              if (jsonBaseObject.has("note_font_size")) {
                Dynamicaction.this.prefs.putText("note_font_size", jsonBaseObject.getString("note_font_size"));
              } else {
                Dynamicaction.this.prefs.putText("note_font_size", "");
              }
              // Keys are stored exactly as spelled here (üpiMessage, downlaod). Any reader must
              // use the same strings.
              Dynamicaction.this.prefs.putText("üpiMessage", jsonBaseObject.getString("Message"));
              Dynamicaction.this.prefs.putText("downlaod", jsonBaseObject.getString("download"));
              if (jsonBaseObject.has("amount")) {
                Dynamicaction.this.prefs.putText("upiamnt", jsonBaseObject.getString("amount"));
              } else {
                Dynamicaction.this.prefs.putText("upiamnt", "");
              }
              Dynamicaction.this.prefs.putText("nameupi", jsonBaseObject.getString("name"));
              JsonArrayWrapper statusArray = jsonBaseObject.getArray("upi_status_check");
              // upifields is saved only when this array has entries, so an empty array keeps the
              // older saved list. The Action 0 branch, by contrast, saves in every case.
              if (statusArray.length() > 0) {

                LinkedHashMap<String, String> statusMap = new LinkedHashMap<>();
                for (int j = 0; j < statusArray.length(); j++) {
                  Log.d("aeps", j + "");
                  FormField formField1 = new FormField();
                  JsonObjectWrapper itemStatus = statusArray.getObject(j);
                  formField1.name = itemStatus.getString("name");
                  formField1.rname = itemStatus.getString("rname");
                  formField1.itype = itemStatus.getString("itype");
                  formField1.minDigits = itemStatus.getString("min_digits");
                  formField1.maxDigits = itemStatus.getString("max_digits");
                  Dynamicaction.this.valueList = new ArrayList<>();
                  // Only status items that have a value key become fields. An array value becomes
                  // the choice list; any other value leaves value null. Example: three items, two
                  // with value, one of those an array of two objects, give two fields, the first
                  // with two choices.
                  if (itemStatus.has("value")) {
                    if (itemStatus.get("value") instanceof JsonArrayWrapper) {
                      JsonArrayWrapper hintStatusArray = itemStatus.getArray("value");
                      LinkedHashMap<String, String> valuemap2 = new LinkedHashMap<>();
                      for (int k = 0; k < hintStatusArray.length(); k++) {
                        JsonObjectWrapper itemStatus2 = DashboardHelper.getJsonObjectAt(hintStatusArray, k);
                        valuemap2 = RestClient.createGson().fromJson(itemStatus2.toString(), new UpiValueTypeToken().getType());
                        Dynamicaction.this.valueList.add(valuemap2);

                      }
                      formField1.values = Dynamicaction.this.valueList;
                    } else {
                      formField1.value = null;
                    }
                    Dynamicaction.this.types.add(formField1);
                  }
                }
                Dynamicaction.this.helper.saveList(Dynamicaction.this.types, "upifields", Dynamicaction.this);
              }
              intent = new Intent(Dynamicaction.this, UPITabActivity.class);
            } else if (jsonBaseObject.getString("Action").equals("0")) {
              // Same field parsing as Action 1, but the choice maps are read with
              // UpiStatusTypeToken.
              JsonArrayWrapper statusArray = jsonBaseObject.getArray("upi_status_check");
              if (statusArray.length() > 0) {
                LinkedHashMap<String, String> statusMap = new LinkedHashMap<>();
                for (int j = 0; j < statusArray.length(); j++) {
                  Log.d("aeps", j + "");
                  FormField formField = new FormField();
                  JsonObjectWrapper itemStatus = statusArray.getObject(j);
                  formField.name = itemStatus.getString("name");
                  formField.rname = itemStatus.getString("rname");
                  formField.itype = itemStatus.getString("itype");
                  formField.minDigits = itemStatus.getString("min_digits");
                  formField.maxDigits = itemStatus.getString("max_digits");
                  LinkedHashMap<String, String> valuemap;
                  Dynamicaction.this.valueList = new ArrayList<>();
                  if (itemStatus.has("value")) {
                    if (itemStatus.get("value") instanceof JsonArrayWrapper) {
                      JsonArrayWrapper hintStatusArray = itemStatus.getArray("value");
                      valuemap = new LinkedHashMap<>();
                      for (int k = 0; k < hintStatusArray.length(); k++) {
                        JsonObjectWrapper itemStatus2 = DashboardHelper.getJsonObjectAt(hintStatusArray, k);

                        valuemap = RestClient.createGson().fromJson(itemStatus2.toString(), new UpiStatusTypeToken().getType());
                        Dynamicaction.this.valueList.add(valuemap);

                      }
                      formField.values = Dynamicaction.this.valueList;
                    } else {
                      formField.value = null;
                    }
                    Dynamicaction.this.types.add(formField);
                  }
                }
              }
              // Saved even when the status array is empty, so an Action 0 reply always replaces
              // upifields.
              Dynamicaction.this.helper.saveList(Dynamicaction.this.types, "upifields", Dynamicaction.this);
              Dynamicaction.this.prefs.putText("UPIAction", "0");

              if (jsonBaseObject.has("note")) {
                Dynamicaction.this.prefs.putText("note", jsonBaseObject.getString("note"));
              } else {
                Dynamicaction.this.prefs.putText("note", "");
              }
              if (jsonBaseObject.has("note_color")) {
                Dynamicaction.this.prefs.putText("note_color", jsonBaseObject.getString("note_color"));
              } else {
                Dynamicaction.this.prefs.putText("note_color", "");
              }
              if (jsonBaseObject.has("note_font_size")) {
                Dynamicaction.this.prefs.putText("note_font_size", jsonBaseObject.getString("note_font_size"));
              } else {
                Dynamicaction.this.prefs.putText("note_font_size", "");
              }

              if (jsonBaseObject.has("upi_option")) {
                Dynamicaction.this.prefs.putText("upi_option", jsonBaseObject.getString("upi_option"));
              } else {
                Dynamicaction.this.prefs.putText("upi_option", "");
              }

              if (jsonBaseObject.has("logo")) {
                Dynamicaction.this.prefs.putText("logo", jsonBaseObject.getString("logo"));
              } else {
                Dynamicaction.this.prefs.putText("logo", "");
              }

              if (jsonBaseObject.has("qr_psp_url")) {
                Dynamicaction.this.prefs.putText("qr_psp_url", jsonBaseObject.getString("qr_psp_url"));
              } else {
                Dynamicaction.this.prefs.putText("qr_psp_url", "");
              }

              if (jsonBaseObject.has("qr_img_url")) {
                Dynamicaction.this.prefs.putText("qr_img_url", jsonBaseObject.getString("qr_img_url"));
              } else {
                Dynamicaction.this.prefs.putText("qr_img_url", "");
              }

              if (jsonBaseObject.has("Message")) {
                Dynamicaction.this.prefs.putText("üpiMessage", jsonBaseObject.getString("Message"));
              } else {
                Dynamicaction.this.prefs.putText("üpiMessage", "");
              }

              if (jsonBaseObject.has("amount")) {
                Dynamicaction.this.prefs.putText("upiamnt", jsonBaseObject.getString("amount"));
              } else {
                Dynamicaction.this.prefs.putText("upiamnt", "");
              }

              if (jsonBaseObject.has("download")) {
                Dynamicaction.this.prefs.putText("downlaod", jsonBaseObject.getString("download"));
              } else {
                Dynamicaction.this.prefs.putText("downlaod", "");
              }

              if (jsonBaseObject.has("name")) {
                Dynamicaction.this.prefs.putText("nameupi", jsonBaseObject.getString("name"));
              } else {
                Dynamicaction.this.prefs.putText("nameupi", "");
              }
              intent = new Intent(Dynamicaction.this, UPITabActivity.class);
            } else {
              // Any other Action value returns without opening a screen; the dialog is already
              // closed.
              return;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Dynamicaction.this.startActivity(intent);
          }
        } catch (Exception exception) {
          exception.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        // Failure shows the network error text, unlike the other requests here, which only close
        // the dialog.
        DashboardHelper.showError(th.getMessage());
      }
    });
  }

  /**
   * Writes the list as Gson JSON text under the given key in the default SharedPreferences of the
   * application context. apply stores it asynchronously, and a null list is written as the JSON
   * text null. Readers must use the same key and expect the FormField shape.
   */
  public final void saveFormFields(String str, ArrayList<FormField> arrayList) {
    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit();
    edit.putString(str, new Gson().toJson(arrayList));
    edit.apply();
  }


  /**
   * Shows a KYC prompt that back presses and outside taps cannot dismiss, with the current message
   * as its header, so the user must press one of its two buttons. Storing the dialog in
   * bottomSheet is what stops checkKyc's callback from finishing the activity underneath. The
   * later button dismisses the sheet and finishes the given activity. The update button is handed
   * to DynamicActionClickListener along with this activity.
   */
  public final void showUpdateKyc(Activity activity) {


    // Replaces any earlier sheet reference; checkKyc checks only the newest one.
    bottomSheet = new BottomSheetDialog(activity);
    bottomSheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_update_kyc, null);
    TextView textView = bottomSheetView.findViewById(R.id.info_head);
    Button button = bottomSheetView.findViewById(R.id.btn_update);
    Button button2 = bottomSheetView.findViewById(R.id.btn_later);
    textView.setText(message);
    bottomSheet.setContentView(bottomSheetView);
    bottomSheet.setCanceledOnTouchOutside(false);
    bottomSheet.setCancelable(false);
    button.setOnClickListener(new DynamicActionClickListener(this));
    button2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bottomSheet.dismiss();
        activity.finish();
      }
    });

    bottomSheet.show();
  }
}
