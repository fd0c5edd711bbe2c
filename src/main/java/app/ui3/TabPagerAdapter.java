/*
 * Pager adapter with one page per list element, chosen by type. Type 0 treats the elements as
 * strings and builds AccountStatementFragment pages. Any other type treats them as CommissionEntry
 * and builds CommissionHistoryFragment pages named by serviceType. getItem also stores the whole
 * list in a static field of the fragment class, and page titles are read the same way as the page
 * names.
 */
package app.ui3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.AccountStatementFragment;
import app.ui.CommissionHistoryFragment;
import com.ixdenia.model.CommissionEntry;

import java.util.ArrayList;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final int type;

    public final ArrayList items;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList list, int type) {
        super(fragmentManager);
        this.type = type;

        this.items = list;
    }

    @Override
    public final int getCount() {
        int type = this.type;
        ArrayList arrayList = this.items;
        // Both branches count the same way, and a null list gives zero pages.
        switch (type) {
            case 0:
                return arrayList != null ? arrayList.size() : 0;
            default:
                return arrayList != null ? arrayList.size() : 0;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        int type = this.type;
        ArrayList list = this.items;
        switch (type) {
            case 0: {
                String name = (String) list.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                // "age" receives the same string as "name".
                bundle.putString("age", name);
                // The position goes under a key that begins with a non-ASCII escape, so readers
                // must use this exact key.
                bundle.putInt("\u00efvalue", position);
                Fragment fragment = new AccountStatementFragment();
                fragment.setArguments(bundle);
                // This static field is shared by all AccountStatementFragment instances, and each
                // getItem call overwrites it with this adapter's list.
                AccountStatementFragment.transactionTypes = list;
                return fragment;
            }
            default: {
                // For any type other than 0, the elements must be CommissionEntry, or this cast
                // throws.
                String name = ((CommissionEntry) list.get(position)).serviceType;
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putInt("\u00efvalue", position);
                Fragment fragment = new CommissionHistoryFragment();
                fragment.setArguments(bundle);
                // This is shared static state like the field set for type 0, overwritten on each
                // call.
                CommissionHistoryFragment.savedRecords = list;
                return fragment;
            }
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        int type = this.type;
        ArrayList list = this.items;
        switch (type) {
            case 0:
                return (CharSequence) list.get(position);
            default:
                return ((CommissionEntry) list.get(position)).serviceType;
        }
    }
}
