/*
 * Shows a list of notification rows, each a string map, as cards and turns a tapped notification
 * into a screen launch. onBindViewHolder fills a card from the row's message, status, date, day
 * and image_url values, and parses the row's JSON data for a type label. It also attaches click
 * listeners that receive this adapter. openTargetScreen and openTargetScreenWithLog first pick an
 * action code from notificationData or rawData, then map it to an Intent whose extras are fixed
 * strings or come from the row's JSON payload. The public fields clickAction, type, pendingAction
 * and actionType are shared by all rows and calls, so the latest bind or launch decides their
 * values.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import listener.DismissCallback;

import json.JsonObjectWrapper;
import json.JsonParser;

import com.ixdenia.AccountStatementActivity;
import com.ixdenia.AddmemberActivity;
import com.ixdenia.Aeps.AepsTabActivity;
import com.ixdenia.AepsReportActivity;
import com.ixdenia.AepsReportDupActiviity;
import com.ixdenia.BookingReportActivity;
import com.ixdenia.RaltaZo.RaltaZoActivity;
import com.ixdenia.Bus.BusHomeActivity;
import com.ixdenia.CollectionActivity;
import com.ixdenia.CollectionUpdate;
import com.ixdenia.CommissionsHistoryActivity;
import com.ixdenia.CreditLimitReportActivity;
import com.ixdenia.DayCollectionActivity;
import com.ixdenia.DayRecharge;
import com.ixdenia.DaySalesActivity;
import com.ixdenia.DirectPurchaseReportActivity;
import com.ixdenia.DthConnectionsActivity;
import com.ixdenia.DthRefreshActivity;
import com.ixdenia.Flight.FlightBookingActivity;
import com.ixdenia.Invoicehistory.InvoiceHistoryActivity;
import com.ixdenia.LapActivity;
import com.ixdenia.LoginHistoryActivity;
import com.ixdenia.MarginSettingsActivity;
import com.ixdenia.MemberDetailsActivity;
import com.ixdenia.MemberInfoActivity;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.MyComplaintsActivity;
import com.ixdenia.NotificationActivity;
import com.ixdenia.Packages.PackageListActivity;
import com.ixdenia.ParentActivity;
import com.ixdenia.PaymentActivity;
import com.ixdenia.PaymentGatewayHistoryActivity;
import com.ixdenia.PaymentHistoryActivity;
import com.ixdenia.PurchaseReportActivity;
import com.ixdenia.R;
import com.ixdenia.RedirectNotificationActivity;
import com.ixdenia.RetailerSalesActivity;
import com.ixdenia.SeperateTransactionhistory;
import com.ixdenia.ServiceProviderActivity;
import com.ixdenia.StockRequestDistributor;
import com.ixdenia.StockTransferHistoryActivity;
import com.ixdenia.Stocktransfer;
import com.ixdenia.StocktransferSeperateActivity;
import com.ixdenia.Transactionhistory;
import com.ixdenia.VariableMargin;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.chit.ChitMembersActivity;
import com.ixdenia.chit.SSTransactionActivity;
import com.ixdenia.obvorio.MarkAsCreditReport;
import com.ixdenia.obvorio.StockNorms;
import com.ixdenia.obvorio.StocklimitReportActivity;
import com.ixdenia.customersearch.MyCustomerActivity;
import com.ixdenia.customersupport.CustomerSupport;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;
import com.ixdenia.hotelpackage.HotelCustomActivity;
import com.ixdenia.hotelpackage.HotelReportActivity;
import com.ixdenia.incentives.IncentivesCustomActivity;
import com.ixdenia.lapu.DetailsRequestActivity;
import com.ixdenia.lapu.LapTransactionReport;
import com.ixdenia.spin.Spin2winNewActivity;
import com.ixdenia.upipayment.NotificationUPIActivity;
import com.ixdenia.upipayment.UPITabActivity;
import com.ixdenia.wallettobank.BankDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The raw RecyclerView.Adapter type makes onBindViewHolder receive a plain ViewHolder and cast it
 * to NotificationViewHolder. The cast holds because onCreateViewHolder only ever creates that
 * type.
 */
public final class NotificationAdapter extends RecyclerView.Adapter {

    /**
     * Every row must hold status, message, date, day and image_url values, because
     * onBindViewHolder calls methods on them outside any try block. The empty list set here is
     * replaced by the constructor.
     */
    public ArrayList<HashMap<String, String>> notifications = new ArrayList<>();
    /**
     * JSON text that both launch methods parse for click_action and type, but only when the row in
     * notificationData has an empty click_action. No method here assigns it, so it must be set
     * before a launch method runs.
     */
    public String rawData;
    /**
     * Overwritten on every bind, so it only ever holds the image_url of the row bound most
     * recently.
     */
    public String imageUrl;
    /**
     * The row the launch methods act on. They read its click_action, type and data values. It is
     * not assigned in this class and has to be set before either launch method is called.
     */
    public HashMap<String, String> notificationData;
    /**
     * Action code that picks the target screen. onBindViewHolder resets it to empty on every bind.
     * A launch method keeps the prior value when rawData yields neither sub-object. An empty code
     * matches no branch, so no screen opens.
     */
    public String clickAction;
    public String tag;
    /**
     * click_action read from the bound row's payload while binding. It only decides whether the
     * type label is shown.
     */
    public String pendingAction;
    /**
     * type value from the bound row's payload. It is drawn as the type label for WISH and STORE
     * rows.
     */
    public String type;
    public String title;
    /**
     * Type resolved by the launch methods and passed as the "type" extra by some branches. Unlike
     * clickAction, binding never resets it, so it can carry over from an earlier launch.
     */
    public String actionType;
    /**
     * The hosting NotificationActivity. It is used for Glide requests, asset fonts, dialogs and
     * every startActivity call.
     */
    public final Context context;
    public ErrorDialog dialog;
    /**
     * Text that showErrorDialog displays. Set it before calling that method.
     */
    public String dialogMessage;
    public ProgressDialog2 loader;

    public PopupWindow popupWindow;
    public final Activity activity;
    public final PrefsStore preferences;


