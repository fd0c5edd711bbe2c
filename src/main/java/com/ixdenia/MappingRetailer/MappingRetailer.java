/*
 * Retailer search screen: it finds the device's location, shows its pincode and address, and on
 * request posts an Inactive_Retailers_List query for that place. onCreate starts two location
 * sources. LocationHelper's onLocationFound fills area and PinCode and stores latitude and
 * longitude in prefs. A GoogleApiClient's onConnected requests fused updates and checks location
 * settings. The search button sends only once both area and PinCode are set, and it reads the
 * stored coordinates back from prefs. ProgressClick reruns the lookup from the progress image, and
 * the toolbar search view filters the adapter's rows.
 */
package com.ixdenia.MappingRetailer;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.ui3.MappingRetailerAdapter;
import app.ui3.SearchFilter;
import app.api.ApiService;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.location2.AdLocation;
import location.LocationHelper;
import mapping.net.LocationResultCallback;
import mapping.net.MappingResponseCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Implements two location listeners: LocationHelper's, which supplies the address used here, and
 * the Play services one, whose onLocationChanged ignores the fused updates.
 */
public class MappingRetailer extends AppCompatActivity implements LocationHelper.LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public RecyclerView myRecyclerView;
    public ArrayList<HashMap<String, String>> listHashMap;
    public Button_ipay searchbtn;

    public PrefsStore prefs;
    public MappingRetailerAdapter mapadapters;
    public ErrorDialog errorDialog;
    public ImageView ProgressBar;
    public TextView txtvpincode, txtvarea;
    /**
     * area and PinCode start as empty strings in onCreate and are filled by onLocationFound; the
     * search button checks both before sending.
     */
    public String area, loc, PinCode;
    public int page;
    public Toolbar toolbar;
    public LinearLayoutManager linearLayoutManager;
    public Menu menu;
    public static final int ZERO = 0;
    public String errorMsg;
    public String responseText;
    public GoogleApiClient apiClient2;


    /**
     * Called by LocationHelper with the resolved place. The coordinates are saved to prefs as text
     * because the search request reads latitude and longitude from prefs, not from this object;
     * ProgressDone later rewrites the same two texts from these fields.
     */
    @Override
    public void onLocationFound(AdLocation location) {
        this.area = location.address;
        this.PinCode = location.pincode;
        this.prefs.putText("latitude", String.valueOf(location.latitude));
        this.prefs.putText("longitude", String.valueOf(location.longitude));
        this.txtvpincode.setText("Your Pincode : " + this.PinCode);
        this.txtvarea.setText(this.area);

    }

    @Override
    public void onCreate(Bundle bndle) {
        super.onCreate(bndle);
        setContentView(R.layout.mappingretailer);
        RelativeLayout mappingcontainer = (RelativeLayout) findViewById(R.id.locationlayout);
        txtvpincode = (TextView) findViewById(R.id.pincodemapping);
        txtvarea = (TextView) findViewById(R.id.addressmapping);
        FontBoldTextView tvDescription = (FontBoldTextView) findViewById(R.id.mapdesc);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        ProgressBar = (ImageView) findViewById(R.id.progressbarmapping);
        prefs = new PrefsStore(this);
        searchbtn = (Button_ipay) findViewById(R.id.btnforaddmember);
        new DashboardHelper(this);
        ((FontTextView) findViewById(R.id.toolbar_title)).setText("Search Retailers");
        myRecyclerView = (RecyclerView) findViewById(R.id.paymentHistoryRecyclerView);
        DividerItemDecoration objItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        myRecyclerView.addItemDecoration(objItemDecoration);
        // With the pincode and area empty, the search button refuses until a location has been
        // found; page goes out as "1" in the request.
        page = 1;
        PinCode = new String();
        area = new String();

        this.linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty pincode or area only shows a toast, and no request is made.
                String str = "";
                if (!PinCode.equals(str) && !area.equals(str)) {
                    DialogManager.getInstance().showInfo(MappingRetailer.this, "Please Wait", "While Processing");
                    // The request mixes fixed values, values saved in prefs (user, role, token,
                    // networks, latitude) and the current pincode, area and page.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "Inactive_Retailers_List");
                    hashMap.put("userid", prefs.getText("userid"));
                    hashMap.put("eDevice", "ANDROID");
                    hashMap.put("admin_id", "10001");
                    hashMap.put("roleid", prefs.getText("roleid"));
                    hashMap.put("token", prefs.getText("token"));
                    hashMap.put("pincode", PinCode);
                    hashMap.put("area", area);
                    hashMap.put("appversion", "2.8.9");
                    hashMap.put("appversioncode", DashboardHelper.APP_VERSION_CODE);
                    hashMap.put("count", str);
                    hashMap.put("page", String.valueOf(page));
                    hashMap.put("network1", prefs.getText("network1"));
                    hashMap.put("network2", prefs.getText("network2"));
                    hashMap.put("networktype", prefs.getText("networktype"));
                    hashMap.put("latitude", prefs.getText("latitude"));
                    // putPrefAndCreate gets prefs, the map and the longitude key, and the call
                    // from its getResponse(hashMap) is enqueued with a MappingResponseCallback
                    // that holds this activity for the reply.
                    RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new MappingResponseCallback(MappingRetailer.this));
                    return;
                }
                Toast.makeText(MappingRetailer.this, "Please Wait While Checking location", Toast.LENGTH_SHORT).show();
            }
        });


        // Tapping the progress image reruns the location lookup and hides the results for a few
        // seconds; see ProgressClick.
        this.ProgressBar.setOnClickListener(new ProgressClick(this));

        setSupportActionBar(this.toolbar);
        synchronized (this) {
            // enableAutoManage ties the client to this activity's lifecycle and sends unresolved
            // connection failures to onConnectionFailed; onConnected runs once the connection is
            // up.
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.enableAutoManage(this, this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            this.apiClient2 = builder.build();
            this.apiClient2.connect();
        }
        // A separate lookup whose result reaches onLocationFound, independent of the
        // GoogleApiClient above.
        new LocationHelper(this, this).start();
    }

    /**
     * Walks the view tree depth first and sets every TextView inside to white (-1 is 0xFFFFFFFF as
     * an ARGB int). It is applied to the search view after it is built.
     */
    public void tintTextWhite(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(-1);
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int index = 0; index < viewGroup.getChildCount(); index++) {
                    tintTextWhite(viewGroup.getChildAt(index));
                }
            }
        }
    }


    /**
     * Builds a new ErrorDialog on each call. A null or empty errorMsg gives the generic title and
     * message, and any other text is shown under "Oops"; the OK button dismisses the dialog.
     */
    public void showError() {
        this.errorDialog = new ErrorDialog(this);
        String str = this.errorMsg;
        if (str == null || str.equals("")) {
            this.errorDialog.setTitle("Something Went Wrong");
            this.errorDialog.setMessage("Try again Later");
        } else {
            this.errorDialog.setTitle("Oops");
            this.errorDialog.setMessage(this.errorMsg);
        }
        this.errorDialog.showOkButton();
        this.errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                MappingRetailer.this.errorDialog.dismiss();
            }
        });
        this.errorDialog.show();
    }

    /**
     * Receives the fused updates requested in onConnected and does nothing with them; the
     * displayed address comes from onLocationFound.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * Stores the menu for onSearchRequested. Both query listeners skip filtering while mapadapters
     * is null and print any exception rather than throwing. They return false so SearchView keeps
     * its default handling.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(
                "search");
        final SearchView searchView = (SearchView) menu.findItem(
                R.id.action_filter_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(
                getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(Html.fromHtml(
                "<font color = #ffffff>Search...</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String str) {
                try {
                    if (mapadapters != null) {
                        new SearchFilter(mapadapters).filter(str);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    if (mapadapters != null) {
                        new SearchFilter(mapadapters).filter(query);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        tintTextWhite(searchView);
        return true;
    }

    /**
     * Only the search item is handled here; any other id returns false so the framework can
     * process it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_filter_search:
                onSearchRequested();
                return true;
            default:
                return false;
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onSearchRequested() {
        // Needs the menu stored by onCreateOptionsMenu. Each call flips the search item between
        // expanded and collapsed before the default search request.
        MenuItem findItem = this.menu.findItem(R.id.action_filter_search);
        if (findItem.isActionViewExpanded()) {
            findItem.collapseActionView();
        } else {
            findItem.expandActionView();
        }
        return super.onSearchRequested();
    }


    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Runs once apiClient2 connects. If fine location is granted (0 is PERMISSION_GRANTED), it
     * requests high-accuracy updates (priority 100) every 1000 ms into onLocationChanged. It also
     * checks the device settings for that request with setAlwaysShow(true), and
     * LocationResultCallback gets the outcome. Without the permission the screen finishes, and
     * with no client it only logs.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (this.apiClient2 != null) {
            if (this.apiClient2.isConnected()) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    LocationServices.FusedLocationApi.getLastLocation(this.apiClient2);
                    LocationRequest mLocationRequest = new LocationRequest();
                    mLocationRequest.setInterval(1000);
                    mLocationRequest.setFastestInterval(1000);
                    mLocationRequest.setPriority(100);
                    // The settings check takes a list of requests, so the single request is
                    // wrapped in one.
                    ArrayList<LocationRequest> arrayList = new ArrayList<>();
                    arrayList.add(mLocationRequest);
                    LocationServices.FusedLocationApi.requestLocationUpdates(this.apiClient2, mLocationRequest, this);
                    LocationServices.SettingsApi.checkLocationSettings(this.apiClient2, new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).build()).setResultCallback(new LocationResultCallback(this));
                    return;
                }
                finish();
                return;
            }
            return;
        }
        Log.d("else", "sss");
    }
}
