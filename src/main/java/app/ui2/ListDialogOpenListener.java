/*
 * When clicked, it builds a list of names from the rows stored under "listnew" and shows them in a
 * pick dialog. GroupItemClickListener2 handles the choice.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListDialogOpenListener implements View.OnClickListener {
   public final DashboardFragment fragment;
   public ListDialogOpenListener(DashboardFragment fragment){
      this.fragment = fragment;
   }
   @Override
   public void onClick(View view) {
      ArrayList<String> stringList = new ArrayList<>();
      DashboardFragment f= fragment;
      f.stringList = stringList;
      // sharedList is a static field, so resetting it here clears it for every DashboardFragment.
      DashboardFragment.sharedList = new ArrayList<>();
      ArrayList lis=f.appStorage.loadMapList("listnew");
      // Rows are read only when the loaded list is not null and the stored size is above zero;
      // otherwise the dialog opens with no items.
      if(lis !=null && androidx.recyclerview.widget.ListSteps.storedListSize(f.appStorage, "listnew") >0) {
         for(int i=0; i<androidx.recyclerview.widget.ListSteps.storedListSize(f.appStorage, "listnew");i++) {
            // Each row is cast to HashMap and its "name" entry to String, so a missing name adds
            // null and a name that is not a String throws ClassCastException.
            f.stringList.add((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(f.appStorage, "listnew", i)).get("name"));

         }
      }
      ArrayList<String> choices = f.stringList;
      AlertDialog.Builder pickDialog = new AlertDialog.Builder(f.getActivity());
      ArrayAdapter<String> listAdapter = new ArrayAdapter<>(f.getActivity(), android.R.layout.simple_list_item_1);
      for (int i = 0; i < choices.size(); i++) {
         listAdapter.add(choices.get(i));
      }

      // The click listener gets the same adapter, so a clicked position lines up with the same
      // index in the stored "listnew" rows.
      pickDialog.setAdapter(listAdapter, new GroupItemClickListener2(f,listAdapter));
      pickDialog.show();
   }
}
