/*
 * Fetches a pincode list report from the server and shows each returned record as a row in a
 * RecyclerView. onCreate binds views and listeners, then calls loadReport. loadReport sends the
 * current status, member and pincode filter strings, turns the response's data array into maps and
 * hands them to a new ReportAdapter. Two action buttons open bottom-sheet dialogs whose listeners
 * receive this activity, and the toolbar search view narrows the current adapter through
 * AddressFilter. State is shared through public fields, so session must exist before the first
 * loadReport, and the layouts must be found before hideActionButtons runs.
 */
package com.ixdenia.customersupport;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import session.AppSession;
import app.listeners.AppUtils;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.support.listeners.CloseReportDialogListener;
import app.support.listeners.DismissReportDialogListener;
import app.support.listeners.FilterApplyClickListener;
import app.support.listeners.PinAddClickListener;
import app.support.listeners.PinSearchClickListener;
import app.support.listeners.PopupDismissListener;
import app.support.listeners.StatusPickerClickListener;
import app.pincode.AddressFilter;
import app.pincode.ReportAdapter;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.HtmlPairAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import androidx.appcompat.content.res.AppCompatResources;

public class CollectionReportActivity extends AppCompatActivity {
    public RecyclerView reportList;
    public Toolbar toolbar;
    public ImageView backButton;
    public ImageButton historyButton;
    public ReportAdapter adapter;
    public PrefsStore session;
    /**
     * Text shown by showMessageDialog; set from the server's message or from the failure's message
     * just before that call.
     */
    public String errorMessage;
    public FontTextView emptyView;
    public BottomSheetDialog filterDialog;
    public View filterView;
    public Edittext_ipay purchaseCreditInput;
    public Edittext_ipay statusSpinner;
    /**
     * The three filter strings are sent as memid, status and pincode on every loadReport; onCreate
     * and the history button set them to empty strings.
     */
    public String memberFilter;
    public String statusFilter;
    public String pincodeFilter;
    public Button_ipay searchButton;
    public Menu optionsMenu;
    public TextView photoText;
    public TextView editText;
    public FloatingActionButton editFab;
    public FloatingActionButton photoFab;
    public LinearLayout editLayout;
    public LinearLayout photoLayout;
    public LinearLayout tableLayout;
    public LinearLayout listLayout;
    public FloatingActionButton settingsFab;
    /**
     * True while the settings button has its option rows open; set by the settings toggle and
     * cleared by hideActionButtons.
     */
    public boolean settingsExpanded = false;
    /**
     * JSON text of the last response, re-serialized from the body Retrofit already parsed.
     */
    public String responseBody;
    /**
     * Overwritten only when a response carries recordsTotal, so otherwise it keeps the previous
     * value.
     */
    public String recordsTotal;
    /**
     * Action value of the last response; reset to empty before parsing, so a body without it, or
     * one that fails to parse, takes the fallback branch.
     */
    public String actionCode;
    public FontTextView titleView;
    public ProgressDialog2 loadingDialog;
    public ErrorDialog messageDialog;
    public LinearLayoutManager layoutManager;
    public PopupWindow rechargePopup;
    public RecyclerView popupRecyclerView;
    public Button payButton;
    public Button cancelButton;
    public LinkedHashMap<String, String> rechargeData;
    public String filterText;
    /**
     * Status choices; the first entry is the placeholder text the filter sheet's status field
     * starts with.
     */
    public final ArrayList<String> statusOptions = new ArrayList<>();

    /**
     * Rows of the last response, one map per data element in server order; a new list is made on
     * every response.
     */
    public ArrayList<HashMap<String, String>> reportRows;

