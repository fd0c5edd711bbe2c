/*
 * Shows a bank-details screen with the stored balance, one or two tabs of bank-detail fragments,
 * and a floating button that opens a full-screen popup of callback choices. onCreate reads the
 * parent id, admin id and balance from PrefsStore, then wires the back button, the callback popup
 * and a TabPagerAdapter to the ViewPager. The popup entries and the button's visibility both come
 * from JSON lists in the default SharedPreferences, parsed by loadPreferenceList. The popup uses
 * the inflater field, which onCreate assigns after registering the click listener but before any
 * click can arrive.
 */
package com.ixdenia;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.dialog.ProgressDialog2;
import app.listeners.BankCallbackClickListener;
import app.listeners.BankDetailsDismissListener;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui.BankDetailsFragment;
import app.ui.BankDetailsFragment2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import androidx.fragment.app.FragmentPagerAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BankDetailsActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public String adminId = "";
    public String parentId = "";
    public LayoutInflater inflater;
    public FontTextView bal_title;
    public PopupWindow popupWindow;
    public LinearLayout ll_add_user;
    public ProgressDialog2 pDialog;
    public View anchorView;
    public FloatingActionButton callbacktitle;
    public Edittext_ipay search_user;
    public BottomSheetDialog bottomSheet;
    public String label;
    public String value;
    public PrefsStore pref;
    public StringBuilder builder1;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankdetails);
        pref = new PrefsStore(this);
        // parentId and adminId are compared further down to choose the tabs; equal ids mean only
        // the Company tab is shown.
        parentId = PrefsStore.getText("parent");
        adminId = PrefsStore.getText("admin_id");

        callbacktitle = (FloatingActionButton) findViewById(R.id.callbacktitle);


        ImageView listback = (ImageView) findViewById(R.id.back_btn);
        listback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        bal_title = (FontTextView) findViewById(R.id.bal_title);
        // Any exception while building or showing the balance text is printed, and the title keeps
        // its layout text.
        try {

            builder1 = new StringBuilder();
            builder1.append("₹ ");
            builder1.append(PrefsStore.getText("balance"));

            bal_title.setText(builder1);
        } catch (Exception e) {
            e.printStackTrace();
        }

      new DashboardHelper(BankDetailsActivity.this);
        callbacktitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup layout is inflated on every press, so ll_add_user and popupWindow
                // are replaced each time rather than reused.
                LayoutInflater inflater = LayoutInflater.from(BankDetailsActivity.this);
                View layout = inflater.inflate(R.layout.popupcopybene, null);
                ll_add_user = (LinearLayout) layout.findViewById(R.id.ll_add_user);
                TextView titleBenificiary = layout.findViewById(R.id.titlebeneficiary);
                titleBenificiary.setText("Get CallBack From ?");

                // loadPreferenceList returns null when the key is missing, so null is checked
                // before size; each call reads and parses the stored JSON again, once per check
                // and once per entry.
                if (loadPreferenceList("callback") != null && loadPreferenceList("callback").size() > 0) {
                    for (int i = 0; i < loadPreferenceList("callback").size(); i++) {

                        HashMap<String, String> map = loadPreferenceList("callback").get(i);
                        // Each entry's list_name becomes the button label, and the entry's index i
                        // goes to BankCallbackClickListener so a click is tied to that position in
                        // the list.
                        String label = map.get("list_name");

                        // Inflated against ll_add_user with attachToRoot false, so the item takes
                        // the parent's layout params and is attached by the addView call below.
                        View item = BankDetailsActivity.this.inflater.inflate(R.layout.addcopybene, ll_add_user, false);
                        Button_ipay textView = item.findViewById(R.id.upload_kyc);

                        textView.setText(label);
                        textView.setOnClickListener(new BankCallbackClickListener(BankDetailsActivity.this, i));
                        ll_add_user.addView(item);
                    }
                }

                Button_ipay button = (Button_ipay) layout.findViewById(R.id.btn_cancel);

                button.setOnClickListener(new BankDetailsDismissListener(BankDetailsActivity.this));

                popupWindow = new PopupWindow(layout, -1, -1, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                popupWindow.showAtLocation(layout, 17, 0, 0);
            }
        });

        inflater = getLayoutInflater();
        getLayoutInflater();
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        FontTextView toolbar_title = (FontTextView) findViewById(R.id.toolbar_title);
        Toolbar toolbarc = (Toolbar) findViewById(R.id.toolbar1);
        // Setting ViewPager for each Tabs
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        BankDetailsActivity.TabPagerAdapter adapter = new BankDetailsActivity.TabPagerAdapter(getSupportFragmentManager());

        // Add Fragments to adapter one by one
        if (parentId.equals(adminId)) {

        } else {
            // Reached only when parentId differs from adminId, which makes Distributor page 0 and
            // Company page 1. The argument bundles are empty.
            Bundle distributorArgs = new Bundle();
            Fragment distributorFragment = new BankDetailsFragment2();
            distributorFragment.setArguments(distributorArgs);
            adapter.fragments.add(distributorFragment);
            adapter.pageTitles.add("Distributor");

        }

        // Company is always added last, so it is page 0 or page 1 depending on the id check.
        Bundle companyArgs = new Bundle();
        Fragment companyFragment = new BankDetailsFragment();
        companyFragment.setArguments(companyArgs);
        adapter.fragments.add(companyFragment);
        adapter.pageTitles.add("Company");
        // Both parallel lists are filled before the adapter is attached, so getCount and
        // getPageTitle see the final pages.
        viewPager.setAdapter(adapter);

        // Index 2 is read. When the list is absent or has fewer than three entries, the button
        // keeps its layout visibility.
        if (loadPreferenceList("callbackoption") != null && loadPreferenceList("callbackoption").size() > 2) {

            String menu3 = loadPreferenceList("callbackoption").get(2).get("menu3");
            // Only the exact string "1" shows the button; any other value, including a missing
            // menu3 key, hides it.
            if ("1".equals(menu3)) {
                callbacktitle.setVisibility(View.VISIBLE);
            } else {
                callbacktitle.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Reads the JSON string stored under key in the default SharedPreferences and parses it with
     * Gson as a list of string maps via CallbackListType. A missing key gives a null string, for
     * which Gson returns null, so callers must null-check; malformed JSON makes Gson throw, and
     * nothing here catches it. Example: a stored value [{"list_name":"Sales"}] gives a one-element
     * list whose map holds list_name to Sales.
     */
    public ArrayList<HashMap<String, String>> loadPreferenceList(String key) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = mPrefs.getString(key, null);
        Type type = new CallbackListType().getType();
        ArrayList<HashMap<String, String>> arrayList = gson.fromJson(json, type);
        return arrayList;
    }

    /**
     * Keeps pages in two parallel lists: fragments.get(i) is page i and pageTitles.get(i) is its
     * tab label. Both must get the same number of entries in the same order, or getPageTitle
     * returns the wrong label or throws IndexOutOfBoundsException.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {

        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> pageTitles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return pageTitles.get(i);
        }
    }
}
