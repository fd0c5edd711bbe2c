/*
 * Supplies one TransactionListFragment per title to a tabbed pager, using the title as the tab
 * label and passing it with the page position in the fragment's arguments. Each getItem call also
 * stores the whole titles list in TransactionListFragment's static transactionTypes, so all pages
 * share that state.
 */
package app.ui3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.TransactionListFragment;

import java.util.ArrayList;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class FragmentTitlesPagerAdapter extends FragmentStatePagerAdapter {
   public final ArrayList<String> titles;

   @Override
   public final Fragment getItem(int position) {
      ArrayList<String> titles = this.titles;
      String title = titles.get(position);
      ArrayList<String> transactionTypes = TransactionListFragment.transactionTypes;
      Bundle bundle = new Bundle();
      // The same title is stored under both the "name" and "age" keys.
      bundle.putString("name", title);
      bundle.putString("age", title);
      bundle.putInt("\u00efvalue", position);
      Fragment fragment = new TransactionListFragment();
      fragment.setArguments(bundle);
      TransactionListFragment.transactionTypes = titles;
      return fragment;
   }

   public FragmentTitlesPagerAdapter(FragmentManager manager, ArrayList<String> titles) {
     super(manager);
     this.titles = titles;
   }

   @Override
   public final int getCount() {
      ArrayList<String> titles = this.titles;
      boolean hasTitles;
      // A null titles list yields zero pages instead of throwing.
      if (titles != null) {
         hasTitles = true;
      } else {
         hasTitles = false;
      }

      int count;
      if (hasTitles) {
         count = titles.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public final CharSequence getPageTitle(int position) {
      return this.titles.get(position);
   }
}
