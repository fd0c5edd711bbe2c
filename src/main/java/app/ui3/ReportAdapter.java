/*
 * Binds report rows, each a map from column key to display text, to a RecyclerView. The
 * constructor keeps the caller's list as items, and getItemCount reports its size. getItemViewType
 * returns 1 for every position, so onCreateViewHolder inflates the report row layout.
 * onBindViewHolder then copies the Name, Mobile, Opening, Purchases, Payments and Closing values
 * of that row into the six text views.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * ReportAdapter binds a list of report rows, each a map of column name to
 * value, to a RecyclerView.
 *
 */
public final class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public ArrayList<HashMap<String, String>> items = new ArrayList<>();

	/**
	 * Constructor load the list of data into Arrays
	 * 
	 * @param list
	 *            the report rows to show
	 */
    public ReportAdapter(ArrayList list)
	{
		// The caller's list is kept by reference, so later changes to it are seen after a notify
		// call; elements must be HashMap<String, String> or the get in onBindViewHolder fails with
		// a ClassCastException.
		this.items = list;
	}

	/**
	 * ReportViewHolder holds the views of one report row.
	 */
	public final class ReportViewHolder extends RecyclerView.ViewHolder
	{
		// Declare the UI elements
		public final FontBoldTextView nameText, mobileText,openingText,purchasesText, paymentsText,closingText;

		/**
		 * Finds the six value views once per inflated row, so binding only sets text and never
		 * searches the view tree.
		 */
		public ReportViewHolder(View view)
		{
			super(view);
			nameText = view.findViewById(R.ViewIds.namevalue);
			mobileText = view.findViewById(R.ViewIds.mobilevalue);
			openingText = view.findViewById(R.ViewIds.Openingvalue);
			purchasesText = view.findViewById(R.ViewIds.Purchasesvalue);
			paymentsText = view.findViewById(R.ViewIds.Paymentsvalue);;
			closingText = view.findViewById(R.ViewIds.Closingvalue);
			LinearLayout llWhatNew = view.findViewById(R.ViewIds.ll_what_new);
			LinearLayout llWhatNew1 = view.findViewById(R.ViewIds.ll_what_new1);

		}
	}

	public final class LoadingViewHolder extends RecyclerView.ViewHolder {

		public LoadingViewHolder(View view) {
			super(view);
			ProgressBar progressBar = view.findViewById(R.ViewIds.loadmore_progress);
		}
	}

	@Override
	public int getItemViewType(int position)
	{
		items.size();
		// Every position reports type 1, the report row; type 0, the loading row, is never
		// produced here.
		return 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
        RecyclerView.ViewHolder viewHolder = null;
		View view;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		// Type 0 inflates the progress row and type 1 the report row; any other value leaves
		// viewHolder null.
		switch (viewType)
		{
			case 0:
				view = inflater.inflate(R.layout.item_progress, parent, false);
				viewHolder = new LoadingViewHolder(view);
				break;
			case 1:
				view = inflater.inflate(R.layout.dynamiccollectionreport, parent, false);
				viewHolder = new ReportViewHolder(view);
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
	{
		// Only type 1 holders are cast to ReportViewHolder, so a loading holder is never bound as
		// a report row.
		if (getItemViewType(position) == 1) {
			ReportViewHolder holder1 = (ReportViewHolder) holder;
			Map<String, String> map = new HashMap<>();
			final HashMap<String, String> map1 = items.get(position);
			// A key missing from the row map gives null from get, and that null is passed straight
			// to setText.
			holder1.nameText.setText(items.get(position).get("Name"));
			String strObt = items.get(position).get("Mobile");
			holder1.mobileText.setText(strObt);
			strObt = items.get(position).get("Opening");
			holder1.openingText.setText(strObt);
			strObt = items.get(position).get("Purchases");
			holder1.purchasesText.setText(strObt);
			strObt = items.get(position).get("Payments");
			holder1.paymentsText.setText(strObt);
			strObt = items.get(position).get("Closing");
			holder1.closingText.setText(strObt);
		}
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}
}
