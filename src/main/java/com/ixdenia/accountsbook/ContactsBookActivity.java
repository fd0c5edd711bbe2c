/*
 * Lets the user pick a phone contact and turn it into a new customer entry. onCreate queries the
 * device's phone numbers sorted by display name. ContactsLoadTask then reads that cursor on a
 * worker thread into contactList and wraps the list in a ContactPickAdapter for the RecyclerView.
 * The toolbar search box filters that adapter as the user types. When
 * ContactSelectionListener.onSubmitted receives a number and a name, the number is normalised into
 * DashboardHelper.pendingTitle and showCustomerDialog opens a bottom sheet prefilled with both;
 * the add-customer row opens the same sheet with the values cleared.
 */
package com.ixdenia.accountsbook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.prefs.StyledMessage;

import app.dialog.ProgressDialog2;

import colors.ColorPalette;

import app.api.RechargeCallback;

import app.ui2.AddCustomerClickListener;
import app.ui2.ContactsDismissListener;

import app.ui3.ContactPickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactsBookActivity extends AppCompatActivity {
    /**
     * Raw list that ContactsLoadTask fills with StyledMessage items on the worker thread; it
     * reaches the adapter only in onPostExecute, after loading ends.
     */
    public ArrayList contactList;
    public ContentResolver contentResolver;
    /**
     * Opened in onCreate and closed by ContactsLoadTask once it has read every row, so it is
     * consumed a single time.
     */
    public Cursor contactsCursor;
    public ContactPickAdapter contactsAdapter;
    public RecyclerView contactsRecyclerView;
    public DashboardHelper sessionManager;
    public PrefsStore preferenceHelper;
    public ProgressDialog2 progressDialog;

    public String searchQuery;
     public String lastSearchText;
     public Toolbar toolbar;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shared by the selection callback, the add-customer row (which blanks them) and
     * showCustomerDialog, which prefills the customer name from selectedName.
     */
    public String selectedName, selectedPhone;

    public ContactsBookActivity() {
        new ArrayList<>();
    }


    /**
     * Recreated by each showCustomerDialog call; kept public like the two edit fields below, and
     * the activity itself is passed to both button listeners.
     */
    public BottomSheetDialog bottomSheetDialog;
    public View bottomSheetView;
    public Edittext_ipay accountNameEdit, customerNameEdit;


    /**
     * Walks the view tree depth-first: a TextView is recoloured, a ViewGroup recurses into every
     * child, and any other view or null is left alone.
     */
    public final void makeTextWhite(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.WHITE);
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                    makeTextWhite(viewGroup.getChildAt(i2));
                }
            }
        }
    }
    /**
     * Builds a fresh bottom sheet from the newcustomerdata layout on every call, replacing the
     * dialog and edit fields held from an earlier call.
     */
    public final void showCustomerDialog(Activity activity) {
        bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetView = activity.getLayoutInflater().inflate(R.layout.newcustomerdata, null);
        customerNameEdit = bottomSheetView.findViewById(R.id.customername);
        accountNameEdit = bottomSheetView.findViewById(R.id.accname);
        Button btuOk = bottomSheetView.findViewById(R.id.btn_update);
        Button btnLater = bottomSheetView.findViewById(R.id.btn_later);
        // The account field shows the normalised number from pendingTitle, e.g. 9876543210, or
        // stays empty when the sheet is opened from the add-customer row.
        accountNameEdit.setText(DashboardHelper.pendingTitle);
        customerNameEdit.setText(selectedName);
        bottomSheetDialog.setContentView(bottomSheetView);
        // With outside touches and back cancelling both disabled, the sheet closes only through
        // what its two button listeners do.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        btuOk.setOnClickListener(new AddCustomerClickListener(this));
        btnLater.setOnClickListener(new ContactsDismissListener(this));
        bottomSheetDialog.show();
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_contact_list);
        LinearLayout ll=findViewById(R.id.addCustomerLayout);
        this.contentResolver = getContentResolver();
        this.contactList = new ArrayList();
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar);
        this.preferenceHelper = new PrefsStore(this);
        FontTextView toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
        ((FontTextView) findViewById(R.id.toolbar_title)).setText("Add Customer");
        this.sessionManager = new DashboardHelper(this);
        this.contactsRecyclerView = (RecyclerView) findViewById(R.id.contactPickerRV);

        // Clears the shared number and name first, so the sheet opens blank rather than with the
        // last picked contact.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashboardHelper.pendingTitle="";
                selectedPhone = "";
                selectedName = "";
                showCustomerDialog(ContactsBookActivity.this);
            }
        });
        // Returns one row per phone number, so a contact with two numbers appears twice, ordered
        // by display name.
        this.contactsCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");
        // Without an intent the method stops here, so no layout manager, action bar or loading
        // task is set up.
        if (getIntent() == null) {
            return;
        }
        this.contactsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setSupportActionBar(this.toolbar);
        // Runs after the layout manager is set, because onPostExecute attaches the adapter to this
        // RecyclerView.
        new ContactsLoadTask().execute(new Void[0]);
    }

    public Menu menu;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu2) {
        // Kept so onSearchRequested can find the search item later; until this runs the field is
        // null.
        this.menu = menu2;
        getMenuInflater().inflate(R.menu.menu_search, menu2);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu2.findItem(R.id.action_filter_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search Customer...</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String str) {
                try {
                    // Builds a new ContactFilter on every change. If the adapter is still null,
                    // because loading has not finished or no contacts were found, the exception is
                    // caught and printed, so typing has no effect.
                    ContactsBookActivity.this.contactsAdapter.new ContactFilter(ContactsBookActivity.this.contactsAdapter).filter(str);
                    // Returning false leaves the SearchView to apply its default handling of the
                    // text.
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean onQueryTextSubmit(String str) {
                try {
                    ContactsBookActivity.this.contactsAdapter.new ContactFilter(ContactsBookActivity.this.contactsAdapter).filter(str);
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        // Runs after the listener and hint are set, so every TextView inside the search view, its
        // input included, gets white text.
        makeTextWhite(searchView);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any other item is reported as unhandled, so the framework can pass it on.
        if (menuItem.getItemId() != R.id.action_filter_search) {
            return false;
        }

        onSearchRequested();
        return true;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean onSearchRequested() {
        // Relies on menu having been set by onCreateOptionsMenu; each request flips the search
        // item between expanded and collapsed.
        MenuItem findItem = this.menu.findItem(R.id.action_filter_search);
        if (findItem.isActionViewExpanded()) {
            findItem.collapseActionView();
        } else {
            findItem.expandActionView();
        }
        return super.onSearchRequested();
    }

    /**
     * Only onSubmitted does any work; the other RechargeCallback methods are empty. Its status
     * argument is treated as a phone number and orderNo as a name.
     */
    public final class ContactSelectionListener implements RechargeCallback {
        @Override
        public void onSubmitted(int opCode, String status, String orderNo) {
            String tempNumber = "";

            selectedPhone = status;
            selectedName = orderNo;
            // Strip a leading country or trunk prefix from the number
            if (selectedPhone.startsWith("+91")) {
                tempNumber = selectedPhone.trim().substring(3);
            } else if (selectedPhone.startsWith("0091")) {
                tempNumber = selectedPhone.trim().substring(4);
            } else if (selectedPhone.startsWith("091")) {
                tempNumber = selectedPhone.trim().substring(3);
            } else if (selectedPhone.startsWith("91") && selectedPhone.trim().length() > 10) {
                tempNumber = selectedPhone.trim().substring(2);
            } else if (selectedPhone.startsWith("0")) {
                tempNumber = selectedPhone.trim().substring(1);
            } else {
                // Only this branch removes inner spaces; the prefix branches just trim the ends,
                // e.g. +919876543210 becomes 9876543210.
                tempNumber = selectedPhone.replace(" ", "").trim();
            }
            // showCustomerDialog reads pendingTitle into the account field, so it must be set
            // before the call below.
            DashboardHelper.pendingTitle = tempNumber;
            showCustomerDialog(ContactsBookActivity.this);
        }

        @Override
        public void onRechargeResult(int opCode, String errorMessage) {

        }

        @Override
        public void onOrderCreated(int opCode, String orderId, String leg, String baseNumber, String opType, List<Map> options) {
        }

        @Override
        public void onPaymentStarted(int opCode, String orderId, String leg, String baseNumber, String opType) {
        }

        @Override
        public void onPageLoaded(int opCode) {
        }
    }


    /**
     * Three-phase loader: onPreExecute shows a progress dialog on the main thread, doInBackground
     * reads the cursor into contactList, and onPostExecute dismisses the dialog and attaches the
     * adapter.
     */
    public final class ContactsLoadTask extends AsyncTask<Void, Integer, Void> {
        @Override
        public Void doInBackground(Void... voidArr) {
            // A null cursor only logs; the list stays empty and onPostExecute then reports that no
            // data was found.
            if (ContactsBookActivity.this.contactsCursor != null) {
                if (ContactsBookActivity.this.contactsCursor.getCount() == 0) {
                    // A Toast has to be shown from the main thread, so the empty-cursor message is
                    // posted there; the loop below then runs zero times.
                    ContactsBookActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ContactsBookActivity.this, "No contacts in your contact list.", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                while (ContactsBookActivity.this.contactsCursor.moveToNext()) {
                    String string = ContactsBookActivity.this.contactsCursor.getString(ContactsBookActivity.this.contactsCursor.getColumnIndex("contact_id"));
                    String string2 = ContactsBookActivity.this.contactsCursor.getString(ContactsBookActivity.this.contactsCursor.getColumnIndex("display_name"));
                    // For phone rows, data1 is the number column and data2 its type, following the
                    // ContactsContract Phone columns.
                    String string3 = ContactsBookActivity.this.contactsCursor.getString(ContactsBookActivity.this.contactsCursor.getColumnIndex("data1"));
                    String string4 = ContactsBookActivity.this.contactsCursor.getString(ContactsBookActivity.this.contactsCursor.getColumnIndex("data2"));
                    String string5 = ContactsBookActivity.this.contactsCursor.getString(ContactsBookActivity.this.contactsCursor.getColumnIndex("photo_thumb_uri"));
                    try {
                        if (string5 != null) {
                            MediaStore.Images.Media.getBitmap(ContactsBookActivity.this.contentResolver, Uri.parse(string5));
                        } else {
                            Log.e("No Image Thumb", "--------------");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    StyledMessage styledMessage = new StyledMessage();
                    styledMessage.title = string2;
                    // Keeps only letters and digits, so +91 98765-43210 becomes 919876543210.
                    styledMessage.subtitle = string3.replaceAll("[^a-zA-Z0-9]", "");
                    // Each contact gets its colour from ColorPalette.pickColor at load time.
                    styledMessage.color = ColorPalette.pickColor();
                    ContactsBookActivity.this.contactList.add(styledMessage);
                }
                // Closed here once all rows are read, so the cursor can be read by the task only
                // once.
                ContactsBookActivity.this.contactsCursor.close();
            } else {
                Log.e("Cursor close 1", "----------------");
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread before doInBackground starts; onPostExecute dismisses it.
            ContactsBookActivity.this.progressDialog = new ProgressDialog2(ContactsBookActivity.this);
            ContactsBookActivity.this.progressDialog.setTitle("Please wait");
            ContactsBookActivity.this.progressDialog.setMessage("While Processing");
            ContactsBookActivity.this.progressDialog.show();
        }

        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            try {
                ContactsBookActivity.this.progressDialog.dismiss();
                // When the list is empty no adapter is set, which leaves contactsAdapter null for
                // the search listener.
                if (ContactsBookActivity.this.contactList == null || ContactsBookActivity.this.contactList.size() <= 0) {
                    Toast.makeText(ContactsBookActivity.this, "No data Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                ContactsBookActivity.this.contactsAdapter = new ContactPickAdapter(ContactsBookActivity.this.contactList, new ContactSelectionListener());
                ContactsBookActivity.this.contactsRecyclerView.setAdapter(ContactsBookActivity.this.contactsAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
