/*
 * Opens the poster upload screen for a tapped row. It stores the row as JSON under "dataposition"
 * in default shared preferences and writes JSON null to "fileupload" and "saveArrayListforstatus".
 * It then clears positionvalue, records the row's Userid, Name and Parent in the session, and
 * starts the upload activity.
 */
package app.poster.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixdenia.posterdata.PosterUploadPicsActivity;

import java.util.HashMap;
import com.google.gson.Gson;

public final class PosterEditClickListener implements View.OnClickListener {
    public final PosterDataAdapter owner;
    public final int position;

    public PosterEditClickListener(PosterDataAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Reads from owner.items, which after filtering is the list shown on screen, so the
        // position matches the tapped row.
        HashMap<String, String> data = owner.items.get(position);

        SharedPreferences.Editor str = PreferenceManager.getDefaultSharedPreferences(owner.context).edit();
        Gson gson = new Gson();
        String json = gson.toJson(data);
        str.putString("dataposition", json);
        str.apply();
        // apply queues an asynchronous write, and commit then writes synchronously, so the value
        // is on disk before the next screen starts.
        str.commit();

        SharedPreferences.Editor str1 = PreferenceManager.getDefaultSharedPreferences(owner.context).edit();
        Gson gson1 = new Gson();
        // Gson serializes null as the string "null", and that string is what gets stored.
        String json1 = gson1.toJson(null);
        str1.putString("fileupload", json1);
        str1.apply();
        str1.commit();

        SharedPreferences.Editor str2 = PreferenceManager.getDefaultSharedPreferences(owner.context).edit();
        Gson gson2 = new Gson();
        String json2 = gson2.toJson(null);
        str2.putString("saveArrayListforstatus", json2);
        str2.apply();
        str2.commit();

        owner.sessionManager.putValue("positionvalue", "");
        owner.sessionManager.putValue("posteruerid", owner.items.get(position).get("Userid"));
        owner.sessionManager.putValue("Name", owner.items.get(position).get("Name"));
        owner.sessionManager.putValue("Parent", owner.items.get(position).get("Parent"));

        Intent intent = new Intent(owner.context, PosterUploadPicsActivity.class);
        owner.context.startActivity(intent);
    }
}
