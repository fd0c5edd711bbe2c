package app.approval;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixdenia.requestapproval.RequestApprovalActivity;

import java.util.ArrayList;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class ItemPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<String> names;
    public final ArrayList<String> values;

    public ItemPagerAdapter(FragmentManager fm, ArrayList<String> names, ArrayList<String> values, RequestApprovalActivity.NoOpListener listener) {
        super(fm);
        this.names = names;
        this.values = values;
    }

    @Override
    public final int getCount() {
        ArrayList<String> arrayList = this.names;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final Fragment getItem(int position) {
        String name = this.names.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("age", name);
        bundle.putInt("\u00efvalue", position);
        Fragment fragment = new BankDetailsFragment();
        fragment.setArguments(bundle);
        // The value list is shared with every page through a static field.
        BankDetailsFragment.statusFilters = this.values;
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.names.get(position);
    }
}
