/*
 * An expandable list of commission plans in which each group row shows one plan's margin type,
 * provider and margin, and its single child row shows the same plan's billing text and amount
 * range. originalItems holds the full list and filteredItems the list on screen; both start as the
 * same list, and getFilter narrows filteredItems to plans whose marginType equals the query,
 * ignoring case. Both row views recolour their labels from the stored "fontcolor" preference.
 * Tapping "View" on a variable plan sends a ViewVariableMargins request whose callback receives
 * this adapter. showPopup lists serviceItems in a full-screen popup whose pay and cancel buttons
 * get listeners holding this adapter.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CommissionPlan;
import com.ixdenia.model.MarginRange;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Expandable list adapter that shows the margin plans of the services and
 * can filter them by margin type.
 */

public final class ServiceMarginAdapter extends BaseExpandableListAdapter implements Filterable
{
	/**
	 * Full, unfiltered list; group ids are indexes into it.
	 */
	public ArrayList<CommissionPlan> originalItems;
	/**
	 * List currently shown; every group and child lookup reads it.
	 */
	public ArrayList<CommissionPlan> filteredItems;
	/**
	 * Not assigned in this class; showPopup hands its current value to the popup's
	 * RemittanceAdapter.
	 */
	public ArrayList<MarginRange> serviceItems;
	public final Activity activity;
	public Button btnPay;
	public Button btnCan;
	public MarginRange selectedItem;
    public PrefsStore prefs;
	public RecyclerView recyclerView;
    public PopupWindow popupWindow;
    /**
     * Set from the tapped plan just before the margins request is sent.
     */
    public String variableId;
    public String selectedValue;


	/**
     * Keeps the given list as both the original and the filtered items.
     *
     * @param list the margin plans to show
     * @param activity the hosting activity
     */
    public ServiceMarginAdapter(ArrayList list, FragmentActivity activity)
    {
        super();
        // Both fields hold the same list object until a filter publishes results, so until then
        // getGroupId returns each group's own position.
        this.originalItems = list;
        this.activity = activity;
        this.filteredItems = list;

    }

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Each group has exactly one child (getChildrenCount returns 1), and that child is the
		// group's plan itself, so childPosition is ignored.
		return filteredItems.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
		final TextView description, desc, txtLimit, txtHIN, txtHSN, txtBM, txtRecAng;
        LayoutInflater inflater = null;
		final LinearLayout ll_desc;

