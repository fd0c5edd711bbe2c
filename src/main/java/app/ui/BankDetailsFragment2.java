/*
 * Shows a grid of bank account rows from the session and sends a payment request against them.
 * onCreateView binds the views, copies the session's bank list and keeps only rows of type BANK
 * whose parent matches the stored parent id, showing them in a two-column grid. It also wires the
 * copy buttons, the two pick-list dialogs, theming and back-key handling. Proceed checks amount
 * and transaction id, then runs PaymentRequestTask, which posts a multipart form and, by the JSON
 * "Action" value, resets the form, shows an error dialog or restarts the app. The dialog listeners
 * are handed this fragment, and the task reads typeId, selectedMode and selectedBank from it when
 * the request is built; the two static image views are shared by all instances and cleared in
 * onDestroyView.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SessionStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.prefs.CompositeSslSocketFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.api.BankItemCallback;
import app.ui3.BankListAdapter2;
import app.util.StringUtils;
import wl.c_2;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.apache.http.entity.mime.MultipartEntity;
import androidx.appcompat.content.res.AppCompatResources;

public class BankDetailsFragment2 extends Fragment {

    /**
     * Inflated layout; onDestroyView looks the static views up in it to decide whether to clear
     * them.
     */
    public View rootView;
    public Edittext_ipay bankTypeInput, modeInput, mobileNumberInput, amountInput, transactionIdInput, remarksInput, typeInput;
    public FontTextView bankName, ifsc, accountNo, branch, accountName, toolbarTitle;
    public RelativeLayout uploadAttachmentLayout, titleFrame;
    public TextInputLayout bankTypeLayout, modeLayout, amountLayout, transactionLayout, remarksLayout;
    public FontTextView noDataText;
    public Button_ipay proceedButton;
    public FontBoldTextView bankNameLabel, ifscCodeLabel, accountNoLabel, branchLabel;

    public ImageView bankImage, copyIfscImage, copyAccountImage;
    /**
     * typeNames gets the "type" of every session row, duplicates kept, and backs the bank-type
     * dialog; bankNames gets the "name" of each row kept for the grid.
     */
    public ArrayList<String> bankNames, typeNames, extraNames;
    /**
     * selectedBankName is only a loop variable and ends as the last kept row's name; typeId is
     * posted as "typeid" and starts as "" in onCreateView.
     */
    public String selectedBankName, typeId;
    public RecyclerView bankRecyclerView;
    public CardView bankDetailsCard;
    /**
     * Overwritten for each row while collecting types, so it ends as the last row's type, or stays
     * "" when there are no rows.
     */
    public String selectedType;
    /**
     * allBanks is this fragment's own copy of the session list; filteredBanks holds only the rows
     * shown in the grid and is the list the adapter draws.
     */
    public ArrayList<HashMap<String, String>> allBanks, filteredBanks;
    public LinearLayout requestLayout;
    public PrefsStore session;
    /**
     * Last non-empty body received from the server, kept after the task finishes.
     */
    public String response;
    public String responseMessage;
    public ProgressDialog2 progressDialog;
    /**
     * Not reassigned in this class, so the BANK branch in onCreateView is taken and rows are
     * matched against "BANK" with a case-sensitive equals.
     */
    public String requestType = "BANK";
    /**
     * Static, so the most recently created fragment's view wins; onDestroyView nulls it only if it
     * still points at this fragment's view.
     */
    public static ImageView expandedImage;
    /**
     * selectedBank is returned by getSelectedBank and posted as "bankname", "" until set;
     * selectedMode stays null until set and is posted as "mode".
     */
    public String selectedBank = "", selectedMode, extraValue = "";
    public Toolbar toolbar;

    /**
     * Static like expandedImage and cleared the same way in onDestroyView.
     */
    public static ImageView providerLogo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bankdetails, container, false);

        // Options of the type dialog; the first entry is a prompt, not a type.
        ArrayList<String> types = new ArrayList<String>();
        types.add("Select Type");
        types.add("BANK");
        types.add("VENDOR");

        // Only the constructor runs; the instance is not kept.
        new DashboardHelper(getActivity());

        bankImage = (ImageView) rootView.findViewById(R.id.bankImage);
        titleFrame = (RelativeLayout) rootView.findViewById(R.id.rl_title_frame);
        session = new PrefsStore(getContext());
        requestLayout = (LinearLayout) rootView.findViewById(R.id.requestLayout);
        bankRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycleViewbankdetails);
        amountLayout = (TextInputLayout) rootView.findViewById(R.id.amountlayout);
        transactionLayout = (TextInputLayout) rootView.findViewById(R.id.transactionlayout);

        TextInputLayout typeLayout = (TextInputLayout) rootView.findViewById(R.id.stocktypelayout);
        remarksLayout = (TextInputLayout) rootView.findViewById(R.id.remarkslayout);
        uploadAttachmentLayout = (RelativeLayout) rootView.findViewById(R.id.uploadattachemnet);
        modeLayout = (TextInputLayout) rootView.findViewById(R.id.modelayout);
        mobileNumberInput = (Edittext_ipay) rootView.findViewById(R.id.signupmobnumedit_text);
        providerLogo = (ImageView) rootView.findViewById(R.id.provider_logo);
        bankTypeLayout = (TextInputLayout) rootView.findViewById(R.id.banktypelayout);
        noDataText = (FontTextView) rootView.findViewById(R.id.txt_no_data);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar1);
        toolbarTitle = (FontTextView) rootView.findViewById(R.id.toolbar_title);
        typeInput = (Edittext_ipay) rootView.findViewById(R.id.stocktype);

        bankTypeInput = (Edittext_ipay) rootView.findViewById(R.id.banktype);
        copyAccountImage = (ImageView) rootView.findViewById(R.id.copyaccno);
        copyIfscImage = (ImageView) rootView.findViewById(R.id.copyifsc);

        accountName = (FontTextView) rootView.findViewById(R.id.accname);
        modeInput = (Edittext_ipay) rootView.findViewById(R.id.mode);
        amountInput = (Edittext_ipay) rootView.findViewById(R.id.amount);
        transactionIdInput = (Edittext_ipay) rootView.findViewById(R.id.transactionid);
        remarksInput = (Edittext_ipay) rootView.findViewById(R.id.remarks);
        proceedButton = (Button_ipay) rootView.findViewById(R.id.proceed);

        typeNames = new ArrayList<>();

        selectedBankName = "";
        selectedType = "";
        typeId = "";
        bankNames = new ArrayList<String>();
        allBanks = new ArrayList<>();
        filteredBanks = new ArrayList<>();
        responseMessage = "";

        // Bank rows are laid out two per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        bankRecyclerView.setLayoutManager(layoutManager);
        bankDetailsCard = (CardView) rootView.findViewById(R.id.bankDetailsLayout);
        bankNameLabel = (FontBoldTextView) rootView.findViewById(R.id.bankNameLabel);
        ifscCodeLabel = (FontBoldTextView) rootView.findViewById(R.id.ifscCodeLabel);
        bankName = (FontTextView) rootView.findViewById(R.id.bankName);
        ifsc = (FontTextView) rootView.findViewById(R.id.ifsc);
        accountNoLabel = (FontBoldTextView) rootView.findViewById(R.id.accountNoLabel);
        branchLabel = (FontBoldTextView) rootView.findViewById(R.id.branchLabel);
        accountNo = (FontTextView) rootView.findViewById(R.id.accounto);
        branch = (FontTextView) rootView.findViewById(R.id.branch);
        expandedImage = (ImageView) rootView.findViewById(R.id.expandedImage);

        // The mobile number field opens the picker through OpenPickerListener; the two watchers
        // clear the matching field error once text is typed.
        mobileNumberInput.setOnClickListener(new OpenPickerListener());
        amountInput.addTextChangedListener(new InputErrorWatcher(amountInput));
        transactionIdInput.addTextChangedListener(new InputErrorWatcher(transactionIdInput));

        // If the session list is null, addAll throws, the trace is printed, and allBanks stays
        // empty, so the loop below adds nothing.
        try {
            allBanks.addAll(SessionStore.getInstance().bankList);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // allBanks is never null here. Types are added per row with duplicates, e.g. rows of type
        // BANK, BANK, VENDOR give three dialog entries BANK, BANK, VENDOR.
        if (allBanks != null) {

            if (allBanks.size() > 0) {

                for (int i = 0; i < allBanks.size(); i++) {
                    selectedType = allBanks.get(i).get("type");
                    typeNames.add(selectedType);
                }
            }
        }

        // This branch reads the session list directly rather than allBanks, so each row must carry
        // a "type" key, and each BANK row a "parent" key, or the equals calls throw.
        if (requestType.equalsIgnoreCase("BANK")) {

            if (SessionStore.getInstance().bankList != null) {

                if (SessionStore.getInstance().bankList.size() > 0) {

                    for (int i = 0; i < SessionStore.getInstance().bankList.size(); i++) {

                        // A row is kept only when its type is exactly "BANK" and its parent equals
                        // the stored "parent" text. Example: rows (BANK, 7), (VENDOR, 7), (BANK,
                        // 9) with stored parent "7" keep just the first row.
                        if (SessionStore.getInstance().bankList.get(i).get("type").equals(requestType)) {

                            String parent = SessionStore.getInstance().bankList.get(i).get("parent");
                            String parentid = session.getText("parent");

                            if ((parent.equals(parentid))) {

                                filteredBanks.add(SessionStore.getInstance().bankList.get(i));
                                noDataText.setVisibility(View.GONE);
                            } else {
                                noDataText.setVisibility(View.VISIBLE);
                                bankRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            noDataText.setVisibility(View.VISIBLE);
                            bankRecyclerView.setVisibility(View.GONE);
                        }
                        // This runs at the end of every pass, so after the loop the list and the
                        // no-data label match whether any row was kept.
                        bankRecyclerView.setVisibility(filteredBanks.isEmpty() ? View.GONE : View.VISIBLE);
                        noDataText.setVisibility(filteredBanks.isEmpty() ? View.VISIBLE : View.GONE);

                        // A new adapter is built on each pass over the same filteredBanks list, so
                        // the adapter left after the loop shows every kept row.
                        BankListAdapter2 bankListAdapter = new BankListAdapter2(getActivity(), filteredBanks, new BankSelectListener());
                        bankRecyclerView.setAdapter(bankListAdapter);
                    }

                    // filteredBanks is never null; this collects the kept rows' names in grid
                    // order.
                    if (filteredBanks != null) {

                        if (filteredBanks.size() > 0) {

                            for (int i = 0; i < filteredBanks.size(); i++) {
                                selectedBankName = filteredBanks.get(i).get("name");
                                bankNames.add(selectedBankName);
                            }
                        }
                    }
                } else {
                    // Empty session list: only the no-data label changes, and the grid keeps its
                    // layout visibility.
                    noDataText.setVisibility(View.VISIBLE);
                }
            } else {
                noDataText.setVisibility(View.VISIBLE);
            }

        }

        // Copies the shown account number text. The toast is outside the try, so "Copied" appears
        // even when the clipboard is null or the copy throws.
        copyAccountImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", accountNo.getText());
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
            }
        });

        // Same as the account copy, for the IFSC text.
        copyIfscImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", ifsc.getText());
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
            }
        });

        // Picking a new type first clears the mode text, so a mode chosen under the old type does
        // not stay.
        typeInput.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                modeInput.setText("");

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);

                for (int i = 0; i < types.size(); i++) {

                    arrayAdapter.add(types.get(i));
                }
                PaymentTypeSelectListener2 paymentTypeSelectListener = new PaymentTypeSelectListener2(BankDetailsFragment2.this, arrayAdapter);
                builder.setAdapter(arrayAdapter, paymentTypeSelectListener);
                builder.show();
            }
        });

        // Reads typeNames at click time, so the dialog lists whatever the list holds then.
        bankTypeInput.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                ArrayList<String> bankTypes = typeNames;
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);

                for (int i = 0; i < bankTypes.size(); i++) {

                    arrayAdapter.add(bankTypes.get(i));
                }
                ModeSelectListener2 bankTypeSelectListener = new ModeSelectListener2(BankDetailsFragment2.this, arrayAdapter);
                builder.setAdapter(arrayAdapter, bankTypeSelectListener);
                builder.show();

            }
        });
        // Both colours must be non-empty before anything is applied. A value Color.parseColor
        // cannot read throws, and the rest of the block is skipped without a log.
        try {

            String fontHex = session.getText("fontcolor");
            String bgColorHex = session.getText("color");

            if ((fontHex != null && fontHex.length() > 0) && (bgColorHex != null && bgColorHex.length() > 0)) {

               // The no-data label takes the background colour, not the font colour.
               noDataText.setTextColor(Color.parseColor(bgColorHex));

                if (!bgColorHex.equals("color")) {
                    toolbar.setBackgroundColor(Color.parseColor(bgColorHex));
                    toolbarTitle.setTextColor(Color.parseColor(fontHex));
                }
            }
        } catch (Exception e) {

        }

        // ModeClickListener's onClick is empty, so clicking the mode field does nothing here.
        modeInput.setOnClickListener(new ModeClickListener());
        proceedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Amount is checked before transaction id, so only the first empty field shows an
                // error per click; the watchers clear it once text is entered.
                if (((StringUtils) null).isEmpty(amountInput, "")) {

                    amountLayout.setError("Enter Amount");
                } else if (((StringUtils) null).isEmpty(transactionIdInput, "")) {

                    transactionLayout.setError("Enter Transaction Id");

                } else {

                    // Stays disabled until onPostExecute re-enables it, so a second tap cannot
                    // start a parallel request.
                    proceedButton.setEnabled(false);
                    new PaymentRequestTask().execute();
                }
            }
        });

        try {
            // The colours below are read with the static getText after a PrefsStore is built with
            // the activity; that instance is not kept.
            new PrefsStore(getActivity());

            String fontHex = PrefsStore.getText("fontcolor");

            String bgColorHex = PrefsStore.getText("color");

            if (fontHex != null && fontHex.length() > 0) {

                // Only the exact lowercase "#ffffff" matches. For it, inputs and detail texts turn
                // black, and the button and toolbar title keep their colours. "#FFFFFF" fails
                // equals and is applied as given to all of them.
                if (fontHex.equals("#ffffff")) {
                    amountInput.setTextColor(Color.parseColor("#000000"));
                    transactionIdInput.setTextColor(Color.parseColor("#000000"));
                    remarksInput.setTextColor(Color.parseColor("#000000"));
                    bankNameLabel.setTextColor(Color.parseColor("#000000"));
                    ifscCodeLabel.setTextColor(Color.parseColor("#000000"));
                    bankName.setTextColor(Color.parseColor("#000000"));
                    ifsc.setTextColor(Color.parseColor("#000000"));
                    accountNoLabel.setTextColor(Color.parseColor("#000000"));
                    branchLabel.setTextColor(Color.parseColor("#000000"));
                    accountNo.setTextColor(Color.parseColor("#000000"));
                    branch.setTextColor(Color.parseColor("#000000"));
                } else {
                    amountInput.setTextColor(Color.parseColor(fontHex));
                    transactionIdInput.setTextColor(Color.parseColor(fontHex));
                    remarksInput.setTextColor(Color.parseColor(fontHex));
                    bankNameLabel.setTextColor(Color.parseColor(fontHex));
                    ifscCodeLabel.setTextColor(Color.parseColor(fontHex));
                    bankName.setTextColor(Color.parseColor(fontHex));
                    ifsc.setTextColor(Color.parseColor(fontHex));
                    accountNoLabel.setTextColor(Color.parseColor(fontHex));
                    branchLabel.setTextColor(Color.parseColor(fontHex));
                    accountNo.setTextColor(Color.parseColor(fontHex));
                    branch.setTextColor(Color.parseColor(fontHex));
                    proceedButton.setTextColor(Color.parseColor(fontHex));
                    toolbarTitle.setTextColor(Color.parseColor(fontHex));
                }
            }

            // The button background is set whether or not the font colour was present.
            if (bgColorHex != null && bgColorHex.length() > 0) {

                proceedButton.setBackgroundColor(Color.parseColor(bgColorHex));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The root must hold focus for its key listener to receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // There is no action check, so both key down and key up arrive. While the grid
                // shows, back is consumed and does nothing. With the form showing, key down swaps
                // it for the grid and returns false; the following key up then finds the grid
                // visible and is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (bankRecyclerView.getVisibility() == View.VISIBLE) {

                        return true;
                    }

                    if (requestLayout.getVisibility() == View.VISIBLE) {

                        requestLayout.setVisibility(View.GONE);
                        bankRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        // Drop-down arrow on the right of each of the three pick fields.
        bankTypeInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(getContext(), R.drawable.ic_arrow_drop_down_black), null);

        modeInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(getContext(), R.drawable.ic_arrow_drop_down_black), null);

        typeInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(getContext(), R.drawable.ic_arrow_drop_down_black), null);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static fields are cleared only if they still hold this fragment's views, so views a
        // newer fragment assigned since then are kept.
        if (expandedImage == rootView.findViewById(R.id.expandedImage)) {
            expandedImage = null;
        }
        if (providerLogo == rootView.findViewById(R.id.provider_logo)) {
            providerLogo = null;
        }
    }

    /**
     * Static accessor the task uses to read selectedBank for the "bankname" part.
     */
    public static String getSelectedBank(BankDetailsFragment2 fragment2) {

        return fragment2.selectedBank;
    }

    /**
     * Reads the fragment's inputs and fields when the request is built, not when Proceed was
     * tapped. The result passes through responseText; doInBackground returns null, and
     * onPostExecute ignores its argument.
     */
    public final class PaymentRequestTask extends AsyncTask<Void, Void, String> {

        /**
         * Stays "" when the request throws, which onPostExecute treats as failure.
         */
        public String responseText = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog per run, stored in the fragment so onPostExecute can dismiss it.
            progressDialog = new ProgressDialog2(getContext());
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("While Processing");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                System.out.println("In Background...");
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                try {

                    String serverUrl = DashboardHelper.pendingUrl;

                    // Posts to BASE_URL plus a fixed path.
                    String PostUrl = com.ixdenia.Common.RestClient.BASE_URL + "/webapi/webversion3.php/";

                    HttpClient httpClient = null;

                    HttpPost httpPost = new HttpPost(PostUrl);

                    CompositeSslSocketFactory sslSocketFactory = new CompositeSslSocketFactory();

                    BasicHttpParams params = new BasicHttpParams();

                    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                    // Sets HTTP/1.1 with a UTF-8 content charset for this client.
                    HttpProtocolParams.setContentCharset(params, "UTF-8");

                    // Plain sockets on port 80 for http, and CompositeSslSocketFactory on port 443
                    // for https.
                    SchemeRegistry registry = new SchemeRegistry();
                    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(),
                            80));
                    registry.register(new Scheme("https", sslSocketFactory,
                            443));

                    // A connection manager per request, shut down in the finally once the body is
                    // read or the call fails.
                    ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, registry);
                    httpClient = new DefaultHttpClient(cm, params);

                    // Each field is a named part, and values are read at this point, so typeId is
                    // "" and selectedMode is null unless set earlier.
                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("type", new c_2("PaymentRequest"));
                    reqEntity.addPart("typeid", new c_2(typeId));
                    reqEntity.addPart("admin_id", new c_2("10001"));

                    String userid = session.getText("userid");
                    reqEntity.addPart("userid", new c_2(userid));
                    reqEntity.addPart("mode", new c_2(selectedMode));

                    String token = session.getText("token");
                    reqEntity.addPart("token", new c_2(token));

                    String amount = amountInput.getText().toString();
                    reqEntity.addPart("amount", new c_2(amount));

                    String refId = transactionIdInput.getText().toString();
                    reqEntity.addPart("refid", new c_2(refId));
                    reqEntity.addPart("requesttype", new c_2("BANK"));
                    String bankName = getSelectedBank(BankDetailsFragment2.this);
                    reqEntity.addPart("bankname", new c_2(bankName));
                    reqEntity.addPart("banktype", new c_2("DISTRIBUTOR"));

                    reqEntity.addPart("appversion", new c_2("2.8.9"));
                    reqEntity.addPart("appversioncode", new c_2(DashboardHelper.requestCode));
                    reqEntity.addPart("roleid", new c_2(session.getText("roleid")));
                    reqEntity.addPart("network1", new c_2(session.getText("network1")));
                    reqEntity.addPart("network2", new c_2(session.getText("network2")));
                    reqEntity.addPart("networktype", new c_2(session.getText("networktype")));
                    reqEntity.addPart("latitude", new c_2(session.getText("latitude")));
                    reqEntity.addPart("longitude", new c_2(session.getText("longitude")));
                    // Attached only when the shared static fileBody is set; it is not cleared
                    // here, so whatever it holds goes with this request.
                    if (ParentActivity.fileBody != null) {
                        reqEntity.addPart("attachment", ParentActivity.fileBody);

                    }
                    httpPost.setEntity(reqEntity);

                    try {
                        HttpResponse response = httpClient.execute(httpPost);

                        // A null response gives a fixed error text. Any exception leaves
                        // responseText as "", and onPostExecute reports that as a failure.
                        if (response != null) {
                            responseText = EntityUtils.toString(response.getEntity());
                        } else {
                            responseText = "Error Try Again Later";
                        }
                    } finally {
                        cm.shutdown();
                    }

                    // The return value is not used; only responseText carries the result.
                    return null;
                } catch (SocketException e) {

                    e.printStackTrace();
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Failure path: re-enable Proceed, close the progress dialog and show a toast.
                if (responseText == null || responseText.length() == 0) {
                    proceedButton.setEnabled(true);
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Error Try Again Later", Toast.LENGTH_SHORT).show();
                    return;
                }
                response = responseText;
                // Action selects the outcome: "1" clears every input and shows the success dialog,
                // "0" shows an error dialog titled with the message, and "5" passes the message to
                // resetAndRestartApp. Any other value only closes the progress dialog and
                // re-enables Proceed.
                String action = DashboardHelper.getJsonString("Action", response);
                proceedButton.setEnabled(true);
                responseMessage = DashboardHelper.getJsonString("message", response);
                progressDialog.dismiss();
                if (action.equals("1")) {
                    modeInput.setText("");
                    bankTypeInput.setText("");
                    amountInput.setText("");
                    typeInput.setText("");
                    remarksInput.setText("");
                    transactionIdInput.setText("");
                    // ProgressHideCallback2 receives this fragment and is given as the success
                    // dialog's Ok action.
                    DialogManager.getInstance().showSuccess(getContext(), responseMessage, "", "Ok", new ProgressHideCallback2(BankDetailsFragment2.this));

                } else if (action.equals("0")) {
                    responseMessage = DashboardHelper.getJsonString("message", response);

                    ErrorDialog errorDialog = new ErrorDialog(getContext());
                    errorDialog.setTitle(responseMessage);
                    errorDialog.setMessage("");
                    errorDialog.showOkButton();
                    // CallbackRunner is built with the error dialog itself and runs on Ok.
                    errorDialog.setOnOkClick(new CallbackRunner(errorDialog));
                    errorDialog.show();


                } else if (action.equals("5")) {
                    responseMessage = DashboardHelper.getJsonString("message", response);
                    DashboardHelper.resetAndRestartApp(responseMessage);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears a field's error once its input has text. An input emptied again gets no error back
     * until Proceed checks it.
     */
    public final class InputErrorWatcher implements TextWatcher {
        public final View watchedView;

        public InputErrorWatcher(Edittext_ipay input) {
            super();
            this.watchedView = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable input) {

            String text = input.toString();
            if (text.length() > 0) {
                // Dispatches on the watched view's id; ids other than amount and transactionid do
                // nothing.
                switch (watchedView.getId()) {
                    case R.id.amount:

                        try {
                            amountLayout.setError(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.transactionid:
                        try {
                            transactionLayout.setError(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Adds nothing beyond a reference to the enclosing fragment; the grid adapter receives it as
     * its callback.
     */
    public final class BankSelectListener implements BankItemCallback {
        public final BankDetailsFragment2 fragment = BankDetailsFragment2.this;


    }


}
