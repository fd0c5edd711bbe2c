package com.lannenex.getepaypgkit.activities;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.k_2;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.l_2;

import com.google.android.material.internal.t;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.android.material.search.r_2;
import com.robertlevonyan.views.expandable.Expandable;

import in.raltevik.payment.sdk.CommonPaymentActivity;

/**
 * One listener shared by several views. type selects the action and target is cast to the class
 * that action expects, so a mismatched pair throws ClassCastException.
 */
public final class OnClickDispatcher implements View.OnClickListener {
   public final int type;
   public final KeyEvent.Callback target;

    @Override
   public final void onClick(View view) {
      int i = this.type;
      KeyEvent.Callback callback = this.target;
      switch (i){
         // Any type other than 0, 1 or 2 lands here and treats target as a CommonPaymentActivity.
         default:
            CommonPaymentActivity commonPaymentActivity = (CommonPaymentActivity)callback;
            String str = CommonPaymentActivity.LOG_TAG;
            commonPaymentActivity.confirmTransactionDialog();
            return;
          case 0:
            DynamicQrSuccesActivity.onPaidButtonClick((DynamicQrSuccesActivity)callback,view);
            return;
          case 1:
             SearchView searchView = (SearchView)callback;
             // Clicks are ignored while the search view is already shown or opening.
             if(searchView.y.equals(SearchView.TransitionState.SHOWN) || searchView.y.equals(SearchView.TransitionState.SHOWING))
                return;
             r_2 searchHelper = searchView.o;
             SearchBar searchBar = searchHelper.m;
             View contentView = searchHelper.c;
             SearchView searchView1 = searchHelper.a;
             if(searchBar != null){
                   if(searchView1.c())
                      searchView1.d();
                   searchView1.setTransitionState(SearchView.TransitionState.SHOWING);
                   Toolbar toolbar = searchHelper.g;
                   Menu menu = toolbar.getMenu();
                    if(menu != null)
                        menu.clear();
                    // A menu id of -1 means the SearchBar has no menu, so the toolbar is hidden.
                    if(searchHelper.m.getMenuResId() == -1 || !searchView1.u){
                   toolbar.setVisibility(View.GONE);
                   }
                    else{

                   toolbar.l(searchHelper.m.getMenuResId());
                      ViewGroup viewGroup = t.a(toolbar);
                      if(viewGroup != null)
                       for(int childIndex = 0; childIndex < viewGroup.getChildCount(); childIndex++){
                         View child = viewGroup.getChildAt(childIndex);
                         child.setClickable(false);
                         child.setFocusable(false);
                         child.setFocusableInTouchMode(false);
                      }
                      toolbar.setVisibility(View.VISIBLE);
                   }
                    CharSequence charSequence = searchHelper.m.getText();
                    EditText editText = searchHelper.i;
                    editText.setText(charSequence);
                    // The cursor is placed after the copied SearchBar text.
                    editText.setSelection(editText.getText().length());
                    // Content is hidden now; the posted task runs later on the UI thread.
                    contentView.setVisibility(View.INVISIBLE);
                    contentView.post(new l_2(searchHelper, 2));
             } else{
                	 if(searchView1.c())
                     searchView1.postDelayed(new k_2(searchView1, 3), 150L);
                   contentView.setVisibility(View.INVISIBLE);
                   contentView.post(new com.google.android.material.search.l_2(searchHelper, 0));
             }
                // Both branches make the search view modal for accessibility.
                searchView.setModalForAccessibility(true);
                return;
         case 2:
            Expandable.a((Expandable)callback);
            return;
      }

   }

   public OnClickDispatcher(KeyEvent.Callback callback, int type) {
      this.type = type;
      this.target = callback;
   }

}
