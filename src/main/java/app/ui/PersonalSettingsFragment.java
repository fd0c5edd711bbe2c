/*
 * Shows and edits a user's personal settings. On view creation it fills switches and fields from a
 * cached settings map and from stored prefs, then wires pickers, sheets and switch listeners that
 * keep one String field per setting in step with the UI. The update button validates the two
 * picker fields and builds a personal_settings request from those String fields, several field
 * texts, session prefs and location, then sends it with UpdateResponseCallback. The two bottom
 * sheets share bottomSheet and dialogView, so these fields point at whichever sheet opened last.
 * Helper listeners are handed the fragment itself and reach its public fields.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;
import android.support.v4.media.ServiceCallSteps;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import json.JsonObjectWrapper;
import helpers.PrefsHelper;
import helpers.StringUtils;
import res.DrawableUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalSettingsFragment extends Fragment {
    /**
     * Holds whichever sheet was opened last, either the PG limit sheet or the PIN sheet; each open
     * replaces it with a new instance.
     */
    public BottomSheetDialog bottomSheet;
    public PrefsStore preferenceStore;
    public DashboardHelper sessionStore;
    public ErrorDialog errorDialog;
    public ProgressDialog2 loadingDialog;
    public SwitchCompat autoStockSwitch;
    public SwitchCompat retCollSwitch;
    public SwitchCompat multiSessionSwitch;
    public SwitchCompat voiceNotificationSwitch;
    public SwitchCompat txnRightsSwitch;
    public SwitchCompat twoFactorSwitch;
    public SwitchCompat packageCommissionSwitch;
    public TextInputLayout balanceLowLayout;
    public TextInputLayout balanceValueAlertLayout;
    public TextInputLayout payoutTypeLayout;
    public Edittext_ipay balanceLowValueField;
    public Edittext_ipay balanceValueAlertField;
    public Edittext_ipay payoutTypeField;
    public Edittext_ipay domesticValueField;
    public Edittext_ipay businessAddressField;
    public Edittext_ipay internationalValueField;
    public Edittext_ipay busValueAlertField;
    public Edittext_ipay ecommerceAlertField;
    public Edittext_ipay paymentGatewayLimitField;
    public Edittext_ipay pgLimitField;
    public Edittext_ipay reasonPgLimitField;
    public Button updateButton;
    /**
     * Low-balance status as loaded from the cached map; the update request sends this field, while
     * the alert amount is taken from the alert field's text.
     */
    public String lowBalanceStatus;
    /**
     * Only used to display the loaded amount; the request reads balanceValueAlertField instead.
     */
    public String lowBalance;
    public RelativeLayout retCollLayout;
    public RelativeLayout autoStockLayout;
    /**
     * Values sent as-is in the update request, using Active/Inactive; they are filled from the
     * cached map or by the switch listeners, and stay null if neither has run.
     */
    public String retCollStatus;
    public String autoStockStatus;
    /**
     * Uses YES/NO, while twoFactorStatus and txnRightsStatus use Yes/No; the listeners write
     * exactly these spellings.
     */
    public String multiSessionStatus;
    public String twoFactorStatus;
    public String txnRightsStatus;
    /**
     * Display-only copy of the loaded payout type; the request reads payoutTypeField's text.
     */
    public String payoutType;
    /**
     * Seeded from the pkg_status and voice_notify prefs, so unlike the map-based statuses these
     * have a value even without a cached map.
     */
    public String pkgStatus;
    public String voiceNotify;
    /**
     * Root of the last inflated sheet layout, replaced each time either sheet opens.
     */
    public View dialogView;
    /**
     * Custom text for showConnectivityError; null or empty falls back to the default message.
     */
    public String connectivityMessage;
    public String statusMessage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the framework adds a fragment's returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_personal_settings, container, false);
        // Created first because the pg_limit fill, the role checks and the pkg_status check below
        // all read this store.
        this.preferenceStore = new PrefsStore(getContext());

        this.balanceLowLayout = view.findViewById(R.id.balanceLowLayout);
        this.balanceValueAlertLayout = view.findViewById(R.id.balanceValueAlertLayout);
        this.payoutTypeLayout = view.findViewById(R.id.payout_typeLayout);
        this.voiceNotificationSwitch = view.findViewById(R.id.voicenotificationtoggle);
        FontBoldTextView retCollLabel = view.findViewById(R.id.ret_col_statusLabel);
        FontBoldTextView multiSessionLabel = view.findViewById(R.id.MultiSessionLabel);
        FontBoldTextView txnRightsLabel = view.findViewById(R.id.txn_rightsLabel);
        TextInputLayout ecommerceValueLayout = view.findViewById(R.id.ecommercevalue);
        this.ecommerceAlertField = view.findViewById(R.id.ecommercealert);
        this.autoStockLayout = view.findViewById(R.id.retailerautostocklayout);
        this.retCollLayout = view.findViewById(R.id.retailercollayout);
        FontBoldTextView twoFactorLabel = view.findViewById(R.id.two_factorLabel);
        FontBoldTextView autoStockLabel = view.findViewById(R.id.ret_auto_stock_statusLabel);
        this.retCollSwitch = view.findViewById(R.id.ret_col_status);
        this.multiSessionSwitch = view.findViewById(R.id.MultiSession_status);
        this.txnRightsSwitch = view.findViewById(R.id.txn_rights);
        this.twoFactorSwitch = view.findViewById(R.id.two_factor);
        this.busValueAlertField = view.findViewById(R.id.busvaluealert);
        this.domesticValueField = view.findViewById(R.id.domesticvalue);
        TextInputLayout pinLayout = view.findViewById(R.id.pinlayout);
        Edittext_ipay pinLayoutText = view.findViewById(R.id.pinlayouttext);
        SwitchCompat enablePinSwitch = view.findViewById(R.id.enablepin);
        this.businessAddressField = view.findViewById(R.id.businessaddress);

        this.sessionStore = new DashboardHelper(getActivity());
        this.internationalValueField = view.findViewById(R.id.internationalvalue);
        this.packageCommissionSwitch = view.findViewById(R.id.packagecommissioncheckcompat);
        this.autoStockSwitch = view.findViewById(R.id.ret_auto_stock_status);
        this.updateButton = view.findViewById(R.id.updateBtn);
        this.balanceLowValueField = view.findViewById(R.id.balanceLowValue);
        this.balanceValueAlertField = view.findViewById(R.id.balanceValueAlert);
        this.payoutTypeField = view.findViewById(R.id.payout_type);
        this.paymentGatewayLimitField = view.findViewById(R.id.paymentgatewaylimit);

        // Dropdown arrows mark the payout type and balance status fields as pickers, and edit
        // icons mark the PG limit and PIN-sheet fields as tap-to-edit.
        Drawable arrowDown = DrawableUtils.getDrawable(getContext(), R.drawable.ic_arrow_drop_down_black);
        this.payoutTypeField.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
        this.balanceLowValueField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getContext(), R.drawable.ic_arrow_drop_down_black), null);
        Drawable editIcon = DrawableUtils.getDrawable(getActivity(), R.drawable.ic_edit);
        this.paymentGatewayLimitField.setCompoundDrawablesWithIntrinsicBounds(null, null, editIcon, null);
        Drawable editIcon2 = DrawableUtils.getDrawable(getActivity(), R.drawable.ic_edit);
        this.businessAddressField.setCompoundDrawablesWithIntrinsicBounds(null, null, editIcon2, null);

        // Made non-focusable so a tap fires the click listener and opens the sheet instead of a
        // keyboard.
        this.paymentGatewayLimitField.setFocusable(false);
        this.paymentGatewayLimitField.setFocusableInTouchMode(false);
        this.paymentGatewayLimitField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Activity activity = PersonalSettingsFragment.this.getActivity();
                // Each tap creates a new sheet and layout and replaces bottomSheet, dialogView and
                // the two sheet fields, so the listeners built here see this sheet's fields.
                PersonalSettingsFragment.this.bottomSheet = new BottomSheetDialog(activity);
                PersonalSettingsFragment.this.dialogView = activity.getLayoutInflater().inflate(R.layout.pglimit, null);
                PersonalSettingsFragment.this.pgLimitField = PersonalSettingsFragment.this.dialogView.findViewById(R.id.pglimittext);
                PersonalSettingsFragment.this.reasonPgLimitField = PersonalSettingsFragment.this.dialogView.findViewById(R.id.reasonpglimit);
                // The sheet's limit field starts from the pg_limit pref, the same key used for the
                // main field.
                PrefsHelper.setFieldFromPrefs(PersonalSettingsFragment.this.preferenceStore, "pg_limit", PersonalSettingsFragment.this.pgLimitField);

                Button updateBtn = PersonalSettingsFragment.this.dialogView.findViewById(R.id.btn_update);
                Button laterBtn = PersonalSettingsFragment.this.dialogView.findViewById(R.id.btn_later);
                PersonalSettingsFragment.this.bottomSheet.setContentView(PersonalSettingsFragment.this.dialogView);
                // Fully non-cancelable, so neither back nor an outside touch closes it; closing is
                // left to the two buttons, whose listeners receive the fragment.
                PersonalSettingsFragment.this.bottomSheet.setCanceledOnTouchOutside(false);
                PersonalSettingsFragment.this.bottomSheet.setCancelable(false);
                updateBtn.setText("UPDATE");
                updateBtn.setOnClickListener(new PgLimitClickListener(PersonalSettingsFragment.this));
                laterBtn.setOnClickListener(new DismissClickListener2(PersonalSettingsFragment.this));
                PersonalSettingsFragment.this.bottomSheet.show();
            }
        });

        // Non-focusable like the PG limit field, so a tap only opens the PIN sheet.
        this.businessAddressField.setFocusable(false);
        this.businessAddressField.setFocusableInTouchMode(false);
        this.businessAddressField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens a changepinlayout sheet that replaces bottomSheet and dialogView in the
                // same way. It cannot be closed by an outside touch, only by back or by dragging.
                Activity activity = PersonalSettingsFragment.this.getActivity();
                PersonalSettingsFragment.this.bottomSheet = new BottomSheetDialog(activity);
                PersonalSettingsFragment.this.dialogView = activity.getLayoutInflater().inflate(R.layout.changepinlayout, null);
                PersonalSettingsFragment.this.bottomSheet.setContentView(PersonalSettingsFragment.this.dialogView);
                PersonalSettingsFragment.this.bottomSheet.setCanceledOnTouchOutside(false);
                PersonalSettingsFragment.this.bottomSheet.setCancelable(true);
                PersonalSettingsFragment.this.bottomSheet.show();
            }
        });

        // Each list starts with the Select placeholder; the update handler refuses to send while a
        // field still reads Select. The lists are captured by the picker listeners below.
        ArrayList<String> payoutTypes = new ArrayList<>();
        payoutTypes.add("Select");
        payoutTypes.add("DAILY");
        payoutTypes.add("TWICE");
        payoutTypes.add("MONTHLY");

        ArrayList<String> balanceStatuses = new ArrayList<>();
        balanceStatuses.add("Select");
        balanceStatuses.add("Active");
        balanceStatuses.add("Inactive");

        // roles 6 to 9 do not get the payout type and retailer options
        if (!PrefsHelper.prefEquals(this.preferenceStore, "roleid", "6") && !PrefsHelper.prefEquals(this.preferenceStore, "roleid", "7")
                && !PrefsHelper.prefEquals(this.preferenceStore, "roleid", "8") && !PrefsHelper.prefEquals(this.preferenceStore, "roleid", "9")) {
            // Both branches keep the balance layouts visible; only payout type and the two
            // retailer rows change.
            this.payoutTypeLayout.setVisibility(View.VISIBLE);
            this.balanceValueAlertLayout.setVisibility(View.VISIBLE);
            this.balanceLowLayout.setVisibility(View.VISIBLE);
            this.autoStockLayout.setVisibility(View.VISIBLE);
            this.retCollLayout.setVisibility(View.VISIBLE);
        } else {
            this.autoStockLayout.setVisibility(View.GONE);
            this.retCollLayout.setVisibility(View.GONE);
            this.balanceValueAlertLayout.setVisibility(View.VISIBLE);
            this.balanceLowLayout.setVisibility(View.VISIBLE);
            this.payoutTypeLayout.setVisibility(View.GONE);
        }

        Edittext_ipay paymentGatewayLimit = this.paymentGatewayLimitField;
        PrefsHelper.setFieldFromPrefs(this.preferenceStore, "pg_limit", paymentGatewayLimit);
        try {
            // A non-empty saved map replaces balanceMap on the SessionStore singleton. Otherwise
            // whatever balanceMap already holds is used, and a null or empty map skips the whole
            // fill. loadPersonalSettings is called up to three times here.
            if (DashboardHelper.loadPersonalSettings() != null) {
                if (DashboardHelper.loadPersonalSettings().length() > 0) {
                    SessionStore sessionStoreInstance = SessionStore.getInstance();
                    JsonObjectWrapper cachedMap = DashboardHelper.loadPersonalSettings();
                    sessionStoreInstance.balanceMap = cachedMap;
                }
            }
            if (SessionStore.getInstance().balanceMap != null) {
                if (SessionStore.getInstance().balanceMap.length() > 0) {
                    JsonObjectWrapper balanceMap = SessionStore.getInstance().balanceMap;
                    // All eight values are read first, then compared with equals below; a null
                    // value there throws, and the catch skips every remaining step in this try
                    // block.
                    this.lowBalanceStatus = balanceMap.getString("low_bal_status");
                    this.lowBalance = balanceMap.getString("low_balance");
                    this.retCollStatus = balanceMap.getString("ret_col_status");
                    this.autoStockStatus = balanceMap.getString("ret_auto_stock_status");
                    this.payoutType = balanceMap.getString("payout_type");
                    this.multiSessionStatus = balanceMap.getString("multi_session");
                    this.twoFactorStatus = balanceMap.getString("two_factor");
                    this.txnRightsStatus = balanceMap.getString("txn_rights");
                    // Inactive disables the alert amount field. The "0" written here is replaced
                    // just below by low_balance, so the two branches differ only in enabled state
                    // and in the else branch re-showing the alert layout.
                    if (this.lowBalanceStatus.equals("Inactive")) {
                        this.balanceLowValueField.setText(this.lowBalanceStatus);
                        this.balanceValueAlertField.setText("0");
                        this.balanceValueAlertField.setEnabled(false);
                    } else {
                        this.balanceLowValueField.setText(this.lowBalanceStatus);
                        this.balanceValueAlertField.setEnabled(true);
                        this.balanceValueAlertLayout.setVisibility(View.VISIBLE);
                    }
                    this.balanceValueAlertField.setText(this.lowBalance);
                    this.payoutTypeField.setText(this.payoutType);
                    // The switches are set before their listeners are attached below, so these
                    // calls leave the status fields as loaded.
                    if (this.retCollStatus.equals("Active")) {
                        this.retCollSwitch.setChecked(true);
                    } else {
                        this.retCollSwitch.setChecked(false);
                    }
                    if (this.autoStockStatus.equals("Active")) {
                        this.autoStockSwitch.setChecked(true);
                    } else {
                        this.autoStockSwitch.setChecked(false);
                    }
                    // Each check matches one spelling case-sensitively, and every other value goes
                    // the other way: multi_session "no" or "" turns the switch on, since only "NO"
                    // turns it off.
                    if (this.multiSessionStatus.equals("NO")) {
                        this.multiSessionSwitch.setChecked(false);
                    } else {
                        this.multiSessionSwitch.setChecked(true);
                    }
                    // Two-factor is off only on "No", while txn rights is on only on "Yes"; for
                    // example, "YES" turns two-factor on but leaves txn rights off.
                    if (this.twoFactorStatus.equals("No")) {
                        this.twoFactorSwitch.setChecked(false);
                    } else {
                        this.twoFactorSwitch.setChecked(true);
                    }
                    if (this.txnRightsStatus.equals("Yes")) {
                        this.txnRightsSwitch.setChecked(true);
                    } else {
                        this.txnRightsSwitch.setChecked(false);
                    }
                }
            }
            // Voice notification comes from prefs rather than the map, so it is set even with no
            // cached map, unless an earlier step threw.
            if (PrefsStore.getText("voice_notify").equals("English")) {
                this.voiceNotificationSwitch.setChecked(true);
            } else {
                this.voiceNotificationSwitch.setChecked(false);
            }
            Edittext_ipay busValueAlertField = this.busValueAlertField;
            // The four alert amounts come from prefs under the bus, international, domestic and
            // ecommerce keys.
            busValueAlertField.setText(PrefsStore.getText("bus"));
            this.internationalValueField.setText(PrefsStore.getText("international"));
            this.domesticValueField.setText(PrefsStore.getText("domestic"));
            this.ecommerceAlertField.setText(PrefsStore.getText("ecommerce"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.pkgStatus = PrefsStore.getText("pkg_status");
        this.voiceNotify = PrefsStore.getText("voice_notify");
        if (PrefsHelper.prefEquals(this.preferenceStore, "pkg_status", "Active")) {
            this.packageCommissionSwitch.setChecked(true);
        } else {
            this.packageCommissionSwitch.setChecked(false);
        }
        // Each tap rebuilds the adapter from payoutTypes; StatusSelectListener receives both the
        // fragment and that adapter.
        this.payoutTypeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PersonalSettingsFragment.this.getContext());
                ArrayAdapter<String> adapter = new ArrayAdapter<>(PersonalSettingsFragment.this.getContext(), android.R.layout.simple_list_item_1);
                for (int i = 0; i < payoutTypes.size(); i++) {
                    adapter.add(payoutTypes.get(i));
                }
                builder.setAdapter(adapter, new StatusSelectListener(PersonalSettingsFragment.this, adapter));
                builder.show();
            }
        });
        // Same pattern as the payout picker, using balanceStatuses and StatusItemSelectListener.
        this.balanceLowValueField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PersonalSettingsFragment.this.getContext());
                ArrayAdapter<String> adapter = new ArrayAdapter<>(PersonalSettingsFragment.this.getContext(), android.R.layout.simple_list_item_1);
                for (int i = 0; i < balanceStatuses.size(); i++) {
                    adapter.add(balanceStatuses.get(i));
                }
                builder.setAdapter(adapter, new StatusItemSelectListener(PersonalSettingsFragment.this, adapter));
                builder.show();
            }
        });

        // These listeners only rewrite the String fields; nothing is sent until the update button
        // is tapped.
        this.autoStockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PersonalSettingsFragment.this.autoStockStatus = "Active";
                } else {
                    PersonalSettingsFragment.this.autoStockStatus = "Inactive";
                }
            }
        });

        this.packageCommissionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PersonalSettingsFragment.this.pkgStatus = "Active";
                } else {
                    PersonalSettingsFragment.this.pkgStatus = "Inactive";
                }
            }
        });

        this.retCollSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PersonalSettingsFragment.this.retCollStatus = "Active";
                } else {
                    PersonalSettingsFragment.this.retCollStatus = "Inactive";
                }
            }
        });

        // Writes YES/NO in capitals, matching the "NO" spelling checked on load.
        this.multiSessionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PersonalSettingsFragment.this.multiSessionStatus = "YES";
                } else {
                    PersonalSettingsFragment.this.multiSessionStatus = "NO";
                }
            }
        });

        // Off is written when unchecked, while the load treats only English as on, so any other
        // stored value shows as off.
        this.voiceNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PersonalSettingsFragment.this.voiceNotify = "English";
                } else {
                    PersonalSettingsFragment.this.voiceNotify = "Off";
                }
            }
        });

        // Writes Yes/No with matching case, the spelling the load compares against.
        this.twoFactorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PersonalSettingsFragment.this.twoFactorStatus = "Yes";
                } else {
                    PersonalSettingsFragment.this.twoFactorStatus = "No";
                }
            }
        });

        this.txnRightsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PersonalSettingsFragment.this.txnRightsStatus = "Yes";
                } else {
                    PersonalSettingsFragment.this.txnRightsStatus = "No";
                }
            }
        });

        this.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Balance status is checked first: with both fields at Select, only the balance
                // error is shown and nothing is sent.
                if (!StringUtils.textEquals(PersonalSettingsFragment.this.balanceLowValueField, "Select")) {
                    if (!StringUtils.textEquals(PersonalSettingsFragment.this.payoutTypeField, "Select")) {
                        // The loading dialog is shown before the request is queued; the callback
                        // receives the fragment and so can reach loadingDialog.
                        PersonalSettingsFragment.this.showLoading();
                        HashMap<String, String> updateRequest = new HashMap<>();
                        updateRequest.put("type", "personal_settings");
                        updateRequest.put("admin_id", "10001");
                        FormSteps.putPref(PersonalSettingsFragment.this.preferenceStore, "userid", updateRequest, "userid");
                        FormSteps.putPref(PersonalSettingsFragment.this.preferenceStore, "token", updateRequest, "token");
                        FormSteps.putPref(PersonalSettingsFragment.this.preferenceStore, "roleid", updateRequest, "roleid");
                        // appversioncode comes from the static DashboardHelper.requestCode.
                        String code = DashboardHelper.requestCode;
                        updateRequest.put("appversioncode", code);
                        // Status fields go in as held, so a status that was never loaded or
                        // toggled is put as null.
                        updateRequest.put("low_bal_status", PersonalSettingsFragment.this.lowBalanceStatus);
                        // low_balance and payout_type come from the field texts, not from the
                        // lowBalance and payoutType fields.
                        RequestParamSteps.putFieldText(PersonalSettingsFragment.this.balanceValueAlertField, updateRequest, "low_balance");
                        updateRequest.put("ret_col_status", PersonalSettingsFragment.this.retCollStatus);
                        updateRequest.put("ret_auto_stock_status", PersonalSettingsFragment.this.autoStockStatus);
                        RequestParamSteps.putFieldText(PersonalSettingsFragment.this.payoutTypeField, updateRequest, "payout_type");
                        updateRequest.put("multi_session", PersonalSettingsFragment.this.multiSessionStatus);
                        updateRequest.put("two_factor", PersonalSettingsFragment.this.twoFactorStatus);
                        updateRequest.put("voice_notify", PersonalSettingsFragment.this.voiceNotify);
                        updateRequest.put("txn_rights", PersonalSettingsFragment.this.txnRightsStatus);
                        updateRequest.put("pkg_status", PersonalSettingsFragment.this.pkgStatus);
                        Edittext_ipay internationalField = PersonalSettingsFragment.this.internationalValueField;
                        RequestParamSteps.putFieldText(internationalField, updateRequest, "international");
                        internationalField = PersonalSettingsFragment.this.domesticValueField;
                        RequestParamSteps.putFieldText(internationalField, updateRequest, "domestic");
                        internationalField = PersonalSettingsFragment.this.busValueAlertField;
                        RequestParamSteps.putFieldText(internationalField, updateRequest, "bus");
                        // ecommerce is read straight from the field rather than through
                        // putFieldText.
                        String ecommerce = PersonalSettingsFragment.this.ecommerceAlertField.getText().toString();
                        updateRequest.put("ecommerce", ecommerce);
                        // lat is reused: after latitude is put, it takes the longitude, and that
                        // value goes into the call below. For example, latitude 12.9 and longitude
                        // 77.6 put 12.9 here and pass 77.6, while a null latitude leaves both as
                        // empty strings.
                        String lat = "";
                        if (SessionStore.getInstance().latitude != null) {
                            lat = SessionStore.getInstance().latitude;
                            updateRequest.put("latitude", lat);
                            String lng = SessionStore.getInstance().longitude;
                            lat = lng;
                        } else {
                            updateRequest.put("latitude", "");
                        }

                        // adds "longitude" to the request and builds the API service
                        ApiService api = ServiceCallSteps.putAndCreateService(updateRequest, "longitude", lat, ApiService.class);
                        // The call is built from the same map and queued with enqueue, so
                        // onCreateView does not wait; UpdateResponseCallback gets the result.
                        api.getResponse(updateRequest).enqueue(new UpdateResponseCallback(PersonalSettingsFragment.this));
                        return;
                    }
                    PersonalSettingsFragment.this.payoutTypeLayout.setError("Own Select PayOut Type");
                    return;
                }
                PersonalSettingsFragment.this.balanceLowLayout.setError("Select Balance Status");
            }
        });
        return view;
    }

    /**
     * Builds a new ErrorDialog on each call with an empty title; the OK action is a NoOpCallback,
     * so OK adds nothing beyond ErrorDialog's own handling.
     */
    public final void showConnectivityError() {
        this.errorDialog = new ErrorDialog(getContext());
        this.errorDialog.setTitle("");
        if (this.connectivityMessage != null && this.connectivityMessage.length() > 0) {
            this.errorDialog.setMessage(this.connectivityMessage);
        } else {
            this.errorDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        this.errorDialog.showOkButton();
        this.errorDialog.setOnOkClick(new NoOpCallback());
        this.errorDialog.show();
    }

    /**
     * Each call makes a new dialog and overwrites loadingDialog, so only the latest one stays
     * reachable through this field.
     */
    public final void showLoading() {
        ProgressDialog2 dialog = new ProgressDialog2(getContext());
        this.loadingDialog = dialog;
        this.loadingDialog.setTitle("Please wait");
        this.loadingDialog.setMessage("While Processing");
        this.loadingDialog.show();
    }
}
