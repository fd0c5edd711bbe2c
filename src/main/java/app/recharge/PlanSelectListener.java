/*
 * Handles a tap on a plan in the plan-choice dialog. It shows the chosen label in the plan field
 * and saves that plan's description, value and amount in the session store. It also hides the
 * provider logo and clears the field's error.
 */
package app.recharge;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.ott.OttRechargeActivity;

public final class PlanSelectListener implements DialogInterface.OnClickListener {
    public final OttRechargeActivity activity;

    public final ArrayAdapter adapter;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The same index is used for the adapter and planList, so the adapter's labels must be in
        // planList order. Index 2 must mean the third plan in both.
        String selectedPlan = (String)adapter.getItem(which);

        OttRechargeActivity app = activity;




        app.planSpinner.setText(selectedPlan);

        app.sessionStore.putText("optional6", app.planList.get(which).description);
        app.sessionStore.putText("optional2", app.planList.get(which).value);
        app.sessionStore.putText("amountott",app.planList.get(which).amount);
        app.providerLogoOtp.setVisibility(View.GONE);
        // Clearing the error removes any earlier "select a plan" warning once a choice is made.
        app.planInputLayout.setError(null);
    }

    public PlanSelectListener(OttRechargeActivity activity, ArrayAdapter arrayAdapter)
    {
        this.activity = activity;
        adapter = arrayAdapter;
    }
}
