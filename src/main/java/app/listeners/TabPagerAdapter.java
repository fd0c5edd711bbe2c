/*
 * Supplies pager pages from a list of strings: one page per item, titled with that item. With type
 * 0 each page is a BookingDetailFragment. With any other type it is a NotificationFragment, and
 * the whole list is stored in NotificationFragment.transactionTypes. Both kinds receive the item
 * as "name" and "age", plus the page index, in their arguments.
 */
package app.listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.BookingDetailFragment;
import app.ui.NotificationFragment;
import app.ui.TransactionListFragment;

import java.util.ArrayList;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final int type;
    public final ArrayList items;

    public TabPagerAdapter(FragmentManager fm,ArrayList items,int type) {
        super(fm);
        this.type = type;
        this.items = items;
    }

    @Override
    public final int getCount() {
        ArrayList items;
        // Both branches return the list size, or 0 when the list is null, so type never changes
        // the count.
        switch (this.type) {
            case 0: {
                ArrayList items1 = this.items;
                if (items1 != null) {
                    return items1.size();
                } else return 0;
            }
        }
        items=this.items;
        if(items!=null){
            return items.size();
        }else return 0;
    }

    @Override
    public final Fragment getItem(int index) {
        ArrayList items = this.items;
        switch (this.type) {
            case 0: {
                // Items are cast to String, so the list must hold only strings.
                Object object = this.items.get(index);
                Bundle bundle = new Bundle();
                bundle.putString("name", (String) object);
                bundle.putString("age", (String)object);
                bundle.putInt("\u00efvalue", index);
                object = new BookingDetailFragment();
                ((BookingDetailFragment) object).setArguments(bundle);
                return (Fragment) object;
            }
        }
        String bookingReport = (String) this.items.get(index);
        ArrayList<String> fragment = TransactionListFragment.transactionTypes;
        Bundle bundle = new Bundle();
        bundle.putString("name", bookingReport);
        bundle.putString("age", bookingReport);
        bundle.putInt("\u00efvalue", index);
        // CollectionActivity's pages: NotificationFragment lists CollectionActivity.allTransactions.
        NotificationFragment transactionsFragment = new NotificationFragment();
        Fragment transactionsFragment1 = transactionsFragment;
        transactionsFragment.setArguments(bundle);
        // This shared static list is overwritten each time a page of this kind is created.
        NotificationFragment.transactionTypes = items;

        return transactionsFragment1;
    }

    @Override
    public final CharSequence getPageTitle(int index) {
        ArrayList items;
        switch (this.type) {
            case 0: {
                items = this.items;

                // The title is the item itself, cast to CharSequence.
                return (CharSequence) items.get(index);
            }
        }

         items= this.items;
        return (CharSequence) items.get(index);
    }
}
