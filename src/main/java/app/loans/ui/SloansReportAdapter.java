/*
 * Binds payout rows to a two-column card. Each row map's entries alternate between a left and a
 * right column, and each entry is shown as a key label above a bold value. The "status" value
 * becomes a tappable link when the row carries a non-empty "linkurl", tinted by its "textcolor".
 * The row's link button and each value view get listeners built with this adapter, the position
 * and, for values, the entry. The fields row, link and colorCode are scratch state rewritten on
 * every bind.
 */
package app.loans.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;
import util.DebugLog;

import com.lib.sps.R;
import com.ixdenia.Loans.LoansActivity;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public final class SloansReportAdapter extends RecyclerView.Adapter {

	public final Context context;
	public Map<String, String> row;
	/** The row last tapped (set by the row and status link listeners). */
	public HashMap<String, String> currentRow;
	public String colorCode;
	public String link;
	public final PrefsStore helper;
	/**
	 * items and rows both refer to the list passed to the constructor; getItemCount and binding
	 * read rows.
	 */
	public ArrayList<HashMap<String, String>> items = new ArrayList<>();
	public ArrayList<HashMap<String, String>> rows;

	/**
	 * The list is stored as given and must not be null, since getItemCount calls size on it.
	 */
	public SloansReportAdapter(ArrayList items, LoansActivity loansActivity) {
		this.items = items;
		rows = items;
		this.context = loansActivity;
		helper = new PrefsStore(context);
	}

	@Override
	public int getItemCount() {
		return rows.size();
	}

	/**
	 * Holds the left and right column containers and the link button from the sloansreport item
	 * layout.
	 */
	public final class RowHolder extends RecyclerView.ViewHolder {

		public final LinearLayout linearLayoutLeft;
		public final LinearLayout linearLayoutRight;
		public final Button_ipay linkButton;

		public RowHolder(View itemView) {
			super(itemView);
			linearLayoutLeft = itemView.findViewById(com.ixdenia.R.id.ll_what_new);
			linearLayoutRight = itemView.findViewById(com.ixdenia.R.id.ll_what_new1);
			linkButton = itemView.findViewById(com.ixdenia.R.id.linkbutton);

		}
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RowHolder rowHolder = (RowHolder) holder;

		// row, colorCode and link are reset on each bind, so values from the previous position do
		// not carry over. link falls back to empty when linkurl is missing.
		row = new HashMap();
		colorCode = new String();
		link = new String();
		row = (Map) this.rows.get(position);

		// Recycled holders keep the views added in an earlier bind, so both columns are emptied
		// before new ones are added.
		rowHolder.linearLayoutLeft.removeAllViews();
		rowHolder.linearLayoutRight.removeAllViews();

		LoanItemClickListener click = new LoanItemClickListener(this, position);

		rowHolder.linkButton.setOnClickListener(click);

		link = row.get("linkurl") != null ? row.get("linkurl") : "";

		if (row.containsKey("textcolor")) {
			colorCode = row.get("textcolor");
		}


		// index is 1 for the first entry, and hidden entries still count. For a map iterating
		// name, linkurl, amount, status: name goes left, linkurl is dropped from the right, amount
		// goes left and status goes right. Placement follows the map's own iteration order.
		int index = 0;
		for (Entry<String, String> entry : row.entrySet()) {
			index++;
			// odd entries fill the left column, even entries the right one
			if (index % 2 != 0) {
				SpannableString content = new SpannableString(entry.getValue());
				UnderlineClickableSpan click1 = new UnderlineClickableSpan();
				content.setSpan(click1, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				TextView l = new TextView(context);
				LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 5, 0, 5);
				l.setLayoutParams(params);
				l.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				l.setMaxLines(2);
				l.setText(entry.getKey());
				l.setTextSize(13);
				l.setWidth(2);
				FontBoldTextView v = new FontBoldTextView(context);
				LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params1.setMargins(0, 5, 0, 5);
				v.setLayoutParams(params1);
				v.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				v.setMaxLines(2);
				v.setTextSize(13);
				v.setWidth(2);
				v.setTextColor(context.getResources().getColor(R.color.black));

				// The span together with LinkMovementMethod makes the value clickable only when
				// the row has a link; otherwise the status is plain text.
				if (entry.getKey().equals("status")) {

					SpannableString content1 = new SpannableString(entry.getValue());
					UnderlineClickableSpanB click2 = new UnderlineClickableSpanB();
					content1.setSpan(click2, 0, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					DebugLog.appendAndLog(new StringBuilder(""), link, "linkurlvalue");

					if (!link.equals("")) {
						Log.d("con1", "sss");
						v.setText(content1);
						v.setMovementMethod(LinkMovementMethod.getInstance());

						// textcolor must be a string Color.parseColor accepts, such as #RRGGBB or
						// a named color, or it throws IllegalArgumentException. An empty textcolor
						// falls back to the yellow resource.
						if (!colorCode.equals(""))
							v.setLinkTextColor(Color.parseColor(colorCode));
						else
							v.setLinkTextColor(context.getResources().getColor(com.ixdenia.R.color.yellow_a700));

					} else {
						Log.d("con2", "sss");
						v.setText(entry.getValue());
					}

				} else {
					v.setText(entry.getValue());
				}

				// The listener is attached even to entries that the check below keeps out of the
				// column.
				v.setOnClickListener(new StatusLinkClickListener(this,position,entry));

				// Left-column entries keyed exactly linkurl, textcolor or broswer are built but
				// not shown.
				if (!entry.getKey().equals("linkurl") && !entry.getKey().equals("textcolor")&&!entry.getKey().equals("broswer")) {
					rowHolder.linearLayoutLeft.addView(l);
					rowHolder.linearLayoutLeft.addView(v);
				}
			} else {
				SpannableString content = new SpannableString(entry.getValue());
				UnderlineClickableSpanC click3 = new UnderlineClickableSpanC();
				content.setSpan(click3, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				FontTextView m = new FontTextView(context);
				LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params2.setMargins(0, 5, 0, 5);
				m.setLayoutParams(params2);
				m.setGravity(Gravity.RIGHT);
				m.setMaxLines(2);
				m.setText(entry.getKey());
				m.setTextSize(13);
				m.setWidth(2);
				FontBoldTextView n = new FontBoldTextView(context);
				LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params3.setMargins(0, 5, 0, 5);
				n.setLayoutParams(params3);
				n.setGravity(Gravity.RIGHT);
				n.setMaxLines(2);
				n.setTextSize(13);
				n.setWidth(2);
				n.setTextColor(context.getResources().getColor(R.color.black));


				if (entry.getKey().equals("status")) {

					SpannableString content1 = new SpannableString(entry.getValue());
					UnderlineClickableSpanD click2 = new UnderlineClickableSpanD();
					content1.setSpan(click2, 0, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					if (!link.equals("")) {
						n.setMovementMethod(LinkMovementMethod.getInstance());
						n.setText(content1);

						if (!colorCode.equals(""))
							n.setLinkTextColor(Color.parseColor(colorCode));
						else
							n.setLinkTextColor(context.getResources().getColor(com.ixdenia.R.color.yellow_a700));
					} else {
						Log.d("con4", "sss");
						n.setText(entry.getValue());
					}

				} else {
					n.setText(entry.getValue());
				}

				// The right column hides keys that merely contain linkurl or textcolor, as well as
				// the exact key broswer.
				if (!entry.getKey().contains("linkurl") && !entry.getKey().contains("textcolor")&&!entry.getKey().equals("broswer")) {
					rowHolder.linearLayoutRight.addView(m);
					rowHolder.linearLayoutRight.addView(n);
				}

				// Right-column values get the B variant of the status listener; the left column
				// gets the plain one.
				n.setOnClickListener(new StatusLinkClickListenerB(this,position,entry));

			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every item uses the same sloansreport layout, whatever the viewType.
		RowHolder row = new RowHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, com.ixdenia.R.layout.sloansreport, parent, false));
		return row;
	}
}
