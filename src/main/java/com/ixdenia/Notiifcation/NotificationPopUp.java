/*
 * Turns the data of an incoming notification, carried as Intent extras, into either a dialog or a
 * direct jump to another screen, steered by the popup and click_action extras. When popup is "" or
 * "Yes" and a body or message extra exists, onCreate passes that text to showPrettyDialog and
 * returns, and the dialog's callback does the routing later; otherwise onCreate routes at once.
 * Every routing path blanks the dashpopupimage and dashpopupvideo entries of popupStore and calls
 * DashboardHelper.clearTutorial. It then picks a target activity by the click_action string, sets
 * extras read directly from the launching Intent or produced by helper calls, starts that activity
 * and finishes. The same twenty-two click_action values appear in three switch statements, one per
 * path, so a new value or extra must be added to all three for the paths to behave alike.
 */
package com.ixdenia.Notiifcation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.constraintlayout.core.parser.PrefsTableSteps;

import helpers.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.ixdenia.NotificationActivity;
import com.ixdenia.Packages.PackageListActivity;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.RedirectNotificationActivity;
import com.ixdenia.SeperateTransactionhistory;
import com.ixdenia.StockRequestDistributor;
import com.ixdenia.StocktransferSeperateActivity;
import com.ixdenia.chit.ChitGroupActivity;
import com.ixdenia.customersupport.BalanceAlertActivity;
import com.ixdenia.customersupport.CustomerSupport;
import com.ixdenia.gallery.GalleryTabActivity;
import com.ixdenia.incentives.IncentivesCustomActivity;
import com.ixdenia.investment.AllInvestmentDetails;
import com.ixdenia.investment.InvestmentActivity;
import com.ixdenia.investment.InvestmentSeperateActivity;
import com.ixdenia.ott.OttRechargeActivity;
import com.ixdenia.posterdata.PosterActivity;
import com.ixdenia.requestapproval.RequestApprovalActivity;
import com.ixdenia.spin.Spin2winNewActivity;
import com.ixdenia.spin.SpinActivity;
import com.ixdenia.spin.SpinReportActivity;
import com.ixdenia.upipayment.NotificationUPIActivity;

import libs.mjn.prettydialog.PrettyDialog;

import libs.mjn.prettydialog.PrettyDialogCallback;

/**
 * Activity whose only job is to hand the notification on: it shows the balancealertactivity
 * layout, then either finishes after starting another activity or stays open behind the dialog
 * until the dialog's callback runs. It also stays open, with nothing else done, when it was
 * launched without extras or without a popup key.
 */
public class NotificationPopUp extends AppCompatActivity {
    /**
     * Assigned in onCreate before any branch, and read both by the direct routing paths and by the
     * dialog callback. In this class showPrettyDialog is only called after this assignment, so the
     * callback always finds it set.
     */
    public PrefsStore popupStore;
    /**
     * Set by showPrettyDialog to VIEW or OK and read only there, where it is passed in along with
     * the colour resources and the callback.
     */
    public String buttonLabel;

