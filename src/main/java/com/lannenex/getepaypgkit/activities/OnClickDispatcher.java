/*
 * Routes one shared click listener to one of four actions, chosen by the type given at
 * construction. onClick casts the stored target to the class that matches the type and calls into
 * it. Types 0, 1 and 2 are handled explicitly, and any other value is treated as a
 * CommonPaymentActivity whose confirm-transaction dialog is opened. The type and target must
 * therefore be paired correctly, or the cast throws ClassCastException.
 */
package com.lannenex.getepaypgkit.activities;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.robertlevonyan.views.expandable.Expandable;

import in.raltevik.payment.sdk.CommonPaymentActivity;

public final class OnClickDispatcher implements View.OnClickListener {
   public final int type;
   public final KeyEvent.Callback target;

    @Override
   public final void onClick(View view) {
      int i = this.type;
      KeyEvent.Callback callback = this.target;
      switch (i){
         default:
            CommonPaymentActivity commonPaymentActivity = (CommonPaymentActivity)callback;
            String str = CommonPaymentActivity.LOG_TAG;
            commonPaymentActivity.confirmTransactionDialog();
            return;
          case 0:
            DynamicQrSuccesActivity.onPaidButtonClick((DynamicQrSuccesActivity)callback,view);
            return;
          case 1:
             // SearchBar's click (SearchView.setupWithSearchBar): SearchView.show() ignores it while
             // the search view is already shown or opening, else opens it modal for accessibility.
             ((SearchView)callback).show();
             return;
         case 2:
            Expandable.a((Expandable)callback);
            return;
      }

   }

   /**
    * The target is kept as a KeyEvent.Callback, a type shared by Activity, View and their
    * subclasses, so a single field can hold each kind of target.
    */
   public OnClickDispatcher(KeyEvent.Callback callback, int type) {
      this.type = type;
      this.target = callback;
   }

}
