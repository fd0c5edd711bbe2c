/*
 * Shows a member's shop name and business, residential and GPS addresses, taken from the user list
 * held in SessionStore, and lets members with role 6 rename the shop from a bottom sheet.
 * onCreateView inflates the layout, stores each user entry's role and user id in the PrefsStore
 * session, fills the text views and applies the saved font colour. A shop-name click builds the
 * sheet and keeps its views in public fields. BusinessUpdateClickListener and DismissClickListener
 * then work on those fields: the first validates the input and sends the update request, and the
 * second closes the sheet.
 */
package app.transactions;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import drawables.DrawableUtils;
import helpers.PrefsHelper;
import app.transactions.json.Transaction;
import app.transactions.json.TransactionList;
import app.listeners.SessionStore;
import app.transactions.prefs.SessionPrefs;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

public class BusinessFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public TextView shopNameLabel,shopName,businessAddressLabel,businessAddress,residentialAddressLabel,residentialAddress,gpsAddressLabel,gpsAddress;
    /**
     * bottomSheet, sheetView, edNumber and edremark are replaced on every shop-name click, so the
     * listeners that read them always see the most recently built sheet.
     */
    public BottomSheetDialog bottomSheet;
    public View sheetView;
    public Edittext_ipay edNumber,edremark;
    /**
     * The same session is used by BusinessUpdateClickListener to store the typed inputs and build
     * the request parameters.
     */
    public PrefsStore session;
    /**
     * Msg is read only when showErrorDialog builds its dialog.
     */
    public String error,Msg;
    public TransactionList social;
    public ErrorDialog errorDialog;
    /**
     * Assigned by BusinessUpdateClickListener just before the request is sent.
     */
    public ProgressDialog2 pd;
    public BusinessFragment() {
        // Required empty public constructor
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_business, container, false);

        session=new PrefsStore(getActivity());
        shopNameLabel = v.findViewById(R.id.shopNameLabel);
        shopName=v.findViewById(R.id.shopName);

        businessAddressLabel=v.findViewById(R.id.businessAddressLabel);
        businessAddress=v.findViewById(R.id.businessAddress);
        residentialAddressLabel=v.findViewById(R.id.residentialAddressLabel);
        residentialAddress=v.findViewById(R.id.residentialAddress);
        gpsAddressLabel=v.findViewById(R.id.gpsAddressLabel);
        gpsAddress=v.findViewById(R.id.gpsAddress);

        // Only members with role "6" may edit the shop name
        if (PrefsHelper.matches(session,"memberinforrole", "6")){
            // This check runs before the loop below writes this user's role, so the edit icon
            // follows whatever role an earlier load stored.
            shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getContext(),R.drawable.ic_edit), null);
        }

        shopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role is checked again at click time, when the session holds the value
                // written by the loop below.
                if (PrefsHelper.matches(session,"memberinforrole", "6")){
                    Activity activity = getActivity();

                    // A new sheet is built on every click. edNumber takes the new name and
                    // edremark the remark, and the update listener validates both.
                    bottomSheet = new BottomSheetDialog(activity);
                    sheetView =  activity.getLayoutInflater().inflate(R.layout.openpannumber, null);
                    edNumber=sheetView.findViewById(R.id.purchasecreditedittext);
                    TextInputLayout TFNumber=sheetView.findViewById(R.id.pannumber);
                    edremark=sheetView.findViewById(R.id.pannnumberedittext);
                    edNumber.setHint("Enter Name");
                    edremark.setHint("\u00cbnter Remarks");
                    Button btnUpdate = (Button) sheetView.findViewById(R.id.btn_update);
                    Button btnLater = (Button) sheetView.findViewById(R.id.btn_later);
                    TextView popuphint=sheetView.findViewById(R.id.popuphint);
                    popuphint.setText("");
                    bottomSheet.setContentView(sheetView);
                    bottomSheet.setCanceledOnTouchOutside(true);
                    bottomSheet.setCancelable(true);

                    // The later button is hidden, so its dismiss listener can only fire if that
                    // view is shown again.
                    btnUpdate.setOnClickListener(new BusinessUpdateClickListener(BusinessFragment.this));
                    btnLater.setVisibility(View.GONE);
                    btnLater.setOnClickListener(new DismissClickListener(BusinessFragment.this));

                    bottomSheet.show();
                }
            }
        });

        try {
            if (SessionStore.getInstance().user.size()>0){
                if (SessionStore.getInstance().user!=null){
                    // Each iteration overwrites the stored role, the stored user id and the four
                    // text views. With two entries, the second entry's values are the ones that
                    // remain.
                    social = new TransactionList(SessionStore.getInstance().user.toString());
                    for (int i = 0; i < social.size(); i++) {

                        Transaction item = social.get(i);
                        String role = item.getString("role");
                        String id = item.getString("userid");
                        session.putText("memberinforrole",role);
                        session.putText("memberinfouserid",id);

                        shopName.setText(item.getString("shop_name"));
                        // The address fields are rendered from HTML, so markup such as <br>
                        // becomes a line break instead of literal text.
                        businessAddress.setText(Html.fromHtml(item.getString("business_address")));
                        residentialAddress.setText(Html.fromHtml(item.getString("address")));
                        gpsAddress.setText(Html.fromHtml(item.getString("gps_location")));
                    }
                }
            }

        } catch (Exception e) {
            // A failure stops the loop. Items already applied stay on screen, and the remaining
            // views keep their layout text.
            e.printStackTrace();
        }

        try {
            new SessionPrefs(getContext());
            String color = SessionPrefs.getText("fontcolor");
            SessionPrefs.getText("color");
            // Null or empty leaves the layout colours unchanged. For example, "#ffffff" is swapped
            // for black "#000000", while "#ff0000" is applied to all eight views as given.
            if (color!=null) {
                if (color.length() > 0) {
                    if (color.equals("#ffffff")) {
                        shopNameLabel.setTextColor(Color.parseColor("#000000"));
                        shopName.setTextColor(Color.parseColor("#000000"));
                        businessAddressLabel.setTextColor(Color.parseColor("#000000"));
                        businessAddress.setTextColor(Color.parseColor("#000000"));
                        residentialAddressLabel.setTextColor(Color.parseColor("#000000"));
                        residentialAddress.setTextColor(Color.parseColor("#000000"));
                        gpsAddressLabel.setTextColor(Color.parseColor("#000000"));
                        gpsAddress.setTextColor(Color.parseColor("#000000"));
                    } else {
                        shopNameLabel.setTextColor(Color.parseColor(color));
                        shopName.setTextColor(Color.parseColor(color));
                        businessAddressLabel.setTextColor(Color.parseColor(color));
                        businessAddress.setTextColor(Color.parseColor(color));
                        residentialAddressLabel.setTextColor(Color.parseColor(color));
                        residentialAddress.setTextColor(Color.parseColor(color));
                        gpsAddressLabel.setTextColor(Color.parseColor(color));
                        gpsAddress.setTextColor(Color.parseColor(color));
                    }
                }
            }
        }
        catch (Exception e){
            // An unparsable colour makes Color.parseColor throw at its first call, so no view is
            // recoloured.
            e.printStackTrace();
        }

        return	v;
    }
    /**
     * Msg must be set before this call, because it is read once when the dialog is built. The OK
     * callback dismisses the dialog held in the errorDialog field.
     */
    public final void showErrorDialog() {

        errorDialog = new ErrorDialog(getActivity());
        errorDialog.setTitle("Oops");

        errorDialog.setMessage(Msg);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
}