    /**
     * The caller's list is stored by reference, not copied, so later changes the caller makes to
     * it are what getItemCount and binding see. The same activity serves as both context and
     * activity, and preferences is opened on it once here.
     */
    public NotificationAdapter(NotificationActivity notificationActivity, ArrayList<HashMap<String, String>> notificationList) {

        this.context = notificationActivity;
        this.notifications = notificationList;
        activity = notificationActivity;
        this.preferences = new PrefsStore(activity);

    }

    /**
     * With attachToRoot false, the inflated card is returned unattached so RecyclerView can add it
     * itself. Passing the parent still lets the card's layout params come from it.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    /**
     * Fills one card in a fixed order: clear texts, take the type label from the payload, show or
     * hide the image, style by read status, set the message, set the date and day, attach the card
     * listener, then apply the saved font colour. Later steps overwrite earlier ones on the same
     * views. A non-empty day, or the second part of a comma date, replaces the type label. A saved
     * font colour replaces the black of unread rows.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Resetting here stops values from the previously bound row leaking in. Without it, a row
        // whose payload lacks type or click_action would inherit the last row's label decision.
        clickAction = "";
        type = "";
        pendingAction = "";

        final NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        // Recycled views keep their old text, and the steps below only set text when a value is
        // non-empty. Clearing first means an empty message shows nothing instead of the text of
        // the row the view held before.
        notificationViewHolder.notificationText.setText("");
        notificationViewHolder.dateTimeText.setText("");
        notificationViewHolder.typeText.setText("");
        // Decides further down whether a Glide request runs at all for this card.
        imageUrl = notifications.get(position).get("image_url");
        String data;

        data = notifications.get(position).get("data");


        try {


            // Only a JSON object payload is parsed. Any other value goes straight to the image
            // step, and type and pendingAction stay empty.
            if (new JsonParser(data).getValue() instanceof JsonObjectWrapper) {
                // The object check above uses its own parser, so hh is only built from text
                // already accepted as a JSON object.
                JsonObjectWrapper hh = new JsonObjectWrapper(data);
                hh.unwrap("data");
                // The notification sub-object is read first. Its type and click_action can be
                // replaced by the data sub-object below.
                if (hh.hasKey("notification")) {
                    JsonObjectWrapper notificationobject = hh.getObject("notification");

                    if (notificationobject.hasKey("type")) {
                        if (notificationobject.getString("type").equals("")) {
                            type = "";

                        } else {
                            type = notificationobject.getString("type");


                        }

                    }
                    if (notificationobject.hasKey("click_action")) {
                        if (notificationobject.getString("click_action").equals("")) {
                            pendingAction = "";

                        } else {
                            pendingAction = notificationobject.getString("click_action");


                        }

                    }



                }
                // Read after the notification object, so any type or click_action here replaces
                // the earlier value, even when the value here is empty. For example,
                // notification.type "A" with data.type "" leaves type empty, and notification.type
                // "A" with data.type "B" leaves "B".
                if (hh.hasKey("data")) {
                    JsonObjectWrapper notificationobject = hh.getObject("data");

                    if (notificationobject.hasKey("type")) {
                        if (notificationobject.getString("type").equals("")) {
                            type = "";

                        } else {
                            type = notificationobject.getString("type");


                        }

                    }
                    if (notificationobject.hasKey("click_action")) {
                        if (notificationobject.getString("click_action").equals("")) {
                            pendingAction = "";

                        } else {
                            pendingAction = notificationobject.getString("click_action");


                        }

                    }



                }

                // Only WISH and STORE rows show the type label. The values come from this row's
                // payload; a key it lacks leaves the field empty. Any exception here is printed by
                // the catch below, and only the label is skipped.
                if (pendingAction.equals("WISH")||pendingAction.equals("STORE")){
                    // On API 24 and later the two-argument Html.fromHtml with
                    // FROM_HTML_MODE_LEGACY is used, and older devices use the one-argument form.
                    // The type is rendered as HTML, so tags in it format the text instead of
                    // showing. The same version check repeats for every text set below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (!type.equals("")) {

                            notificationViewHolder.typeText.setText(Html.fromHtml(type, Html.FROM_HTML_MODE_LEGACY));
                        }
                    } else {
                        if (!type.equals("")) {
                            notificationViewHolder.typeText.setText(Html.fromHtml(type));
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hiding both the image and its progress bar collapses the image area on text-only cards.
        if (imageUrl.isEmpty()) {

            notificationViewHolder.imageView.setVisibility(View.GONE);
            notificationViewHolder.progressBar.setVisibility(View.GONE);

        }
        else {

            // Glide.with(context) ties the request to the hosting activity. DiskCacheStrategy.ALL
            // keeps both the source and the transformed image on disk. dontAnimate drops the
            // transition into the loaded image. ImageLoadListener receives the holder, so it can
            // reach this card's views when the load ends.
            com.bumptech.glide.Glide.with(context).load(imageUrl.toString()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate().listener(new ImageLoadListener(notificationViewHolder)).into(notificationViewHolder.imageView);
            // The image is set VISIBLE again here because a recycled holder may have been hidden
            // by an earlier text-only row.
            notificationViewHolder.imageView.setVisibility(View.VISIBLE);

        }
        // A new listener is created on every bind, even for cards whose image is hidden. It
        // receives only the adapter, not the position or the row.
        notificationViewHolder.imageView.setOnClickListener(new ImagePreviewClickListener(NotificationAdapter.this));


        // Only the exact string "Unread" gets the bold asset font and black text. Any other
        // status, such as "unread" or "Read", gets the light font and no colour change.
        // createFromAsset loads the font file again on each bind.
        if (notifications.get(position).get("status").equals("Unread")) {
            notificationViewHolder.notificationText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf"));
            notificationViewHolder.notificationText.setTextColor(Color.BLACK);
        } else {
            notificationViewHolder.notificationText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf"));
        }
        // The message is rendered as HTML. An empty message keeps the text cleared at the start of
        // the bind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!notifications.get(position).get("message").equals("")) {
                notificationViewHolder.notificationText.setText(Html.fromHtml(notifications.get(position).get("message"), Html.FROM_HTML_MODE_LEGACY));
            }
        } else {
            if (!notifications.get(position).get("message").equals("")) {
                notificationViewHolder.notificationText.setText(Html.fromHtml(notifications.get(position).get("message")));
            }
        }


        // A "date" value holding a comma carries both the date and the day
        if (!notifications.get(position).get("image_url").equals("")) {
            // Without a comma, date goes to dateTimeText and day goes to typeText. A non-empty day
            // therefore replaces any WISH or STORE label set above.
            if (!notifications.get(position).get("date").contains(",")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (!notifications.get(position).get("date").equals("")) {

                        notificationViewHolder.dateTimeText.setText(Html.fromHtml(notifications.get(position).get("date"), Html.FROM_HTML_MODE_LEGACY));
                    }
                    if (!notifications.get(position).get("day").equals("")) {

                        notificationViewHolder.typeText.setText(Html.fromHtml(notifications.get(position).get("day"), Html.FROM_HTML_MODE_LEGACY));
                    }


                } else {
                    if (!notifications.get(position).get("date").equals("")) {

                        notificationViewHolder.dateTimeText.setText(Html.fromHtml(notifications.get(position).get("date")));
                    }
                    if (!notifications.get(position).get("day").equals("")) {

                        notificationViewHolder.typeText.setText(Html.fromHtml(notifications.get(position).get("day")));
                    }


                }
            } else {

                // For a date of "first,second", split gives version[0] "first" for dateTimeText
                // and version[1] "second" for typeText, and the row's own day value is ignored.
                // For "a,b,c" only "a" and "b" are used.
                String[] version = notifications.get(position).get("date").split(",");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (!version[0].equals("")) {

                        notificationViewHolder.dateTimeText.setText(Html.fromHtml(version[0], Html.FROM_HTML_MODE_LEGACY));
                    }
                    if (!version[1].equals("")) {

                        notificationViewHolder.typeText.setText(Html.fromHtml(version[1], Html.FROM_HTML_MODE_LEGACY));
                    }


                } else {

                    if (!version[0].equals("")) {

                        notificationViewHolder.dateTimeText.setText(Html.fromHtml(version[0]));
                    }
                    if (!version[1].equals("")) {

                        notificationViewHolder.typeText.setText(Html.fromHtml(version[1]));
                    }

                }


            }

        } else {
            if (notifications.get(position).get("date").contains(",")) {

                // Same split as in the image branch: the part before the first comma is the date,
                // and the part after it takes the type label's place.
                String[] version = notifications.get(position).get("date").split(",");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (!version[0].equals("")) {

                        notificationViewHolder.dateTimeText.setText(Html.fromHtml(version[0], Html.FROM_HTML_MODE_LEGACY));

                    }
                    if (!version[1].equals("")) {
                        notificationViewHolder.typeText.setText(Html.fromHtml(version[1], Html.FROM_HTML_MODE_LEGACY));
                    }


                } else {
                    if (!version[0].equals("")) {

                        notificationViewHolder.dateTimeText.setText(Html.fromHtml(version[0]));
                    }
                    if (!version[1].equals("")) {
                        notificationViewHolder.typeText.setText(Html.fromHtml(version[1]));
                    }


                }
            } else

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                // No comma and no image: date and day are shown as separate values, as in the
                // image branch.
                if (!notifications.get(position).get("date").equals("")) {
                    notificationViewHolder.dateTimeText.setText(Html.fromHtml(notifications.get(position).get("date"), Html.FROM_HTML_MODE_LEGACY));

                }
                if (!notifications.get(position).get("day").equals("")) {
                    notificationViewHolder.typeText.setText(Html.fromHtml(notifications.get(position).get("day"), Html.FROM_HTML_MODE_LEGACY));

                }


            } else {


                if (!notifications.get(position).get("date").equals("")) {
                    notificationViewHolder.dateTimeText.setText(Html.fromHtml(notifications.get(position).get("date")));

                }
                if (!notifications.get(position).get("day").equals("")) {
                    notificationViewHolder.typeText.setText(Html.fromHtml(notifications.get(position).get("day")));

                }

            }
        }


        // The listener receives the adapter, the holder and the position as it was at bind time.
        // The launch methods read the adapter's shared fields when it runs.
        final NotificationAdapter provider = NotificationAdapter.this;
        notificationViewHolder.cardView.setOnClickListener(new NotificationClickListener(provider,  notificationViewHolder, position));


        try {

            // The new PrefsStore instance is not kept, and the colour is read through the static
            // getText. A null or empty value skips this step, so the colours set above stand.
            new PrefsStore(context);
            String fontcolor = PrefsStore.getText("fontcolor");


            if (fontcolor != null) {
                if (fontcolor.length() > 0) {


                    // A white font colour is shown as black
                    if (fontcolor.equals("#ffffff")) {
                        // The match is exact and case-sensitive, so "#FFFFFF" is not caught here
                        // and goes to the else branch as white.
                        notificationViewHolder.notificationText.setTextColor(Color.parseColor("#000000"));
                        notificationViewHolder.dateTimeText.setTextColor(Color.parseColor("#000000"));
                        notificationViewHolder.typeText.setTextColor(Color.parseColor("#000000"));
                    } else {
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // read. For example, "#12345" has five hex digits and throws before the
                        // first setTextColor call, so all three views keep their earlier colours
                        // and the catch below prints the error.
                        notificationViewHolder.notificationText.setTextColor(Color.parseColor(fontcolor));
                        notificationViewHolder.dateTimeText.setTextColor(Color.parseColor(fontcolor));
                        notificationViewHolder.typeText.setTextColor(Color.parseColor(fontcolor));
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Each call builds a fresh ErrorDialog titled "Oops" with a single OK button and stores it in
     * dialog. dialogMessage must be set first, or the message is whatever that field held last.
     */
    public final void showErrorDialog() {
        dialog = new ErrorDialog(context);
        dialog.setTitle("Oops");
        dialog.setMessage(dialogMessage);
        dialog.showOkButton();
        // The callback dismisses whatever the dialog field refers to when OK is pressed, which is
        // the dialog most recently built by this method.
        DismissCallback callback = new DismissCallback() {
            @Override
            public final void onOkClicked() {
                dialog.dismiss();
            }
        };

        dialog.setOnOkClick(callback);
        dialog.show();
    }

