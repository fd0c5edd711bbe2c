/*
 * Renders a list of chat-style messages, each a map of string fields, in a RecyclerView with four
 * row layouts. getItemViewType compares each message's "userid" with the stored user id from
 * PrefsStore to pick a layout. onCreateViewHolder then inflates the matching layout and holder,
 * and onBindViewHolder fills in the name, time and message text. The adapter reads the messages
 * list directly, so any caller that changes the list must notify the adapter itself.
 */
package app.chit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;

import util.PrefsHelper;
import app.prefs.PrefsStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; getItemCount and binding read the list live.
     */
    public final ArrayList<HashMap<String, String>> messages;
    /**
     * Built from the context. session is only passed to PrefsHelper.matchesValue, while id
     * comparisons go through the static PrefsStore.getText.
     */
    public final PrefsStore session;

    public MessageAdapter(Context context, ArrayList<HashMap<String, String>> messages) {
        this.messages = messages;
        this.session = new PrefsStore(context);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Branches on whether PrefsHelper.matchesValue finds "userid" matching "0" in the session.
        // In that branch, a message from the stored id gets VIEW_TYPE_ME and every other message
        // gets VIEW_TYPE_LOGIN_USERID. Otherwise, a message whose userid is "0" gets
        // VIEW_TYPE_MY_USER_ID if it equals the stored id and VIEW_TYPE_LOGIN_USERID if not. Any
        // other message gets VIEW_TYPE_ME or VIEW_TYPE_THEM by the same test. Example: with stored
        // id "42" and matchesValue false, a message from "7" is THEM (1) and one from "0" is
        // LOGIN_USERID (2).
        if (PrefsHelper.matchesValue(session, "userid", "0")) {
            // A message map with no "userid" entry throws NullPointerException at this equals
            // call.
            if (messages.get(position).get("userid").equals(PrefsStore.getText("userid"))) {
                return VIEW_TYPE_ME;
            } else if (!messages.get(position).get("userid").equals(PrefsStore.getText("userid"))) {
                return VIEW_TYPE_LOGIN_USERID;
            }
        } else {
            if (messages.get(position).get("userid").equals("0")) {
                if (messages.get(position).get("userid").equals(PrefsStore.getText("userid"))) {
                    return VIEW_TYPE_MY_USER_ID;
                } else if (!messages.get(position).get("userid").equals(PrefsStore.getText("userid"))) {
                    return VIEW_TYPE_LOGIN_USERID;
                }
            } else {
                if (messages.get(position).get("userid").equals(PrefsStore.getText("userid"))) {
                    return VIEW_TYPE_ME;
                } else if (!messages.get(position).get("userid").equals(PrefsStore.getText("userid"))) {
                    return VIEW_TYPE_THEM;
                }
            }
        }
        return -1;
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each view-type constant maps to its own layout and holder class, and that class must
        // match the cast that onBindViewHolder uses for the same view type.
        switch (viewType) {
            case VIEW_TYPE_ME:
                view = inflater.inflate(R.layout.my_message, parent, false);
                viewHolder = new MyMessageViewHolder(view);
                break;
            case VIEW_TYPE_THEM:
                view = inflater.inflate(R.layout.their_message, parent, false);
                viewHolder = new TheirMessageViewHolder(view);
                break;
            case VIEW_TYPE_MY_USER_ID:
                view = inflater.inflate(R.layout.myuserid, parent, false);
                viewHolder = new MyUserIdViewHolder(view);
                break;
            case VIEW_TYPE_LOGIN_USERID:
                view = inflater.inflate(R.layout.loginuserid, parent, false);
                viewHolder = new LoginUserIdViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        @SuppressLint("SetTextI18n")
        HashMap<String, String> message = messages.get(position);
        // A null entry in the list returns early, so the recycled row keeps whatever it showed
        // last.
        if (message == null) {
            return;
        }
        // Uses the holder's own view type, so the cast in each case matches the class created in
        // onCreateViewHolder.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            // The name shows as "name - userid". The message text shows "msg" when that key is
            // present and non-empty, and "auction_amt" otherwise. The other cases follow the same
            // message-text rule.
            case VIEW_TYPE_ME:
                ((MyMessageViewHolder) holder).nameText.setText(message.get("name") + " - " + message.get("userid"));


                // The stored "date" is parsed with the pattern below and reformatted as 12-hour
                // clock time with an AM/PM marker. Any failure, including a missing "date", is
                // caught and printed, and timeText keeps its previous contents.
                try {
                    @SuppressLint("SimpleDateFormat")

                    DateFormat inputFormat = new SimpleDateFormat("yyyy-mm-dd hh:mm:ss");
                    Date d = inputFormat.parse(message.get("date"));
                    @SuppressLint("SimpleDateFormat")

                    SimpleDateFormat myFormat = new SimpleDateFormat("hh:mm aa");
                    String formattedDate = myFormat.format(d);
                    ((MyMessageViewHolder) holder).timeText.setText(formattedDate);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((MyMessageViewHolder) holder).messageText.setText(message.containsKey("msg") && !message.get("msg").equals("") ? message.get("msg") : message.get("auction_amt"));
                break;
            case VIEW_TYPE_THEM:
                ((TheirMessageViewHolder) holder).nameText.setText(message.get("name") + " - " + message.get("userid"));

                try {
                    @SuppressLint("SimpleDateFormat")

                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    Date d = inputFormat.parse(message.get("date"));
                    @SuppressLint("SimpleDateFormat")

                    SimpleDateFormat myFormat = new SimpleDateFormat("hh:mm aa");
                    String formattedDate = myFormat.format(d);
                    ((TheirMessageViewHolder) holder).timeText.setText(formattedDate);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((TheirMessageViewHolder) holder).messageText.setText(message.containsKey("msg") && !message.get("msg").equals("") ? message.get("msg") : message.get("auction_amt"));
                break;

            case VIEW_TYPE_MY_USER_ID:
                ((MyUserIdViewHolder) holder).nameText.setText(message.get("name") + " - " + message.get("userid"));

                try {
                    @SuppressLint("SimpleDateFormat")

                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    Date d = inputFormat.parse(message.get("date"));
                    @SuppressLint("SimpleDateFormat")

                    SimpleDateFormat myFormat = new SimpleDateFormat("hh:mm aa");
                    String formattedDate = myFormat.format(d);
                    ((MyUserIdViewHolder) holder).timeText.setText(formattedDate);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((MyUserIdViewHolder) holder).messageText.setText(message.containsKey("msg") && !message.get("msg").equals("") ? message.get("msg") : message.get("auction_amt"));

                break;

            // This layout shows the name alone, without the userid suffix.
            case VIEW_TYPE_LOGIN_USERID:
                ((LoginUserIdViewHolder) holder).nameText.setText(message.get("name"));

                try {
                    @SuppressLint("SimpleDateFormat")

                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    Date d = inputFormat.parse(message.get("date"));
                    @SuppressLint("SimpleDateFormat")

                    SimpleDateFormat myFormat = new SimpleDateFormat("hh:mm aa");
                    String formattedDate = myFormat.format(d);
                    ((LoginUserIdViewHolder) holder).timeText.setText(formattedDate);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((LoginUserIdViewHolder) holder).messageText.setText(message.containsKey("msg") && !message.get("msg").equals("") ? message.get("msg") : message.get("auction_amt"));
                break;
        }
    }


    /**
     * Values returned by getItemViewType. RecyclerView pools holders per value, so a holder of one
     * layout is never rebound as another.
     */
    private static final int VIEW_TYPE_ME = 0;
    private static final int VIEW_TYPE_THEM = 1;
    private static final int VIEW_TYPE_LOGIN_USERID = 2;
    private static final int VIEW_TYPE_MY_USER_ID = 3;

    /**
     * Holder for own messages: name goes to usernamevalue, time to nameamountvalue, message to
     * datevalue.
     */
    public final class MyMessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, timeText, messageText;

        public MyMessageViewHolder(View view) {
            super(view);

            nameText = itemView.findViewById(R.id.usernamevalue);
            timeText = itemView.findViewById(R.id.nameamountvalue);
            messageText = itemView.findViewById(R.id.datevalue);
        }
    }

    /**
     * Same id mapping as MyMessageViewHolder, applied to the myuserid layout.
     */
    public final class MyUserIdViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, timeText, messageText;

        public MyUserIdViewHolder(View view) {
            super(view);

            nameText = itemView.findViewById(R.id.usernamevalue);
            timeText = itemView.findViewById(R.id.nameamountvalue);
            messageText = itemView.findViewById(R.id.datevalue);
        }
    }

    /**
     * Same id mapping again, applied to the loginuserid layout.
     */
    public final class LoginUserIdViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, timeText, messageText;

        public LoginUserIdViewHolder(View view) {
            super(view);

            nameText = itemView.findViewById(R.id.usernamevalue);
            timeText = itemView.findViewById(R.id.nameamountvalue);
            messageText = itemView.findViewById(R.id.datevalue);
        }
    }

    /**
     * Holder for messages in the their_message layout.
     */
    public final class TheirMessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, timeText, messageText;

        public TheirMessageViewHolder(View view) {
            super(view);

            // In this layout the message goes to nameamountvalue and the time to datevalue.
            nameText = itemView.findViewById(R.id.usernamevalue);
            messageText = itemView.findViewById(R.id.nameamountvalue);
            timeText = itemView.findViewById(R.id.datevalue);
        }
    }
}
