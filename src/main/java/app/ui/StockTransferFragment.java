/*
 * Builds the stock transfer form, fills it from the hosting activity's intent and session
 * preferences, and sends the transfer request. onCreateView binds the views and offers two
 * transfer types, TOPUP first and REVERSAL second, through a dialog whose picks go to
 * TransferTypeSelectListener. A check box reveals a separate amount field. The apply button checks
 * that a type and a stock value are present, collects form and session values into a parameter
 * map, and enqueues it through RestClient with a StockTransferCallback. showProcessingDialog shows
 * progressMessage in a dialog with an OK button that closes it.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.ErrorDialog;
import app.listener.DismissCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.res.DrawableUtils;
import app.util.PrefsHelper;
import app.util.StringUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class StockTransferFragment extends Fragment
{

    /**
     * Created in onCreateView; it supplies the session values for the request and the theme
     * colours.
     */
    public PrefsStore sessionManager;
    public Edittext_ipay remarksField;
    /**
     * Shows the selected transfer type; tapping it opens the type picker, and its text is sent as
     * "requesttype".
     */
    public Edittext_ipay serviceStatusField;
    /**
     * Required before sending, and also sent as the amount whenever the check box is unchecked.
     */
    public Edittext_ipay stockValueField;
    /**
     * Sent as the amount only while the check box is checked.
     */
    public Edittext_ipay amountField;
    public FontTextView toolbarTitle;
    public FontTextView stockTransferText;

    public FontTextView stockBalanceText;
    /**
     * Shows or hides the amount layout and decides which field supplies "amount".
     */
    public CheckBox checkBox;
    public RelativeLayout stockLayout;
    public TextInputLayout accountLayout;
    public TextInputLayout remarksLayout;
    public TextInputLayout amountLayout ;
    public Toolbar toolbar;
    public Button_ipay applyButton;
    public String serviceLabel;
    /**
     * Filled in onCreateView with TOPUP and then REVERSAL; index 0 is the default selection.
     */
    public ArrayList<String> transferTypes;
    public String selectedType;
    /**
     * Replaced by each call to showProcessingDialog; the OK click dismisses whichever instance is
     * stored here at that moment.
     */
    public ErrorDialog loadingDialog;
    /**
     * Recipient id from the intent, sent as "touserid"; it stays empty when the intent has no
     * extras.
     */
    public String userId;
    /**
     * Recipient name from the intent; it stays null without extras, and StringBuilder then writes
     * "null" into the header.
     */
    public String userName;
    /**
     * Title of the processing dialog; it is reset to empty on each view creation.
     */
    public String progressMessage;

    static {
        // Initializes shared appcompat state and sets its widget flag before any view is built
        androidx.appcompat.app.l0_2.a_2 sharedState = androidx.appcompat.app.m_2.a;
        androidx.appcompat.widget.k2_2.c = true;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.stocktransferseperate, container, false);
        final String text = "";
        // These are reset on every view creation, so values from a previous view do not carry
        // over.
        this.progressMessage = "";
        this.serviceLabel = "";
        this.userId = "";
        final TextInputLayout textInputLayout = (TextInputLayout)inflate.findViewById(R.id.servicelayout);
        // Created before the listeners and colour lookups below, which read from it.
        this.sessionManager = new PrefsStore(this.getActivity());
        this.serviceStatusField = (Edittext_ipay)inflate.findViewById(R.id.servicestatus);
        this.stockValueField = (Edittext_ipay)inflate.findViewById(R.id.stockvaluelayout);
        this.amountField = (Edittext_ipay)inflate.findViewById(R.id.amountvaluelayout);
        this.accountLayout = (TextInputLayout)inflate.findViewById(R.id.account);
        this.remarksLayout = (TextInputLayout)inflate.findViewById(R.id.remarksstock);
        this.remarksField = (Edittext_ipay)inflate.findViewById(R.id.remarksstocklayout);
        this.amountLayout = (TextInputLayout)inflate.findViewById(R.id.amountstock);
        this.applyButton = (Button_ipay)inflate.findViewById(R.id.btn_applystockseperate);
        this.toolbarTitle = (FontTextView)inflate.findViewById(R.id.toolbar_title);
        this.stockLayout = (RelativeLayout)inflate.findViewById(R.id.stocklayout);
        this.toolbar = (Toolbar)inflate.findViewById(R.id.toolbar1);
        this.stockTransferText = (FontTextView)inflate.findViewById(R.id.stocktransfer);
        this.stockBalanceText = (FontTextView)inflate.findViewById(R.id.stockbalance);
        this.checkBox = (CheckBox)inflate.findViewById(R.id.checkbox);
        this.checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                int visibility;
                // Checked shows the amount layout; unchecked hides it with GONE (8), and the apply
                // step then takes the amount from the stock field.
                if (b) {
                    visibility = View.VISIBLE;
                }
                else {
                    visibility = 8;
                }
                StockTransferFragment.this.amountLayout.setVisibility(visibility);
            }
        });
        this.toolbarTitle.setText((CharSequence)"Stock Transferasasas");
        (this.transferTypes = new ArrayList<String>()).add("TOPUP");
        this.transferTypes.add("REVERSAL");
        this.serviceStatusField.setText((CharSequence)this.transferTypes.get(0));
        this.stockLayout.setVisibility(View.VISIBLE);
        this.remarksLayout.setVisibility(View.VISIBLE);
        this.accountLayout.setVisibility(View.VISIBLE);
        this.stockValueField.requestFocus();
        this.selectedType = this.transferTypes.get(0);
        this.getActivity().getIntent().getExtras();
        // Recipient and balance come only from the intent extras; without extras, the balance line
        // keeps whatever text it already had.
        if (this.getActivity().getIntent().getExtras() != null) {
            this.userId = this.getActivity().getIntent().getStringExtra("userid");
            this.userName = this.getActivity().getIntent().getStringExtra("name");
            final FontTextView stockBalanceText = this.stockBalanceText;
            final StringBuilder text2 = new StringBuilder();
            text2.append("Current Balance :");
            text2.append(this.getActivity().getIntent().getStringExtra("balance"));
            stockBalanceText.setText((CharSequence)text2.toString());
        }
        // Builds the header as name, dash, id; for example, name A and id 7 give "Stock Transfer
        // to", a tab, then "A-7".
        final FontTextView stockTransferText = this.stockTransferText;
        final StringBuilder text3 = new StringBuilder();
        text3.append("Stock Transfer to	");
        text3.append(this.userName);
        text3.append("-");
        text3.append(this.userId);
        stockTransferText.setText((CharSequence)text3.toString());
        // Tapping the toolbar finishes the host activity itself rather than popping this fragment.
        this.toolbar.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                StockTransferFragment.this.getActivity().finish();
            }
        });
        this.serviceStatusField.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // A fresh adapter is filled from transferTypes on every tap, so the dialog lists
                // the types in list order; the adapter and the picked index go to
                // TransferTypeSelectListener.
                final ArrayList<String> transferTypes = StockTransferFragment.this.transferTypes;
                final AlertDialog.Builder builder = new AlertDialog.Builder(StockTransferFragment.this.getActivity());
                final ArrayAdapter adapter = new ArrayAdapter<Object>((Context)StockTransferFragment.this.getActivity(), android.R.layout.simple_list_item_1);
                for (int i = 0; i < transferTypes.size(); ++i) {
                    adapter.add(transferTypes.get(i));
                }
                builder.setAdapter(adapter, new TransferTypeSelectListener(StockTransferFragment.this, adapter));
                builder.show();
            }
        });
        this.applyButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View obj) {
                String message;
                FragmentActivity activity;
                // The type check runs before the stock check, so when both fail only "Select Type"
                // is shown.
                if (!StringUtils.textEquals(StockTransferFragment.this.serviceStatusField, text)) {
                    if (!StringUtils.textEquals(StockTransferFragment.this.stockValueField, text)) {
                        // The waiting notice appears before the request map is built and sent.
                        DialogManager.getInstance().showInfo(StockTransferFragment.this.getActivity(), "Please Wait", "While Processing");
                        // Request parameters: fixed keys whose values come from literals, form
                        // fields, session preferences read through sessionManager, and the
                        // intent's recipient id.
                        final HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("type", "StockTransfer");
                        hashMap.put("eDevice", "ANDROID");
                        androidx.recyclerview.widget.FormSteps.putPref(StockTransferFragment.this.sessionManager, "parent", hashMap, "parentid");
                        hashMap.put("touserid", StockTransferFragment.this.userId);
                        androidx.recyclerview.widget.FormSteps.putPref(StockTransferFragment.this.sessionManager, "userid", hashMap, "userid");
                        PrefsHelper.putTextAndPair(StockTransferFragment.this.stockValueField, hashMap, "stock", "admin_id", "10001");
                        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(StockTransferFragment.this.serviceStatusField, hashMap, "requesttype");
                        androidx.recyclerview.widget.FormSteps.putPref(StockTransferFragment.this.sessionManager, "token", hashMap, "token");
                        androidx.recyclerview.widget.FormSteps.putPref(StockTransferFragment.this.sessionManager, "roleid", hashMap, "roleid");
                        PrefsHelper.putTextAndPair(StockTransferFragment.this.remarksField, hashMap, "remarks", "appversion", "2.8.9");
                        Edittext_ipay amountSource;
                        // For example, a stock value of 500 with the box unchecked sends 500 as
                        // both stock and amount; with the box checked, the amount field's text is
                        // sent instead.
                        if (StockTransferFragment.this.checkBox.isChecked()) {
                            amountSource = StockTransferFragment.this.amountField;
                        }
                        else {
                            amountSource = StockTransferFragment.this.stockValueField;
                        }
                        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(amountSource, hashMap, "amount");
                        hashMap.put("appversioncode", DashboardHelper.requestCode);
                        // The call runs asynchronously, and StockTransferCallback gets this
                        // fragment to handle the reply; returning here skips the toast below.
                        RestClient.createApiInterface().getResponse(hashMap).enqueue(new StockTransferCallback(StockTransferFragment.this));
                        return;
                    }
                    message = "Enter Stock";
                    activity = StockTransferFragment.this.getActivity();
                }
                else {
                    message = "Select Type";
                    activity = StockTransferFragment.this.getActivity();
                }
                // Reached only when a check fails; the toast names the first input that is
                // missing.
                Toast.makeText((Context)activity, (CharSequence)message, Toast.LENGTH_SHORT).show();
            }
        });
        // Puts a drop-down arrow on the right of the type field to mark it as a picker.
        this.serviceStatusField.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, DrawableUtils.getDrawable((Context)this.getActivity(), R.drawable.ic_arrow_drop_down_black), (Drawable)null);
        // Theme values come from the session; a zero-length value leaves the layout's own colours
        // in place.
        final String themeColor = this.sessionManager.getText("color");
        final String fontColor = this.sessionManager.getText("fontcolor");
        if (fontColor.length() > 0) {
            // A white font colour is replaced by black on six views, leaving the button and
            // toolbar title unchanged. Any other value is applied to all eight views, including
            // those two. A string that Color.parseColor cannot read throws
            // IllegalArgumentException.
            if (fontColor.equals("#ffffff")) {
                this.serviceStatusField.setTextColor(Color.parseColor("#000000"));
                this.stockValueField.setTextColor(Color.parseColor("#000000"));
                this.amountField.setTextColor(Color.parseColor("#000000"));
                this.remarksField.setTextColor(Color.parseColor("#000000"));
                this.stockTransferText.setTextColor(Color.parseColor("#000000"));
                this.stockBalanceText.setTextColor(Color.parseColor("#000000"));
            }
            else {
                this.serviceStatusField.setTextColor(Color.parseColor(fontColor));
                this.stockValueField.setTextColor(Color.parseColor(fontColor));
                this.amountField.setTextColor(Color.parseColor(fontColor));
                this.remarksField.setTextColor(Color.parseColor(fontColor));
                this.applyButton.setTextColor(Color.parseColor(fontColor));
                this.toolbarTitle.setTextColor(Color.parseColor(fontColor));
                this.stockTransferText.setTextColor(Color.parseColor(fontColor));
                this.stockBalanceText.setTextColor(Color.parseColor(fontColor));
            }
        }
        if (themeColor.length() > 0) {
            // The theme colour paints the backgrounds of both the apply button and the toolbar.
            this.applyButton.setBackgroundColor(Color.parseColor(themeColor));
            this.toolbar.setBackgroundColor(Color.parseColor(themeColor));
        }
        return inflate;
    }

    /**
     * Shows progressMessage as the title of a new ErrorDialog with an empty message and an OK
     * button. OK dismisses the dialog held in loadingDialog, which a later call replaces.
     */
    public final void showProcessingDialog() {
        this.loadingDialog = new ErrorDialog((Context)this.getActivity());
        this.loadingDialog.setTitle(this.progressMessage);
        this.loadingDialog.setMessage("");
        this.loadingDialog.showOkButton();
        this.loadingDialog.setOnOkClick((DismissCallback)new DismissCallback() {
            @Override
            public final void onDismiss() {
                StockTransferFragment.this.loadingDialog.dismiss();
            }
        });
        this.loadingDialog.show();
    }
}
