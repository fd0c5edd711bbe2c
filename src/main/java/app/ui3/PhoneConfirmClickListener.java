/*
 * Turns a picked contact's number into a bare local number, hands it back through
 * DashboardHelper.pendingTitle after clearing pendingUrl, then finishes the contact adapter's
 * activity.
 */
package app.ui3;

import android.view.View;

import app.prefs.DashboardHelper;
import app.prefs.StyledMessage;

public final class PhoneConfirmClickListener implements View.OnClickListener
{
    public final ContactAdapter parent;
    public final StyledMessage contact;
    public PhoneConfirmClickListener(ContactAdapter parent, StyledMessage contact)
    {
        this.parent = parent;
        this.contact = contact;
    }

    public void onClick(View v) {
        String number;
        DashboardHelper.pendingUrl = "";

        // strip only the leading country or trunk prefix
        if(contact.subtitle.startsWith("+91")){

            // Longer prefixes are tested first, so "+91" and "0091" are not caught by "91" or "0".
            // Spaces are removed after every branch: "+91 98765" becomes "98765".
            number = contact.subtitle.trim().substring("+91".length());

        }
        else if(contact.subtitle.startsWith("0091")){

            number = contact.subtitle.trim().substring("0091".length());

        }else if(contact.subtitle.startsWith("091")){

            number = contact.subtitle.trim().substring("091".length());

        }
        else if(contact.subtitle.startsWith("91") && contact.subtitle.trim().length() > 10){

            // The bare "91" prefix is stripped only when the trimmed number is longer than ten
            // characters: "919876543210" becomes "9876543210", while "9198765" is kept whole.
            number = contact.subtitle.trim().substring("91".length());

        }
        else if(contact.subtitle.startsWith("0")){
            // A single leading zero is dropped: "09876543210" becomes "9876543210".
            number = contact.subtitle.trim().substring("0".length());

        }else {
            // Also reached when the subtitle starts with spaces, since the prefix tests use the
            // untrimmed text; the prefix is then kept, so " +91 98765" becomes "+9198765".
            number =  contact.subtitle.replace(" ","").trim();

        }
        DashboardHelper.pendingTitle = number.replace(" ","");
        this.parent.activity.finish();
    }
}
