/*
 * Opens the collection update screen for one member row of a MemberBalanceAdapter, passing that
 * member's fields as intent extras.
 */
package app.ui3;

import android.content.Intent;
import android.view.View;

import com.ixdenia.CollectionUpdateSeperateActivity;
import com.ixdenia.model.IdentityInfo;

public final class CollectionUpdateClickListener implements View.OnClickListener {

   public final MemberBalanceAdapter adapter;
   public final IdentityInfo member;

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.adapter.context, CollectionUpdateSeperateActivity.class);
      IdentityInfo identityInfo = this.member;
      // The extra keys differ from the field names: pan goes as "userid", aadhaar as "name" and
      // address as "outstandingbalance".
      intent.putExtra("userid", identityInfo.pan);
      intent.putExtra("name", identityInfo.aadhaar);
      intent.putExtra("outstandingbalance", identityInfo.address);
      // NEW_TASK is needed because the adapter's context is a plain Context and may not be an
      // activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.adapter.context.startActivity(intent);
   }

   public CollectionUpdateClickListener(MemberBalanceAdapter memberBalanceAdapter, IdentityInfo identityInfo) {
      this.adapter = memberBalanceAdapter;
      this.member = identityInfo;
   }
}
