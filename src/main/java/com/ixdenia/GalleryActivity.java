/*
 * Shows one category of gallery records in an ExoPlayerRecyclerView by filtering the shared record
 * cache in GalleryTabActivity. It also lets the user reload the first page from the server, open
 * pictures in a full-screen popup or other links in an outside viewer, and filter the list from a
 * search menu. newInstance puts the category index in the arguments and the category list in a
 * static field, and onCreateView reads both, so newInstance must run before the view is created.
 * When the launching intent carries "type" and "subclickaction", a delayed task scrolls the list
 * to the matching record.
 */
package com.ixdenia;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.gallery.tabs.GalleryAdapter;
import app.gallery.tabs.RecordFilter;
import app.api.ApiService;
import app.api.RechargeCallback;
import app.dialog.ProgressDialog2;
import app.listeners.GalleryShareClickListener;
import app.listeners.NoOpClickListener2;
import app.prefs.PrefsStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.accessories.ExoPlayerRecyclerView;
import com.ixdenia.gallery.GalleryTabActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryActivity extends Fragment {

    /**
     * Page number sent with the reload request. It is set to 1 when the view is created and again
     * on each reload, and nothing in this class moves it forward.
     */
    public int page;
    public LinearLayoutManager layoutManager;
    public GalleryAdapter adapter;
    public String title;
    public PrefsStore sessionStore;
    public ProgressDialog2 progressDialog;
    public ExoPlayerRecyclerView mediaRecyclerView;
    /**
     * Static, so every instance shares them. onCreateView replaces both with new lists each time a
     * view is built, and the delayed scroll task replaces matchingItems again.
     */
    public static ArrayList<HashMap<String, String>> filteredItems,matchingItems;
    public int categoryIndex;
    /**
     * Set by newInstance and read at categoryIndex in onCreateView. Each entry is matched by its
     * "Type" key if it has one, otherwise by its "ctype" key.
     */
    public  static ArrayList<HashMap<String, String>>  categoryList;
    public String selectedId = null;
    public SearchView searchView;
    public SearchView.OnQueryTextListener searchListener;
    public ArrayList<HashMap<String, String>> items;
    public FontTextView titleView;
    public ImageView historyButton;
    public PopupWindow popupWindow;
    public File imageFile;
    public Uri imageUri;



    /**
     * Downloads and decodes an image over a blocking HTTP connection, so it cannot run on the main
     * thread. It returns null on any IOException, and also when BitmapFactory cannot decode the
     * stream. The stream is closed and the connection is disconnected on both paths.
     */
    public static Bitmap fetchBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            URL downloadUrl = new URL(url);
            conn = (HttpURLConnection) downloadUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream bitmapInputStream= conn.getInputStream();
            try {
                Bitmap bitmap= BitmapFactory.decodeStream(bitmapInputStream);
                return bitmap;
            } finally {
                bitmapInputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return null;
    }

    /**
     * Inserts the bitmap into the shared image store under a title made of "IMG_" and the current
     * time's string form. It returns the content URI string that the store hands back, parsed into
     * a Uri.
     */
    public static Uri saveBitmapToMedia(Context context, Bitmap bitmap) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "IMG_" +
                Calendar.getInstance().getTime(), null);

        return Uri.parse(path);


    }



    /**
     * Builds the list from the cached records of the chosen category, wires the reload button and,
     * when the intent asks for it, schedules a delayed scroll. categoryList must already be set by
     * newInstance before this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallerydatamodel, container, false);
        String cdate = new String();
        mediaRecyclerView = view.findViewById(R.id.memberDetailsRecyclerView);
        titleView = view.findViewById(R.id.toolbar_title);
        final FragmentActivity activity = getActivity();
        sessionStore = new PrefsStore(activity);
        // The title is the value saved under "sbooktitle" in the preference store.
        titleView.setText(sessionStore.getText("sbooktitle"));
        historyButton = view.findViewById(R.id.deposit_history);
        page = 1;
        historyButton.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Reload: clears the shown items, shows a progress dialog and posts a request for the
        // first page. GalleryResponseCallback receives the answer along with a reference to this
        // fragment.
        historyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Always restarts from page 1, so each tap asks for the first page again.
                page = 1;

                // adapter is only created when the cache held records, so it can still be null
                // here.
                if (adapter != null) {
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                progressDialog = new ProgressDialog2(GalleryActivity.this.getActivity());
                progressDialog.setTitle("Please wait");
                progressDialog.setMessage("While Processing");
                progressDialog.show();

                // Filter, sort and count fields are sent empty. The user, role, token, network and
                // location values are read from the preference store.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("type", "sBook_data");
                params.put("pby", "");
                params.put("ptype", "");
                params.put("read", "");
                params.put("sort", "");
                params.put("count", "");
                params.put("page", String.valueOf(page));

                params.put("userid", sessionStore.getText("userid"));
                params.put("eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("roleid",sessionStore.getText("roleid"));
                params.put("token",sessionStore.getText("token"));
                params.put("roleid",sessionStore.getText("roleid"));
                params.put("network1",sessionStore.getText("network1"));
                params.put("network2",sessionStore.getText("network2"));
                params.put("networktype",sessionStore.getText("networktype"));
                params.put("latitude",sessionStore.getText("latitude"));
                // Adds the longitude parameter and creates the API service
                final ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sessionStore, "longitude", params, "longitude", ApiService.class);

                // The call is asynchronous, so the response is handled in GalleryResponseCallback
                // and not in this method.
                apiService.getResponse(params).enqueue(new GalleryResponseCallback(GalleryActivity.this));

            }
        });

        // New lists are made for each view because the loop below appends to filteredItems;
        // reusing the old list would keep the records of an earlier fragment.
        filteredItems = new ArrayList<HashMap<String, String>>();
        matchingItems = new ArrayList<HashMap<String, String>>();
        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            // The key must match the one newInstance writes. If the key is missing, getInt returns
            // 0, which selects the first category.
            categoryIndex = bundle1.getInt("ïvalue");

        }

        // Add items to filteredItems list if they match the selected category
        if (GalleryTabActivity.cachedItems != null && GalleryTabActivity.cachedItems.size() > 0) {
            // Each cached record's "ctype" is compared, ignoring case, with the category's "Type"
            // if present, otherwise with its "ctype". For example, a category {Type=video} keeps
            // records whose ctype is VIDEO or Video. The kept maps are the cached objects
            // themselves, not copies.
            for (int i = 0; i < GalleryTabActivity.cachedItems.size(); i++) {
                // Check if the category list contains the key "Type" at the specified index
                if (categoryList.get(categoryIndex).containsKey("Type")) {
                    // Compare the type of the current item with the type of the category at the specified index
                    if (categoryList.get(categoryIndex).get("Type").equalsIgnoreCase(GalleryTabActivity.cachedItems.get(i).get("ctype"))) {
                        // Create a new HashMap to store filtered items
                        HashMap<String, String> filteredItem = new HashMap<>();

                        // Get the item at the current index
                        filteredItem = GalleryTabActivity.cachedItems.get(i);

                        // Add the filtered item to the filteredItems list
                        filteredItems.add(filteredItem);
                    }
                } else {
                    // Compare the ctype of the current item with the ctype of the category at the specified index
                    if (categoryList.get(categoryIndex).get("ctype").equalsIgnoreCase(GalleryTabActivity.cachedItems.get(i).get("ctype"))) {
                        // Create a new HashMap to store filtered items
                        HashMap<String, String> filteredItem = new HashMap<>();

                        // Get the item at the current index
                        filteredItem = GalleryTabActivity.cachedItems.get(i);

                        // Add the filtered item to the filteredItems list
                        filteredItems.add(filteredItem);
                    }
                }
            }

            mediaRecyclerView.setMediaObjects(filteredItems);
            mediaRecyclerView.setLayoutManager(layoutManager);

            adapter = new GalleryAdapter(getActivity(), filteredItems, new ItemActionListener());
            mediaRecyclerView.setAdapter(adapter);

            int startIndex = 0;

            // dx is startIndex (0) and dy is 1, so this is a one-pixel vertical smooth scroll.
            mediaRecyclerView.smoothScrollBy(startIndex, 1);

            adapter.notifyDataSetChanged();

            // The cache holds as many off-screen views as there are filtered records, so rows
            // scrolled away are kept rather than rebound.
            mediaRecyclerView.setItemViewCacheSize(filteredItems.size());
            mediaRecyclerView.setHasFixedSize(true);
        }


        // The scroll only happens when the launching intent has both the "type" and the
        // "subclickaction" extras.
        if(getActivity().getIntent().getExtras()!=null) {
            if (getActivity().getIntent().getExtras().containsKey("type") && (getActivity().getIntent().getExtras().containsKey("subclickaction"))) {
                final Handler handler = new Handler(Looper.getMainLooper());
                // Runs after 3000 ms on the main thread. The getActivity() check ends the task
                // early if the fragment has been detached in the meantime.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // Collect the items of the requested type and scroll to the requested one
                        matchingItems = new ArrayList<HashMap<String, String>>();
                        if(GalleryTabActivity.cachedItems != null && GalleryTabActivity.cachedItems.size() > 0) {
                            for (int i = 0; i < GalleryTabActivity.cachedItems.size(); i++) {

                                // Here the type comes from the intent's "type" extra, not from
                                // categoryIndex, so positions are counted only among records of
                                // that type.
                                if (getActivity().getIntent().getExtras().getString("type").equalsIgnoreCase(GalleryTabActivity.cachedItems.get(i).get("ctype"))) {
                                    // Create a new HashMap to store filtered items
                                    HashMap<String, String> filteredItem = new HashMap<>();

                                    // Get the item at the current index
                                    filteredItem = GalleryTabActivity.cachedItems.get(i);

                                    // Add the filtered item to the matchingItems list
                                    matchingItems.add(filteredItem);
                                }


                            }
                        }
                        if(matchingItems != null && matchingItems.size() > 0) {
                            for (int j = 0; j < matchingItems.size(); j++) {
                                // The first record whose "pid" equals the "subclickaction" extra
                                // wins. Its index j among the records of that type is used as the
                                // list position, and the loop stops there.
                                if (matchingItems.get(j).get("pid").equals(getActivity().getIntent().getExtras().getString("subclickaction"))) {
                                    mediaRecyclerView.scrollToPosition(j);

                                    return;

                                }

                            }
                        }
                    }
                }, 3000L);

            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExoPlayerRecyclerView recyclerView = mediaRecyclerView;
        if (recyclerView != null) {
            // Release the player held by the list
            if (recyclerView.videoPlayer != null) {
                recyclerView.videoPlayer.D();
                // Cleared after D() so that later code finds null instead of the old player.
                recyclerView.videoPlayer = null;
            }
            recyclerView.activeItemView = null;
        }
    }


    /**
     * Callback handed to GalleryAdapter. Only onPaymentStarted does anything; onRechargeResult,
     * onPageLoaded, onSubmitted and onOrderCreated are empty.
     */
    public final class ItemActionListener implements RechargeCallback {

        @Override
        public void onRechargeResult(int type, String ids) {

        }

        @Override
        public void onPageLoaded(int pageNumber) {
        }

        /**
         * A caption of "PICTURE" opens a full-screen popup whose image address is pid. Any other
         * caption hands image_url to whatever app can view it. In both cases the chosen address is
         * first saved under "urlget", and Glide reads it back from there.
         */
        @Override
        public void onPaymentStarted(int orderId, String image_url, String caption,String pid, String filepath) {
            if(caption.equals("PICTURE"))
            {
                sessionStore.putText("urlget",pid);}
            else {
                sessionStore.putText("urlget", image_url);
            }
            if(caption.equals("PICTURE")) {
                View view = null;

                LayoutInflater layoutInflater =
                        getLayoutInflater();

                view = layoutInflater.inflate(R.layout.galleryview, null);
                final ImageView simpleImageView1 = (ImageView) view.findViewById(R.id.packageImage);
                final ImageView simpleImageViewshare = (ImageView) view.findViewById(R.id.shareimagesbutton);
                final ImageView simpleImageViewdownload = (ImageView) view.findViewById(R.id.downloadbutton);

                // The share button is given image_url, while the popup image loads the pid address
                // saved under "urlget".
                simpleImageViewshare.setOnClickListener(new GalleryShareClickListener(GalleryActivity.this, image_url));
                simpleImageViewdownload.setOnClickListener(new NoOpClickListener2());

                // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk,
                // and dontAnimate shows the image without a fade-in.
                Glide.with(GalleryActivity.this).load(sessionStore.getText("urlget")).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(simpleImageView1);


                // The popup fills the screen and is focusable. The empty BitmapDrawable background
                // is set so that touches outside the popup can dismiss it.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setTouchable(true);

                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
            else
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(image_url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    /*ignore if no app is able to handle the URI*/
                }
            }
        }
        @Override
        public void onSubmitted(int productId, String name, String image_name) { }
        @Override
        public void onOrderCreated(int id, String phone, String device, String context, String network, List<Map> items) {}

    }
    /**
     * Puts categoryIndex in the arguments under "ïvalue" and the category list in the static
     * categoryList. Because the list is static, the most recent call decides it for every
     * instance, including ones created earlier.
     */
    public static GalleryActivity newInstance(int categoryIndex,ArrayList categories) {
        Bundle bundle = new Bundle();
        bundle.putString("name", null);
        bundle.putString("age", null);
        bundle.putInt("ïvalue", categoryIndex);
        GalleryActivity fragment = new GalleryActivity();
        fragment.setArguments(bundle);
        categoryList = categories;
        return fragment;
    }

    /**
     * Walks the whole view tree recursively. Every TextView found gets white text, and every one
     * other than an input field gets the literal text "Search", replacing whatever it showed before.
     */
    public void applySearchTextStyle(View view) {
        // A null view ends that branch of the walk quietly.
        if (view == null) return;

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(Color.WHITE);
            // EditText is a subclass of TextView, so this check is what keeps the query field's
            // content from being replaced.
            if (!(textView instanceof EditText)) {
                textView.setText("Search");
            }

        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applySearchTextStyle(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Makes each keystroke and each submit filter the adapter through a new RecordFilter. If no
     * adapter exists yet, the query is only logged. This method is called only because
     * onViewCreated turns the options menu on.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.searchmenu, menu);

        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(
                        Context.SEARCH_SERVICE);

        // Getting the SearchView item and its action view
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            // If the menu has no search item, searchView keeps whatever value it held before.
            searchView = (SearchView) searchItem.getActionView();
        }

        // Check if searchView is not null before setting the listener and hint
        if (searchView != null) {
            // Searchable settings are taken from the hosting activity's component.
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search" + " ...</font>"));
            searchListener = new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String query) {
                    Log.i("onQueryTextChange", query);
                    // Filter the adapter based on the query
                    if (GalleryActivity.this.adapter != null) {
                        Log.i("onQueryTextChange1111", query);
                        new RecordFilter(GalleryActivity.this.adapter).filter(query);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.i("onQueryTextSubmit", query);
                    // Filter the adapter based on the query
                    if (GalleryActivity.this.adapter != null) {
                        Log.i("onQueryTextSubmit1111", query);
                        new RecordFilter(GalleryActivity.this.adapter).filter(query);
                    }
                    // Returning true marks the submit as handled, so the SearchView does not
                    // launch its default search intent.
                    return true;
                }
            };
            searchView.setOnQueryTextListener(searchListener);

            // Apply custom style to the search view's text
            applySearchTextStyle(searchView);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the search item to the framework's default handling, which
        // expands its action view.
        if (item.getItemId() == R.id.action_search) {
            return false;
        } else {
            // For any other item the listener is attached again. This needs searchView to have
            // been set by onCreateOptionsMenu; otherwise it is null here and throws a
            // NullPointerException.
            searchView.setOnQueryTextListener(searchListener); // Set the listener again if the search item is not explicitly handled here
            return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Turning the options menu on here is what makes the fragment receive onCreateOptionsMenu and
     * onOptionsItemSelected.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Call this method in onCreate or onViewCreated to properly manage the menu
        setHasOptionsMenu(true);
    }



}
