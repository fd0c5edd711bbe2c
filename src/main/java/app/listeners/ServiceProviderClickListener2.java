/*
 * Opens the part payment popup on ServiceProviderActivity when clicked, passing the activity
 * itself as the method's argument.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.ServiceProviderActivity;

public final class ServiceProviderClickListener2 implements View.OnClickListener {
  public final ServiceProviderActivity activity;

  public ServiceProviderClickListener2(ServiceProviderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.showPartPaymentPopup(activity);
  }
}
