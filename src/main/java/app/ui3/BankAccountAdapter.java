/*
 * Binds a list of bank-account maps into RecyclerView rows and runs the redeem, validation and
 * status requests behind each row's buttons. Each bind fills one row from its map, sets the
 * switch, document and validation labels from status keys, and hands that map to fresh click
 * listeners. The redeem flow runs showRedeemPopup to collect amount and reference, then
 * fetchRedeemEstimate to post an estimate and show it in confirmPopup, then submitRedeemRequest to
 * post the confirmation. State passes between these steps through public fields: onBindViewHolder
 * sets prefStore and helper, the popup stores its input fields, and network callbacks write
 * responseBody, message and responseMap for the dialogs and popups to read. Searching goes through
 * BankFilter, which replaces visibleBanks while allBanks stays whole.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.wallettobank.BankDetailsActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiService;
import app.api.RefreshCallback;
import app.api.SubmitCallback;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import sheets.BottomSheetHelper;
import sheets.SheetHelperBase;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.DebugLog;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and casts
 * it to BankViewHolder, the only holder type onCreateViewHolder makes.
 */
public final class BankAccountAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * The full list given to the constructor. BankFilter always searches this list, so rows hidden
     * by one query can come back with the next.
     */
    public final ArrayList<HashMap<String, String>> allBanks; // Original list
    /**
     * Row count and binding both read this list, and BankFilter assigns a new list to it after
     * each search.
     */
    public ArrayList<HashMap<String, String>> visibleBanks;      // Filtered list

    public final Context context;
    public final SubmitCallback listener;

    /**
     * The listener is stored as a SubmitCallback, so the activity's MediaPickListener must be one.
     * showPendingDialog and showSuccessDialog send "pending" through it, and every popup casts
     * context back to BankDetailsActivity to find its decor view.
     */
    public BankAccountAdapter(BankDetailsActivity context, BankDetailsActivity.MediaPickListener listener, ArrayList<HashMap<String, String>> bankAccountData) {
        this.context = context;
        this.allBanks = bankAccountData;
        // Both fields start as the same list instance, so until a filter publishes, any change the
        // caller makes to that list shows in both.
        this.visibleBanks = bankAccountData;
        this.listener = listener;

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row with attachToRoot false because RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.banklistdata, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BankViewHolder holder = (BankViewHolder) viewHolder;
        HashMap<String, String> bank = visibleBanks.get(position);
        String ifscCode;
        // These three fields are rebuilt on every bind. showRedeemPopup and the request methods
        // read prefStore and helper, so they depend on at least one row having been bound first.
        prefStore = new PrefsStore(DashboardHelper.appContext);
        helper= new DashboardHelper(DashboardHelper.appContext);
        dialogBuilder = new AlertDialog.Builder(context,R.style.AlertDialogTheme);

        holder.bankNameText.setText(bank.get("bank_name"));
        holder.accountNameText.setText(bank.get("ac_name"));
        holder.accountNumberText.setText(bank.get("ac_number"));
        String addressText = bank.get("branch") + "," + bank.get("city");
        holder.addressText.setText(addressText);

        // A recycled holder still carries the previous row's ActiveToggleListener. Clearing it
        // before setChecked stops the programmatic change from firing a toggle for the wrong
        // account. The new listener is attached only after the state is set.
        holder.activeSwitch.setOnCheckedChangeListener(null);
        String status = bank.get("status");
        // Only the exact string "Active" turns the switch on. Any other status, such as
        // "Inactive", leaves it off.
        if (status.equals("Active")) {
            holder.activeSwitch.setChecked(true);
        } else {
            holder.activeSwitch.setChecked(false);
        }

        // The eStatus label shows the raw eStatus text. It takes a second color only when that
        // text equals "Active" and the default color otherwise.
        int eColor=Color.parseColor("#ffd50710");
        if (bank.get("eStatus").equals("Active")){
            eColor=Color.parseColor("#ff0d5302");
        }

        holder.eStatusText.setTextColor(eColor);
        holder.eStatusText.setText(bank.get("eStatus"));

        // Listeners are made on every bind with the map for this position, so a recycled holder
        // acts on the account it now shows rather than one it showed before.
        RedeemClickListener3 redeemListener = new RedeemClickListener3( BankAccountAdapter.this,  bank) ;

        holder.redeemButton.setOnClickListener(redeemListener);

        holder.activeSwitch.setOnCheckedChangeListener(new ActiveToggleListener( BankAccountAdapter.this, bank ,  holder));

        // "Inactive" and "Rejected" both show "Upload" in the same grey on text and bar. "Pending"
        // and "Approved" each get their own label and color. For any other dStatus value no branch
        // runs, and the holder keeps whatever label and colors it last showed.
        if (bank.get("dStatus").equals("Inactive")){
            holder.uploadText.setText("Upload");
            holder.uploadText.setTextColor(Color.parseColor("#ff747474"));
            int sbcolor=Color.parseColor("#ff747474");
            holder.statusBar.setBackgroundColor(sbcolor);

        }else {
            if (bank.get("dStatus").equals("Pending")){
                holder.uploadText.setText("Verification Pending");
                holder.uploadText.setTextColor(Color.parseColor("#FFD700"));
                int sbcolor=Color.parseColor("#FFD700");
                holder.statusBar.setBackgroundColor(sbcolor);

            }else {
                if (bank.get("dStatus").equals("Approved")){
                    int sbcolor=Color.parseColor("#ff0d5302");
                    holder.statusBar.setBackgroundColor(sbcolor);
                    holder.uploadText.setText("Approved");
                    holder.uploadText.setTextColor(Color.parseColor("#ff0d5302"));

                } else if (bank.get("dStatus").equals("Rejected")) {
                    holder.uploadText.setText("Upload");
                    holder.uploadText.setTextColor(Color.parseColor("#ff747474"));
                    int sbcolor=Color.parseColor("#ff747474");
                    holder.statusBar.setBackgroundColor(sbcolor);

                }

            }
        }
        // Validation status
        if (bank.get("vStatus").equals("vPending")) {
            holder.validateButton.setText("Click to Validate");
            holder.editIcon.setVisibility(View.VISIBLE);
                holder.validateButton.setBackground(DashboardHelper.appContext.getResources().getDrawable(R.drawable.buttons_inside));

        }
        if (bank.get("vStatus").equals("oPending") ) {

                // vattempt must parse as an integer. For example, "2" gives 2 < 3, so the row
                // shows "Click to Verify", while "3" reaches the else branch and shows "Click to
                // ReValidate".
                int validationAttempt = Integer.parseInt(bank.get("vattempt"));
                if (validationAttempt < 3) {
                    holder.validateButton.setText("Click to Verify");
                    holder.editIcon.setVisibility(View.GONE);  // Edit icon not allowed before attempt 3
                } else {
                    holder.validateButton.setText("Click to ReValidate");
                    holder.editIcon.setVisibility(View.VISIBLE); // Allow edit after 3 attempts
                }
                holder.validateButton.setBackground(DashboardHelper.appContext.getResources().getDrawable(R.drawable.buttons_inside));
            }

        // Verified rows get a different background drawable from the pending states and never show
        // the edit icon.
        if (bank.get("vStatus").equals("Verified") ) {

            holder.validateButton.setBackground(DashboardHelper.appContext.getResources().getDrawable(R.drawable.redeem_inside));
            holder.editIcon.setVisibility(View.GONE);
            holder.validateButton.setText("Click to Redeem");

        }


        holder.uploadText.setOnClickListener(new DocumentClickListener(BankAccountAdapter.this, bank));


        // The validate button's listener receives the same row map whatever label the button
        // shows, so the listener itself must decide what each vStatus does.
        holder.validateButton.setOnClickListener(new AccountVerifyClickListener(BankAccountAdapter.this, bank));

        ifscCode = bank.get("ifsc_code");
        holder.ifscText.setText(ifscCode);

        // Delete listener
        BankDeleteListener deleteListener = new BankDeleteListener( BankAccountAdapter.this,  bank);
        // Delete and edit listeners also get this row's map, taken at bind time.
        holder.deleteIcon.setOnClickListener(deleteListener);

        // Edit Bank Details
        holder.editIcon.setOnClickListener(new BankSelectListener( BankAccountAdapter.this, bank));

        try {
            new PrefsStore(context);
            PrefsStore.getText("fontcolor");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Shows the redeem popup
    public static void showRedeemPopup( BankAccountAdapter bankAccountAdapter) {


        // Clears the mode and sub-type selections before the popup opens. Both request methods
        // copy the "modevalue" and "redeemvalue" prefs into "mode" and "sub_type", so a choice
        // from an earlier popup is sent only if it is picked again.
        bankAccountAdapter.redeemMode=new String();
        bankAccountAdapter.prefStore.putText("modevalue","");
        bankAccountAdapter.prefStore.putText("redeemvalue","");

        // The layout is inflated with the application context and no parent, because it becomes
        // the content of a PopupWindow and not of a view group.
        View popUpView = LayoutInflater.from( DashboardHelper.appContext).inflate(R.layout.redeemamount,null);
       final com.ixdenia.Views.FontTextView notehint= popUpView.findViewById(R.id.notehint);
        final TextView tvhintlabel=popUpView.findViewById(R.id.hintsdata);
        tvhintlabel.setVisibility(View.GONE);

        try {

            LinearLayout mainLayout = popUpView.findViewById(R.id.ll_what_new);

            // The note hint and bullet list appear only when jsonArray holds at least one entry.
            // Each entry's "note" becomes one bulleted line. An exception while building the notes
            // is printed and the popup still opens.
            if (bankAccountAdapter.jsonArray != null && bankAccountAdapter.jsonArray.length() >0){

                notehint.setVisibility(View.VISIBLE);

                for (int i = 0; i < bankAccountAdapter.jsonArray.length(); i++) {
                    JsonObjectWrapper jsonObject = bankAccountAdapter.jsonArray.getObject(i);

                    com.ixdenia.Views.FontTextView textView = new com.ixdenia.Views.FontTextView( DashboardHelper.appContext);
                    LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so each note line gets 5 px above and below
                    // regardless of screen density.
                    params.setMargins(0, 5, 0, 5);
                    textView.setLayoutParams(params);
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    // The whole string goes through Html.fromHtml, so the note text is read as
                    // HTML along with the colored bullet.
                    String formattedText = "<font color='#0000b3'> ● </font>"+"\t" + jsonObject.get("note");
                    textView.setText(Html.fromHtml(formattedText));

                    mainLayout.addView(textView);
                }

            }else {

                notehint.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        final TextView redeemaccno=popUpView.findViewById(R.id.redeemaccno);
        final TextView redeemaccnumber=popUpView.findViewById(R.id.redeemaccnumber);
        TextInputLayout modelayout=popUpView.findViewById(R.id.modelayout);
        TextInputLayout typelayout=popUpView.findViewById(R.id.typelayout);
        Edittext_ipay modeedit=popUpView.findViewById(R.id.modeedit);
        Edittext_ipay typeedit=popUpView.findViewById(R.id.typeedit);
        modeedit.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable( DashboardHelper.appContext, R.drawable.ic_arrow_drop_down_black), null);
        typeedit.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable( DashboardHelper.appContext, R.drawable.ic_arrow_drop_down_black), null);

        final com.ixdenia.Views.FontTextView redeembalancevalue=popUpView.findViewById(R.id.redeembalancevalue);
        String balvalue= new StringBuilder("\u20b9 ").append(bankAccountAdapter.redeemBalance).toString();
        // Shows redeemBalance, redeemAccountNo and accountNumber exactly as the adapter fields
        // hold them when the popup is built. Later changes to those fields do not update an open
        // popup.
        redeembalancevalue.setText("Your Redeeem Balance : " + balvalue);

        redeemaccno.setText(bankAccountAdapter.redeemAccountNo);
        redeemaccnumber.setText(bankAccountAdapter.accountNumber);

        Button_ipay btn_cancel=popUpView.findViewById(R.id.btn_cancel);
        Button_ipay btn_submit=popUpView.findViewById(R.id.btn_confirm);

        // The amount and reference fields are kept on the adapter because fetchRedeemEstimate and
        // submitRedeemRequest read them later. Calling either method before this popup has been
        // shown leaves them unset.
        bankAccountAdapter.amountEdit=popUpView.findViewById(R.id.accnnotesadd);
        bankAccountAdapter.refIdEdit=popUpView.findViewById(R.id.accrefidvalue);


        // sharedPopup is static and is reused by showValidateDialog, so it refers to whichever of
        // the two popups opened last. fetchRedeemEstimate dismisses it when its response arrives.
        sharedPopup=new PopupWindow(popUpView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);

        sharedPopup.setTouchable(true);
        sharedPopup.setOutsideTouchable(true);

        // With a background drawable set and outside touch enabled, a tap outside the popup
        // dismisses it. Focusable content lets the popup take key events such as back.
        sharedPopup.setBackgroundDrawable(new BitmapDrawable( DashboardHelper.appContext.getResources(), (Bitmap) null));
        sharedPopup.setAnimationStyle(R.style.PopupAnimation);
        sharedPopup.getContentView().setFocusableInTouchMode(true);
        sharedPopup.getContentView().setFocusable(true);
        // Anchored at the center of the activity's decor view, which requires context to be a
        // BankDetailsActivity.
        sharedPopup.showAtLocation(((BankDetailsActivity) bankAccountAdapter.context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        btn_cancel.setOnClickListener(new DismissClickListener());


        // The mode field is shown only when the helper holds a non-null, non-empty "modedata"
        // list. Otherwise it is hidden.
        if (bankAccountAdapter.helper.loadMapList("modedata")!=null && androidx.recyclerview.widget.ListSteps.storedListSize(bankAccountAdapter.helper,"modedata")>0) {

            modelayout.setVisibility(View.VISIBLE);

        }else {
            modelayout.setVisibility(View.GONE);
        }
        // The mode and type pickers and the submit button share the adapter. The submit handler
        // also receives modelayout and typeedit, so it can check the selection against whether
        // mode is visible.
        modeedit.setOnClickListener(new ModeDialogClickListener(  bankAccountAdapter, tvhintlabel, modeedit));
        typeedit.setOnClickListener(new RedeemTypeClickListener( modelayout,  typeedit, bankAccountAdapter));
        btn_submit.setOnClickListener(new SubmitClickListener( modelayout, typeedit , bankAccountAdapter));
    }

    /**
     * Posts the redeem confirmation. The request map uses type "Redeem_Request_Confirm" and
     * carries the stored user, role, token, network and location prefs, plus uid, the selected
     * sub-type and mode, the typed amount and the reference id.
     */
    public final void submitRedeemRequest() {

        // Every callback path calls DialogManager.dismissInfo, so whatever this step opens is
        // closed on success, failure and error alike.
        HashMap<String, String> hashMap = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");
        hashMap.put("type", "Redeem_Request_Confirm");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefStore, "userid", hashMap, "userid","eDevice","ANDROID");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore,"roleid", hashMap,"roleid");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore,"token", hashMap,"token");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "latitude", hashMap, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "longitude", hashMap, "longitude");
        hashMap.put("uid", uid);
        androidx.recyclerview.widget.FormSteps.putPref(prefStore,"redeemvalue", hashMap,"sub_type");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore,"modevalue", hashMap,"mode");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText( amountEdit, hashMap, "amount");
        hashMap.put("ref_id",refIdEdit.getText().toString());
        // enqueue runs the call asynchronously, so this method returns at once and all results
        // arrive in the callback below.
        RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseBody = "";
                    rows = new ArrayList<>();
                    // The parsed body is turned back into a JSON string with Gson so that
                    // getJsonString can read top-level keys such as "Action" and "message".
                    responseBody = RestClient.createGson().toJson(response.body());
                    message = "";
                    String loginstatus = DashboardHelper.getJsonString("Action", responseBody);
                    DialogManager.getInstance().dismissInfo();
                    // "1" is success, "5" passes the message to resetAndRestartApp, and any other
                    // Action shows the pending dialog, whose OK button sends "pending" to the
                    // listener.
                    if (loginstatus.equals("1")) {
                        message = DashboardHelper.getJsonString("message", responseBody);

                        DialogManager.getInstance().showSuccess(DashboardHelper.appContext, message, "", "Ok", new androidx.core.view.DialogDismissListener());

                         JsonObjectWrapper jsonArray=new JsonObjectWrapper(responseBody);

                        JsonObjectWrapper dataObject=jsonArray.getObject("data");

                        JsonArrayWrapper keyslist=dataObject.names();
                        responseMap=new HashMap<>();
                        // Each key of "data" becomes a one-entry map in rows. responseMap is
                        // parsed again from the whole "data" object on every pass, so it ends up
                        // holding all keys. For example, keys a and b give rows [{a}, {b}] and
                        // responseMap with both. An empty "data" skips the loop and leaves
                        // responseMap empty.
                        for (int i=0; i<keyslist.length(); i++){
                            HashMap<String, String> objectHashMap= new HashMap<>();
                            String key=dataObject.names().get(i).toString();
                            String value=dataObject.get(key).toString();
                            Type jsonType = new ConfirmMapType().getType();
                            responseMap = RestClient.createGson().fromJson(dataObject.toString(), jsonType);

                            objectHashMap.put(key,value);
                            rows.add(objectHashMap);

                        }
                        // The estimate popup is closed first, so only the recharge popup built
                        // below stays on screen.
                        if (confirmPopup != null) {
                            confirmPopup.dismiss();
                        }

                        listAdapter = new HtmlPairAdapter( DashboardHelper.appContext, responseMap);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(listAdapter);

                        // showRechargePopup replaces payButton, recyclerView and listAdapter with
                        // those of a new popup. The relabel on the next line therefore applies to
                        // the new popup's button.
                        showRechargePopup(responseMap); // Show Confirm Recharge Popup
                        payButton.setText("OK");

                    } else if (loginstatus.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DialogManager.getInstance().dismissInfo();
                        DashboardHelper.resetAndRestartApp(message);

                    } else {
                        DialogManager.getInstance().dismissInfo();
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showPendingDialog();

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A network failure only closes the info dialog and shows no message.
                DialogManager.getInstance().dismissInfo();                  // Handle network failure
            }
        });
    }

    /**
     * One single-key map per entry of the last confirm response's "data".
     */
    public ArrayList<HashMap<String, String>> rows;
    /**
     * Image path from the last estimate response. The confirm and estimate popups append it to the
     * "domain" pref to form the image address.
     */
    public String imagePath;
    public String hintText;
    public String responseBody;
    public String redeemAccountNo;
    public String accountNumber;
    /**
     * Notes listed in the redeem popup. Null or empty hides the note hint.
     */
    public  JsonArrayWrapper jsonArray;
    public  String redeemMode;
    public PrefsStore prefStore;
    public DashboardHelper helper;
    public AlertDialog.Builder dialogBuilder;
    public ErrorDialog dialog;
    public  Edittext_ipay  amountEdit;
    public BottomSheetHelper imageLoader;
    /**
     * Static, so it is shared by every adapter instance and by both the redeem and validate
     * popups.
     */
    public static PopupWindow sharedPopup;
    /**
     * The last parsed "data" object, shown as key and value pairs in the confirm popups.
     */
    public HashMap<String, String> responseMap;
    public HtmlPairAdapter listAdapter;
    public String payAmount;
    public String redeemBalance;
    /**
     * Text shown by showErrorDialog and showPendingDialog. Callbacks set it before opening either
     * one.
     */
    public String message;
    public Button payButton;
    public Button cancelButton;
    public RecyclerView recyclerView;
    /**
     * The estimate or recharge popup currently shown. submitRedeemRequest dismisses it before
     * opening the next.
     */
    public PopupWindow confirmPopup;
    public String pendingText= "";
    /**
     * Included in the validate dialog's message. It defaults to an empty string, so the number
     * appears blank unless it is set first.
     */
    public String accountNo="";
    public String token;
    /**
     * Sent as "uid" in all three requests.
     */
    public String uid;
    public Edittext_ipay refIdEdit;

    /**
     * Posts an estimate for the redeem entered in the popup. It builds the same request map as
     * submitRedeemRequest, but with type "Redeem_Request_Estimate".
     */
    public final void fetchRedeemEstimate() {

        HashMap<String, String> hashMap = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");
        hashMap.put("type", "Redeem_Request_Estimate");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefStore, "userid", hashMap, "userid","eDevice","ANDROID");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore,"roleid", hashMap,"roleid");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore,"token", hashMap,"token");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "latitude", hashMap, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "longitude", hashMap, "longitude");
        hashMap.put("uid", uid);
        androidx.recyclerview.widget.FormSteps.putPref(prefStore,"redeemvalue", hashMap,"sub_type");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore,"modevalue", hashMap,"mode");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText( amountEdit, hashMap, "amount");
        hashMap.put("ref_id",refIdEdit.getText().toString());
        RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseBody = "";
                    // Closes the redeem popup on any response before the body is read. This line
                    // throws if no popup was ever shown, which the catch below turns into the
                    // generic error dialog.
                    sharedPopup.dismiss();
                    responseBody = RestClient.createGson().toJson(response.body());
                    message = "";
                    String loginstatus = DashboardHelper.getJsonString("Action", responseBody);
                    DialogManager.getInstance().dismissInfo();
                    // On success, the top-level image, Hint and pay_amt values are kept in fields,
                    // and showEstimatePopup reads them along with responseMap.
                    if (loginstatus.equals("1")) {
                        rows = new ArrayList<>();

                        imagePath = DashboardHelper.getJsonString("image", responseBody);
                        hintText = DashboardHelper.getJsonString("Hint", responseBody);
                         payAmount = DashboardHelper.getJsonString("pay_amt", responseBody);
                       JsonObjectWrapper jsonArray=new JsonObjectWrapper(responseBody);

                        JsonObjectWrapper dataObject=jsonArray.getObject("data");

                        JsonArrayWrapper keyslist=dataObject.names();
                        responseMap=new HashMap<>();
                        // Each pass parses the same whole "data" object again, so the result is
                        // the same as a single parse. Empty "data" leaves responseMap as the empty
                        // map made above.
                        for (int i=0; i<keyslist.length(); i++){
                            Type jsonType = new EstimateMapType().getType();
                            responseMap = RestClient.createGson().fromJson(dataObject.toString(), jsonType);

                        }
                        showEstimatePopup(responseMap); // Show Confirm Recharge Popup

                    } else if (loginstatus.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DialogManager.getInstance().dismissInfo();
                        DashboardHelper.resetAndRestartApp(message);

                    } else {
                        DialogManager.getInstance().dismissInfo();
                        message = DashboardHelper.getJsonString("message", responseBody);
                        // Any Action other than "1" or "5" shows the server's message in the error
                        // dialog, whose OK button only closes it.
                        showErrorDialog();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parsing failure replaces the message with a fixed retry text before
                    // showing the error dialog.
                    message = "Unable to process the request. Please try again.";
                    showErrorDialog();

                }
            }


            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();                  // Handle network failure
            }
        });
    }



    @Override
    public final int getItemCount() {
        // Counts the filtered list, so the row count shrinks while a search is active.
        return visibleBanks.size();
    }

    @Override
    public final Filter getFilter() {
        // Each call returns a new BankFilter bound to this adapter.
        return new BankFilter(this);
    }


    /**
     * Asks for the redeem bank status with type "Redeem_Bank_Status" and the usual stored fields.
     * The service here comes from ServiceCallSteps with "status" and the token field, not from
     * createLoggingRetrofit.
     */
    public final void fetchBankStatus() {

        HashMap<String, String> hashMap = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");
        hashMap.put("type", "Redeem_Bank_Status");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefStore, "userid", hashMap, "userid","eDevice","ANDROID");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore,"roleid", hashMap,"roleid");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore,"token", hashMap,"token");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "latitude", hashMap, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(prefStore, "longitude", hashMap, "longitude");
        hashMap.put("uid", uid);
        // Writes "roleid" a second time from the same pref, which replaces the earlier value with
        // an equal one.
        androidx.recyclerview.widget.FormSteps.putPref(prefStore,"roleid", hashMap,"roleid");
        ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "status",token, ApiService.class);

        Call<Object> call = apiService.getResponse(hashMap);

        call.enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseBody = "";

                    responseBody = RestClient.createGson().toJson(response.body());

                    String loginstatus = DashboardHelper.getJsonString("Action", responseBody);
                    // "1" shows the success dialog, "5" restarts with the message, "0" and any
                    // unknown code show the pending dialog, and "6" only stores the message
                    // without showing anything.
                    if (loginstatus.equals("1")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showSuccessDialog();
                    } else if (loginstatus.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    } else if (loginstatus.equals("0")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showPendingDialog();
                    } else if (loginstatus.equals("6")) {
                        message = DashboardHelper.getJsonString("message", responseBody);

                    } else {
                        // Unknown response code handling
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showPendingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "Unable to process the request. Please try again.";
                    showPendingDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
DialogManager.getInstance().dismissInfo();                  // Handle network failure
            }
        });


    }