    /**
     * Resolves clickAction and actionType, then launches. STK, INCENTIVE and CUSTOMERRATING parse
     * the row's data. All other codes go through one chain that builds an Intent and starts it
     * once at the end, except TXN and UPI, which start their own and return. Every branch except
     * CUSTOMERRATING and SPIN2NEW sets DashboardHelper.pendingUrl to "clicked". Codes are
     * case-sensitive: "transactionhistory" matches nothing and opens nothing.
     */
    public final void openTargetScreen() {


        try {
            // Without a click_action on the row, it is read from the raw payload
            if (notificationData.get("click_action").equals("")) {
                // The raw payload is logged in full before it is parsed.
                String dataarrayvlaue = rawData;
                Log.d("dataarrayvlaue", "" + dataarrayvlaue);

                try {
                    // rawData is parsed without the object check used elsewhere. If parsing fails,
                    // the inner catch prints the error, and clickAction and actionType keep the
                    // values they held before this call.
                    JsonObjectWrapper hh = new JsonObjectWrapper(rawData);
                    if (hh.hasKey("notification")) {
                        JsonObjectWrapper notificationobject = hh.getObject("notification");
                        // When the notification object exists but lacks click_action, clickAction
                        // is set to empty rather than kept.
                        if (notificationobject.hasKey("click_action")) {


                            if (notificationobject.getString("click_action").equals("")) {
                                clickAction = "";

                            } else {
                                clickAction = notificationobject.getString("click_action");


                            }

                        } else
                            clickAction = "";
                        if (notificationobject.hasKey("type")) {


                            if (notificationobject.getString("type").equals("")) {
                                actionType = "";

                            } else {
                                actionType = notificationobject.getString("type");


                            }

                        } else
                            actionType = "";
                    }
                    // Read second, so its click_action and type replace the notification ones. A
                    // data object without those keys clears them to empty even if notification had
                    // them. For example, notification.click_action "IBS" with an empty data object
                    // gives clickAction "" and nothing opens.
                    if (hh.hasKey("data")) {
                        JsonObjectWrapper notificationobject = hh.getObject("data");
                        if (notificationobject.hasKey("click_action")) {


                            if (notificationobject.getString("click_action").equals("")) {
                                clickAction = "";

                            } else {
                                clickAction = notificationobject.getString("click_action");


                            }

                        } else
                            clickAction = "";
                        if (notificationobject.hasKey("type")) {


                            if (notificationobject.getString("type").equals("")) {
                                actionType = "";

                            } else {
                                actionType = notificationobject.getString("type");


                            }

                        } else
                            actionType = "";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {

                // actionType takes the row's own type value on this path.
                clickAction = notificationData.get("click_action");
                actionType = notificationData.get("type");


            }

            // STK needs the row's data to be a JSON object holding a "data" object with the five
            // retailer fields. They are copied into extras under the same keys. pendingUrl is set
            // only after startActivity returns, so a failed start leaves it unchanged.
            if (clickAction.equals("STK")) {

                try {

                    String workingData = notificationData.get("data");

                    String balarrayvlaue = workingData;

                    // Only object payloads pass this check. A plain-text data value ends the
                    // branch without opening anything or printing an error.
                    if (new JsonParser(balarrayvlaue).getValue() instanceof JsonObjectWrapper) {
                        JsonObjectWrapper hh = new JsonObjectWrapper(balarrayvlaue);

                        JsonObjectWrapper hhh = hh.getObject("data");
                        Intent intent = new Intent(context, StocktransferSeperateActivity.class);
                        intent.putExtra("retailerid", hhh.getString("retailerid"));
                        intent.putExtra("retname", hhh.getString("retname"));
                        intent.putExtra("ret_balance", hhh.getString("ret_balance"));
                        intent.putExtra("parent_balance", hhh.getString("parent_balance"));
                        intent.putExtra("ret_outstanding", hhh.getString("ret_outstanding"));

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);
                        DashboardHelper.pendingUrl="clicked";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (clickAction.equals("INCENTIVE")) {
                // INCENTIVE opens IncentivesCustomActivity with the resolved code and type as
                // extras, and only when the row's data parses as an object.
                try {

                    String workingData = notificationData.get("data");

                    String balarrayvlaue = workingData;

                    if (new JsonParser(balarrayvlaue).getValue() instanceof JsonObjectWrapper) {
                        JsonObjectWrapper hh = new JsonObjectWrapper(balarrayvlaue);

                        JsonObjectWrapper hhh = hh.getObject("data");
                        Intent intent = new Intent(context, IncentivesCustomActivity.class);
                        intent.putExtra("click_action", clickAction);
                        intent.putExtra("type", actionType);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);
                        DashboardHelper.pendingUrl="clicked";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (clickAction.equals("CUSTOMERRATING")) {
                // CUSTOMERRATING logs callid, then passes message and callid from data.data. It is
                // the one payload branch that leaves pendingUrl alone.
                try {

                    String workingData = notificationData.get("data");

                    String balarrayvlaue = workingData;

                    if (new JsonParser(balarrayvlaue).getValue() instanceof JsonObjectWrapper) {
                        JsonObjectWrapper hh = new JsonObjectWrapper(balarrayvlaue);

                        JsonObjectWrapper hhh = hh.getObject("data");
                        Log.d("callied", "" + hhh.getString("callid"));
                        Intent intent = new Intent(context, CustomerSupport.class);
                        intent.putExtra("message", hhh.getString("message"));
                        intent.putExtra("callid", hhh.getString("callid"));

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {


                // Starts null. Every matched branch below either assigns it or returns, and the
                // final else returns, so the single startActivity at the end never gets null.
                Intent intent = null;
                // POSTER, RETPR and STOCKREQUEST all open StockRequestDistributor without extras.
                // POSTER sets pendingUrl before the Intent is built, which makes no difference to
                // the result.
                if (clickAction.equals("POSTER")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, StockRequestDistributor.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("SPIN2NEW")) {
                    intent = new Intent(context, Spin2winNewActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("RETPR")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, StockRequestDistributor.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("SERVICE")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, ServiceProviderActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.putExtra("type", actionType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("SSSGROUP")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, ChitMembersActivity.class);
                    intent.putExtra("click_action", clickAction);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("SSSREPORT")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, SSTransactionActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DTHREFRESH")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, DthRefreshActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                } else if (clickAction.equals("DTHCONNECTION")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, DthConnectionsActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                } else if (clickAction.equals("DMG") || clickAction.equals("DMI")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, MoneytransferActivity.class);
                    intent.putExtra("type", actionType);
                    intent.putExtra("click_action", clickAction);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("REDEEM")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, BankDetailsActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("IBS")) {

                    // The code is stored in the SessionStore singleton before the Intent is built.
                    // The "type" extra is the row's own click_action, not actionType. When the
                    // code came from rawData, that row value is empty, so type is "".
                    DashboardHelper.pendingUrl="clicked";
                    SessionStore.getInstance().setClickAction(clickAction);

                    intent = new Intent(context, BusHomeActivity.class);
                    intent.putExtra("type", notificationData.get("click_action"));
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("PACKAGE")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, PackageListActivity.class);
                    intent.putExtra("type", actionType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("FLIGHT")) {

                    // Also stores the code in SessionStore, but unlike IBS it passes actionType as
                    // the type extra.
                    DashboardHelper.pendingUrl="clicked";
                    SessionStore.getInstance().setClickAction(clickAction);

                    intent = new Intent(context, FlightBookingActivity.class);
                    intent.putExtra("type", actionType);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("HOTELS")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, HotelCustomActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("HOTELR")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, HotelReportActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("CREDITLIMIT")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, StockNorms.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("CREDITREPORT")) {

                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, CreditLimitReportActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("STOCKDAYREPORT")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, StocklimitReportActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DAYRECHARGE")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, DayRecharge.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DAYSALES")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, DaySalesActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DAYCOLLECTION")) {

                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, DayCollectionActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("RETAILERSALES")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, RetailerSalesActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("COMHISTORY")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, CommissionsHistoryActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("MEMBERDETAILS")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, MemberDetailsActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("MEMBERINFO")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, MemberInfoActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("STOCKREQUEST")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, StockRequestDistributor.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("MEMBERADD")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, AddmemberActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("MSETTINGS")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, MarginSettingsActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("VSETTINGS")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, VariableMargin.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("BULKMARGINUPDATE")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, RaltaZoActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("LOGINS")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, LapActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("LOGINREPORT")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, LapTransactionReport.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DETAILREQUEST")) {
                    DashboardHelper.pendingUrl="clicked";
                    // putExtra and setFlags return the same Intent, so a single chained expression
                    // builds it.
                    intent = new Intent(context, DetailsRequestActivity.class).putExtra("click_action", clickAction).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("STOCKREQUEST")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, StockRequestDistributor.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("UPIQR")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, UPITabActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("STOCKTRANSFER") ) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, Stocktransfer.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                else if (clickAction.equals("COLLECTION") ) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, CollectionUpdate.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                else if (clickAction.equals("PAYMENTREQUEST") ) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, PaymentRequestFragmentCompany.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                else if (clickAction.equals("GATEWAY") ) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, PaymentActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                else if (clickAction.equals("MYCUSTOMERS")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, MyCustomerActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("TransactionHistory")) {
                    // Fixed extras select the report and its title. notification "yes" here
                    // contrasts with "no" on TransferReport.
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, Transactionhistory.class);
                    intent.putExtra("category", "");
                    intent.putExtra("servicetype", "TransactionReport");
                    intent.putExtra("servicetype1", "My Transactions");
                    intent.putExtra("notification", "yes");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else if (clickAction.equals("PurchaseReport")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, PurchaseReportActivity.class);
                    intent.putExtra("servicetype", "PurchaseReport");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else if (clickAction.equals("UPIHISTORY")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, AepsReportActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else if (clickAction.equals("AEPSHISTORY")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, AepsReportDupActiviity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }  else if (clickAction.equals("Invoicehistory")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, InvoiceHistoryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("Loginhistory")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, LoginHistoryActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("TransferReport")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, StockTransferHistoryActivity.class).putExtra("servicetype", "STOCK TRANSFER HISTORY").putExtra("notification", "no").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DirectPurchase")) {
                    // DirectPurchase and AccountStatement set no new-task flag. The launch still
                    // goes through the hosting activity held in context.
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, DirectPurchaseReportActivity.class);
                    intent.putExtra("servicetype", "PurchaseReport");
                } else if (clickAction.equals("AccountStatement")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, AccountStatementActivity.class);
                    intent.putExtra("servicetype", "StatementReport");
                    intent.putExtra("servicetype1", "Account Statement");
                } else if (clickAction.equals("PaymentRequest")) {
                    DashboardHelper.pendingUrl="clicked";
                    // The mixed-case PaymentRequest opens PaymentHistoryActivity, while the
                    // upper-case PAYMENTREQUEST opens PaymentRequestFragmentCompany.
                    intent = new Intent(context, PaymentHistoryActivity.class).putExtra("servicetype", "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("PaymentGateway")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, PaymentGatewayHistoryActivity.class).putExtra("servicetype", "PAYMENT GATEWAY HISTORY").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("MarkAsCredit")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, MarkAsCreditReport.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }  else if (clickAction.equals("ComplaintsReport")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, MyComplaintsActivity.class).putExtra("servicetype", "MY COMPLAINTS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("CollectionReport")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, CollectionActivity.class);
                    intent.putExtra("servicetype", "CollectionReport");
                    intent.putExtra("servicetype1", "Collection Report");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("BookingReport")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, BookingReportActivity.class);
                    intent.putExtra("servicetype", "Bus");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else if (clickAction.equals("iAEPS")) {
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, AepsTabActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("TXN")){

                    // TXN copies fifteen fields from data.data as they stand and adds the fixed
                    // values moeny "money" and an empty optional5. category is the only field with
                    // a fallback, becoming "" when absent. Any failure is printed, and the branch
                    // returns without opening a screen.
                    try {

                        String workingData = notificationData.get("data");

                        String balarrayvlaue = workingData;


                        JsonObjectWrapper hh = new JsonObjectWrapper(balarrayvlaue);



                        if (new JsonParser(balarrayvlaue).getValue() instanceof JsonObjectWrapper) {

                            JsonObjectWrapper hhh = hh.getObject("data");
                            Intent intent1 = new Intent(context, SeperateTransactionhistory.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("reqdate",hhh.getString("reqdate"));
                            intent1.putExtra("moeny","money");
                            intent1.putExtra("servicetype",hhh.getString("servicetype"));
                            intent1.putExtra("orderamt",hhh.getString("orderamt"));
                            intent1.putExtra("transid",hhh.getString("transid"));
                            intent1.putExtra("accountno",hhh.getString("accountno"));
                            intent1.putExtra("opid",hhh.getString("opid"));
                            intent1.putExtra("error_description",hhh.getString("error_description"));
                            intent1.putExtra("orderstatus",hhh.getString("orderstatus"));
                            intent1.putExtra("id",hhh.getString("id"));
                            intent1.putExtra("openingbal",hhh.getString("openingbal"));
                            intent1.putExtra("chargedamt",hhh.getString("chargedamt"));
                            intent1.putExtra("optional1",hhh.getString("optional1"));
                            intent1.putExtra("service",hhh.getString("service"));
                            intent1.putExtra("optional3",hhh.getString("optional3"));
                            intent1.putExtra("optional5","");

                            if (hhh.hasKey("category")){
                                intent1.putExtra("category",hhh.getString("category"));
                            }
                            else  intent1.putExtra("category","");
                            intent1.putExtra("provider_key",hhh.getString("provider_key"));
                            context.startActivity(intent1);
                            DashboardHelper.pendingUrl="clicked";

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // This return is needed because intent stays null on this branch. Falling
                    // through would pass null to the shared startActivity below.
                    return;
                } else if (clickAction.equals("UPI")) {

                    // UPI copies eight fields from data.data, from Status through body, and makes
                    // Remarks "" when that key is absent.
                    try {

                        String workingData = notificationData.get("data");

                        String balarrayvlaue = workingData;


                        JsonObjectWrapper hh = new JsonObjectWrapper(balarrayvlaue);



                        if (new JsonParser(balarrayvlaue).getValue() instanceof JsonObjectWrapper) {

                            JsonObjectWrapper hhh = hh.getObject("data");
                            Intent intent1 = new Intent(context, NotificationUPIActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("Status",hhh.getString("Status"));

                            intent1.putExtra("ClientName",hhh.getString("ClientName"));
                            intent1.putExtra("Logo",hhh.getString("Logo"));
                            intent1.putExtra("RefID",hhh.getString("RefID"));
                            intent1.putExtra("Amount",hhh.getString("Amount"));
                            intent1.putExtra("ClientVPA",hhh.getString("ClientVPA"));
                            intent1.putExtra("Balance",hhh.getString("Balance"));
                            intent1.putExtra("body",hhh.getString("body"));

                            if (hhh.hasKey("Remarks")){
                                intent1.putExtra("Remarks",hhh.getString("Remarks"));
                            }
                            else  intent1.putExtra("Remarks","");

                            context.startActivity(intent1);
                            DashboardHelper.pendingUrl="clicked";

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returns for the same reason as TXN: intent is still null here.
                    return;
                } else if (clickAction.equals("PLAYSTORE")) {
                    // PLAYSTORE opens RedirectNotificationActivity with no extras.
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, RedirectNotificationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DASHBOARD")) {
                    // The type extra is the row's own type value, not actionType. The two differ
                    // when the code was read from rawData.
                    DashboardHelper.pendingUrl="clicked";
                    intent = new Intent(context, ParentActivity.class);
                    intent.putExtra("type", notificationData.get("type"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    // Unknown codes, including an empty one, end here with no screen opened and
                    // pendingUrl unchanged.
                    return;
                }
                // The single start point for the chain. pendingUrl has already been set by the
                // matched branch, so it stays set even if this call throws into the catch below.
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the code exactly as openTargetScreen does, and also logs the result. It never
     * touches DashboardHelper.pendingUrl on any branch. It has no POSTER or INCENTIVE case, so
     * those codes reach the final else and open nothing.
     */
    public final void openTargetScreenWithLog() {
        try {
            // Without a click_action on the row, it is read from the raw payload
            if (notificationData.get("click_action").equals("")) {
                String dataarrayvlaue = rawData;
                Log.d("dataarrayvlaue", "" + dataarrayvlaue);

                try {
                    // Same rules as in openTargetScreen: data is read after notification and wins,
                    // and a missing key clears the value.
                    JsonObjectWrapper hh = new JsonObjectWrapper(rawData);
                    if (hh.hasKey("notification")) {
                        JsonObjectWrapper notificationobject = hh.getObject("notification");
                        if (notificationobject.hasKey("click_action")) {


                            if (notificationobject.getString("click_action").equals("")) {
                                clickAction = "";

                            } else {
                                clickAction = notificationobject.getString("click_action");


                            }

                        } else
                            clickAction = "";
                        if (notificationobject.hasKey("type")) {


                            if (notificationobject.getString("type").equals("")) {
                                actionType = "";

                            } else {
                                actionType = notificationobject.getString("type");


                            }

                        } else
                            actionType = "";
                    }
                    if (hh.hasKey("data")) {
                        JsonObjectWrapper notificationobject = hh.getObject("data");
                        if (notificationobject.hasKey("click_action")) {


                            if (notificationobject.getString("click_action").equals("")) {
                                clickAction = "";

                            } else {
                                clickAction = notificationobject.getString("click_action");


                            }

                        } else
                            clickAction = "";
                        if (notificationobject.hasKey("type")) {


                            if (notificationobject.getString("type").equals("")) {
                                actionType = "";

                            } else {
                                actionType = notificationobject.getString("type");


                            }

                        } else
                            actionType = "";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {

                clickAction = notificationData.get("click_action");
                actionType = notificationData.get("type");


            }
            // Logged even when the code is empty, which is the case where nothing will open.
            Log.d("cliecnactionvalu", "" + clickAction);

            // Same extras as the STK branch of openTargetScreen, without the pendingUrl write.
            if (clickAction.equals("STK")) {

                try {

                    String workingData = notificationData.get("data");

                    String balarrayvlaue = workingData;

                    if (new JsonParser(balarrayvlaue).getValue() instanceof JsonObjectWrapper) {
                        JsonObjectWrapper hh = new JsonObjectWrapper(balarrayvlaue);

                        JsonObjectWrapper hhh = hh.getObject("data");
                        Intent intent = new Intent(context, StocktransferSeperateActivity.class);
                        intent.putExtra("retailerid", hhh.getString("retailerid"));
                        intent.putExtra("retname", hhh.getString("retname"));
                        intent.putExtra("ret_balance", hhh.getString("ret_balance"));
                        intent.putExtra("parent_balance", hhh.getString("parent_balance"));
                        intent.putExtra("ret_outstanding", hhh.getString("ret_outstanding"));

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (clickAction.equals("CUSTOMERRATING")) {

                try {

                    String workingData = notificationData.get("data");

                    String balarrayvlaue = workingData;

                    if (new JsonParser(balarrayvlaue).getValue() instanceof JsonObjectWrapper) {
                        JsonObjectWrapper hh = new JsonObjectWrapper(balarrayvlaue);

                        JsonObjectWrapper hhh = hh.getObject("data");
                        // callid is logged with a fixed prefix before the Intent gets message and
                        // callid.
                        Log.d("callid", "888888888" + hhh.getString("callid"));
                        Intent intent = new Intent(context, CustomerSupport.class);
                        intent.putExtra("message", hhh.getString("message"));
                        intent.putExtra("callid", hhh.getString("callid"));

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {


                // Same rule as in openTargetScreen: every matched branch assigns this or returns,
                // so the final start never gets null.
                Intent intent = null;
                if (clickAction.equals("RETPR")) {

                    intent = new Intent(context, StockRequestDistributor.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("SERVICE")) {

                    intent = new Intent(context, ServiceProviderActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.putExtra("type", actionType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("SPIN2NEW")) {

                    intent = new Intent(context, Spin2winNewActivity.class);
                    intent.putExtra("click_action", clickAction);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("SSSGROUP")) {

                    intent = new Intent(context, ChitMembersActivity.class);
                    intent.putExtra("click_action", clickAction);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("SSSREPORT")) {

                    intent = new Intent(context, SSTransactionActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DTHREFRESH")) {

                    intent = new Intent(context, DthRefreshActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                } else if (clickAction.equals("DTHCONNECTION")) {

                    intent = new Intent(context, DthConnectionsActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                } else if (clickAction.equals("DMG") || clickAction.equals("DMI")) {

                    intent = new Intent(context, MoneytransferActivity.class);
                    intent.putExtra("type", actionType);
                    intent.putExtra("click_action", clickAction);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("REDEEM")) {

                    intent = new Intent(context, BankDetailsActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("IBS")) {

                    // As in openTargetScreen, the code is stored in SessionStore, and the type
                    // extra is the row's click_action rather than actionType.
                    SessionStore.getInstance().setClickAction(clickAction);


                    intent = new Intent(context, BusHomeActivity.class);
                    intent.putExtra("type", notificationData.get("click_action"));
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("PACKAGE")) {

                    intent = new Intent(context, PackageListActivity.class);
                    intent.putExtra("type", actionType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("FLIGHT")) {


                    SessionStore.getInstance().setClickAction(clickAction);
                    intent = new Intent(context, FlightBookingActivity.class);
                    intent.putExtra("type", actionType);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("HOTELS")) {

                    intent = new Intent(context, HotelCustomActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("HOTELR")) {

                    intent = new Intent(context, HotelReportActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("CREDITLIMIT")) {

                    intent = new Intent(context, StockNorms.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("CREDITREPORT")) {

                    intent = new Intent(context, CreditLimitReportActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("STOCKDAYREPORT")) {

                    intent = new Intent(context, StocklimitReportActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DAYRECHARGE")) {

                    intent = new Intent(context, DayRecharge.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DAYSALES")) {

                    intent = new Intent(context, DaySalesActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DAYCOLLECTION")) {
                    intent = new Intent(context, DayCollectionActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("RETAILERSALES")) {

                    intent = new Intent(context, RetailerSalesActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("COMHISTORY")) {

                    intent = new Intent(context, CommissionsHistoryActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("MEMBERDETAILS")) {

                    intent = new Intent(context, MemberDetailsActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("MEMBERINFO")) {

                    intent = new Intent(context, MemberInfoActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("STOCKREQUEST")) {

                    intent = new Intent(context, StockRequestDistributor.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("MEMBERADD")) {

                    intent = new Intent(context, AddmemberActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("MSETTINGS")) {

                    intent = new Intent(context, MarginSettingsActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("VSETTINGS")) {

                    intent = new Intent(context, VariableMargin.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("BULKMARGINUPDATE")) {

                    intent = new Intent(context, RaltaZoActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("LOGINS")) {

                    intent = new Intent(context, LapActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("LOGINREPORT")) {

                    intent = new Intent(context, LapTransactionReport.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DETAILREQUEST")) {

                    intent = new Intent(context, DetailsRequestActivity.class).putExtra("click_action", clickAction).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("STOCKREQUEST")) {

                    intent = new Intent(context, StockRequestDistributor.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("UPIQR")) {

                    intent = new Intent(context, UPITabActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("STOCKTRANSFER") ) {

                    intent = new Intent(context, Stocktransfer.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                else if (clickAction.equals("COLLECTION") ) {

                    intent = new Intent(context, CollectionUpdate.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                else if (clickAction.equals("PAYMENTREQUEST") ) {

                    intent = new Intent(context, PaymentRequestFragmentCompany.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                else if (clickAction.equals("GATEWAY") ) {

                    intent = new Intent(context, PaymentActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                else if (clickAction.equals("MYCUSTOMERS") ) {

                    intent = new Intent(context, MyCustomerActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("TransactionHistory")) {
                    intent = new Intent(context, Transactionhistory.class);
                    intent.putExtra("category", "");
                    intent.putExtra("servicetype", "TransactionReport");
                    intent.putExtra("servicetype1", "My Transactions");
                    intent.putExtra("notification", "yes");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starts and returns here. Falling through to the shared start below would
                    // give the same result.
                    context.startActivity(intent);
                    return;
                }else if (clickAction.equals("PurchaseReport")) {

                    intent = new Intent(context, PurchaseReportActivity.class);
                    intent.putExtra("servicetype", "PurchaseReport");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else if (clickAction.equals("UPIHISTORY")) {

                    intent = new Intent(context, AepsReportActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else if (clickAction.equals("AEPSHISTORY")) {

                    intent = new Intent(context, AepsReportDupActiviity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }  else if (clickAction.equals("Invoicehistory")) {

                    intent = new Intent(context, InvoiceHistoryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("Loginhistory")) {

                    intent = new Intent(context, LoginHistoryActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("TransferReport")) {

                    intent = new Intent(context, StockTransferHistoryActivity.class).putExtra("servicetype", "STOCK TRANSFER HISTORY").putExtra("notification", "no").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DirectPurchase")) {

                    // No new-task flag here either. The start runs from the hosting activity held
                    // in context.
                    intent = new Intent(context, DirectPurchaseReportActivity.class);
                    intent.putExtra("servicetype", "PurchaseReport");
                } else if (clickAction.equals("AccountStatement")) {
                    intent = new Intent(context, AccountStatementActivity.class);
                    intent.putExtra("servicetype", "StatementReport");
                    intent.putExtra("servicetype1", "Account Statement");
                } else if (clickAction.equals("PaymentRequest")) {

                    intent = new Intent(context, PaymentHistoryActivity.class).putExtra("servicetype", "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("PaymentGateway")) {

                    intent = new Intent(context, PaymentGatewayHistoryActivity.class).putExtra("servicetype", "PAYMENT GATEWAY HISTORY").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("MarkAsCredit")) {

                    intent = new Intent(context, MarkAsCreditReport.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }  else if (clickAction.equals("ComplaintsReport")) {

                    intent = new Intent(context, MyComplaintsActivity.class).putExtra("servicetype", "MY COMPLAINTS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("CollectionReport")) {

                    intent = new Intent(context, CollectionActivity.class);
                    intent.putExtra("servicetype", "CollectionReport");
                    intent.putExtra("servicetype1", "Collection Report");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("BookingReport")) {

                    intent = new Intent(context, BookingReportActivity.class);
                    intent.putExtra("servicetype", "Bus");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else if (clickAction.equals("iAEPS")) {

                    intent = new Intent(context, AepsTabActivity.class);
                    intent.putExtra("click_action", clickAction);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }   else if (clickAction.equals("TXN")){

                    // Same fifteen copied fields and the same fixed and fallback extras as the TXN
                    // branch of openTargetScreen.
                    try {

                        String workingData = notificationData.get("data");

                        String balarrayvlaue = workingData;


                        JsonObjectWrapper hh = new JsonObjectWrapper(balarrayvlaue);

                        if (new JsonParser(balarrayvlaue).getValue() instanceof JsonObjectWrapper) {

                            JsonObjectWrapper hhh = hh.getObject("data");
                            Intent intent1 = new Intent(context, SeperateTransactionhistory.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("reqdate",hhh.getString("reqdate"));
                            intent1.putExtra("moeny","money");
                            intent1.putExtra("servicetype",hhh.getString("servicetype"));
                            intent1.putExtra("orderamt",hhh.getString("orderamt"));
                            intent1.putExtra("transid",hhh.getString("transid"));
                            intent1.putExtra("accountno",hhh.getString("accountno"));
                            intent1.putExtra("opid",hhh.getString("opid"));
                            intent1.putExtra("error_description",hhh.getString("error_description"));
                            intent1.putExtra("orderstatus",hhh.getString("orderstatus"));
                            intent1.putExtra("id",hhh.getString("id"));
                            intent1.putExtra("openingbal",hhh.getString("openingbal"));
                            intent1.putExtra("chargedamt",hhh.getString("chargedamt"));
                            intent1.putExtra("optional1",hhh.getString("optional1"));
                            intent1.putExtra("service",hhh.getString("service"));
                            intent1.putExtra("optional3",hhh.getString("optional3"));
                            intent1.putExtra("optional5","");
                            if (hhh.hasKey("category")){
                                intent1.putExtra("category",hhh.getString("category"));
                            }
                            else  intent1.putExtra("category","");
                            intent1.putExtra("provider_key",hhh.getString("provider_key"));
                            context.startActivity(intent1);



                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Required because intent is still null on this branch.
                    return;
                } else if (clickAction.equals("UPI")) {

                    try {

                        String workingData = notificationData.get("data");

                        String balarrayvlaue = workingData;


                        JsonObjectWrapper hh = new JsonObjectWrapper(balarrayvlaue);



                        if (new JsonParser(balarrayvlaue).getValue() instanceof JsonObjectWrapper) {

                            JsonObjectWrapper hhh = hh.getObject("data");
                            Intent intent1 = new Intent(context, NotificationUPIActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("Status",hhh.getString("Status"));

                            intent1.putExtra("ClientName",hhh.getString("ClientName"));
                            intent1.putExtra("Logo",hhh.getString("Logo"));
                            intent1.putExtra("RefID",hhh.getString("RefID"));
                            intent1.putExtra("Amount",hhh.getString("Amount"));
                            intent1.putExtra("ClientVPA",hhh.getString("ClientVPA"));
                            intent1.putExtra("Balance",hhh.getString("Balance"));
                            intent1.putExtra("body",hhh.getString("body"));

                            if (hhh.hasKey("Remarks")){
                                intent1.putExtra("Remarks",hhh.getString("Remarks"));
                            }
                            else  intent1.putExtra("Remarks","");

                            context.startActivity(intent1);


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Required because intent is still null on this branch.
                    return;
                } else if (clickAction.equals("PLAYSTORE")) {

                    intent = new Intent(context, RedirectNotificationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (clickAction.equals("DASHBOARD")) {

                    intent = new Intent(context, ParentActivity.class);
                    intent.putExtra("type", notificationData.get("type"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    // Unmatched codes, POSTER and INCENTIVE among them, end here without a launch.
                    return;
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        // Counts the caller's list directly, so additions the caller makes show up in the count.
        return notifications.size();
    }

    /**
     * Looks up the card's views once per inflated item, so binding does not search the view tree
     * each time. findViewById infers each field's type from the assignment, so a layout view of
     * another type fails with ClassCastException when the holder is built.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {


        public final ImageView imageView ;
        public final TextView notificationText;

        public final FontBoldTextView dateTimeText;


        public final FontBoldTextView typeText;


        public final ProgressBar progressBar;

        public final CardView cardView;



        public NotificationViewHolder(View view) {
            super(view);

            this.notificationText =  itemView.findViewById(R.id.notificationText);
            this.dateTimeText =  itemView.findViewById(R.id.dateTimeText);
            this.typeText =  itemView.findViewById(R.id.typeText);
            FontBoldTextView viewText = itemView.findViewById(R.id.view);

            this.cardView =   itemView.findViewById(R.id.cardView);
            this.imageView =  itemView.findViewById(R.id.imageView);

            // The field progressBar is bound to the layout id progressdashboard.
            this.progressBar =  itemView.findViewById(R.id.progressdashboard);
        }
    }

}
