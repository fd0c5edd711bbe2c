/*
 * Feeds a fragment pager with one CommissionFragment3 per RecordModel. The record's value1 goes in
 * as name, value6 as age, and its position is also placed in the arguments bundle. The full list
 * is passed through the static CommissionFragment3.allRecords, which is overwritten on each
 * getItem call, so every fragment sees the latest list. Page titles are each record's value1.
 */
package app.ui3;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.CommissionFragment3;

import com.ixdenia.model.RecordModel;

import java.util.ArrayList;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class PersonPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<RecordModel> items;


    public PersonPagerAdapter(FragmentManager fm, ArrayList<RecordModel> items) {
        super(fm);
        this.items = items;

    }

    @Override
    public Fragment getItem(int position) {
        ArrayList<RecordModel> items = this.items;
        RecordModel person = items.get(position);
        String name = person.value1;
        String age = person.value6;
        TextView textView = CommissionFragment3.txt_no_data;
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("age", age);
        bundle.putInt("\u00efvalue", position);
        Fragment frag = new CommissionFragment3();
        frag.setArguments(bundle);
        // The fragment reads the full list from this static field
        CommissionFragment3.allRecords = items;
        return frag;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so no item or title is requested.
        return items != null ? items.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).value1;
    }
}
