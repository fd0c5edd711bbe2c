/*
 * Resets the service-provider screen to a blank state. It clears the contact and address fields
 * and empties the selected provider id and name held in DashboardHelper's static fields. It hides
 * the detail, result and progress layouts, calls the activity's resetSelection, and dismisses its
 * popup if one is showing.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.ViewSteps;
import app.prefs.DashboardHelper;
import com.ixdenia.ServiceProviderActivity;

public final class ClearFormClickListener6 implements View.OnClickListener
{
  public final ServiceProviderActivity activity;

  @Override
  public final void onClick(final View view) {
    final ServiceProviderActivity owner = this.activity;
    // Focus moves to the mobile field and then to the search field, leaving the search field
    // focused.
    owner.mobileNumberField.requestFocus();
    owner.searchField.requestFocus();
    owner.mobileNumberField.setText("");
    owner.nameField.setText("");
    if (!ViewSteps.fieldTextEquals(owner.shopNameField, "")) {
      owner.shopNameField.setText("");
    }
    owner.emailField.setText("");
    owner.addressField.setText("");
    owner.cityField.setText("");
    owner.districtField.setText("");
    owner.stateField.setText("");
    owner.pinCodeField.setText("");
    owner.landmarkField.setText("");
    owner.remarksField.setText("");
    // These fields are static, so the cleared selection is seen by any other code reading
    // DashboardHelper.
    DashboardHelper.selectedProviderId = "";
    DashboardHelper.selectedProviderName = "";
    owner.searchField.setText("");
    owner.detailsLayout.setVisibility(View.GONE);
    owner.resultLayout.setVisibility(View.GONE);
    owner.resetSelection();
    owner.progressLayout.setVisibility(View.GONE);
    final PopupWindow window = owner.popupWindow;
    // The popup may never have been created, hence the null check before isShowing.
    if (window != null && window.isShowing()) {
      owner.popupWindow.dismiss();
    }
  }

  public ClearFormClickListener6(final ServiceProviderActivity activity) {
    this.activity = activity;
  }
}
