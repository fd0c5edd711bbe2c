/*
 * Lets the user edit a courier delivery address and send it as a Courier_Info update. onCreateView
 * binds the form fields to courier_* preferences, builds stateList from the states held in
 * SessionStore, and wires the state picker, the apply button and one FieldErrorWatcher per
 * required field. A state pick goes through showStatePicker to CourierStateSelectListener, which
 * writes stateField and selectedState back into this fragment. Apply checks the fields in a fixed
 * order, then shows progressDialog and enqueues the request with UpdateCallback, which dismisses
 * that dialog and calls showResultDialog with the message it stores here.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ScreenSteps;
import androidx.fragment.app.Fragment;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import forms.PrefsHelper;
import forms.StringUtils;
import callbacks.DismissCallback;
import graphics.DrawableUtils;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.model.KeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;

public class CourierAddressFragment extends Fragment {

    /**
     * Public so the package's callbacks and listeners can read and set them; all are assigned in
     * onCreateView.
     */
    public Edittext_ipay addressField, cityField, pincodeField,  shopNameField, landmarkField, altMobileField;
    public Button_ipay applyButton;
    public PrefsStore prefs;
    /**
     * Created only once apply passes validation; UpdateCallback dismisses it, so it has to exist
     * before the request is enqueued.
     */
    public ProgressDialog2 progressDialog;
    /**
     * JSON text of the last update response, written by UpdateCallback.
     */
    public String response;
    /**
     * Server message for showResultDialog; null or empty there means the connectivity dialog is
     * shown instead.
     */
    public String message;
    /**
     * Kept in a field so the OK callback can dismiss the dialog it belongs to; each call of
     * showResultDialog replaces it.
     */
    public ErrorDialog alertDialog;
    public TextInputLayout addressLayout, cityLayout, pincodeLayout, landmarkLayout, altMobileLayout;
    public Edittext_ipay stateField;
    public String selectedState;
    /**
     * State names in SessionStore order; the picker lists them in this order, so a dialog index
     * maps straight to an entry here.
     */
    public ArrayList<KeyValuePair> stateList;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.courieraddressinfo, container, false);

        // Starts empty until a state is picked in this view.
        selectedState = "";

        addressField = (Edittext_ipay) view.findViewById(R.id.courieraddressupdate);
        applyButton = view.findViewById(R.id.btn_applyupdatecourier);

        cityField = (Edittext_ipay) view.findViewById(R.id.couriercityupdate);
        shopNameField = (Edittext_ipay) view.findViewById(R.id.couriershopnumupdate);
        landmarkField = (Edittext_ipay) view.findViewById(R.id.courierlandmarksupdate);
        altMobileField = (Edittext_ipay) view.findViewById(R.id.courieraltermobnumupdate);
        TextInputLayout shopLayout = view.findViewById(R.id.couriershopupdate);
        TextInputLayout stateLayout = view.findViewById(R.id.parentidlayoutstateupdate);


        addressLayout = view.findViewById(R.id.courierlayoutupdate);
        cityLayout = view.findViewById(R.id.couriercitylayoutupdate);
        pincodeLayout = view.findViewById(R.id.courierpincodelayoutupdate);
        landmarkLayout = view.findViewById(R.id.courierlandmarks);
        altMobileLayout = view.findViewById(R.id.courieraltermobnum);
        pincodeField = (Edittext_ipay) view.findViewById(R.id.courierpincodeupdate);

        // Created before the bindPref calls below, which all take it.
        prefs = new PrefsStore(getActivity());

        stateField = (Edittext_ipay)view.findViewById(R.id.service_typeupdate);
        // Each call pairs a courier_* preference key with a field; the request below sends these
        // fields under the same key names.
        PrefsHelper.bindPref(prefs,"courier_city", cityField);
        PrefsHelper.bindPref(prefs,"courier_address", addressField);
        PrefsHelper.bindPref(prefs,"courier_pincode",pincodeField);
        PrefsHelper.bindPref(prefs,"courier_state",stateField);
        PrefsHelper.bindPref(prefs,"courier_landmark",landmarkField);
        PrefsHelper.bindPref(prefs,"courier_shopname",shopNameField);
        PrefsHelper.bindPref(prefs,"courier_altmobile", altMobileField);

        // Puts the dropdown arrow at the right end of stateField, which opens the state picker
        // when clicked.
        Drawable drawable = DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_drop_down_black);
        stateField.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        stateList = new ArrayList<>();

        // With states null or empty in SessionStore, stateList stays empty and the picker opens
        // with no rows. Only value is copied; key is left unset on each pair.
        if (SessionStore.getInstance().states != null && SessionStore.getInstance().states.size() > 0){
            for (int i = 0;i < SessionStore.getInstance().states.size(); i++){
                KeyValuePair keyValuePair = new KeyValuePair();
                keyValuePair.value = SessionStore.getInstance().states.get(i).value;
                stateList.add(keyValuePair);
            }

        }

        PrefsHelper.bindPref(prefs,"courier_state",stateField);

        stateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the same list object that CourierStateSelectListener later indexes,
                // so the clicked index points at the row shown.
                ArrayList<KeyValuePair> stateList1 = stateList;
                showStatePicker(stateList1);
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks stop at the first empty field, in the order landmark, alternate mobile,
                // address, city, pincode, and mark only that one; nothing is sent. Example:
                // landmark filled but alternate mobile and address empty shows only the alternate
                // mobile error. Shop name and state are not checked.
                if (StringUtils.isEmpty(landmarkField,"")) {
                    landmarkLayout.setError("Enter LandMarks");
                }else if (StringUtils.isEmpty(altMobileField,"")) {
                    altMobileLayout.setError("Enter AlterNate Mobile Number");
                }else if (StringUtils.isEmpty(addressField,"")) {
                    addressLayout.setError("Enter Courier Address");
                } else if (StringUtils.isEmpty(cityField,"")) {
                    cityLayout.setError("Enter Courier City");
                } else if (StringUtils.isEmpty(pincodeField,"")) {
                    pincodeLayout.setError("Enter Courier Pincode");
                }

                else {
                    // Shown before the request so UpdateCallback has a dialog to dismiss on
                    // response or failure.
                    progressDialog = new ProgressDialog2(getActivity());
                    progressDialog.setTitle("Please wait");
                    progressDialog.setMessage("While Updating");
                    progressDialog.show();

                    // Fixed type and admin_id go in first; the helper calls below add to this same
                    // map, each under the key passed with it.
                    HashMap<String, String> userMap = new HashMap<String, String>();
                    userMap.put("type", "Courier_Info");
                    userMap.put("admin_id","10001");
                    FormSteps.putPref(prefs,"userid",userMap,"userid");
                    FormSteps.putPref(prefs,"token",userMap,"token");
                    FormSteps.putPref(prefs,"roleid",userMap,"roleid");
                    // A null deviceId is sent as an empty string.
                    userMap.put("deviceid", DashboardHelper.deviceId == null ? "" : DashboardHelper.deviceId);
                    RequestParamSteps.putFieldText(addressField,userMap,"courier_address");
                    RequestParamSteps.putFieldText(cityField,userMap,"courier_city");
                    // Taken from selectedState when a pick was made in this view, otherwise from
                    // the text shown in stateField.
                    userMap.put("courier_state",selectedState != null && selectedState.length() > 0 ? selectedState : stateField.getText().toString());
                    RequestParamSteps.putFieldText(pincodeField,userMap,"courier_pincode");
                    RequestParamSteps.putFieldText(landmarkField,userMap,"courier_landmark");
                    RequestParamSteps.putFieldText(altMobileField,userMap,"courier_altmobile");
                    PrefsHelper.putFieldWithExtra(shopNameField,userMap,"courier_shopname","appversion","2.8.9");
                    // Enqueued without waiting; the result reaches this fragment only through
                    // UpdateCallback.
                    ScreenSteps.putAndPostForm(userMap,"appversioncode",DashboardHelper.appVersionCode,userMap)
                            .enqueue(new UpdateCallback(CourierAddressFragment.this));
                }
            }
        });

        // Each watcher clears its own field's error once it has text; shop name and state get
        // none, as the apply check never marks them.
        pincodeField.addTextChangedListener(new FieldErrorWatcher(pincodeField));
        addressField.addTextChangedListener(new FieldErrorWatcher(addressField));
        cityField.addTextChangedListener(new FieldErrorWatcher(cityField));
        altMobileField.addTextChangedListener(new FieldErrorWatcher(altMobileField));
        landmarkField.addTextChangedListener(new FieldErrorWatcher(landmarkField));

        return view;
    }

    /**
     * Picks the dialog by message: non-empty text becomes the title with an empty body, while null
     * or empty gives the fixed connectivity title and text. Both offer only OK, which dismisses
     * the dialog.
     */
    public final void showResultDialog() {
        if (message != null && message.length() > 0) {
            alertDialog = new ErrorDialog(getActivity());
            alertDialog.setTitle(message);
            alertDialog.setMessage("");
            alertDialog.showOkButton();
            alertDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            alertDialog = new ErrorDialog(getActivity());
            alertDialog.setTitle("Oops");
            alertDialog.setMessage("Connectivity Issue Please Check Your Internet");
            alertDialog.showOkButton();
            alertDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }


    /**
     * Clears the validation error of the field it watches once that field holds text again.
     */
    public final class FieldErrorWatcher implements TextWatcher {
        /**
         * The watched field; its id selects which error is cleared.
         */
        public final View view;

        public FieldErrorWatcher(Edittext_ipay editText) {
            this.view = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing a field back to empty does not restore its error; only the apply check sets
            // errors.
            if (s.toString().length() > 0) {
                switch (view.getId()) {

                    case R.id.courieraddressupdate:
                        addressLayout.setError(null);
                        addressLayout.setErrorEnabled(false);
                        break;
                    case R.id.couriercityupdate:
                        cityLayout.setError(null);
                        cityLayout.setErrorEnabled(false);
                        break;
                    case R.id.courierpincodeupdate:
                        pincodeLayout.setError(null);
                        pincodeLayout.setErrorEnabled(false);
                        break;
                    case R.id.courieraltermobnumupdate:
                        // For alternate mobile and landmark the field's own error is cleared and
                        // the layout's error area turned off; the other cases clear the layout's
                        // error and turn it off.
                        altMobileField.setError(null);
                        altMobileLayout.setErrorEnabled(false);
                        break;

                    case R.id.courierlandmarksupdate:
                        landmarkField.setError(null);
                        landmarkLayout.setErrorEnabled(false);
                        break;

                }
            }
        }
    }


    /**
     * Fills the dialog in list order so the index passed to CourierStateSelectListener is a valid
     * position in stateList.
     */
    private void showStatePicker(ArrayList<KeyValuePair> stateList){

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>((getActivity()), android.R.layout.simple_list_item_1);

        for (int i= 0; i < stateList.size(); i++) {
            adapter.add(stateList.get(i).value);
        }


        // The listener writes the choice back into this fragment's stateField and selectedState.
        builder.setAdapter(adapter, new CourierStateSelectListener(this));
        builder.show();
    }
}
