/*
 * Feeds a fragment pager with one PlanBrowseFragment per OfferItem. Each fragment gets the item's
 * age and its position in its arguments bundle. The whole list is handed over through the static
 * PlanBrowseFragment.allPlans, which is set before each fragment is returned. Page titles come
 * from each item's shortDescription.
 */
package app.ui3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.PlanBrowseFragment;

import com.ixdenia.items.OfferItem;

import java.util.ArrayList;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class ItemPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<OfferItem> items;


    public ItemPagerAdapter(FragmentManager fm, ArrayList<OfferItem> items) {
        super(fm);
        this.items = items;

    }

    @Override
    public Fragment getItem(int position) {
        ArrayList<OfferItem> items = this.items;
        OfferItem person = items.get(position);
        String age = person.age;
        ArrayList<OfferItem> previousItems = PlanBrowseFragment.allPlans;
        Bundle bundle = new Bundle();
        bundle.putString("name", null);
        bundle.putString("age", age);
        bundle.putInt("\u00efvalue", position);
        Fragment frag = new PlanBrowseFragment();
        frag.setArguments(bundle);
        // The fragment reads the full list from this static field
        PlanBrowseFragment.allPlans = items;
        return frag;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager asks for no item or title.
        return items != null ? items.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).shortDescription;
    }
}
