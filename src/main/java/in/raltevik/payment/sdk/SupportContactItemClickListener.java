/*
 * Acts on a tapped support-contact row. Each row is a HashMap whose "id" picks the channel and
 * whose "sub_text" holds the address, number or URL. Email opens a chooser for a send intent, the
 * two number rows open the dialer prefilled, and the website row opens a view intent. The
 * messaging row first checks that an app can handle the intent.
 */
package in.raltevik.payment.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SupportContactItemClickListener
implements AdapterView.OnItemClickListener {
    public final HomeActivity listener;
    public final ArrayList items;

    public SupportContactItemClickListener(HomeActivity listener, ArrayList items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        HomeActivity listener = this.listener;
        ArrayList items = this.items;
        HashMap hashMap = (HashMap)items.get(position);
        // Putting the constant first means a row without an "id" simply matches no branch instead
        // of throwing.
        if ("email".equals(hashMap.get("id"))) {
            Intent intent = new Intent("android.intent.action.SEND");
            // EXTRA_EMAIL expects a String array of recipients, so the single address is wrapped.
            // The message/rfc822 type steers the chooser toward mail apps.
            intent.putExtra("android.intent.extra.EMAIL", new String[]{(String)hashMap.get("sub_text")});
            intent.setType("message/rfc822");
            listener.startActivity(Intent.createChooser(intent, (CharSequence)"Contact Support"));
        }
        if ("mobile_number".equals(hashMap.get("id"))) {
            // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
            // needed.
            Uri uri = Uri.parse("tel:" + hashMap.get("sub_text"));
            Intent intent = new Intent("android.intent.action.DIAL", uri);
            listener.startActivity(intent);
        }
        if ("phone_number".equals(hashMap.get("id"))) {
            Uri uri = Uri.parse("tel:" + hashMap.get("sub_text"));
            Intent intent = new Intent("android.intent.action.DIAL", uri);
            listener.startActivity(intent);
        }
        if ("whatsapp_number".equals(hashMap.get("id"))) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setPackage("com.whatsapp");
            intent.setType("text/plain");
            // Only this branch checks resolveActivity before starting. The dial and view branches
            // call startActivity directly, which throws ActivityNotFoundException when no app
            // handles the intent.
            if (intent.resolveActivity(listener.getPackageManager()) == null) {
                listener.showSnakBar("Whatsapp not installed");
            } else {
                listener.startActivity(intent);
            }
        }
        if ("website".equals(hashMap.get("id"))) {
            // sub_text must be a complete URL with a scheme for the VIEW intent to resolve to a
            // browser.
            Uri uri = Uri.parse((String)hashMap.get("sub_text"));
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            listener.startActivity(intent);
        }
    }
}
