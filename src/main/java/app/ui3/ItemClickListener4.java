/*
 * Handles a tap on a bank row of a BankAdapter. It refreshes the whole list and then, if a
 * listener is registered, reports the row's position through selectBank.
 */
package app.ui3;

import android.view.View;

import com.ixdenia.otherservice.PoliceChallonActivity;

import java.io.IOException;

public final class ItemClickListener4 implements View.OnClickListener {
   public final BankAdapter adapter;
   public final BankAdapter.ChallanViewHolder holder;
   /**
    * This is the position captured when the listener was created at bind time, and it is the value
    * selectBank receives.
    */
   public final int position;

   @Override
   public final void onClick(View view) {
      holder.getAdapterPosition();
      BankAdapter bankAdapter = adapter;
      bankAdapter.notifyDataSetChanged();
      BankAdapter.BankSelectListener bankSelectListener = bankAdapter.listener;
      if (bankSelectListener != null) {
         try {
            int position = this.position;
            bankSelectListener.selectBank(position);
         }
         catch (IOException e) {
            e.printStackTrace();
         }
      }
   }

   public ItemClickListener4(BankAdapter bankAdapter, BankAdapter.ChallanViewHolder challanViewHolder, int i) {
      adapter = bankAdapter;
      holder = challanViewHolder;
      position = i;
   }
}
