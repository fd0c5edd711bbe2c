/*
 * Supplies one BrowsePlanFragment page per distinct offer type, each titled with its type. getItem
 * passes the page index in the fragment arguments and publishes its list in the static
 * BrowsePlanFragment.sourceItems. The fragment then indexes that list with the position to find
 * its type.
 */
package app.loans.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixdenia.items.OfferItem;

import java.util.ArrayList;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class BankPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<OfferItem> items;

    public BankPagerAdapter(FragmentManager fragmentManager, ArrayList<OfferItem> arrayList) {
        super(fragmentManager);
        this.items = arrayList;
    }

    @Override
    public final int getCount() {
        ArrayList<OfferItem> arrayList = this.items;
        // A null list gives zero pages instead of throwing.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final Fragment getItem(int i) {
        ArrayList<OfferItem> arrayList = this.items;
        String name = arrayList.get(i).name;
        ArrayList<OfferItem> previousItems = BrowsePlanFragment.sourceItems;
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("age", "");
        // The key is spelled with "ï", and BrowsePlanFragment reads exactly this key, so the two
        // must change together.
        bundle.putInt("ïvalue", i);
        Fragment browsePlanFragment = new BrowsePlanFragment();
        browsePlanFragment.setArguments(bundle);
        // This is set before the fragment's view is created, because onCreateView reads
        // sourceItems.get(position).
        BrowsePlanFragment.sourceItems = arrayList;
        return browsePlanFragment;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.items.get(i).type;
    }
}