        // A recycled row is reused and only a null convertView is inflated; the view lookups below
        // still run on every call because no holder is cached.
        if (convertView == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.services_listitem_expended, null);
        }
        txtLimit = (TextView)convertView.findViewById(R.ViewIds.limit);
		txtHIN = (TextView)convertView.findViewById(R.ViewIds.hsn_name);
        txtHSN = (TextView)convertView.findViewById(R.ViewIds.tds_name);
		 desc = (TextView) convertView.findViewById(R.ViewIds.model);
        description = (TextView) convertView.findViewById(R.ViewIds.desc);
        ll_desc = (LinearLayout)convertView.findViewById(R.ViewIds.ll_desc);
		 // The HIN label is hidden in every child row.
		 txtHIN.setVisibility(View.GONE);

		CommissionPlan Field = (CommissionPlan) getChild(groupPosition, childPosition);
		Log.e("1111","111111  description   ");
		desc.setText(Field.billing);
		txtBM = (FontTextView)convertView.findViewById(R.ViewIds.billing_model);
		  txtRecAng = (FontTextView)convertView.findViewById(R.ViewIds.acc_limit);
		// For example, minAmount 100 and maxAmount 5000 display as "100-5000".
		txtLimit.setText(Field.minAmount + "-" + Field.maxAmount);
        // Rebuilt on every bind; the same field is read by the "View" click handler in
        // getGroupView.
        prefs = new PrefsStore(activity);
        try {
            // Exactly "#ffffff" turns every label black, any other non-empty value is parsed and
            // applied, and a missing or empty value keeps the layout colours. A malformed value
            // makes the first parseColor throw, and the catch then leaves all labels unchanged.
            String strFontColor = PrefsStore.getText("fontcolor");
            if ((strFontColor != null) && (strFontColor.length() > 0)) {
                if (strFontColor.equals("#ffffff")) {
                    txtLimit.setTextColor(Color.parseColor("#000000"));
                    txtHIN.setTextColor(Color.parseColor("#000000"));
                    txtHSN.setTextColor(Color.parseColor("#000000"));
                    desc.setTextColor(Color.parseColor("#000000"));
                    description.setTextColor(Color.parseColor("#000000"));
                    txtBM.setTextColor(Color.parseColor("#000000"));
                    txtRecAng.setTextColor(Color.parseColor("#000000"));
                } else {
                    txtBM.setTextColor(Color.parseColor(strFontColor));
                    txtRecAng.setTextColor(Color.parseColor(strFontColor));
                    txtLimit.setTextColor(Color.parseColor(strFontColor));
                    txtHIN.setTextColor(Color.parseColor(strFontColor));
                    txtHSN.setTextColor(Color.parseColor(strFontColor));
                    desc.setTextColor(Color.parseColor(strFontColor));
                    description.setTextColor(Color.parseColor(strFontColor));
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return filteredItems.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return filteredItems.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// The id is the plan's index in the full list, so it follows the plan when filtering
		// shifts positions, as hasStableIds promises. For example, with originalItems [A, B, C]
		// and filteredItems [C], group 0 gets id 2; equal duplicates both get the first match's
		// index.
		return originalItems.indexOf(filteredItems.get(groupPosition));
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
			ViewGroup parent)
	{
        LayoutInflater inflater = null;
		final TextView txtPercentage ;
		final TextView txtRemmService, txtType, txtPLanName;
		final ImageView imgArrow;

		if (convertView == null)
		{
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.services_listitem, null);
		}
		Log.e("1111","111111  " + groupPosition);
		final CommissionPlan groupField = filteredItems.get(groupPosition);
		 txtRemmService = (TextView) convertView.findViewById(R.ViewIds.connection);
		 txtType = (TextView) convertView.findViewById(R.ViewIds.connection_name);
		 txtPLanName = (TextView) convertView.findViewById(R.ViewIds.txt_margin_type);
         txtPercentage = (TextView) convertView.findViewById(R.ViewIds.margin);
		View viewLine = convertView.findViewById(R.ViewIds.view1);
        imgArrow = (ImageView) convertView.findViewById(R.ViewIds.img_arrow);

        prefs = new PrefsStore(activity);
        try {
            String strFontColor = PrefsStore.getText("fontcolor");
            if ((strFontColor != null) && (strFontColor.length() > 0)) {
                if (strFontColor.equals("#ffffff")) {
                    txtRemmService.setTextColor(Color.parseColor("#000000"));
                    txtType.setTextColor(Color.parseColor("#000000"));
                    txtPLanName.setTextColor(Color.parseColor("#000000"));
                    txtPercentage.setTextColor(Color.parseColor("#000000"));
                } else {
                    txtRemmService.setTextColor(Color.parseColor(strFontColor));
                    txtType.setTextColor(Color.parseColor(strFontColor));
                    txtPLanName.setTextColor(Color.parseColor(strFontColor));
                    txtPercentage.setTextColor(Color.parseColor(strFontColor));
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

		// Set on every bind because a recycled row may still show the arrow of another group.
		if (!isExpanded) {

			imgArrow.setImageResource(R.drawable.ic_arrow_down);

		} else {

			imgArrow.setImageResource(R.drawable.ic_arrow_upward);
		}


		// "Variable" plans show the word "View" instead of a figure; any other plan shows margin
		// and type, so margin 2.5 with type "Flat" reads "2.5/Flat".
		txtPercentage.setText(groupField.marginType.equals("Variable") ? "View" : groupField.margin + "/" +  groupField.marginType);


		// Variable plans load their margins from the server on tap
		txtPercentage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A new listener is attached on each bind and captures this row's plan; it acts
				// only while the label reads "View", so fixed plans ignore taps.
				if(txtPercentage.getText().toString().equals("View")) {

					// Kept on the adapter, where the callback holding this adapter can reach it.
					variableId = groupField.variableId;
					// The progress dialog is shown before the request is built and sent; user id,
					// role id and token come from the stored preferences.
					DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
					HashMap<String, String> hmWStrings = new HashMap<String, String>();
					hmWStrings.put("type", "ViewVariableMargins");
					hmWStrings.put("userid", prefs.getText("userid"));
					hmWStrings.put("eDevice", "ANDROID");
					hmWStrings.put("admin_id", "10001");
					hmWStrings.put("variable_id", variableId);
					hmWStrings.put("roleid", prefs.getText("roleid"));
					hmWStrings.put("token", prefs.getText("token"));

					// The response is delivered to ChargeRequestCallback, which receives this
					// adapter.
					RestClient.createApiInterfaceWithRetry().getResponse(hmWStrings)
							.X(new ChargeRequestCallback(ServiceMarginAdapter.this));
				}
			}
		});


		txtRemmService.setText(groupField.marginType);
		txtPLanName.setText(groupField.marginType);
		txtType.setText(groupField.serviceProvider);

		return convertView;
	}

	/**
	 * Inflates the popup layout, lists serviceItems in its RecyclerView, and shows it full screen
	 * over the activity.
	 */
	public void showPopup() {
		HashMap<String,String> hm = new HashMap<String, String>();
		LayoutInflater inflater = activity.getLayoutInflater();
		View popUpView = inflater.inflate(R.layout.remmitanceadapter, null);

		recyclerView = (RecyclerView) popUpView.findViewById(R.ViewIds.recyclerView);
        ImageView expandedImage = (ImageView) popUpView.findViewById(R.ViewIds.ic_service_provider);
        ImageView imgClose = (ImageView) popUpView.findViewById(R.ViewIds.expandedImage);
		FontTextView txtError = popUpView.findViewById(R.ViewIds.note);
		 btnPay = popUpView.findViewById(R.ViewIds.btn_pay);
		btnCan = popUpView.findViewById(R.ViewIds.btn_cancel);

		RemittanceAdapter servicesAdapter = new RemittanceAdapter(activity,serviceItems);
		recyclerView.setAdapter(servicesAdapter);

		 popupWindow = new PopupWindow(popUpView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable, even one built from a null bitmap, is what lets outside touches
		// dismiss the popup on older platform versions.
		popupWindow.setBackgroundDrawable(
				new BitmapDrawable(activity.getResources(), (Bitmap) null));

		popupWindow.getContentView().setFocusableInTouchMode(true);
		popupWindow.getContentView().setFocusable(true);
		// Centred over the activity's decor view, so the activity must still have a window when
		// this runs.
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Both listeners receive this adapter, through which they can reach popupWindow and
        // selectedItem.
        btnPay.setOnClickListener(new DialogCloseListener(ServiceMarginAdapter.this));
        btnCan.setOnClickListener(new DismissClickListener3(ServiceMarginAdapter.this));

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return false;
	}

	@Override
	public Filter getFilter()
	{
		// Filter runs performFiltering on a worker thread and then publishResults on the UI
		// thread.
		Filter filter = new Filter()
		{
			@SuppressWarnings("unchecked")
			@Override
			public void publishResults(CharSequence constraint,
					Filter.FilterResults results)
			{

				// Replaces the shown list and redraws, so group counts and positions follow the
				// new results while group ids still come from originalItems.
				filteredItems = (ArrayList<CommissionPlan>) results.values;
				notifyDataSetChanged();
			}

			@Override
			public Filter.FilterResults performFiltering(CharSequence constraint)
			{

				ArrayList<CommissionPlan> filteredResults = null;
				Filter.FilterResults results = new Filter.FilterResults();

				// In case original list class variable is not set then set it here.
				if (originalItems == null)
				{
					// Only reached if originalItems was cleared; the current shown list then
					// becomes the base list.
					originalItems = new ArrayList<>(filteredItems);
				}

				// If constraint i.e. search key is null or of size zero then no
				// need to run search query just return original list class variable as a result.
				if (constraint == null|| constraint.length() ==0)
				{
					// A null or empty query restores the full list.
					results.count = originalItems.size();
					results.values = originalItems;
				} else {
					// Both sides are lowercased and compared with equals, so the match is on the
					// whole string: query "fixed" matches marginType "Fixed" but not "Fixed Plus".
					final String query = constraint.toString().toLowerCase();

					final ArrayList<CommissionPlan> list = originalItems;

						filteredResults = new ArrayList<>();

					for (int i = 0; i < list.size(); i++) {

						final String text = list.get(i).marginType;
						Log.e("11111111111","1111111111111111    "+ text.toLowerCase() + "   " + query);
						if (text.toLowerCase().equals(query))
							{
								filteredResults.add(list.get(i));
							}
						}
					// Set result to filter list.
					results.count = filteredResults.size();
					results.values = filteredResults;
				}

				return results;
			}
		};
		return filter;
	}


}
