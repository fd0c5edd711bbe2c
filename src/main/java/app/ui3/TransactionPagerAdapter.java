/*
 * Supplies one PlanBrowseFragment2 per title to a tabbed pager, using the title as the tab label
 * and passing it with the page position in the fragment's arguments. Each getItem call also sets
 * PlanBrowseFragment2's static planTypes to this titles list, so all pages share it.
 */
package app.ui3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.PlanBrowseFragment2;
import com.ixdenia.Transactionhistory;

import java.util.ArrayList;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class TransactionPagerAdapter extends FragmentStatePagerAdapter {
   public final ArrayList<String> titles;

   @Override
   public final Fragment getItem(int position) {
      ArrayList<String> titles = this.titles;
      String title = titles.get(position);
      ArrayList<String> planTypes = PlanBrowseFragment2.planTypes;
      Bundle bundle = new Bundle();
      bundle.putString("name", title);
      // The title is stored under both "name" and "age".
      bundle.putString("age", title);
      bundle.putInt("\u00efvalue", position);
      Fragment fragment = new PlanBrowseFragment2();
      fragment.setArguments(bundle);
      PlanBrowseFragment2.planTypes = titles;
      return fragment;
   }

   public TransactionPagerAdapter(FragmentManager manager, ArrayList titles, Transactionhistory.EmptyActionListener listener) {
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
