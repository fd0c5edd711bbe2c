/*
 * Applies the network picked from a list dialog on LapActivity. It shows the name, then searches
 * SessionStore's networkList for entries whose "network" matches. From a match it copies
 * "max_margin" to commissionRate, "min_margin" to otfShareRate, "code" to selectedZone, and each
 * comma-separated "otf" value with "%" added into otfShareNames.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.LapActivity;

import java.util.ArrayList;

public final class LapNetworkSelectListener implements DialogInterface.OnClickListener {

    public final LapActivity activity;
    public final ArrayAdapter adapter;

    public LapNetworkSelectListener(LapActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<String> otf_share = new ArrayList<String>();
        // A fresh list per pick stops shares from the previous network from carrying over.
        activity.otfShareNames = otf_share;

        activity.selectedNetwork = (String) adapter.getItem(which);
        activity.networkInput.setText(activity.selectedNetwork);
        // The loop does not stop at the first match. If names repeat, the last match sets the
        // rates and zone, and every match adds its otf values.
        for (int s = 0; s < SessionStore.getInstance().networkList.size(); s++) {
            if (activity.selectedNetwork.equals(SessionStore.getInstance().networkList.get(s).get("network"))) {
                // A missing or non-numeric margin makes parseDouble throw, and nothing here
                // catches it.
                activity.commissionRate = Double.parseDouble(SessionStore.getInstance().networkList.get(s).get("max_margin"));
                activity.otfShareRate = Double.parseDouble(SessionStore.getInstance().networkList.get(s).get("min_margin"));
                activity.selectedZone = SessionStore.getInstance().networkList.get(s).get("code");


                String otf = SessionStore.getInstance().networkList.get(s).get("otf");
                // For example, "1,2.5" splits into "1" and "2.5", which are added as "1%" and
                // "2.5%".
                String[]  bcl = otf.split(",");

                for(int i=0; i<bcl.length;i++)
                {
                    activity.otfShareNames.add(bcl[i]+"%");
                }



            }
        }
    }
}
