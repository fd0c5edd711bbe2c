/*
 * Loads every phone-number row from the contacts provider, sorted by display name, and shows the
 * rows in a RecyclerView that can be filtered by name from a search action. onCreateView opens the
 * cursor and starts LoadContactsTask. That task shows a progress dialog, reads each row off the
 * main thread into contactList and closes the cursor. Back on the main thread it builds
 * contactsAdapter and attaches it with a divider. The search listener hands contactsAdapter to a
 * new NameFilter on each query, so filtering acts on whatever adapter the task last assigned;
 * before that the field is still null.
 */
package app.ui;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ProgressDialog2;
import app.prefs.StyledMessage;
import app.ui3.ContactAdapter;
import app.ui3.NameFilter;

import com.ixdenia.R;

import java.io.IOException;
import java.util.ArrayList;
import androidx.recyclerview.widget.DividerItemDecoration;

public class ContactsFragment extends Fragment {
    /**
     * Used as the starting child index when walking a ViewGroup.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Raw list of StyledMessage entries, filled on the background thread and read in onPostExecute
     * after the task finishes.
     */
    public ArrayList contactList;
    public ProgressDialog2 progressDialog;
    public SearchView searchView;
    /**
     * Opened in onCreateView and read to the end and closed by LoadContactsTask, so one cursor
     * serves one task run.
     */
    public Cursor cursor;
    public ContentResolver contentResolver;
    public ContactAdapter contactsAdapter;
    public RecyclerView recyclerView;

    /**
     * Walks the view tree depth first: a TextView is turned white and not searched further, a
     * ViewGroup recurses into each child from index 0, and a null view or any other view is
     * ignored.
     */
    public final void setTextColorsWhite(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.WHITE);
                return;
            }
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = DEFAULT_INDEX; i < vg.getChildCount(); i++) {
                    setTextColorsWhite(vg.getChildAt(i));
                }
            }
        }
    }

    /**
     * Adds the search item and binds its SearchView to the hosting activity's searchable
     * configuration. An exception anywhere in the block is printed, and any steps that ran before
     * it stay in effect.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_search, menu);
        SearchManager searchManager;
        try {
            // "search" is the value of Context.SEARCH_SERVICE.
            searchManager = (SearchManager) getActivity().getSystemService("search");
            MenuItem searchItem = menu.findItem(R.id.action_filter_search);
            this.searchView = (SearchView) searchItem.getActionView();
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            // Lets the expanded search field use the full toolbar width instead of the default
            // maximum.
            this.searchView.setMaxWidth(Integer.MAX_VALUE);
            this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public final boolean onQueryTextChange(String query) {

                    try {
                        new NameFilter(contactsAdapter).filter(query);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return false;
                }

                @Override
                public final boolean onQueryTextSubmit(String query) {
                    new NameFilter(contactsAdapter).filter(query);
                    return false;
                }
            });
            // Recolors the text views inside the search widget, including its query field, to
            // white.
            setTextColorsWhite(searchView);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.callogdetails, container, false);
        contentResolver = getActivity().getContentResolver();
        contactList = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        // The Phone table has one row per number, so a contact with two numbers shows up twice.
        // Passing null for the projection returns all columns.
        cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");
        contactList = new ArrayList<>();
        // Started before the view is returned. onPreExecute runs right away on the main thread and
        // shows the dialog.
        new LoadContactsTask().execute();
        // Without this, onCreateOptionsMenu is never called and no search item appears.
        setHasOptionsMenu(true);
        return view;
    }

    public final class LoadContactsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... voids) {
            if (cursor != null) {
                // An empty cursor shows this toast and then skips the loop. onPostExecute then
                // also shows "No data Found", so the user sees two toasts.
                if (cursor.getCount() == 0) {
                    // Toasts have to be shown on the main thread
                    final android.app.Activity activity = getActivity();
                    activity.runOnUiThread(() -> Toast.makeText(activity, "No contacts in your contact list.", Toast.LENGTH_LONG).show());
                }
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex("contact_id"));
                    String name = cursor.getString(cursor.getColumnIndex("display_name"));
                    String number = cursor.getString(cursor.getColumnIndex("data1"));
                    String phoneType = cursor.getString(cursor.getColumnIndex("data2"));
                    try {
                        String imageUri = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
                        if (imageUri != null) {
                            // A thumbnail that fails to load only prints the IOException. The row
                            // is still added to the list below.
                            MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(imageUri));
                        } else {
                            Log.e("No Image Thumb", "--------------");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    StyledMessage contacts = new StyledMessage();
                    contacts.title = name;
                    contacts.subtitle = number;
                    contactList.add(contacts);
                }
                cursor.close();
            } else {
                // A null cursor leaves contactList empty, so onPostExecute reports "No data
                // Found".
                Log.e("Cursor close 1", "----------------");
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog2(getActivity());
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("While Processing");
            progressDialog.show();
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();

                if (contactList == null || contactList.size() <= 0) {
                    Toast.makeText(getActivity(), "No data Found", Toast.LENGTH_SHORT).show();
                } else {
                    contactsAdapter = new ContactAdapter(getActivity(), contactList);
                    recyclerView.setAdapter(contactsAdapter);
                    DividerItemDecoration lineDivider =
                            new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                    recyclerView.addItemDecoration(lineDivider);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

}
