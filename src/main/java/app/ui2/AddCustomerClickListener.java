/*
 * Click handler that submits an add-customer request from ContactsBookActivity. It shows a "Please
 * Wait" info dialog, then builds a form map. The map holds the request type, user id, device,
 * admin id, the mobile and name read from two edit fields, the book and role ids, the token and
 * the app version fields. It then posts the map with DashboardHelper.requestCode, passing a
 * ContactsResponseCallback built from the same activity.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.ContactsBookActivity;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.HashMap;

public final class AddCustomerClickListener implements View.OnClickListener {
    public final ContactsBookActivity activity;

    public AddCustomerClickListener(ContactsBookActivity contactsBookActivity) {
        this.activity = contactsBookActivity;
    }

    @Override
    public final void onClick(View view) {
        ContactsBookActivity contactsBookActivity = this.activity;
        DialogManager.getInstance().showInfo(contactsBookActivity, "Please Wait", "While Processing");
        HashMap hashMap = new HashMap();
        hashMap.put("type", "Acs_Add_Customer");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(contactsBookActivity.preferenceHelper, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        // customer_mobile is read from accountNameEdit and customer_name from customerNameEdit.
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(contactsBookActivity.accountNameEdit, hashMap, "customer_mobile");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(contactsBookActivity.customerNameEdit, hashMap, "customer_name");
        // The preference key and form key differ here: the value saved as "accid" is sent as
        // "bookid".
        androidx.recyclerview.widget.FormSteps.putPref(contactsBookActivity.preferenceHelper, "accid", hashMap, "bookid");
        androidx.recyclerview.widget.FormSteps.putPref(contactsBookActivity.preferenceHelper, "roleid", hashMap, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(contactsBookActivity.preferenceHelper, "token", hashMap, "token", "appversion", "2.8.9");
        androidx.appcompat.app.ScreenSteps.putAndPostForm(hashMap, "appversioncode", DashboardHelper.requestCode, hashMap).X(new ContactsResponseCallback(contactsBookActivity));
    }
}
