package app.approval;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class RequestDetailSelectListener implements DialogInterface.OnClickListener {
    public final RequestApprovalActivity activity;
    public final ArrayAdapter adapter;

    public RequestDetailSelectListener(RequestApprovalActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        this.activity.optionalHintLayout.setVisibility(View.VISIBLE);
        this.activity.aadhaarInput.setText(((CharSequence)this.adapter.getItem(position)));
        this.activity.optionalHintText.setText((this.activity.mapList.get(position).get("hint")).toString());
        this.activity.prefs.putString("selectionname", (String) this.adapter.getItem(position));
        this.activity.prefs.putString("selectionhint", (this.activity.mapList.get(position).get("hint")).toString());
        this.activity.prefs.putString("selectionvalue", (this.activity.mapList.get(position).get("value")).toString());
    }
}
