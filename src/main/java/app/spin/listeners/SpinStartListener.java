/*
 * Starts a spin on click. The plan dialog closes, the wheel spins to a randomly chosen item, and
 * the play button and parent layout are hidden. A spin2win_new RUN request is then queued with
 * SpinResponseCallback. The spin target is picked here on the device, before the server request is
 * sent.
 */
package app.spin.listeners;

import android.view.View;

import com.ixdenia.luckyview.LuckyWheelView;
import com.ixdenia.luckyview.PielView;
import com.ixdenia.spin.Spin2Activity;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;

import java.util.HashMap;
import java.util.Random;

/**
 * Click listener that closes the plan dialog, spins the wheel to a random item and sends the spin request.
 */
public final class SpinStartListener implements View.OnClickListener {
    public final Spin2Activity activity;

    public SpinStartListener(Spin2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.planDialog.dismiss();
        this.activity.spinView.setVisibility(View.VISIBLE);
        LuckyWheelView wheelView = this.activity.wheelView;
        Random random = new Random();
        // getLuckyItemListSize feeds nextInt, which throws IllegalArgumentException for 0, so the
        // wheel must hold at least one item.
        PielView pielView = wheelView.pielView;
        // The index runs 0 to size - 1, so any item can be chosen. The second argument is -1, 0
        // or 1 because % keeps the sign of a negative product.
        pielView.rotateTo(random.nextInt(pielView.getLuckyItemListSize()), new Random().nextInt() * 3 % 2, true);
        this.activity.wheelView.setRound(25);
        this.activity.playButton.setVisibility(View.GONE);
        this.activity.parentMarginLayout.setVisibility(View.GONE);
        // Both popup entries are blanked in localeStrings before the request goes out.
        this.activity.localeStrings.putString("popup", "");
        this.activity.localeStrings.putString("popup2", "");
        HashMap params = new HashMap<>();
        params.put("type", "spin2win_new");
        RequestParamSteps.putPrefAndValue(this.activity.localeStrings, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        // planid is the plan id that PlanSelectListener stored in blankText; if no plan was
        // chosen, it is whatever blankText held before.
        params.put("planid", this.activity.blankText);
        params.put("sub_type", "RUN");
        FormSteps.putPref(this.activity.localeStrings, "spintxnid", params, "txnid");
        FormSteps.putPref(this.activity.localeStrings, "roleid", params, "roleid");
        FormSteps.putPref(this.activity.localeStrings, "token", params, "token");
        FormSteps.putPref(this.activity.localeStrings, "network1", params, "network1");
        FormSteps.putPref(this.activity.localeStrings, "network2", params, "network2");
        FormSteps.putPref(this.activity.localeStrings, "networktype", params, "networktype");
        FormSteps.putPref(this.activity.localeStrings, "latitude", params, "latitude");
        // The request is queued only after the wheel animation has started, so the spin begins
        // whatever the request's outcome.
        RequestSteps.putPrefAndCreate(this.activity.localeStrings, "longitude", params, "longitude", ApiService.class).getResponse(params)
                .enqueue(new SpinResponseCallback(this.activity));
    }
}
