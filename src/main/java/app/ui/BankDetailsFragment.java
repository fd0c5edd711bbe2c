/*
 * Shows the company bank accounts held in SessionStore as a two-column grid and lets the user send
 * a payment request with an amount, a transaction id and a chosen mode. onCreateView binds the
 * views and filters SessionStore.getInstance().bankList down to BANK entries with parent "0", then
 * hands them to BankDetailsAdapter. It also applies theme colors from PrefsStore and wires the
 * pickers, the copy buttons and the back key. The proceed button checks the input and starts
 * PaymentRequestTask, which posts a multipart form in the background, keeps the raw reply in its
 * own field and, back on the main thread, copies it to the fragment and branches on the reply's
 * Action value. selectedMode, selectedBank and typeId are shared fields that the task reads when
 * it builds the request, and two ImageViews kept in static fields are released in onDestroyView.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SessionStore;

import app.prefs.CompositeSslSocketFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.api.BankSelectionCallback;
import app.ui3.BankDetailsAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import utils.StringUtils;
import res.DrawableUtils;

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

public class BankDetailsFragment extends Fragment{

    /**
     * Static, so code outside this instance can reach the enlarged-image view; onDestroyView
     * clears it only while it still points at this fragment's view.
     */
    public static ImageView expandedImage;
    public static ImageView providerLogo;
    public View rootView;
    public PrefsStore session;
    public RecyclerView recyclerView;
    public ImageView bankImage;
    public RelativeLayout titleFrame;
    public LinearLayout requestLayout;
    public TextInputLayout amountLayout,remarksLayout, transactionLayout, bankTypeLayout,modeLayout;
    public ImageView copyAccNoButton, copyIfscButton;
    /**
     * Both lists are reset again in onCreateView, so a rebuilt view starts from empty lists rather
     * than entries kept from an earlier view.
     */
    public ArrayList<HashMap<String, String>> allBankDetails = new ArrayList<HashMap<String, String>>();
    /**
     * Entries from SessionStore's bank list that match requestType and parentId; the same list
     * object is given to BankDetailsAdapter and is the source of bankNames.
     */
    public ArrayList<HashMap<String, String>> filteredBankDetails = new ArrayList<HashMap<String, String>>();
    public FontTextView bankNameText,ifscText,accountNoText,branchText;
    public FontTextView accName, toolbarTitle, noDataText;
    public CardView bankDetailsCard;
    public Toolbar toolbar;

    public  String selectedMode;
    public String extraText;
    /**
     * Filter key for the bank list; onCreateView only builds the list when this equals BANK,
     * ignoring case.
     */
    public String requestType = "BANK";

    public Edittext_ipay amountEdit,transactionIdEdit,remarksEdit, bankTypeEdit,modeEdit, stockTypeEdit;
    public RelativeLayout uploadAttachmentLayout;
    public Button_ipay proceedButton;
    public ArrayList<String> bankTypeOptions,bankNames,modeOptions;
    /**
     * After onCreateView's loop, selectedBankName holds the name of the last filtered entry;
     * typeId is sent as the typeid form part.
     */
    public String selectedBankName = "",selectedType="",typeId = "";
    public String response, responseMessage = "";

    public ProgressDialog2 progressDialog;
    public android.app.Dialog dialog;
    /**
     * Only bank-list entries whose parent value equals this string are shown.
     */
    public final String parentId = "0";
    //New Bank Details Layout
    public FontBoldTextView bankNameLabel, ifscCodeLabel,accountNoLabel, branchLabel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.bankdetails, container, false);

        // Fixed options for the stock-type picker; the first entry is a placeholder label, but it
        // can be picked like the others, which puts its text into the field.
        final ArrayList<String> bankTypes = new ArrayList<String>();
        bankTypes.add("Select Type");
        bankTypes.add("BANK");
        bankTypes.add("VENDOR");

        new DashboardHelper(getActivity());

        bankImage = (ImageView) rootView.findViewById(R.id.bankImage);
        titleFrame = (RelativeLayout)rootView.findViewById(R.id.rl_title_frame);
        session = new PrefsStore(getContext());
        requestLayout = (LinearLayout) rootView.findViewById(R.id.requestLayout);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycleViewbankdetails);
        amountLayout = (TextInputLayout) rootView.findViewById(R.id.amountlayout);
        transactionLayout = (TextInputLayout) rootView.findViewById(R.id.transactionlayout);
        copyAccNoButton = (ImageView) rootView.findViewById(R.id.copyaccno);
        copyIfscButton = (ImageView) rootView.findViewById(R.id.copyifsc);
        TextInputLayout stockTypeLayout = (TextInputLayout) rootView.findViewById(R.id.stocktypelayout);
        remarksLayout = (TextInputLayout)  rootView.findViewById(R.id.remarkslayout);
        modeLayout = (TextInputLayout) rootView.findViewById(R.id.modelayout);
        bankTypeLayout = (TextInputLayout) rootView.findViewById(R.id.banktypelayout);
        noDataText = (FontTextView) rootView.findViewById(R.id.txt_no_data);
        accName = (FontTextView) rootView.findViewById(R.id.accname);
        toolbar = (Toolbar)rootView.findViewById(R.id.toolbar1);
        toolbarTitle = (FontTextView) rootView.findViewById(R.id.toolbar_title);
        stockTypeEdit = (Edittext_ipay) rootView.findViewById(R.id.stocktype);
        bankTypeEdit = (Edittext_ipay) rootView.findViewById(R.id.banktype);
        modeEdit = (Edittext_ipay) rootView.findViewById(R.id.mode);
        amountEdit = (Edittext_ipay) rootView.findViewById(R.id.amount);
        providerLogo = (ImageView) rootView.findViewById(R.id.provider_logo);
        transactionIdEdit = (Edittext_ipay)rootView.findViewById(R.id.transactionid);
        remarksEdit = (Edittext_ipay) rootView.findViewById(R.id.remarks);
        proceedButton = (Button_ipay)rootView.findViewById(R.id.proceed);
        uploadAttachmentLayout = (RelativeLayout)rootView.findViewById(R.id.uploadattachemnet);
        Edittext_ipay signupmobieditext = (Edittext_ipay) rootView.findViewById(R.id.signupmobnumedit_text);
        // Taps on this field go to DefaultClickListener, which forwards them to
        // ParentActivity.permissionCallback.
        signupmobieditext.setOnClickListener(new DefaultClickListener());

        // These resets run on every view creation because the fields live on the fragment instance
        // and outlive a rebuilt view.
        bankTypeOptions = new ArrayList<String>();
        selectedBankName = "";
        selectedType = "";
        typeId = "";
        bankNames = androidx.appcompat.app.ScreenSteps.newList();
        allBankDetails = new ArrayList<HashMap<String, String>>();
        filteredBankDetails = new ArrayList<HashMap<String, String>>();
        responseMessage = "";

        // Two columns, so the adapter's cards are laid out in pairs.
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(lLayout);

        bankDetailsCard = (CardView) rootView.findViewById(R.id.bankDetailsLayout);
        bankNameLabel = (FontBoldTextView) rootView.findViewById(R.id.bankNameLabel);
        ifscCodeLabel = (FontBoldTextView) rootView.findViewById(R.id.ifscCodeLabel);
        bankNameText = (FontTextView) rootView.findViewById(R.id.bankName);
        ifscText = (FontTextView) rootView.findViewById(R.id.ifsc);
        accountNoLabel = (FontBoldTextView) rootView.findViewById(R.id.accountNoLabel);
        branchLabel = (FontBoldTextView) rootView.findViewById(R.id.branchLabel);
        accountNoText = (FontTextView) rootView.findViewById(R.id.accounto);
        branchText = (FontTextView) rootView.findViewById(R.id.branch);
        expandedImage = (ImageView) rootView.findViewById(R.id.expandedImage);

        // One watcher class serves both fields; it picks which layout error to clear from the view
        // id.
        amountEdit.addTextChangedListener(new AmountTextWatcher(amountEdit));
        transactionIdEdit.addTextChangedListener(new AmountTextWatcher(transactionIdEdit));
        if (requestType.equalsIgnoreCase("BANK")) {

            // Worked example: given entries BANK/parent 0, VENDOR/parent 0 and BANK/parent 5, only
            // the first is kept. Each entry needs type and parent keys, since equals is called on
            // the values read from the map.
            if( SessionStore.getInstance().bankList != null && SessionStore.getInstance().bankList.size() > 0 ){
                for ( int i = 0; i < SessionStore.getInstance().bankList.size(); i++ ) {
                    if (SessionStore.getInstance().bankList.get(i).get("type").equals(requestType) && SessionStore.getInstance().bankList.get(i).get("parent").equals(parentId) ) {
                        filteredBankDetails.add(SessionStore.getInstance().bankList.get(i));

                    }
                }


                if (filteredBankDetails != null && filteredBankDetails.size() > 0) {


                    // Collects every filtered name in list order; selectedBankName is overwritten
                    // on each pass.
                    for (int i = 0; i < filteredBankDetails.size(); i++) {
                        selectedBankName = filteredBankDetails.get(i).get("name");
                        bankNames.add(selectedBankName);
                    }
                }


            }


        }


        copyAccNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                try {
                    // The Copied toast below shows in every case, even when the clipboard service
                    // is null or setting the clip throws.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", accountNoText.getText());
                    if(clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
            }
        });
        // Works like the account-number copy, but copies the IFSC text.
        copyIfscButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", ifscText.getText());
                    if(clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



                Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
            }
        });
        // Stock-type picker: lists bankTypes in a simple list dialog and writes the tapped entry
        // into the field.
        stockTypeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                // Choosing a stock type first clears the mode field, so a mode picked earlier does
                // not stay paired with a new type.
                modeEdit.setText("");
                AlertDialog.Builder alertDialog3 = new AlertDialog.Builder(getContext());

                final ArrayAdapter arrayAdapter3 = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1);

                for (int i = 0; i < bankTypes.size(); i++) {
                    arrayAdapter3.add(bankTypes.get(i));
                }
                alertDialog3.setAdapter(arrayAdapter3, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // which is the tapped row index in an adapter that holds bankTypes in
                        // order, so 1 gives BANK.
                        stockTypeEdit.setText((String) arrayAdapter3.getItem(which));

                        dialog.dismiss();
                    }
                });
                alertDialog3.show();

            }
        });


        bankTypeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read at click time, so options added to bankTypeOptions after onCreateView still
                // show up in the picker.
                final ArrayList<String> banktypes = bankTypeOptions;


                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

                final ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1);
                for (int i = 0; i < banktypes.size(); i++) {
                    arrayAdapter.add(banktypes.get(i));
                }
                alertDialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        String strName = (String) arrayAdapter.getItem(which);

                        bankTypeEdit.setText(strName);
                        // The picked text becomes selectedMode, which PaymentRequestTask sends as
                        // the mode part; it is also stored as the field's tag.
                        selectedMode = strName;
                        bankTypeEdit.setTag(strName);
                            dialog.dismiss();

                    }
                });
                alertDialog.show();
            }

        });
        try {
            // This block runs only when both keys are non-empty; a string that Color.parseColor
            // cannot read throws, and the empty catch then skips the remaining steps.
            String color = session.getText("color");
            String fontcolor = session.getText("fontcolor");
            if(fontcolor != null && fontcolor.length() > 0 && color != null && color.length() > 0) {


                noDataText.setTextColor(Color.parseColor(color));
                if (!color.equals("color")) {
                    toolbar.setBackgroundColor(Color.parseColor(color));
                    toolbarTitle.setTextColor(Color.parseColor(fontcolor));
                }
            }

        } catch (Exception e) {}




        // The mode field gets a listener that does nothing, so tapping it opens no picker,
        // although it still gets the drop-down arrow further down.
        modeEdit.setOnClickListener(new NoOpClickListener());



        try {
            // Visibility depends on filteredBankDetails. If entries exist but none match, the
            // no-data text is shown.
            if( filteredBankDetails != null && filteredBankDetails.size() > 0 ){
                // After this block exactly one of the grid and the no-data text is visible.
                noDataText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // The adapter gets the same filteredBankDetails list object, along with a
                // BankSelectionListener bound to this fragment.
                BankDetailsAdapter bankDetailsAdapter = new BankDetailsAdapter(getActivity(), filteredBankDetails, new BankSelectionListener());
                recyclerView.setAdapter(bankDetailsAdapter);

            }else{
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("No data Found");
                recyclerView.setVisibility(View.GONE);

            }
        }catch (Exception e){
            e.printStackTrace();
        }





        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                // The checks run in order and stop at the first empty field, so only one error
                // shows at a time; AmountTextWatcher clears it once the user types.
                if(StringUtils.isEmpty(amountEdit,"")){
                    amountLayout.setError("Enter Amount");
                }else if(StringUtils.isEmpty(transactionIdEdit,"")){
                    transactionLayout.setError("Enter Transaction Id");
                }else{
                    // The button stays disabled until onPostExecute enables it again, so repeated
                    // taps cannot start a second task while one is running.
                    proceedButton.setEnabled(false);
                    PaymentRequestTask task = new PaymentRequestTask();
                    task.execute();
                }
            }
        });
        try {



            Context mCtx;
            mCtx = getActivity();
            // For the rest of this block, this local PrefsStore shadows the session field.
            PrefsStore session = new PrefsStore(mCtx);
            String fontColor = session.getText("fontcolor");
            String color = session.getText("color");
            if (fontColor != null && fontColor.length() > 0) {
                // An exact #ffffff font color turns the form text and labels black and leaves the
                // proceed button and toolbar title as they were. Any other value is applied to all
                // of them, button and title included. The comparison is case-sensitive, so #FFFFFF
                // takes the else branch.
                if (fontColor.equals("#ffffff")) {

                    amountEdit.setTextColor(Color.parseColor("#000000"));
                    transactionIdEdit.setTextColor(Color.parseColor("#000000"));
                    remarksEdit.setTextColor(Color.parseColor("#000000"));
                    bankNameLabel.setTextColor(Color.parseColor("#000000"));
                    ifscCodeLabel.setTextColor(Color.parseColor("#000000"));
                    bankNameText.setTextColor(Color.parseColor("#000000"));
                    ifscText.setTextColor(Color.parseColor("#000000"));
                    accountNoLabel.setTextColor(Color.parseColor("#000000"));
                    branchLabel.setTextColor(Color.parseColor("#000000"));
                    accountNoText.setTextColor(Color.parseColor("#000000"));
                    branchText.setTextColor(Color.parseColor("#000000"));

                } else {

                    amountEdit.setTextColor(Color.parseColor(fontColor));
                    transactionIdEdit.setTextColor(Color.parseColor(fontColor));
                    remarksEdit.setTextColor(Color.parseColor(fontColor));
                    bankNameLabel.setTextColor(Color.parseColor(fontColor));
                    ifscCodeLabel.setTextColor(Color.parseColor(fontColor));
                    bankNameText.setTextColor(Color.parseColor(fontColor));
                    ifscText.setTextColor(Color.parseColor(fontColor));
                    accountNoLabel.setTextColor(Color.parseColor(fontColor));
                    branchLabel.setTextColor(Color.parseColor(fontColor));
                    accountNoText.setTextColor(Color.parseColor(fontColor));
                    branchText.setTextColor(Color.parseColor(fontColor));
                    proceedButton.setTextColor(Color.parseColor(fontColor));
                    toolbarTitle.setTextColor(Color.parseColor(fontColor));
                }

            }

            // The button background follows the stored theme color whenever one exists, whichever
            // font-color branch ran.
            if(color != null && color.length() > 0) {

                proceedButton.setBackgroundColor(Color.parseColor(color));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Puts a drop-down arrow at the end of each of the three picker fields.
        Drawable drawable = DrawableUtils.getDrawable(getContext(), R.drawable.ic_arrow_drop_down_black);
        bankTypeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        Drawable modeDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.ic_arrow_drop_down_black);
        modeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, modeDrawable, null);
        Drawable stockDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.ic_arrow_drop_down_black);
        stockTypeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, stockDrawable, null);


        // The view must be focusable and hold focus, or the key listener below receives no key
        // events.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back while the grid is visible returns false, so default handling goes ahead;
                // back while the request form is visible swaps back to the grid and consumes the
                // event.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        return false;
                    }
                    if (requestLayout.getVisibility() == View.VISIBLE) {

                        requestLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                    }


                    return true;
                }




                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check stops a view set later by another instance from being nulled when
        // this older view goes away.
        if (rootView != null && expandedImage == rootView.findViewById(R.id.expandedImage)) {
            expandedImage = null;
        }
        if (rootView != null && providerLogo == rootView.findViewById(R.id.provider_logo)) {
            providerLogo = null;
        }
    }

    /**
     * Passed to BankDetailsAdapter as its BankSelectionCallback; it only stores a reference to the
     * enclosing fragment.
     */
    public final class BankSelectionListener implements BankSelectionCallback {
        public final BankDetailsFragment fragment = BankDetailsFragment.this;
    }

    public final class PaymentRequestTask extends AsyncTask<Void, Void, String> {
        /**
         * The reply body lives here, not in the return value: doInBackground returns null and
         * onPostExecute reads this field. It stays empty when the request throws.
         */
        public String response = "";

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            ImageView image = expandedImage;
            // Shown on the main thread before the request starts; onPostExecute dismisses it both
            // for an empty reply and before branching on Action.
            progressDialog = new ProgressDialog2(getContext());
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("While Processing");
            progressDialog.show();

        }


        @Override
        public final String doInBackground(Void... voids) {
            try {
                System.out.println("In Background...");
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                try {
                    String url = DashboardHelper.pendingUrl;
                    HttpPost httppost = new HttpPost(com.ixdenia.Common.RestClient.BASE_URL + "/webapi/webversion3.php/");

                    // A new connection manager and client are built for each request: plain
                    // sockets on port 80 for http, and CompositeSslSocketFactory on port 443 for
                    // https.
                    CompositeSslSocketFactory sf = new CompositeSslSocketFactory();

                    BasicHttpParams params = new BasicHttpParams();
                    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(params, "UTF-8");

                    SchemeRegistry registry = new SchemeRegistry();
                    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    registry.register(new Scheme("https", sf, 443));

                    ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);

                    HttpClient httpclient = new DefaultHttpClient(ccm, params);

                    // Each value becomes its own multipart part. They come from the form fields,
                    // the picked mode, typeId, selectedBank via getBankName, and PrefsStore keys
                    // such as userid, token, roleid, network and location.
                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("type", new wl.c_2("PaymentRequest"));
                    reqEntity.addPart("typeid", new wl.c_2(typeId));
                    reqEntity.addPart("admin_id", new wl.c_2("10001"));
                    reqEntity.addPart("userid", new wl.c_2(session.getText("userid")));
                    reqEntity.addPart("mode", new wl.c_2(selectedMode));
                    reqEntity.addPart("token", new wl.c_2(session.getText("token")));
                    reqEntity.addPart("amount", new wl.c_2(amountEdit.getText().toString()));
                    reqEntity.addPart("refid", new wl.c_2(transactionIdEdit.getText().toString()));
                    reqEntity.addPart("requesttype", new wl.c_2("BANK"));
                    reqEntity.addPart("bankname", new wl.c_2(getBankName(BankDetailsFragment.this)));
                    reqEntity.addPart("banktype", new wl.c_2("COMPANY"));
                    reqEntity.addPart("appversion", new wl.c_2("2.8.9"));
                    reqEntity.addPart("appversioncode", new wl.c_2(DashboardHelper.requestCode));
                    reqEntity.addPart("roleid", new wl.c_2(session.getText("roleid")));
                    reqEntity.addPart("network1", new wl.c_2(session.getText("network1")));
                    reqEntity.addPart("network2", new wl.c_2(session.getText("network2")));
                    reqEntity.addPart("networktype", new wl.c_2(session.getText("networktype")));
                    reqEntity.addPart("latitude", new wl.c_2(session.getText("latitude")));
                    reqEntity.addPart("longitude", new wl.c_2(session.getText("longitude")));


                    // The attachment part is added only when ParentActivity.fileBody is
                    // set.
                    if (ParentActivity.fileBody != null ) {
                        // The file body is read from a static on ParentActivity, so it is whatever
                        // was last stored there.
                        reqEntity.addPart("attachment",  ParentActivity.fileBody);

                    }

                    httppost.setEntity(reqEntity);

                    try {
                        // The body is read as text with EntityUtils; the finally block shuts down
                        // the per-request connection manager whether execute succeeds or throws.
                        HttpResponse r = httpclient.execute(httppost);

                        if (r != null) {

                            response = EntityUtils.toString(r.getEntity());
                        } else {
                            response = "Error Try Again Later";
                        }
                    } finally {
                        ccm.shutdown();
                    }


                } catch (SocketException e) {
                    // A SocketException is caught here and any other failure by the outer catch;
                    // either way response stays empty, and onPostExecute shows the generic error
                    // dialog.
                    e.printStackTrace();

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public final void onPostExecute(String ddd) {
            super.onPostExecute(ddd);

            // Copies the reply to the fragment, so later reads of
            // BankDetailsFragment.this.response see the latest one.
            BankDetailsFragment.this.response = this.response;
            String Action = "";

            try {
                if (response == null || response.length() == 0) {
                    // The button and progress dialog are handled here because the return below
                    // skips the shared steps further down.
                    proceedButton.setEnabled(true);
                    progressDialog.dismiss();
                    final ErrorDialog errorDialog = new ErrorDialog(getContext());
                    errorDialog.setTitle("Error Try Again Later");
                    errorDialog.setMessage("");
                    errorDialog.showOkButton();
                    errorDialog.setOnOkClick(new CallbackRunner(errorDialog));
                    errorDialog.show();
                    return;
                }

                // Worked example: Action 1 clears all six input fields and shows the server
                // message as a success; 0 shows the message in an error dialog; 5 passes it to
                // DashboardHelper.resetAndRestartApp. Any other value only re-enables the button
                // and closes the progress dialog.
                Action = DashboardHelper.getJsonString("Action", response);
                proceedButton.setEnabled(true);
                responseMessage = DashboardHelper.getJsonString("message", BankDetailsFragment.this.response);
                progressDialog.dismiss();
            if (Action.equals("1")) {
                modeEdit.setText("");
                bankTypeEdit.setText("");
                amountEdit.setText("");
                stockTypeEdit.setText("");
                remarksEdit.setText("");
                transactionIdEdit.setText("");

                // ProgressHideCallback, built with this fragment, is given to the success dialog
                // along with the Ok label.
                DialogManager.getInstance().showSuccess(getContext(), responseMessage, "", "Ok", new ProgressHideCallback(BankDetailsFragment.this));
            }else if (Action.equals("0")) {
                    responseMessage = DashboardHelper.getJsonString("message", BankDetailsFragment.this.response);
                    final ErrorDialog errorDialog = new ErrorDialog(getContext());
                    errorDialog.setTitle(responseMessage);
                    errorDialog.setMessage("");
                    errorDialog.showOkButton();
                    errorDialog.setOnOkClick(new CallbackRunner(errorDialog));

                    errorDialog.show();
                } else if (Action.equals("5")) {
                    responseMessage = DashboardHelper.getJsonString("message", BankDetailsFragment.this.response);
                    DashboardHelper.resetAndRestartApp(responseMessage);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Static accessor used while the request is built; it returns selectedBank, not
     * selectedBankName.
     */
    public static String getBankName(BankDetailsFragment fragment) {
        return fragment.selectedBank;
    }

    /**
     * getBankName reads this for the bankname part of the request; onCreateView does not change
     * it.
     */
    public String selectedBank="";
    public String selectedBankType="";

    /**
     * As soon as the watched field holds any text, this clears the error on the layout that
     * matches the field's id; emptying the field sets no error back.
     */
    public final class AmountTextWatcher implements TextWatcher {

        public final View view;

        public AmountTextWatcher(Edittext_ipay view) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0){
                try {
                    // Ids other than amount and transactionid fall through the switch with no
                    // effect.
                    switch (view.getId()) {
                        case R.id.amount:
                            amountLayout.setError(null);
                            break;
                        case R.id.transactionid:
                            transactionLayout.setError(null);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
