/*
 * Opens the margin edit screen for one contact entry when tapped. It first saves the entry's
 * street under "marginparent" in the owner's preferences, then passes its name as "marginid" and
 * its city as "margin_name" in the intent.
 */
package app.ui3;

import android.content.Intent;
import android.view.View;

import com.ixdenia.MarginEditOption;
import com.ixdenia.model.ContactInfo;

public final class MarginEditClickListener implements View.OnClickListener {
    public final MarginSettingsAdapter owner;
    public final ContactInfo margin;

    public MarginEditClickListener(MarginSettingsAdapter owner, ContactInfo margin) {
        this.owner = owner;
        this.margin = margin;
    }

    public void onClick(View v) {
        owner.preferences.putText("marginparent", this.margin.street);
        Intent i = new Intent(owner.context, MarginEditOption.class);
        i.putExtra("marginid", this.margin.name);
        i.putExtra("margin_name", this.margin.city);
        // FLAG_ACTIVITY_NEW_TASK is needed when owner.context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(i);
    }
}
