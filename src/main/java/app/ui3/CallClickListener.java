/*
 * Dials the number stored at index i of the owner's phones array when its view is tapped. The
 * number is cleaned to digits, wrapped in a tel: URI and started as an ACTION_CALL intent.
 */
package app.ui3;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class CallClickListener implements View.OnClickListener {

    public final CallNumberAdapter owner;
    public final int i;

    public CallClickListener(CallNumberAdapter owner, int i) {
        super();
        this.owner = owner;
        this.i=i;
    }

    @Override
    public void onClick(View v) {
        // For a value like "Office: 98-76", splitting on ':' gives " 98-76" as the second part,
        // which the digit filter below turns into "9876". Any parts after the second colon are
        // dropped. A value ending in ':' has no second part, so indexing it throws.
        if (owner.phones[i].contains(":")) {
            owner.numbers = owner.phones[i].split("\\:");
            owner.defaultText = owner.numbers[1];
        } else {
            owner.defaultText = owner.phones[i];
        }
        owner.defaultText = owner.defaultText.replaceAll("[^0-9]", "");

        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + Html.fromHtml(owner.defaultText)));

        // Only place the call when the call permission has been granted
        if (ContextCompat.checkSelfPermission(owner.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            // Without the permission the click ends silently; no permission request is made here.
            return;
        }
        owner.context.startActivity(intent);
    }
}