    /**
     * Order matters here: session is created before loadReport reads it, and hideActionButtons at
     * the end needs settingsFab and the four option layouts looked up above it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchpincode);

       Edittext_ipay  partnerLevelSpinner = (Edittext_ipay) this.findViewById(R.id.selectRole);
        Edittext_ipay raltaZoSpinner = (Edittext_ipay) this.findViewById(R.id.selectMargin);
       searchButton = (Button_ipay) this.findViewById(R.id.btnSearch);
         this.emptyView = (FontTextView) this.findViewById(R.id.txt_no_data);
       layoutManager = new LinearLayoutManager(this);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar1);
        backButton = (ImageView) this.findViewById(R.id.back_btn);
        historyButton = (ImageButton) this.findViewById(R.id.deposit_history);
        // Makes the toolbar the action bar, so the search item from onCreateOptionsMenu appears in
        // it.
        this.setSupportActionBar(this.toolbar);

        this.reportList = (RecyclerView) this.findViewById(R.id.raltaZoRecyclerView);
        this.reportList.setNestedScrollingEnabled(false);
        this.reportList.setLayoutManager(layoutManager);
         this.photoText = (TextView) this.findViewById(R.id.cvtPhoto);
         this.editText = (TextView) this.findViewById(R.id.cvtEdit);
         this.editFab = (FloatingActionButton) this.findViewById(R.id.fabEdit);
          this.photoFab = (FloatingActionButton) this.findViewById(R.id.fabPhoto);
         this.titleView = (FontTextView) this.findViewById(R.id.toolbar_title);
        statusOptions.add("Select Status");
        statusOptions.add("Waiting for Approval");
        statusOptions.add("Approved");
        statusOptions.add("Rejected");

        // The title is read from the shared AppSession singleton, not from intent extras.
        this.titleView.setText(AppSession.getInstance().headerTitle);

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CollectionReportActivity.this.finish();
            }
        });
        // Acts as a reset: it clears all three filters and reloads, so the next request asks for
        // the unfiltered list.
        this.historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                memberFilter = "";
                statusFilter = "";
                pincodeFilter = "";

                loadReport();

            }
        });
        this.settingsFab = (FloatingActionButton) this.findViewById(R.id.fab);
        // The settings button starts hidden; the scroll listener's show() call is what brings it
        // back.
        this.settingsFab.setVisibility(View.GONE);
        this.listLayout = (LinearLayout) this.findViewById(R.id.listviewdata);
        this.photoLayout = (LinearLayout) this.findViewById(R.id.layoutFabPhoto);
         this.tableLayout = (LinearLayout) this.findViewById(R.id.tableview);
         this.editLayout = (LinearLayout) this.findViewById(R.id.layoutFabEdit);
        new DashboardHelper(this);
        this.statusFilter = "";
        this.pincodeFilter = "";
        this.memberFilter = "";
        this.session = new PrefsStore(this);
       this.searchButton.setOnClickListener(new CollectionReportActivity$SearchClick());
        // Scrolling down (dy > 0) hides the settings button and collapses its rows. Any other dy
        // shows it again, including the zero RecyclerView reports after a layout pass; for
        // example, an upward drag gives dy < 0 and calls show().
        this.reportList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    CollectionReportActivity.this.hideActionButtons();
                    CollectionReportActivity.this.settingsFab.hide();
                } else {
                    CollectionReportActivity.this.settingsFab.show();
                }

            }
        });
        // Each tap builds a fresh filter sheet and overwrites filterDialog, filterView,
        // purchaseCreditInput and statusSpinner, so those fields always point at the most recently
        // opened sheet.
        this.photoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterText= "";
                CollectionReportActivity.this.filterDialog = new BottomSheetDialog(CollectionReportActivity.this);
                CollectionReportActivity.this.filterView = CollectionReportActivity.this.
                        getLayoutInflater().inflate(R.layout.opensearchfilter, null);
                CollectionReportActivity.this.purchaseCreditInput = (Edittext_ipay) CollectionReportActivity.this.filterView.findViewById(R.id.purchasecreditedittext);

                Edittext_ipay memberIdInput = (Edittext_ipay) CollectionReportActivity.this.filterView.
                        findViewById(R.id.memberidvalue);
                CollectionReportActivity.this.statusSpinner = (Edittext_ipay) CollectionReportActivity.this.filterView.findViewById(R.id.selectRole);

                CollectionReportActivity.this.statusSpinner.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down), null);
                // The starting text equals the placeholder entry at the head of statusOptions.
                CollectionReportActivity.this.statusSpinner.setText("Select Status");

                TextInputLayout relationSpinnerContainer
                        = (TextInputLayout) CollectionReportActivity.this.filterView.findViewById(R.id.selectRolelayout);
                // The update button applies the sheet; its listener also gets the member id field,
                // which is held only as a local here.
                View dialogLayout = (Button) CollectionReportActivity.this.filterView.findViewById(R.id.btn_update);
                Button cancelButton = (Button) CollectionReportActivity.this.filterView.findViewById(R.id.btn_later);

              CollectionReportActivity.this.filterDialog.setContentView(CollectionReportActivity.this.filterView);
                // The sheet can also be closed by back press or an outside touch, not only by its
                // cancel button.
                CollectionReportActivity.this.filterDialog.setCanceledOnTouchOutside(true);
                CollectionReportActivity.this.filterDialog.setCancelable(true);
                ((Button) dialogLayout).setOnClickListener(new FilterApplyClickListener(CollectionReportActivity.this, memberIdInput));
                statusSpinner.setOnClickListener(new StatusPickerClickListener(CollectionReportActivity.this,
                        relationSpinnerContainer));
                cancelButton.setOnClickListener(new CloseReportDialogListener(CollectionReportActivity.this));
                CollectionReportActivity.this.filterDialog.show();
            }
        });
        // Opens the pincode search sheet from another layout; it replaces filterDialog, filterView
        // and purchaseCreditInput, but leaves statusSpinner as the last filter sheet set it.
        this.editFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CollectionReportActivity.this.filterDialog = new BottomSheetDialog(CollectionReportActivity.this);
                CollectionReportActivity.this.filterView = CollectionReportActivity.this.getLayoutInflater().inflate(R.layout.opensearch, null);
                CollectionReportActivity.this.purchaseCreditInput = (Edittext_ipay) CollectionReportActivity.this.filterView.findViewById(R.id.purchasecreditedittext);


                View dialogLayout = (Button) CollectionReportActivity.this.filterView.findViewById(R.id.btn_update);
                Button cancelButton = (Button) CollectionReportActivity.this.filterView.findViewById(R.id.btn_later);
                CollectionReportActivity.this.filterDialog.setContentView(CollectionReportActivity.this.filterView);
                CollectionReportActivity.this.filterDialog.setCanceledOnTouchOutside(true);
                CollectionReportActivity.this.filterDialog.setCancelable(true);
                ((Button) dialogLayout).setOnClickListener(new PinSearchClickListener(CollectionReportActivity.this));
                cancelButton.setOnClickListener(new DismissReportDialogListener(CollectionReportActivity.this));
                CollectionReportActivity.this.filterDialog.show();
            }
        });
        // Toggles the option rows. Expanding shows only the edit row: the photo row stays
        // invisible, and the list and table rows are set to GONE so they take no space. Collapsing
        // goes through hideActionButtons.
        this.settingsFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CollectionReportActivity.this.settingsExpanded) {
                    CollectionReportActivity.this.hideActionButtons();
                } else {
                    CollectionReportActivity.this.editLayout.setVisibility(View.VISIBLE);
                    CollectionReportActivity.this.photoLayout.setVisibility(View.INVISIBLE);
                   CollectionReportActivity.this.listLayout.setVisibility(View.GONE);
                   CollectionReportActivity.this.tableLayout.setVisibility(View.GONE);
                   CollectionReportActivity.this.settingsExpanded = true;
                }

            }
        });
        // Initial load uses the empty filters set above; hideActionButtons then makes sure the
        // rows start collapsed.
        this.loadReport();
        this.hideActionButtons();
    }

    /**
     * Sends one Pincode_List request asynchronously with the current filters and renders the
     * result when the callback fires. Each call makes a new progress dialog and replaces
     * loadingDialog, and both callback paths dismiss it.
     */
    public void loadReport() {
        this.loadingDialog = new ProgressDialog2(this);
        this.loadingDialog.setTitle("Please wait");
        this.loadingDialog.setMessage("While Processing");
        // The map holds the literal type and admin_id plus the three filter strings; the other
        // entries come from helper calls given the session and a key name.
        HashMap pincodeRequest = AppUtils.createSingleEntryMap(this.loadingDialog, "type", "Pincode_List");
        RequestParamSteps.putPrefAndValue(this.session, "userid", pincodeRequest, "userid", "eDevice", "ANDROID");
        pincodeRequest.put("admin_id", "10001");
        FormSteps.putPref(this.session, "roleid", pincodeRequest, "roleid");
        FormSteps.putPref(this.session, "token", pincodeRequest, "token");
        // Filters are sent even when empty, for example status "" after a reset.
        pincodeRequest.put("status", this.statusFilter);
        pincodeRequest.put("memid", this.memberFilter);
        pincodeRequest.put("pincode", this.pincodeFilter);
        FormSteps.putPref(this.session, "latitude", pincodeRequest, "latitude");
        // This helper call returns the ApiService that sends the finished map.
        ApiService service = RequestSteps.putPrefAndCreate(this.session, "longitude", pincodeRequest, "longitude", ApiService.class);
        Call<Object> call = service.getResponse(pincodeRequest);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The body arrives as a generic object, so it is turned back into JSON text for
                // the string-based parsers below.
                responseBody = RestClient.createGson().toJson(response.body());
                actionCode = "";

                // A parse failure is only printed: actionCode stays empty and recordsTotal keeps
                // its old value.
                try {
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseBody);
                    if (jsonObject.has("recordsTotal")) {
                        recordsTotal = jsonObject.getString("recordsTotal");
                    }

                    if (jsonObject.has("Action")) {
                        actionCode = jsonObject.getString("Action");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                reportRows = new ArrayList<>();
                loadingDialog.dismiss();
                // Non-empty data is shown whatever Action says; only an empty or absent data array
                // falls through to the actionCode checks.
                JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", responseBody);
                if (dataArray != null && dataArray.length() > 0) {
                    reportList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    LinkedHashMap rowMap = new LinkedHashMap();
                    // Each element goes from object to JSON string to LinkedHashMap through the
                    // RowType token, keeping key order; numeric values come back as Double because
                    // the value type is Object. A data array of two objects leaves reportRows with
                    // two maps in the same order.
                    for (int i = 0; i < dataArray.length(); ++i) {
                        JsonObjectWrapper dataObj = DashboardHelper.getJsonObjectAt(dataArray, i);
                        String objectJson = dataObj.toString();
                        Type type = (new CollectionReportActivity$Response$RowType()).getType();
                        rowMap = (LinkedHashMap) RestClient.createGson().fromJson(objectJson, type);
                        reportRows.add((HashMap) rowMap);
                    }

                    // A new adapter is made per response, and the search listener reads the
                    // adapter field at query time, so searches always act on the latest rows.
                    adapter = new ReportAdapter(reportRows, CollectionReportActivity.this);
                    reportList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // For empty data, Action 1 only shows the empty text; 0 shows the server's
                    // message; 5 passes the message to resetAndRestartApp; anything else,
                    // including the empty default, only dismisses the progress dialog. Every path
                    // ends with the list hidden and the empty text shown.
                    if (!actionCode.equals("1")) {
                        if (!actionCode.equals("1")) {
                            if (actionCode.equals("0")) {
                                errorMessage = DashboardHelper.getJsonString("message", responseBody);
                                loadingDialog.dismiss();
                                showMessageDialog();
                            } else if (actionCode.equals("5")) {
                                errorMessage = DashboardHelper.getJsonString("message", responseBody);
                                loadingDialog.dismiss();
                                DashboardHelper.resetAndRestartApp(errorMessage);
                            } else {
                                loadingDialog.dismiss();
                            }

                            emptyView.setVisibility(View.VISIBLE);
                            reportList.setVisibility(View.GONE);
                        }
                    } else {
                        reportList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

            }

            // On a network or conversion failure it shows the throwable's message, or its toString
            // when the message is null. The list and empty text keep their previous visibility.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                loadingDialog.dismiss();
                errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
                showMessageDialog();
            }
        });
    }

    /**
     * Walks a view tree depth-first and turns every TextView white, including subclasses such as
     * EditText. Other leaf views and null are left alone. Applied to the search view so its text
     * matches the toolbar.
     */
    public void tintTextWhite(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.WHITE);
            } else if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;

                for (int i = 0; i < vg.getChildCount(); ++i) {
                    View child = vg.getChildAt(i);
                    this.tintTextWhite(child);
                }
            }

        }
    }

    /**
     * Sets all four option rows to INVISIBLE, so they keep their space, restores the settings icon
     * and clears settingsExpanded. Called from onCreate, the scroll listener and the settings
     * toggle.
     */
    public void hideActionButtons() {
        this.listLayout.setVisibility(View.INVISIBLE);
        this.tableLayout.setVisibility(View.INVISIBLE);
        this.editLayout.setVisibility(View.INVISIBLE);
        this.photoLayout.setVisibility(View.INVISIBLE);
        this.settingsFab.setImageResource(R.drawable.ic_settings_black_24dp);
        this.settingsExpanded = false;
    }

    /**
     * Shows a confirmation popup listing the given map through HtmlPairAdapter, with the credit
     * checkbox hidden. Each call replaces rechargePopup, popupRecyclerView, payButton and
     * cancelButton with the new popup's views.
     */
    public void showRechargePopup(HashMap data, String infoText) {
        View popupView = this.getLayoutInflater().inflate(R.layout.confirm_recharge_popup, (ViewGroup) null);
        this.popupRecyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        ImageView serviceIcon = (ImageView) popupView.findViewById(R.id.ic_service_provider);
        ImageView zoomImageView = (ImageView) popupView.findViewById(R.id.expandedImage);
        FontTextView infoTextView = (FontTextView) popupView.findViewById(R.id.note);
        this.payButton = (Button) popupView.findViewById(R.id.btn_pay);
        this.cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);
        CheckBox markAsCreditCheckbox = (CheckBox) popupView.findViewById(R.id.markascredit);
        markAsCreditCheckbox.setVisibility(View.GONE);
        HtmlPairAdapter adapter = new HtmlPairAdapter(this, data);
        this.popupRecyclerView.setAdapter(adapter);
        // -1 is MATCH_PARENT for both width and height; the final true makes the popup focusable.
        this.rechargePopup = new PopupWindow(popupView, -1, -1, true);
        this.rechargePopup.setTouchable(true);
        this.rechargePopup.setOutsideTouchable(true);
        this.rechargePopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        this.rechargePopup.getContentView().setFocusableInTouchMode(true);
        this.rechargePopup.getContentView().setFocusable(true);

        this.rechargePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        // The pay button is relabelled Add, and both button listeners receive the activity rather
        // than the data map.
        this.payButton.setText("Add");
        this.payButton.setOnClickListener(new PinAddClickListener(this));
        this.cancelButton.setOnClickListener(new PopupDismissListener(this));
    }

    /**
     * Shows errorMessage in a new OK-only dialog, or the connectivity notice when it is null or
     * empty; for example, a failure whose throwable has an empty message string gets the notice.
     */
    public void showMessageDialog() {
       this.messageDialog = new ErrorDialog(this);
        this.messageDialog.setTitle("");
        if (this.errorMessage != null && this.errorMessage.length() > 0) {
            this.messageDialog.setMessage(this.errorMessage);
        } else {
            this.messageDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }

        this.messageDialog.showOkButton();
        this.messageDialog.setOnOkClick(new CollectionReportActivity$MessageDismiss());
        this.messageDialog.show();
    }

    /**
     * Keeps the Menu for onSearchRequested and sets up the search view to filter the current list.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.optionsMenu = menu;
        this.getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) this.getSystemService("search");
        MenuItem searchMenuItem = menu.findItem(R.id.action_filter_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        // Not iconified and with unlimited width, so the search field stays open across the
        // toolbar.
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint is given as HTML so it renders white.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));
        // Submit and every text change both run a new AddressFilter over the adapter held at that
        // moment, which is null until the first non-empty response. Any exception is printed and
        // ignored, and returning false keeps the SearchView's own handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    new AddressFilter(CollectionReportActivity.this.adapter).filter(query);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    new AddressFilter(CollectionReportActivity.this.adapter).filter(newText);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
        this.tintTextWhite(searchView);
        return true;
    }

    /**
     * Only the search item is handled, by toggling it through onSearchRequested; other items
     * return false for default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter_search) {
            this.onSearchRequested();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Expands the search item if it is collapsed, collapses it otherwise, then returns the base
     * result. It needs optionsMenu, which only onCreateOptionsMenu sets.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onSearchRequested() {
        MenuItem menuItem = this.optionsMenu.findItem(R.id.action_filter_search);
        if (menuItem.isActionViewExpanded()) {
            menuItem.collapseActionView();
        } else {
            menuItem.expandActionView();
        }

        return super.onSearchRequested();
    }
}