    /**
     * Picks one of three outcomes from the launching extras. With no extras or no popup key, it
     * leaves the activity showing its layout. With popup "" or "Yes" plus a body or message, it
     * opens the dialog. Otherwise it routes immediately by click_action. Example: popup=Yes and
     * body=Hi shows a dialog with Hi; popup=No and click_action=TXN starts
     * SeperateTransactionhistory and this activity finishes.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balancealertactivity);
        new DashboardHelper(this);
        // Created before the popup checks so that both the immediate routes below and the dialog's
        // click handler, which runs after onCreate has returned, use the same store object.
        popupStore = new PrefsStore(this);
        // Both conditions guard the later getExtras() calls, which are made without another null
        // check. If the extras are null or popup is missing, the method ends here, and the
        // activity stays on screen with only its layout and no routing.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("popup")) {
            // Appending "" turns a null extra into the text null, so the log call always receives
            // a non-null String.
            Log.d("popup", getIntent().getStringExtra("popup") + "");
            // Only the exact strings "" and "Yes" take this path. String.equals is case-sensitive,
            // so "yes" or "YES" falls to the else branch and routes straight away with no dialog,
            // even when body or message is present.
            if (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")){
                Log.d("body", getIntent().getStringExtra("body") + "");
                Log.d("message", getIntent().getStringExtra("message") + "");
                // body takes priority over message: when both are present only body is shown. The
                // return ends onCreate, so no reset or routing happens until the dialog's callback
                // runs.
                if (getIntent().getExtras().containsKey("body")) {
                    showPrettyDialog(getIntent().getStringExtra("body"));
                    return;
                }
                // Reached only when body is absent. containsKey is true even for a key stored with
                // a null value, so the dialog text passed on here can be null.
                if (getIntent().getExtras().containsKey("message")) {
                    showPrettyDialog(getIntent().getStringExtra("message"));
                    return;
                }
                // nothing to show in a dialog: open the target screen directly
                popupStore.putText("dashpopupimage","");
                // Both entries are blanked and the tutorial cleared before click_action is
                // checked. They therefore happen even when no click_action is present and nothing
                // gets launched.
                popupStore.putText("dashpopupvideo","");
                DashboardHelper.clearTutorial();
                // Without click_action no target is built; control goes to the finish() after this
                // if, so the activity closes having opened nothing.
                if (getIntent().getExtras().containsKey("click_action")) {
                    // Matching below is done by String.equals inside the switch. Case labels must
                    // match exactly, including letter case and with no surrounding spaces.
                    String clickaction = getIntent().getExtras().getString("click_action");
                    // Stays null only on the default branch, and that branch returns before the
                    // startActivity call that would use it.
                    Intent intent = null;
                    // Every case in this switch assigns intent and breaks to the shared
                    // startActivity below. Only default finishes and returns without launching
                    // anything.
                    switch (clickaction){
                        // Java evaluates the nested calls from the innermost outward. The ScreenSteps.copyExtraAndGetExtra
                        // call runs first, then option1, option1_des, body and so on up to
                        // option3_name. The outermost result is what gets stored under
                        // subclickaction. Reordering the nesting changes which values are produced
                        // before which.
                        case "RETLOW":
                            // BalanceAlertActivity gets the widest set of keys of any target:
                            // message, option1 to option5 with their _name, _des and, for 4 and 5,
                            // _no fields, plus body, click_action, option3_name and
                            // subclickaction.
                            intent = new Intent(this, BalanceAlertActivity.class);
                            // In each AppUtils.putExtraAndReadNotification call, the last string
                            // argument is the key that the call wrapping it passes as its second
                            // argument. For example, the innermost ScreenSteps call ends with
                            // option1, and the call around it starts with option1. Keep this
                            // pairing when adding or removing a key. Here option3_name sits after
                            // click_action, not next to option3 and option3_des.
                            intent.putExtra("subclickaction", AppUtils.putExtraAndReadNotification(intent, "option3_name",
                                    AppUtils.putExtraAndReadNotification(intent, "click_action",
                                            AppUtils.putExtraAndReadNotification(intent, "option5_no",
                                                    AppUtils.putExtraAndReadNotification(intent, "option5_des",
                                                            AppUtils.putExtraAndReadNotification(intent, "option5_name",
                                                                    AppUtils.putExtraAndReadNotification(intent, "option5",
                                                                            AppUtils.putExtraAndReadNotification(intent, "option4_no",
                                                                                    AppUtils.putExtraAndReadNotification(intent, "option4_des",
                                                                                            AppUtils.putExtraAndReadNotification(intent, "option4_name",
                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option4",
                                                                                                            AppUtils.putExtraAndReadNotification(intent, "option3_des",
                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option3",
                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "option2_name",
                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option2_des",
                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "option2",
                                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option1_name",
                                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "body",
                                                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option1_des",
                                                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "option1",
                                                                                                                                                                                    ScreenSteps.copyExtraAndGetExtra(this, "message", intent, "message", "option1"),
                                                                                                                                                                                    this, "option1_des"), this, "body"), this, "option1_name"), this, "option2"), this, "option2_des"), this, "option2_name"), this, "option3"), this, "option3_des"), this, "option4"), this, "option4_name"), this, "option4_des"), this, "option4_no"), this, "option5"), this, "option5_name"), this, "option5_des"), this, "option5_no"), this, "click_action"), this, "option3_name"), this, "subclickaction"));
                            // FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an
                            // existing BalanceAlertActivity in the task instead of stacking
                            // another copy on top. That only matters when one is already running.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        // STORE and OTT are built the same way in onCreate and differ only in
                        // their target activity.
                        case "STORE":
                            intent = new Intent(this, NotificationActivity.class);
                            // Three NotificationIntentHelper.copyExtra calls are chained. The
                            // first gets getIntent() as its source, each later one gets the
                            // previous call's result, the keys run type, message, click_action,
                            // and the last result is asked for main_picture, which is then set on
                            // the new Intent.
                            intent.putExtra("main_picture", NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(getIntent(), "type", intent, "type", this), "message", intent, "message", this), "click_action", intent, "click_action", this).getStringExtra("main_picture"));
                            // Read straight from the launching Intent. A missing key is still put,
                            // with a null value, so the target sees the key present.
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "OTT":
                            intent = new Intent(this, OttRechargeActivity.class);
                            // Same copyExtra chain as STORE, from type through click_action to
                            // main_picture; only the target activity differs.
                            intent.putExtra("main_picture", NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(getIntent(), "type", intent, "type", this), "message", intent, "message", this), "click_action", intent, "click_action", this).getStringExtra("main_picture"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "INCENTIVE":
                            intent = new Intent(this, IncentivesCustomActivity.class);
                            // The ScreenSteps.copyExtraAndGetExtra call runs before putExtra, and its result becomes the
                            // message value.
                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(this, "type", intent, "type", "message"));
                            // As in most cases, subclickaction is forwarded directly rather than
                            // through a helper.
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        // SBOOK and POSTER set identical extras in this branch and differ only in
                        // their target activity.
                        case "SBOOK":
                            intent = new Intent(this, GalleryTabActivity.class);
                            // setFlags replaces the whole flag set. On a freshly built Intent that
                            // matches addFlags. Where the Intent comes from another call, as in
                            // the PrefsTableSteps.storeAndMakeIntent cases below, any flags it already carried are dropped.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // type and message are read directly here, where several other cases
                            // pass them through helper calls.
                            intent.putExtra("type", getIntent().getStringExtra("type"));
                            intent.putExtra("message", getIntent().getStringExtra("message"));
                            // clickaction is the value that matched this case, so the forwarded
                            // click_action is always the literal SBOOK.
                            intent.putExtra("click_action",clickaction);
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "POSTER":
                            // POSTER mirrors SBOOK line for line; the click_action it forwards is
                            // always POSTER.
                            intent = new Intent(this, PosterActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("type", getIntent().getStringExtra("type"));
                            intent.putExtra("message", getIntent().getStringExtra("message"));
                            intent.putExtra("click_action",clickaction);
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        // SPIN2WIN, SPINREPORT and INCENTIVE all make the ScreenSteps call with
                        // type then message. Only the two SPIN cases also set
                        // FLAG_ACTIVITY_CLEAR_TOP.
                        case "SPIN2WIN":
                            intent = new Intent(this, SpinActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The result of the ScreenSteps call, made with keys type and message,
                            // is stored under message.
                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(this, "type", intent, "type", "message"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "SPINREPORT":
                            // Identical to SPIN2WIN apart from the target activity.
                            intent = new Intent(this, SpinReportActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(this, "type", intent, "type", "message"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        // CUSTOMERRATING in this branch passes message into the ScreenSteps call
                        // rather than setting it on a line of its own.
                        case "CUSTOMERRATING":
                            intent = new Intent(this, CustomerSupport.class);
                            // Here the ScreenSteps.copyExtraAndGetExtra result is stored under callid, not under message.
                            intent.putExtra("callid", ScreenSteps.copyExtraAndGetExtra(this, "message", intent, "message", "callid"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            // The flag is added after the extras. Flags and extras are separate
                            // parts of the Intent, so this ordering has no effect on either.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        // PACKAGE uses a two-level chain whose outer result lands under type.
                        case "PACKAGE":
                            intent = new Intent(this, PackageListActivity.class);
                            // The ScreenSteps call runs first with keys main_picture then message.
                            // Its result goes into the AppUtils call with keys message then type,
                            // and that call's result is stored under type.
                            intent.putExtra("type",AppUtils.putExtraAndReadNotification(intent, "message",
                                    ScreenSteps.copyExtraAndGetExtra(this, "main_picture", intent, "main_picture", "message"),this,"type"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        case "BID":
                            // NotificationPopUp.this here is the same object as this, since this
                            // line is in onCreate and not in an inner class.
                            intent = new Intent(NotificationPopUp.this, ChitGroupActivity.class);
                            // Keys in the chain run group_id, group_name, amount, message,
                            // auc_start_time and auc_end_time, innermost first. The outermost
                            // result is stored under auc_end_time.
                            intent.putExtra("auc_end_time", AppUtils.putExtraAndReadNotification(intent, "auc_start_time",
                                    AppUtils.putExtraAndReadNotification(intent, "message",
                                            AppUtils.putExtraAndReadNotification(intent, "amount",
                                                    AppUtils.putExtraAndReadNotification(intent, "group_name",
                                                            ScreenSteps.copyExtraAndGetExtra(this, "group_id", intent, "group_id", "group_name"),
                                                            this, "amount"), this, "message"), this, "auc_start_time"), this, "auc_end_time"));
                            // clickaction matched this case, so the click_action forwarded to
                            // ChitGroupActivity is always BID.
                            intent.putExtra("click_action",clickaction);
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        // WISH has no separate subclickaction line because subclickaction is one
                        // of the keys inside its chain.
                        case "WISH":
                            intent = new Intent(this, ParentActivity.class);
                            // The chain runs main_picture, message, type, subclickaction and
                            // click_action, innermost first. The outermost result is stored under
                            // click_action.
                            intent.putExtra("click_action",AppUtils.putExtraAndReadNotification(intent, "subclickaction",
                                    AppUtils.putExtraAndReadNotification(intent, "type", AppUtils.putExtraAndReadNotification(intent, "message",
                                            ScreenSteps.copyExtraAndGetExtra(this, "main_picture", intent, "main_picture", "message"), this, "type"), this, "subclickaction"), this, "click_action"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        // TXN forwards the transaction fields; reqdate is the only one read
                        // outside the chain.
                        case "TXN":
                            intent = new Intent(this, SeperateTransactionhistory.class);
                            // setFlags on this freshly built Intent sets exactly the CLEAR_TOP
                            // flag.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("reqdate",getIntent().getStringExtra("reqdate"));
                            // The innermost call is given the key moeny and the literal string
                            // money as its third argument, not a value read from the launching
                            // Intent. From there the keys run servicetype, orderamt, transid,
                            // accountno, body, opid, error_description, orderstatus, id,
                            // openingbal, chargedamt, optional1, service and optional3, and the
                            // outermost result is stored under provider_key.
                            intent.putExtra("provider_key", AppUtils.putExtraAndReadNotification(intent, "optional3",
                                    AppUtils.putExtraAndReadNotification(intent, "service",
                                            AppUtils.putExtraAndReadNotification(intent, "optional1",
                                                    AppUtils.putExtraAndReadNotification(intent, "chargedamt",
                                                            AppUtils.putExtraAndReadNotification(intent, "openingbal",
                                                                    AppUtils.putExtraAndReadNotification(intent, "id",
                                                                            AppUtils.putExtraAndReadNotification(intent, "orderstatus",
                                                                                    AppUtils.putExtraAndReadNotification(intent, "error_description",
                                                                                            AppUtils.putExtraAndReadNotification(intent, "opid",
                                                                                                    AppUtils.putExtraAndReadNotification(intent, "body",
                                                                                                            AppUtils.putExtraAndReadNotification(intent, "accountno",
                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "transid",
                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "orderamt",
                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "servicetype",
                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "moeny", "money", this, "servicetype"), this, "orderamt"), this, "transid"), this, "accountno"), this, "body"), this, "opid"), this, "error_description"), this, "orderstatus"), this, "id"), this, "openingbal"), this, "chargedamt"), this, "optional1"), this, "service"), this, "optional3"), this, "provider_key"));
                            // Set after the long chain, so it is not one of the chained keys.
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "RETPR":
                            intent = new Intent(this, StockRequestDistributor.class);
                            // This case has no separate subclickaction line. The ScreenSteps.copyExtraAndGetExtra call is
                            // given "subclickaction", and its result is stored under message.
                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(this, "subclickaction", intent, "subclickaction", "message"));
                            // setFlags comes after putExtra. It replaces only the flag set, so the
                            // message extra stays in place.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        // From PLAYSTORE through UPI, eight cases get their Intent from
                        // PrefsTableSteps.storeAndMakeIntent instead of a constructor, and each is
                        // given popupStore, the dashpopupvideo key and an empty string.
                        case "PLAYSTORE":
                            // Writes the same empty value already written at the top of this
                            // branch. Every case that uses PrefsTableSteps.storeAndMakeIntent
                            // opens with this write.
                            popupStore.putText("dashpopupimage","");
                            // The Intent for this case is whatever PrefsTableSteps.storeAndMakeIntent returns. The setFlags
                            // below overwrites any flags it carries.
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, RedirectNotificationActivity.class);
                            // The ScreenSteps call is given keys subclickaction then
                            // updatemessage, and its result is stored under updatemessage.
                            // RedirectNotificationActivity gets no separate subclickaction line.
                            intent.putExtra("updatemessage", ScreenSteps.copyExtraAndGetExtra(this, "subclickaction", intent, "subclickaction", "updatemessage"));
                            // Setting flags after the extras leaves the extras untouched; only the
                            // flag bits are replaced.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        // STK targets StocktransferSeperateActivity with retailer balance fields.
                        case "STK":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, StocktransferSeperateActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // retailerid is read directly, outside the chain on the next line.
                            intent.putExtra("retailerid", getIntent().getStringExtra("retailerid"));
                            // Four copyExtra calls chained from the launching Intent, with keys
                            // retname, ret_balance, body and parent_balance in that order. The
                            // last result is asked for ret_outstanding, which is then set on the
                            // new Intent.
                            intent.putExtra("ret_outstanding",NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationPopUp.this.getIntent(), "retname", intent, "retname", this), "ret_balance", intent, "ret_balance", this),"body", intent, "body", this),"parent_balance", intent, "parent_balance", this).getStringExtra("ret_outstanding"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "SPIN2NEW":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, Spin2winNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The click_action extra here carries the launching Intent's body
                            // value, the same value placed under body on the next line, not the
                            // string SPIN2NEW.
                            intent.putExtra("click_action",getIntent().getStringExtra("body"));
                            intent.putExtra("body",getIntent().getStringExtra("body"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "REQPAGE":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, RequestApprovalActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // REQPAGE forwards only id, body and subclickaction, each read
                            // directly. Any that are missing arrive as keys with null values.
                            intent.putExtra("id",getIntent().getStringExtra("id"));
                            intent.putExtra("body",getIntent().getStringExtra("body"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "ICPAGE":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, InvestmentSeperateActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // inv_id, read directly, is the one extra that ICPAGE forwards and the
                            // other investment cases do not.
                            intent.putExtra("inv_id",getIntent().getStringExtra("inv_id"));
                            intent.putExtra("body",getIntent().getStringExtra("body"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        // ICPAGEFULLVIEW and ICMAINPAGE forward the same three extras to different
                        // activities.
                        case "ICPAGEFULLVIEW":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, AllInvestmentDetails.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("body",getIntent().getStringExtra("body"));
                            // Re-reading click_action from the launching Intent gives the same
                            // string held in clickaction, so the value forwarded is always
                            // ICPAGEFULLVIEW.
                            intent.putExtra("click_action",getIntent().getStringExtra("click_action"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "ICMAINPAGE":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, InvestmentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // As in ICPAGEFULLVIEW, this forwards the matched value, which here is
                            // always ICMAINPAGE.
                            intent.putExtra("click_action",getIntent().getStringExtra("click_action"));
                            intent.putExtra("body",getIntent().getStringExtra("body"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "UPI":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, NotificationUPIActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Status is read directly, before the chain on the next line.
                            intent.putExtra("Status",getIntent().getStringExtra("Status"));
                            // Seven copyExtra calls are chained from the launching Intent, with
                            // keys ClientName, Logo, RefID, Amount, ClientVPA, Balance and body in
                            // that order. The final result is asked for Remarks, which is then set
                            // on the new Intent.
                            intent.putExtra("Remarks",NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationPopUp.this.getIntent(), "ClientName", intent, "ClientName", this), "Logo", intent, "Logo", this), "RefID", intent, "RefID", this), "Amount", intent, "Amount", this), "ClientVPA", intent, "ClientVPA", this), "Balance", intent, "Balance", this), "body", intent, "body", this).getStringExtra("Remarks"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        // An unmatched click_action launches nothing. Examples are the lowercase
                        // txn or an empty string.
                        default:
                            finish();
                            // Returning here skips startActivity, which would otherwise get a null
                            // intent, and the finish() after the switch, so finish runs once.
                            return;
                    }
                    // Only a case that assigned intent reaches this line, so it is non-null here.
                    startActivity(intent);
                }
                // Reached after a launch or when click_action is missing, so every route through
                // this branch ends the activity.
                finish();
            }else {
                // The same reset as the other paths, done before click_action is checked, so it
                // happens even when nothing is launched.
                popupStore.putText("dashpopupimage","");
                popupStore.putText("dashpopupvideo","");
                DashboardHelper.clearTutorial();
                // As in the dialog-free part above, a missing click_action leads straight to the
                // finish() at the end of this branch.
                if (getIntent().getExtras().containsKey("click_action")) {
                    String clickaction = getIntent().getExtras().getString("click_action");
                    Intent intent = null;
                    // This switch has the same twenty-two values as the one above, but several
                    // cases build their extras differently, so the two are not interchangeable.
                    switch (clickaction){
                        case "RETLOW":
                            // In this branch RETLOW ends its chain at click_action, and
                            // option3_name and subclickaction are handled on a separate line.
                            intent = new Intent(this, BalanceAlertActivity.class);
                            // Innermost first, from the ScreenSteps.copyExtraAndGetExtra call through option5_no. The
                            // outermost result is stored under click_action. option3_name and
                            // subclickaction are handled on the next line.
                            intent.putExtra("click_action", AppUtils.putExtraAndReadNotification(intent, "option5_no",
                                    AppUtils.putExtraAndReadNotification(intent, "option5_des",
                                            AppUtils.putExtraAndReadNotification(intent, "option5_name",
                                                    AppUtils.putExtraAndReadNotification(intent, "option5",
                                                            AppUtils.putExtraAndReadNotification(intent, "option4_no",
                                                                    AppUtils.putExtraAndReadNotification(intent, "option4_des",
                                                                            AppUtils.putExtraAndReadNotification(intent, "option4_name",
                                                                                    AppUtils.putExtraAndReadNotification(intent, "option4",
                                                                                            AppUtils.putExtraAndReadNotification(intent, "option3_des",
                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option3",
                                                                                                            AppUtils.putExtraAndReadNotification(intent, "option2_name",
                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option2_des",
                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "option2",
                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option1_name",
                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "body",
                                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option1_des",
                                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "option1",
                                                                                                                                                                    ScreenSteps.copyExtraAndGetExtra(this, "message", intent, "message", "option1"),
                                                                                                                                                                    this, "option1_des"), this, "body"), this, "option1_name"), this, "option2"), this, "option2_des"), this, "option2_name"), this, "option3"), this, "option3_des"), this, "option4"), this, "option4_name"), this, "option4_des"), this, "option4_no"), this, "option5"), this, "option5_name"), this, "option5_des"), this, "option5_no"), this, "click_action"));
                            // option3_name is read straight from the launching Intent and given to
                            // the AppUtils call with keys option3_name then subclickaction, whose
                            // result is stored under subclickaction. In the popup branch,
                            // option3_name is instead inside the long chain.
                            intent.putExtra("subclickaction", AppUtils.putExtraAndReadNotification(intent, "option3_name", getIntent().getStringExtra("option3_name"), this, "subclickaction"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        // Identical to the STORE case in the popup branch.
                        case "STORE":
                            intent = new Intent(this, NotificationActivity.class);
                            intent.putExtra("main_picture", NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(getIntent(), "type", intent, "type", this), "message", intent, "message", this), "click_action", intent, "click_action", this).getStringExtra("main_picture"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "OTT":
                            // Identical to the OTT case in the popup branch.
                            intent = new Intent(this, OttRechargeActivity.class);
                            intent.putExtra("main_picture", NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(getIntent(), "type", intent, "type", this), "message", intent, "message", this), "click_action", intent, "click_action", this).getStringExtra("main_picture"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "INCENTIVE":
                            // Identical to the INCENTIVE case in the popup branch.
                            intent = new Intent(this, IncentivesCustomActivity.class);
                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(this, "type", intent, "type", "message"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        // Unlike the popup branch, SBOOK here has no direct click_action line.
                        case "SBOOK":
                            intent = new Intent(this, GalleryTabActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("type", getIntent().getStringExtra("type"));
                            intent.putExtra("message", getIntent().getStringExtra("message"));
                            // clickaction, always SBOOK here, goes into the AppUtils call with
                            // keys click_action then subclickaction, and its result is stored
                            // under subclickaction. The popup branch reads subclickaction directly
                            // instead.
                            intent.putExtra("subclickaction",AppUtils.putExtraAndReadNotification(intent, "click_action",clickaction,this,"subclickaction"));
                            break;
                        case "POSTER":
                            intent = new Intent(this, PosterActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("type", getIntent().getStringExtra("type"));
                            intent.putExtra("message", getIntent().getStringExtra("message"));
                            // Same pattern as SBOOK; the value passed in is always POSTER.
                            intent.putExtra("subclickaction",AppUtils.putExtraAndReadNotification(intent, "click_action",clickaction,this,"subclickaction"));
                            break;
                        case "SPIN2WIN":
                            intent = new Intent(this, SpinActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Same ScreenSteps call as the popup branch, keys type then message.
                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(this, "type", intent, "type", "message"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "SPINREPORT":
                            intent = new Intent(this, SpinReportActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Identical to the SPINREPORT case in the popup branch.
                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(this, "type", intent, "type", "message"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        // Unlike the popup branch, CUSTOMERRATING here makes no ScreenSteps call.
                        case "CUSTOMERRATING":
                            intent = new Intent(this, CustomerSupport.class);
                            // message is read directly here, where the popup branch passes it into
                            // the ScreenSteps call.
                            intent.putExtra("message", getIntent().getStringExtra("message"));
                            // The launching Intent's callid goes into the AppUtils call with keys
                            // callid then subclickaction, and its result is stored under
                            // subclickaction.
                            intent.putExtra("subclickaction",AppUtils.putExtraAndReadNotification(intent, "callid", getIntent().getStringExtra("callid"), this, "subclickaction"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        // PACKAGE here adds one more level than the popup branch.
                        case "PACKAGE":
                            intent = new Intent(this, PackageListActivity.class);
                            // After main_picture, message and type, the chain ends at
                            // subclickaction, so the outermost result is stored under
                            // subclickaction instead of type, and there is no separate
                            // subclickaction line.
                            intent.putExtra("subclickaction",AppUtils.putExtraAndReadNotification(intent, "type",
                                    AppUtils.putExtraAndReadNotification(intent, "message",
                                            ScreenSteps.copyExtraAndGetExtra(this, "main_picture", intent, "main_picture", "message"), this, "type"),
                                    this, "subclickaction"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        case "BID":
                            // As in the popup branch, NotificationPopUp.this and this are the same
                            // object here.
                            intent = new Intent(NotificationPopUp.this, ChitGroupActivity.class);
                            intent.putExtra("auc_end_time", AppUtils.putExtraAndReadNotification(intent, "auc_start_time",
                                    AppUtils.putExtraAndReadNotification(intent, "message",
                                            AppUtils.putExtraAndReadNotification(intent, "amount",
                                                    AppUtils.putExtraAndReadNotification(intent, "group_name",
                                                            ScreenSteps.copyExtraAndGetExtra(this, "group_id", intent, "group_id", "group_name"),
                                                            this, "amount"), this, "message"), this, "auc_start_time"), this, "auc_end_time"));
                            // clickaction, always BID here, goes into the AppUtils call with keys
                            // click_action then subclickaction, and the result is stored under
                            // subclickaction.
                            intent.putExtra("subclickaction",AppUtils.putExtraAndReadNotification(intent, "click_action",clickaction,this,"subclickaction"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // BID is the only case in this switch that starts its activity inside
                            // the case. The return skips the shared startActivity and finish
                            // below, so neither runs twice.
                            startActivity(intent);
                            finish();
                            return;
                        case "WISH":
                            // Identical to the WISH case in the popup branch, with the outermost
                            // result under click_action.
                            intent = new Intent(this, ParentActivity.class);
                            intent.putExtra("click_action",AppUtils.putExtraAndReadNotification(intent, "subclickaction",
                                    AppUtils.putExtraAndReadNotification(intent, "type", AppUtils.putExtraAndReadNotification(intent, "message",
                                            ScreenSteps.copyExtraAndGetExtra(this, "main_picture", intent, "main_picture", "message"), this, "type"), this, "subclickaction"), this, "click_action"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        case "TXN":
                            // Identical to the TXN case in the popup branch, including the moeny
                            // key and the literal money.
                            intent = new Intent(this, SeperateTransactionhistory.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("reqdate",getIntent().getStringExtra("reqdate"));
                            intent.putExtra("provider_key", AppUtils.putExtraAndReadNotification(intent, "optional3",
                                    AppUtils.putExtraAndReadNotification(intent, "service",
                                            AppUtils.putExtraAndReadNotification(intent, "optional1",
                                                    AppUtils.putExtraAndReadNotification(intent, "chargedamt",
                                                            AppUtils.putExtraAndReadNotification(intent, "openingbal",
                                                                    AppUtils.putExtraAndReadNotification(intent, "id",
                                                                            AppUtils.putExtraAndReadNotification(intent, "orderstatus",
                                                                                    AppUtils.putExtraAndReadNotification(intent, "error_description",
                                                                                            AppUtils.putExtraAndReadNotification(intent, "opid",
                                                                                                    AppUtils.putExtraAndReadNotification(intent, "body",
                                                                                                            AppUtils.putExtraAndReadNotification(intent, "accountno",
                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "transid",
                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "orderamt",
                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "servicetype",
                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "moeny", "money", this, "servicetype"), this, "orderamt"), this, "transid"), this, "accountno"), this, "body"), this, "opid"), this, "error_description"), this, "orderstatus"), this, "id"), this, "openingbal"), this, "chargedamt"), this, "optional1"), this, "service"), this, "optional3"), this, "provider_key"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "RETPR":
                            // Identical to the RETPR case in the popup branch; the ScreenSteps
                            // call's result is stored under message.
                            intent = new Intent(this, StockRequestDistributor.class);
                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(this, "subclickaction", intent, "subclickaction", "message"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        // PLAYSTORE through UPI repeat the popup branch's cases exactly. A change
                        // to one set has to be copied to the other to keep the two paths alike.
                        case "PLAYSTORE":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, RedirectNotificationActivity.class);
                            intent.putExtra("updatemessage", ScreenSteps.copyExtraAndGetExtra(this, "subclickaction", intent, "subclickaction", "updatemessage"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            break;
                        case "STK":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, StocktransferSeperateActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("retailerid", getIntent().getStringExtra("retailerid"));
                            // Same four-step copyExtra chain as the popup branch, ending with a
                            // read of ret_outstanding.
                            intent.putExtra("ret_outstanding",NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationPopUp.this.getIntent(), "retname", intent, "retname", this), "ret_balance", intent, "ret_balance", this),"body", intent, "body", this),"parent_balance", intent, "parent_balance", this).getStringExtra("ret_outstanding"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "SPIN2NEW":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, Spin2winNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // As in the popup branch, body is forwarded under both click_action
                            // and body.
                            intent.putExtra("click_action",getIntent().getStringExtra("body"));
                            intent.putExtra("body",getIntent().getStringExtra("body"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "REQPAGE":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, RequestApprovalActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("id",getIntent().getStringExtra("id"));
                            intent.putExtra("body",getIntent().getStringExtra("body"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "ICPAGE":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, InvestmentSeperateActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("inv_id",getIntent().getStringExtra("inv_id"));
                            intent.putExtra("body",getIntent().getStringExtra("body"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "ICPAGEFULLVIEW":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, AllInvestmentDetails.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("body",getIntent().getStringExtra("body"));
                            intent.putExtra("click_action",getIntent().getStringExtra("click_action"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "ICMAINPAGE":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, InvestmentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("click_action",getIntent().getStringExtra("click_action"));
                            intent.putExtra("body",getIntent().getStringExtra("body"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        case "UPI":
                            popupStore.putText("dashpopupimage","");
                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", this, NotificationUPIActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("Status",getIntent().getStringExtra("Status"));
                            // Same seven-step copyExtra chain as the popup branch, ending with a
                            // read of Remarks.
                            intent.putExtra("Remarks",NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationPopUp.this.getIntent(), "ClientName", intent, "ClientName", this), "Logo", intent, "Logo", this), "RefID", intent, "RefID", this), "Amount", intent, "Amount", this), "ClientVPA", intent, "ClientVPA", this), "Balance", intent, "Balance", this), "body", intent, "body", this).getStringExtra("Remarks"));
                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                            break;
                        default:
                            // An unmatched click_action finishes the activity without launching
                            // anything; the return keeps finish from running a second time below.
                            finish();
                            return;
                    }
                    // Non-null here, because every case that breaks has assigned intent.
                    startActivity(intent);
                }
                // Reached after a launch or when click_action is missing, so this branch always
                // closes the activity.
                finish();
            }
        }
    }

    /**
     * Builds a PrettyDialog around body. Its callback repeats the reset and click_action routing
     * that onCreate skipped by returning early. getIntent().getExtras() must be non-null, and
     * onCreate checks that before calling. Example: click_action=UPI gives the label VIEW, and the
     * callback opens NotificationUPIActivity.
     */
    public final void showPrettyDialog(String body) {
        buttonLabel = new String();
        // Nested ternary: VIEW only when click_action is present and not the empty string; absent
        // or empty gives OK. Example: STORE gives VIEW, "" gives OK. An empty click_action still
        // reaches the callback's switch and falls to default there.
        buttonLabel = getIntent().getExtras().containsKey("click_action") ? !getIntent().getExtras().getString("click_action").equals("") ? "VIEW" : "OK" : "OK";
        // Declared final so the anonymous callback below can call dismiss on it.
        final PrettyDialog prettyDialog = new PrettyDialog(this);
        // The chained calls receive, in turn, body, the ic_notification_blue drawable, and
        // buttonLabel with two colour resources and the callback; show() is called last.
        prettyDialog
                .g(body)
                .f(R.drawable.ic_notification_blue)
                .d(
                        buttonLabel,
                        R.color.pdlg_color_white,
                        R.color.colorPrimary,
                        new PrettyDialogCallback() {
                            // The callback runs after onCreate has returned. It reads the same
                            // launching Intent and popupStore, repeats the reset, routes by
                            // click_action, then finishes the activity and dismisses the dialog.
                            @Override
                            public final void onClick() {
                                // Same blanking and tutorial clear as the immediate paths, done
                                // before click_action is checked, so they happen even when the
                                // button only closes.
                                popupStore.putText("dashpopupimage","");
                                popupStore.putText("dashpopupvideo","");
                                DashboardHelper.clearTutorial();
                                // A dialog shown without any click_action has an OK button.
                                // Pressing it only performs the reset, then finish and dismiss at
                                // the end.
                                if (getIntent().getExtras().containsKey("click_action")){
                                    String clickaction = getIntent().getExtras().getString("click_action");
                                    Intent intent = null;
                                    // The cases are listed in a different order from onCreate's
                                    // switches. A String switch matches by value, so the order has
                                    // no effect on which case runs.
                                    switch (clickaction){
                                        case "BID":
                                            // NotificationPopUp.this is needed inside this
                                            // anonymous class, where this would refer to the
                                            // callback object rather than the activity.
                                            intent = new Intent(NotificationPopUp.this, ChitGroupActivity.class);
                                            // Same key order as onCreate's BID cases, group_id
                                            // through auc_end_time, with the outermost result
                                            // stored under auc_end_time.
                                            intent.putExtra("auc_end_time", AppUtils.putExtraAndReadNotification(intent, "auc_start_time",
                                                    AppUtils.putExtraAndReadNotification(intent, "message",
                                                            AppUtils.putExtraAndReadNotification(intent, "amount",
                                                                    AppUtils.putExtraAndReadNotification(intent, "group_name",
                                                                            ScreenSteps.copyExtraAndGetExtra(NotificationPopUp.this, "group_id", intent, "group_id", "group_name"),
                                                                            NotificationPopUp.this, "amount"), NotificationPopUp.this, "message"), NotificationPopUp.this, "auc_start_time"), NotificationPopUp.this, "auc_end_time"));
                                            // clickaction, always BID here, goes into the AppUtils
                                            // call with keys click_action then subclickaction, as
                                            // in onCreate's else branch.
                                            intent.putExtra("subclickaction",AppUtils.putExtraAndReadNotification(intent, "click_action",clickaction,NotificationPopUp.this,"subclickaction"));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // BID and CUSTOMERRATING are the two cases in this
                                            // switch that start, finish and dismiss inside the
                                            // case. Their return skips the shared tail, so none of
                                            // these calls runs twice.
                                            startActivity(intent);
                                            finish();
                                            prettyDialog.dismiss();
                                            return;
                                        case "STK":
                                            popupStore.putText("dashpopupimage","");
                                            // The Intent for this case is whatever PrefsTableSteps.storeAndMakeIntent returns.
                                            // The setFlags below overwrites its flags.
                                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", NotificationPopUp.this, StocktransferSeperateActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("retailerid", getIntent().getStringExtra("retailerid"));
                                            // Same four-step copyExtra chain as in onCreate, with
                                            // NotificationPopUp.this in place of this.
                                            intent.putExtra("ret_outstanding",NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationPopUp.this.getIntent(), "retname", intent, "retname", NotificationPopUp.this), "ret_balance", intent, "ret_balance", NotificationPopUp.this),"body", intent, "body", NotificationPopUp.this),"parent_balance", intent, "parent_balance", NotificationPopUp.this).getStringExtra("ret_outstanding"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "SPIN2NEW":
                                            popupStore.putText("dashpopupimage","");
                                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", NotificationPopUp.this, Spin2winNewActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // As in onCreate, body is forwarded under both
                                            // click_action and body.
                                            intent.putExtra("click_action",getIntent().getStringExtra("body"));
                                            intent.putExtra("body",getIntent().getStringExtra("body"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "REQPAGE":
                                            popupStore.putText("dashpopupimage","");
                                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", NotificationPopUp.this, RequestApprovalActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // Same three directly read extras as onCreate's
                                            // REQPAGE cases.
                                            intent.putExtra("id",getIntent().getStringExtra("id"));
                                            intent.putExtra("body",getIntent().getStringExtra("body"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "ICPAGE":
                                            popupStore.putText("dashpopupimage","");
                                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", NotificationPopUp.this, InvestmentSeperateActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // inv_id, body and subclickaction are forwarded
                                            // directly, as in onCreate.
                                            intent.putExtra("inv_id",getIntent().getStringExtra("inv_id"));
                                            intent.putExtra("body",getIntent().getStringExtra("body"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "ICPAGEFULLVIEW":
                                            popupStore.putText("dashpopupimage","");
                                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", NotificationPopUp.this, AllInvestmentDetails.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("body",getIntent().getStringExtra("body"));
                                            // Re-reading click_action gives the same string as
                                            // clickaction, so the value forwarded is always
                                            // ICPAGEFULLVIEW.
                                            intent.putExtra("click_action",getIntent().getStringExtra("click_action"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "ICMAINPAGE":
                                            popupStore.putText("dashpopupimage","");
                                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", NotificationPopUp.this, InvestmentActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // The forwarded click_action is always ICMAINPAGE
                                            // here.
                                            intent.putExtra("click_action",getIntent().getStringExtra("click_action"));
                                            intent.putExtra("body",getIntent().getStringExtra("body"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "UPI":
                                            popupStore.putText("dashpopupimage","");
                                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", NotificationPopUp.this, NotificationUPIActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("Status",getIntent().getStringExtra("Status"));
                                            // Same seven-step copyExtra chain as in onCreate,
                                            // ending with a read of Remarks.
                                            intent.putExtra("Remarks",NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationIntentHelper.copyExtra(NotificationPopUp.this.getIntent(), "ClientName", intent, "ClientName", NotificationPopUp.this), "Logo", intent, "Logo", NotificationPopUp.this), "RefID", intent, "RefID", NotificationPopUp.this), "Amount", intent, "Amount", NotificationPopUp.this), "ClientVPA", intent, "ClientVPA", NotificationPopUp.this), "Balance", intent, "Balance", NotificationPopUp.this), "body", intent, "body", NotificationPopUp.this).getStringExtra("Remarks"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        // STORE and OTT here use helper calls instead of
                                        // onCreate's copyExtra chain.
                                        case "STORE":
                                            intent = new Intent(NotificationPopUp.this, NotificationActivity.class);
                                            // The ScreenSteps call runs first with keys type then
                                            // message, and two AppUtils calls follow, ending at
                                            // click_action and then main_picture. The outermost
                                            // result is stored under main_picture.
                                            intent.putExtra("main_picture", AppUtils.putExtraAndReadNotification(intent, "click_action",
                                                    AppUtils.putExtraAndReadNotification(intent, "message",
                                                            ScreenSteps.copyExtraAndGetExtra(NotificationPopUp.this, "type", intent, "type", "message"),
                                                            NotificationPopUp.this, "click_action"), NotificationPopUp.this, "main_picture"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "OTT":
                                            intent = new Intent(NotificationPopUp.this, OttRechargeActivity.class);
                                            // Built exactly like STORE in this switch; only the
                                            // target activity differs.
                                            intent.putExtra("main_picture", AppUtils.putExtraAndReadNotification(intent, "click_action",
                                                    AppUtils.putExtraAndReadNotification(intent, "message",
                                                            ScreenSteps.copyExtraAndGetExtra(NotificationPopUp.this, "type", intent, "type", "message"),
                                                            NotificationPopUp.this, "click_action"), NotificationPopUp.this, "main_picture"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "SBOOK":
                                            intent = new Intent(NotificationPopUp.this, GalleryTabActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("type", getIntent().getStringExtra("type"));
                                            intent.putExtra("message", getIntent().getStringExtra("message"));
                                            // Same as SBOOK in onCreate's else branch:
                                            // clickaction, always SBOOK, goes into the AppUtils
                                            // call and the result is stored under subclickaction.
                                            intent.putExtra("subclickaction",AppUtils.putExtraAndReadNotification(intent, "click_action",clickaction,NotificationPopUp.this,"subclickaction"));
                                            break;
                                        case "POSTER":
                                            intent = new Intent(NotificationPopUp.this, PosterActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("type", getIntent().getStringExtra("type"));
                                            intent.putExtra("message", getIntent().getStringExtra("message"));
                                            // The value passed in is always POSTER, as clickaction
                                            // matched this case.
                                            intent.putExtra("subclickaction",AppUtils.putExtraAndReadNotification(intent, "click_action",clickaction,NotificationPopUp.this,"subclickaction"));
                                            break;
                                        case "INCENTIVE":
                                            intent = new Intent(NotificationPopUp.this, IncentivesCustomActivity.class);
                                            // Same ScreenSteps call as onCreate, keys type then
                                            // message, with no flag set.
                                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(NotificationPopUp.this, "type", intent, "type", "message"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "SPIN2WIN":
                                            intent = new Intent(NotificationPopUp.this, SpinActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // SPIN2WIN and SPINREPORT here match their onCreate
                                            // versions, including the CLEAR_TOP flag.
                                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(NotificationPopUp.this, "type", intent, "type", "message"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "SPINREPORT":
                                            intent = new Intent(NotificationPopUp.this, SpinReportActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(NotificationPopUp.this, "type", intent, "type", "message"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "CUSTOMERRATING":
                                            intent = new Intent(NotificationPopUp.this, CustomerSupport.class);
                                            // message, callid and subclickaction are all read
                                            // directly with no helper calls, unlike either of
                                            // onCreate's CUSTOMERRATING cases.
                                            intent.putExtra("message", NotificationPopUp.this.getIntent().getStringExtra("message"));
                                            intent.putExtra("callid",getIntent().getStringExtra("callid"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // Starts, finishes and dismisses inside the case; the
                                            // return keeps the shared tail from repeating them.
                                            startActivity(intent);
                                            finish();
                                            prettyDialog.dismiss();
                                            return;
                                        case "PLAYSTORE":
                                            popupStore.putText("dashpopupimage","");
                                            intent = PrefsTableSteps.storeAndMakeIntent(popupStore, "dashpopupvideo", "", NotificationPopUp.this, RedirectNotificationActivity.class);
                                            // The ScreenSteps.copyExtraAndGetExtra call is given "subclickaction", and its
                                            // result is stored under updatemessage.
                                            intent.putExtra("updatemessage", ScreenSteps.copyExtraAndGetExtra(NotificationPopUp.this, "subclickaction", intent, "subclickaction", "updatemessage"));
                                            // Set after the extras, so the updatemessage extra is
                                            // unaffected.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            break;
                                        case "RETPR":
                                            intent = new Intent(NotificationPopUp.this, StockRequestDistributor.class);
                                            // Same ScreenSteps call as in onCreate, keys
                                            // subclickaction then message, with the result stored
                                            // under message.
                                            intent.putExtra("message", ScreenSteps.copyExtraAndGetExtra(NotificationPopUp.this, "subclickaction", intent, "subclickaction", "message"));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            break;
                                        case "PACKAGE":
                                            intent = new Intent(NotificationPopUp.this, PackageListActivity.class);
                                            // Matches the popup branch of onCreate: the outer
                                            // result goes under type, and subclickaction is read
                                            // directly on the next line.
                                            intent.putExtra("type",AppUtils.putExtraAndReadNotification(intent, "message",
                                                    ScreenSteps.copyExtraAndGetExtra(NotificationPopUp.this, "main_picture", intent, "main_picture", "message"),NotificationPopUp.this,"type"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            break;
                                        case "WISH":
                                           intent = new Intent(NotificationPopUp.this, ParentActivity.class);
                                           // Same chain as onCreate's WISH cases, main_picture
                                           // through click_action, with the outermost result under
                                           // click_action.
                                           intent.putExtra("click_action",AppUtils.putExtraAndReadNotification(intent, "subclickaction",
                                                   AppUtils.putExtraAndReadNotification(intent, "type", AppUtils.putExtraAndReadNotification(intent, "message",
                                                           ScreenSteps.copyExtraAndGetExtra(NotificationPopUp.this, "main_picture", intent, "main_picture", "message"), NotificationPopUp.this, "type"), NotificationPopUp.this, "subclickaction"), NotificationPopUp.this, "click_action"));
                                           intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            break;
                                        case "TXN":
                                            intent = new Intent(NotificationPopUp.this, SeperateTransactionhistory.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("reqdate",getIntent().getStringExtra("reqdate"));
                                            // Same TXN chain as in onCreate, starting from the
                                            // moeny key with the literal money and ending at
                                            // provider_key.
                                            intent.putExtra("provider_key", AppUtils.putExtraAndReadNotification(intent, "optional3",
                                                    AppUtils.putExtraAndReadNotification(intent, "service",
                                                            AppUtils.putExtraAndReadNotification(intent, "optional1",
                                                                    AppUtils.putExtraAndReadNotification(intent, "chargedamt",
                                                                            AppUtils.putExtraAndReadNotification(intent, "openingbal",
                                                                                    AppUtils.putExtraAndReadNotification(intent, "id",
                                                                                            AppUtils.putExtraAndReadNotification(intent, "orderstatus",
                                                                                                    AppUtils.putExtraAndReadNotification(intent, "error_description",
                                                                                                            AppUtils.putExtraAndReadNotification(intent, "opid",
                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "body",
                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "accountno",
                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "transid",
                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "orderamt",
                                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "servicetype",
                                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "moeny", "money", NotificationPopUp.this, "servicetype"), NotificationPopUp.this, "orderamt"), NotificationPopUp.this, "transid"), NotificationPopUp.this, "accountno"), NotificationPopUp.this, "body"), NotificationPopUp.this, "opid"), NotificationPopUp.this, "error_description"), NotificationPopUp.this, "orderstatus"), NotificationPopUp.this, "id"), NotificationPopUp.this, "openingbal"), NotificationPopUp.this, "chargedamt"), NotificationPopUp.this, "optional1"), NotificationPopUp.this, "service"), NotificationPopUp.this, "optional3"), NotificationPopUp.this, "provider_key"));
                                            intent.putExtra("subclickaction",getIntent().getStringExtra("subclickaction"));
                                            break;
                                        case "RETLOW":
                                            intent = new Intent(NotificationPopUp.this, BalanceAlertActivity.class);
                                            // The chain ends at click_action as in onCreate's else
                                            // branch. option3_name and subclickaction are then
                                            // read straight from the launching Intent, with no
                                            // helper call on either.
                                            intent.putExtra("click_action", AppUtils.putExtraAndReadNotification(intent, "option5_no",
                                                    AppUtils.putExtraAndReadNotification(intent, "option5_des",
                                                            AppUtils.putExtraAndReadNotification(intent, "option5_name",
                                                                    AppUtils.putExtraAndReadNotification(intent, "option5",
                                                                            AppUtils.putExtraAndReadNotification(intent, "option4_no",
                                                                                    AppUtils.putExtraAndReadNotification(intent, "option4_des",
                                                                                            AppUtils.putExtraAndReadNotification(intent, "option4_name",
                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option4",
                                                                                                            AppUtils.putExtraAndReadNotification(intent, "option3_des",
                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option3",
                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "option2_name",
                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option2_des",
                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "option2",
                                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option1_name",
                                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "body",
                                                                                                                                                                    AppUtils.putExtraAndReadNotification(intent, "option1_des",
                                                                                                                                                                            AppUtils.putExtraAndReadNotification(intent, "option1",
                                                                                                                                                                                    ScreenSteps.copyExtraAndGetExtra(NotificationPopUp.this, "message", intent, "message", "option1"),
                                                                                                                                                                                    NotificationPopUp.this, "option1_des"), NotificationPopUp.this, "body"), NotificationPopUp.this, "option1_name"), NotificationPopUp.this, "option2"), NotificationPopUp.this, "option2_des"), NotificationPopUp.this, "option2_name"), NotificationPopUp.this, "option3"), NotificationPopUp.this, "option3_des"), NotificationPopUp.this, "option4"), NotificationPopUp.this, "option4_name"), NotificationPopUp.this, "option4_des"), NotificationPopUp.this, "option4_no"), NotificationPopUp.this, "option5"), NotificationPopUp.this, "option5_name"), NotificationPopUp.this, "option5_des"), NotificationPopUp.this, "option5_no"), NotificationPopUp.this, "click_action"));
                                            // This is the only RETLOW variant that puts
                                            // option3_name directly, outside any helper call.
                                            intent.putExtra("option3_name", getIntent().getStringExtra("option3_name"));
                                            intent.putExtra("subclickaction", getIntent().getStringExtra("subclickaction"));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            break;
                                        // An unmatched click_action, including the empty one shown
                                        // with an OK button, launches nothing. It closes the
                                        // activity and the dialog and returns before the shared
                                        // tail.
                                        default:
                                            finish();
                                            prettyDialog.dismiss();
                                            return;
                                    }
                                    // Non-null here, since every case that breaks has assigned
                                    // intent.
                                    startActivity(intent);
                                }
                                // Runs even when click_action is absent, so pressing the button
                                // always closes the activity. finish comes before dismiss here, as
                                // in the BID and CUSTOMERRATING cases.
                                finish();
                                prettyDialog.dismiss();
                            }
                        })
                .show();
    }
}