/**
 * Shows the current message field with an OK button that only dismisses the dialog. Callers must
 * set message before calling.
 */
public final void showErrorDialog(){
    dialog = new ErrorDialog(DashboardHelper.appContext);

    dialog.setTitle("Oops");
    dialog.setMessage(message);
    dialog.showOkButton();
    dialog.setOnOkClick(new DismissCallback() {
        @Override
        public void onOk() {
            dialog.dismiss();
        }
    });

    dialog.show();


}
    /**
     * Looks the same as showErrorDialog, but OK also sends "pending" with four empty strings to
     * the listener, so the activity is notified after the user acknowledges.
     */
    public final void showPendingDialog(){
        dialog = new ErrorDialog(DashboardHelper.appContext);

        dialog.setTitle("Oops");
        dialog.setMessage(message);
        dialog.showOkButton();
        dialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                dialog.dismiss();
                listener.sendRequest("pending", "", "", "", "");
            }
        });

        dialog.show();


    }
    /**
     * Uses DialogManager's success dialog. Its refresh callback dismisses the warning dialog and
     * sends the same "pending" request as showPendingDialog.
     */
    public final void showSuccessDialog() {


        DialogManager.getInstance().showSuccess(DashboardHelper.appContext, message,"", "Ok", new RefreshCallback(){

            @Override
            public void onRefresh(){
                DialogManager.getInstance().dismissWarning();

                listener.sendRequest("pending","","","","");

            }
        } );
    }

    /**
     * Looks up every row view once when the row is inflated, so onBindViewHolder can set them on
     * each rebind without searching the layout again.
     */
    public final class BankViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final TextView bankNameText;
        public final TextView accountNameText;
        public final TextView accountNumberText;
        public final TextView addressText;
        public final TextView ifscText;
        public final ImageView deleteIcon, editIcon;
        public final TextView uploadText;
        public final Button_ipay redeemButton;
        public final View statusBar;

        public final Button_ipay validateButton;
        public final SwitchCompat activeSwitch;
        public final TextView eStatusText;
        public BankViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;
            bankNameText = itemView.findViewById(R.id.cardbankname);
            accountNameText = itemView.findViewById(R.id.cardaccname);
            accountNumberText = itemView.findViewById(R.id.accountnumber);
            addressText = itemView.findViewById(R.id.bankdaddress);
            ifscText = itemView.findViewById(R.id.ifscvalue);
            deleteIcon = itemView.findViewById(R.id.delbank);
            editIcon = itemView.findViewById(R.id.editbank);
            uploadText = itemView.findViewById(R.id.uploaddocs);
            redeemButton = itemView.findViewById(R.id.redeemtodis);
            statusBar = itemView.findViewById(R.id.panview_status);
            validateButton = itemView.findViewById(R.id.chitbit);
            activeSwitch = itemView.findViewById(R.id.statuscheck);
            eStatusText = itemView.findViewById(R.id.estatusactivevalue);

        }

    }

    /**
     * Builds the validation confirm popup in the shared static sharedPopup, replacing whatever it
     * held before. Cancel uses DismissClickListener8, and confirm passes the adapter to
     * BankValidateClickListener.
     */
    public static void showValidateDialog( BankAccountAdapter bankAccountAdapter){


        View popUpView = LayoutInflater.from( DashboardHelper.appContext).inflate(R.layout.validatelayout,null);


        Button_ipay btn_cancel=popUpView.findViewById(R.id.btn_cancel);
        Button_ipay btn_submit=popUpView.findViewById(R.id.btn_confirm);




        sharedPopup=new PopupWindow(popUpView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);

        sharedPopup.setTouchable(true);
        sharedPopup.setOutsideTouchable(true);

        sharedPopup.setBackgroundDrawable(new BitmapDrawable( DashboardHelper.appContext.getResources(), (Bitmap) null));
        sharedPopup.setAnimationStyle(R.style.PopupAnimation);
        sharedPopup.getContentView().setFocusableInTouchMode(true);
        sharedPopup.getContentView().setFocusable(true);

        com.ixdenia.Views.FontTextView validatemessage=popUpView.findViewById(R.id.validatemessage);
        // The message embeds accountNo. With the default empty value the sentence shows no account
        // number.
        String message1="Once Validate Confirmed ,We Send a small amount to this Account No :"+ bankAccountAdapter.accountNo+ "." +"You Need to Verify the Amount that debit " + "\u0020Re.5 from your wallet";
        validatemessage.setText(message1);

        sharedPopup.showAtLocation(((BankDetailsActivity) bankAccountAdapter.context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        btn_cancel.setOnClickListener(new DismissClickListener8());
        btn_submit.setOnClickListener(new BankValidateClickListener(  bankAccountAdapter));


    }

    /**
     * Shows the estimate result in confirmPopup. It lists the response map, loads the service
     * image twice, labels the pay button with pay_amt, and shows Hint as the note. Pay and cancel
     * both get handlers that receive this adapter.
     */
    public final void showEstimatePopup(HashMap submitdata) {


        HashMap<String, Object> submitdatas = new HashMap<>();
            final View layout = LayoutInflater.from( DashboardHelper.appContext).inflate(R.layout.confirm_recharge_popup, null);
         recyclerView = layout.findViewById(R.id.recyclerView);
         ImageView serviceProviderIcon =(ImageView) layout.findViewById(R.id.ic_service_provider);
          ImageView imageView =(ImageView) layout.findViewById(R.id.expandedImage);

          TextView tvnote=(com.ixdenia.Views.FontTextView) layout.findViewById(R.id.note);

         payButton = layout.findViewById(R.id.btn_pay);
          cancelButton = layout.findViewById(R.id.btn_cancel);

         CheckBox markascredit = layout.findViewById(R.id.markascredit);
        markascredit.setVisibility(View.GONE);


        listAdapter = new HtmlPairAdapter( DashboardHelper.appContext, submitdata);
        // The sheet helper returned here is kept in imageLoader, and both image loads below reuse
        // that one object.
        imageLoader= androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(recyclerView,listAdapter,layout);
        BottomSheetHelper helper = this.imageLoader;
        // The helper loads into whichever ImageView it holds at the time, so each image view has
        // to be set, prepared and loaded in turn before switching to the next.
        helper.imageView = serviceProviderIcon;
        helper.prepare();
        StringBuilder sb = new StringBuilder();
        // The address is the "domain" pref followed by imagePath. For example, a prefix "base/"
        // and a path "x.png" give "base/x.png".
        DebugLog.appendPref(prefStore, "domain", sb);
        sb.append(imagePath);
        helper.load(sb.toString());

        SheetHelperBase helper1= this.imageLoader;
        helper1.imageView = imageView;
        helper1.prepare();
        StringBuilder sb1 = new StringBuilder();
        DebugLog.appendPref(prefStore, "domain", sb1);
        sb1.append(imagePath);
        helper1.load(sb1.toString());

        // pay_amt is rendered as HTML, so the server can style the button label.
        payButton.setText(Html.fromHtml(payAmount));
        tvnote.setText(hintText);

        confirmPopup = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT,

                FrameLayout.LayoutParams.MATCH_PARENT, true);
        confirmPopup.setTouchable(true);

        confirmPopup.setOutsideTouchable(true);
        confirmPopup.setBackgroundDrawable(new BitmapDrawable( DashboardHelper.appContext.getResources(), (Bitmap) null));
        confirmPopup.getContentView().setFocusableInTouchMode(true);
        confirmPopup.getContentView().setFocusable(true);

        // Shown at the center of the activity's decor view. Like the other popups, it needs
        // context to be a BankDetailsActivity.
        confirmPopup.showAtLocation(((BankDetailsActivity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        payButton.setOnClickListener(new DismissClickListener4(this));
        cancelButton.setOnClickListener(new DismissClickListener5(this));



    }
    /**
     * Builds the same popup as showEstimatePopup for the confirm response, but with different pay
     * and cancel handlers. imagePath, payAmount and hintText still hold the values from the last
     * estimate, because the confirm callback does not update them.
     */
    public final void showRechargePopup(HashMap submitdata) {


        HashMap<String, Object> submitdatas = new HashMap<>();
        final View layout = LayoutInflater.from( DashboardHelper.appContext).inflate(R.layout.confirm_recharge_popup, null);
        recyclerView = layout.findViewById(R.id.recyclerView);
        ImageView serviceProviderIcon =(ImageView) layout.findViewById(R.id.ic_service_provider);
        ImageView imageView =(ImageView) layout.findViewById(R.id.expandedImage);

        TextView tvnote=(com.ixdenia.Views.FontTextView) layout.findViewById(R.id.note);

         payButton = layout.findViewById(R.id.btn_pay);
         cancelButton = layout.findViewById(R.id.btn_cancel);

         CheckBox markascredit = layout.findViewById(R.id.markascredit);
        markascredit.setVisibility(View.GONE);


        listAdapter = new HtmlPairAdapter( DashboardHelper.appContext, submitdata);
        imageLoader= androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(recyclerView,listAdapter,layout);
        BottomSheetHelper helper = this.imageLoader;
        helper.imageView = serviceProviderIcon;
        helper.prepare();
        StringBuilder sb = new StringBuilder();
        DebugLog.appendPref(prefStore, "domain", sb);
        sb.append(imagePath);
        helper.load(sb.toString());

        SheetHelperBase helper1= this.imageLoader;
        helper1.imageView = imageView;
        helper1.prepare();
        StringBuilder sb1 = new StringBuilder();
        DebugLog.appendPref(prefStore, "domain", sb1);
        sb1.append(imagePath);
        helper1.load(sb1.toString());

        payButton.setText(Html.fromHtml(payAmount));
        tvnote.setText(hintText);

        confirmPopup = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);
        confirmPopup.setTouchable(true);

        confirmPopup.setOutsideTouchable(true);
        confirmPopup.setBackgroundDrawable(new BitmapDrawable( DashboardHelper.appContext.getResources(), (Bitmap) null));
        confirmPopup.getContentView().setFocusableInTouchMode(true);
        confirmPopup.getContentView().setFocusable(true);

        confirmPopup.showAtLocation(((BankDetailsActivity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Pay uses CancelDialogClickListener and cancel uses DialogDismissListener2, both given
        // this adapter.
        payButton.setOnClickListener(new CancelDialogClickListener(this ));
        cancelButton.setOnClickListener(new DialogDismissListener2(this));



    }



}
