/*
 * Send button handler on the complaint detail screen. It checks messageInput with
 * StringUtils.isEmpty and either shows an "Enter Message" toast or calls sendMessage, so
 * sendMessage runs only when that check passes.
 */
package app.listeners;

import helpers.StringUtils;
import android.view.View;
import android.widget.Toast;

import com.ixdenia.MyComplaintsDetailViewActivity;

public final class MessageSubmitClickListener implements View.OnClickListener {
    public final MyComplaintsDetailViewActivity activity;

    @Override
    public final void onClick(View view) {
        MyComplaintsDetailViewActivity activity = this.activity;
        if (StringUtils.isEmpty(activity.messageInput, "")) {
            Toast.makeText(activity, "Enter Message", Toast.LENGTH_SHORT).show();
        } else {
            activity.sendMessage();
        }
    }

    public MessageSubmitClickListener(MyComplaintsDetailViewActivity activity) {
        this.activity = activity;
    }
}
