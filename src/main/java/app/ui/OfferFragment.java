package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ui3.OfferListAdapter;
import com.ixdenia.OfferPlanActivity;
import com.ixdenia.R;

/**
 * The single "Offer" tab of OfferPlanActivity: lists the offers that OfferPlanResponseCallback put
 * in OfferPlanActivity.items.
 */
public class OfferFragment extends Fragment
{
    public RecyclerView mRecyclerView;

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.browse_plan, viewgroup, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (OfferPlanActivity.items != null)
        {
            mRecyclerView.setAdapter(new OfferListAdapter(getActivity(), OfferPlanActivity.items));
        }
        return view;
    }
}
