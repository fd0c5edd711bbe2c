package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.model.KeyValuePair;

import java.util.ArrayList;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listener.DismissCallback;
import app.prefs.PrefsStore;

/**
 * "My Profile" tab of MyAccounts. It shows the profile values kept in prefs (address, business
 * address, gender, GPS address and pincode); its listeners (SaveAddressClickListener,
 * GenderPickListener, StateSelectListener, WhatsAppClickListener, UpdateCallback2 ...) edit and
 * send them. addressText and pincodeMappingText are static because MyAccounts writes the
 * resolved GPS location into them.
 */
public class MyProfileFragment extends Fragment {

    public static PrefsStore profilePrefs;
    public static TextView addressText;
    public static TextView pincodeMappingText;

    public Edittext_ipay addressField, businessAddressField, genderPopupField, whatsappPopupField;
    public Edittext_ipay addressUpdateField, pincodePopupField, cityPopupField, statePopupField;
    public BottomSheetDialog bottomSheet;
    public PopupWindow addressPopup;
    public ArrayList<KeyValuePair> stateList = new ArrayList<KeyValuePair>();
    public String gender, address, pincode, city, state;
    public String profileResponse, errorMessage;
    public ProgressDialog2 progressDialog;
    public ErrorDialog errorDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        profilePrefs = new PrefsStore(getContext());
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);

        addressField = addField(column, "Address");
        businessAddressField = addField(column, "Business Address");
        genderPopupField = addField(column, "Gender");
        addressText = new TextView(getContext());
        column.addView(addressText);
        pincodeMappingText = new TextView(getContext());
        column.addView(pincodeMappingText);

        loadProfile();
        return scroll;
    }

    /** A read-only field with the given hint, added to the column. */
    public final Edittext_ipay addField(LinearLayout column, String hint) {
        Edittext_ipay field = new Edittext_ipay(getContext());
        field.setHint(hint);
        field.setFocusable(false);
        column.addView(field);
        return field;
    }

    /** Fills the fields from the values stored in prefs. */
    public void loadProfile() {
        if (profilePrefs == null || addressField == null) {
            return;
        }
        address = profilePrefs.getText("address");
        pincode = profilePrefs.getText("pincode");
        city = profilePrefs.getText("city");
        gender = profilePrefs.getText("gender");
        addressField.setText(address);
        businessAddressField.setText(profilePrefs.getText("business_address"));
        genderPopupField.setText(gender);
        addressText.setText(profilePrefs.getText("addressprofile"));
        pincodeMappingText.setText("Your Pincode : " + profilePrefs.getText("pincodeprofile"));
    }

    /** Each call makes a new dialog, so progressDialog.dismiss() closes the latest one. */
    public void showProgress() {
        progressDialog = new ProgressDialog2(getActivity());
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
    }

    /** Shows errorMessage, so set it before calling. */
    public void showErrorDialog() {
        try {
            errorDialog = new ErrorDialog(getActivity());
            errorDialog.setTitle("Oops");
            errorDialog.setMessage(errorMessage);
            errorDialog.showOkButton();
            errorDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onOk() {
                    errorDialog.dismiss();
                }
            });
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
