/*
 * On tap, reloads margin variables for a "REMITTANCE" row once an access check for "View" on the
 * row's profit text passes. The adapter's selectedId becomes selectedVariableId when variableName
 * is "mode", and the row's type otherwise. loadMarginVariables then runs.
 */
package app.ui3;

import android.view.View;

import helpers.PrefsHelper;
import com.ixdenia.model.ProfileDetails;

public final class RemittanceClickListener3 implements View.OnClickListener {
   public final MarginAdapter owner;
   public final MarginAdapter.MarginViewHolder holder;
   public final ProfileDetails item;

   @Override
   public final void onClick(View view) {
      MarginAdapter adapter = this.owner;
      // Both conditions must hold; for other rows, or when the check fails, the tap does nothing.
      if (PrefsHelper.checkAccess(this.holder.profitText, "View") && this.item.title.equals("REMITTANCE")) {
         if (adapter.variableName != null && adapter.variableName.equals("mode")) {
            adapter.selectedId = adapter.selectedVariableId;
         } else {
            adapter.selectedId = this.item.type;
         }

         adapter.loadMarginVariables();
      }

   }

   public RemittanceClickListener3(MarginAdapter.MarginViewHolder holder, MarginAdapter owner, ProfileDetails item) {
      this.owner = owner;
      this.holder = holder;
      this.item = item;
   }
}
