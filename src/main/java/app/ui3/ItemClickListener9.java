/*
 * Click handler bound to one provider row. It looks up the provider at the stored position and
 * passes that provider's key, name and image, with an empty fourth argument, to the adapter's
 * PaymentCallback.
 */
package app.ui3;

import android.view.View;

public final class ItemClickListener9 implements View.OnClickListener {

    public final ServiceProviderAdapter host;
    public final int position;

    public ItemClickListener9(ServiceProviderAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        app.api.PaymentCallback providerCallback = this.host.listener;
        providerCallback.submitOrder(host.providers.get(position).providerKey, host.providers.get(position).serviceProvider, host.providers.get(position).image, "");
    }
}
