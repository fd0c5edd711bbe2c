/*
 * Builds the profile tab for the business account. It loads the stored details list and, when it
 * has entries, shows the first entry's name with a letter tile made from its first character.
 * Tapping the edit row opens the edit-profile screen.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.avatar.AvatarIcon;
import com.ixdenia.R;
import com.ixdenia.accountsbook.BusinessEditProfileActivity;
import com.ixdenia.model.TextModel;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import java.util.ArrayList;

public class BusinessProfileFragment extends Fragment {

    /**
     * Views and helpers are fields rather than locals, but they are only set inside onCreateView.
     */
    public LinearLayout editProfileLayout;
    public ImageView logoView;
    public TextView businessNameView;
    public ArrayList<TextModel> prefs;
    public DashboardHelper dashboardHelper;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more, container, false);


        editProfileLayout = (LinearLayout) rootView.findViewById(R.id.editprofile);


        logoView=(ImageView)rootView.findViewById(R.id.logocolor);
        businessNameView=(TextView) rootView.findViewById(R.id.businessname);
        dashboardHelper=new DashboardHelper(getActivity());
        // prefs starts as an empty list, so it is never null even when no details are stored.
        prefs=new ArrayList<>();
        PrefsStore pref=new PrefsStore(getActivity());
        // Both null and empty lists skip the header. The logo and name then keep their layout
        // defaults.
        if (dashboardHelper.loadDetailsArray(getActivity()) != null){
            if (dashboardHelper.loadDetailsArray(getActivity()).size()>0){
           prefs= dashboardHelper.loadDetailsArray(getActivity());

                // letter tile built from the first character of the business name
                AvatarIcon avatarDrawable = new AvatarIcon.LetterTileBuilder()
                        .build(com.lib.sps.R.color.white, String.valueOf(prefs.get(0).text.toUpperCase().charAt(0)));

                logoView.setImageDrawable(avatarDrawable);

                businessNameView.setText(prefs.get(0).text);
            }

        }





        editProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity starts the edit screen because the intent is built with this
                // fragment's activity as context.
                Intent goToNextActivity= new Intent(getActivity(), BusinessEditProfileActivity.class);
                getActivity().startActivity(goToNextActivity);
            }
        });

        return rootView;
    }

}
