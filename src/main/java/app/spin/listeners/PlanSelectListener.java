/*
 * Applies the plan chosen at index which. The stored "points" list is read at that index, and its
 * Plan, id and Plan_Debit values go into activity fields. Plan_Color decides whether play is
 * allowed, and Prize_Options becomes the item list of both wheels. The blankText value set here is
 * sent as planid by SpinStartListener.
 */
package app.spin.listeners;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.prefs.DashboardHelper;

import com.ixdenia.R;
import com.ixdenia.spin.Spin2Activity;

import java.util.ArrayList;
import java.util.HashMap;

import wheel.ListItem;

/**
 * Plan choice listener: updates plan fields and rebuilds the wheel item list.
 */
public final class PlanSelectListener implements DialogInterface.OnClickListener {
    public final Spin2Activity activity;

    public PlanSelectListener(Spin2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Spin2Activity spin2Activity = this.activity;
        // The list is loaded again for each key, and which must be a valid index into it.
        spin2Activity.selectedPlan = (String) ((HashMap) DashboardHelper.loadPrefObjects(spin2Activity, "points").get(which)).get("Plan");
        spin2Activity = this.activity;
        spin2Activity.blankText = (String) ((HashMap) DashboardHelper.loadPrefObjects(spin2Activity, "points").get(which)).get("id");
        spin2Activity = this.activity;
        String num = (String) ((HashMap) DashboardHelper.loadPrefObjects(spin2Activity, "points").get(which)).get("Plan");
        spin2Activity = this.activity;
        spin2Activity.debitedPoints = (String) ((HashMap) DashboardHelper.loadPrefObjects(spin2Activity, "points").get(which)).get("Plan_Debit");
        spin2Activity = this.activity;
        String color = (String) ((HashMap) DashboardHelper.loadPrefObjects(spin2Activity, "points").get(which)).get("Plan_Color");
        // Only the exact value G enables the play button; any other value, including lowercase g,
        // disables it.
        if (color.equals("G")) {
            this.activity.playButton.setEnabled(true);
            this.activity.playButton.setBackgroundColor(Color.parseColor("#097969"));
        } else {
            this.activity.playButton.setEnabled(false);
            this.activity.playButton.setBackgroundColor(Color.parseColor("#ffd50710"));
        }
        Spin2Activity spin2Activity2 = this.activity;
        spin2Activity2.pointsField.setText(spin2Activity2.selectedPlan);
        // A new list replaces the previous plan's prizes rather than appending to them.
        this.activity.wheelItems = new ArrayList();
        spin2Activity = this.activity;
        // Prize_Options is comma separated, e.g. "10,20,50" gives three items "₹ 10", "₹ 20" and
        // "₹ 50". Spaces are kept. A value of just "," splits to an empty array, so there are no
        // items, no setData call and no animation.
        String[] s = ((String) ((HashMap) DashboardHelper.loadPrefObjects(spin2Activity, "points").get(which)).get("Prize_Options")).split(",");
        if (s != null && s.length > 0) {
            ListItem object;
            for (int i = 0; i < s.length; i++) {
                // Even indexes take pointColors[0] and odd ones pointColors[1], so neighbouring
                // slices alternate.
                if (i % 2 == 0) {
                    object = new ListItem();
                    StringBuilder sb = new StringBuilder();
                    sb.append("\u20b9 ");
                    sb.append(s[i]);
                    object.text = sb.toString();
                    Spin2Activity spin2Activity3 = this.activity;
                    object.color = spin2Activity3.pointColors[0];
                } else {
                    object = new ListItem();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("\u20b9 ");
                    sb2.append(s[i]);
                    object.text = sb2.toString();
                    Spin2Activity spin2Activity4 = this.activity;
                    object.color = spin2Activity4.pointColors[1];
                }
                this.activity.wheelItems.add(object);
                // Both wheels receive the same list object, so they always show the same items.
                this.activity.wheelView.setData(this.activity.wheelItems);
                this.activity.secondWheelView.setData(this.activity.wheelItems);
            }
            Animation animation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.bounce);
            this.activity.wheelView.startAnimation(animation);
            this.activity.secondWheelView.startAnimation(animation);
        }
    }
}
