/*
 * On a tap on a ProviderAdapter2 row, reveals the recharge layout of the provider callback screen
 * when one is set. It then submits the row's plan through the adapter's providerListener.
 */
package app.ui3;

import android.view.View;

import com.ixdenia.ott.OttRechargeActivity;

/**
 * RechargeItemClickListener - Click Listener for Recharge Items
 */
public class RechargeItemClickListener  implements View.OnClickListener {
    public final ProviderAdapter2 owner;
    public final int position;
    
    public RechargeItemClickListener(ProviderAdapter2 outer, int position) {
        this.owner = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.providerCallback != null) {
            // The provider callback is the OTT recharge screen
            ((OttRechargeActivity) owner.providerCallback).rechargeViewLayout.setVisibility(View.VISIBLE);
        }
        // Fields are remapped: value becomes the plan name, text the amount, imageSrc the validity
        // and description the code. The position is the one fixed at construction.
        String planName = owner.providers.get(position).value;
        String planAmount = owner.providers.get(position).text;
        String planValidity = owner.providers.get(position).imageSrc;
        String planDetails = owner.providers.get(position).description;
        String planCode = owner.providers.get(position).description;
        owner.providerListener.submitPayment(planName, planAmount, planValidity, planCode);
    }
}
