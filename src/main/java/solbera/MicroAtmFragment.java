/*
 * Fragment showing three transaction tiles from the micro_atm_main layout. onCreateView inflates
 * the view, hides the toolbar and sets the title from SessionStore. It wires each tile to the same
 * action: save a type code under "ttype" in PrefsStore, then start AEPSActivity with that code as
 * the "ttype" extra. The withdraw tile uses WA, the enquiry tile uses BC and the statement tile
 * uses MS.
 */
package solbera;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.listeners.SessionStore;
import app.prefs.PrefsStore;

import com.ixdenia.AEPSActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

public class MicroAtmFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
    public View rootView;
    public PrefsStore prefs;
    public RelativeLayout withdrawLayout;
    public RelativeLayout enquiryLayout;
    public RelativeLayout statementLayout;
    public Toolbar toolbar;
    public FontTextView toolbarTitle;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.micro_atm_main, container, false);
        prefs = new PrefsStore(getActivity());
        withdrawLayout = rootView.findViewById(R.id.rl_withdraw);
        toolbar = rootView.findViewById(R.id.toolbar1);
        prefs = new PrefsStore(getActivity());
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        FontTextView balanceTitle = rootView.findViewById(R.id.bal_title);
        // The title is read from the shared SessionStore singleton when the view is created.
        toolbarTitle.setText(SessionStore.getInstance().titleText);
        enquiryLayout = rootView.findViewById(R.id.rl_enquiry);
        statementLayout = rootView.findViewById(R.id.rl_statement);
        toolbar.setVisibility(View.GONE);

        withdrawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The type is written to prefs before the activity starts and is also sent as an
                // extra, so it is available to AEPSActivity in both places.
                prefs.putText("ttype", "WA");
                Intent intent = new Intent(getActivity(), AEPSActivity.class);
                intent.putExtra("ttype", "WA");
                startActivity(intent);
            }
        });

        enquiryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                prefs.putText("ttype", "BC");
                Intent intent = new Intent(getActivity(), AEPSActivity.class);
                intent.putExtra("ttype", "BC");
                startActivity(intent);
            }
        });

        statementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                prefs.putText("ttype", "MS");
                Intent intent = new Intent(getActivity(), AEPSActivity.class);
                intent.putExtra("ttype", "MS");
                startActivity(intent);
            }
        });
        return rootView;
    }
}
