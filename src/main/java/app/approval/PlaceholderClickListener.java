package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlaceholderClickListener implements View.OnClickListener {
    public PlaceholderClickListener(RequestApprovalActivity activity) {
    }

    @Override
    public final void onClick(View view) {
        ArrayList list = new ArrayList();
        ArrayList<HashMap<String, String>> rows = RequestApprovalActivity.dataList;
        throw null;
    }
}
