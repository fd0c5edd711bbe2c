/*
 * Account screen fragment: onCreateView inflates the layout, fills merchant name, merchant id and
 * terminal id from the TerminalParameters singleton, and builds a two-entry nav list whose clicks
 * open support or about content. The close icon returns to HomeActivity, and logout goes through a
 * confirmation dialog that calls PaymentManager's logout before returning to PaymentActivity. Both
 * exits start the next activity and then finish the host. The values shown are read once per view
 * creation, so later changes appear only when the view is rebuilt.
 */
package in.raltevik.payment.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

@Sanitized
public class AccountFragment extends Fragment {

    public static final String TAG = "AccountFragment";
    TextView merchantName, merchantId, terminalId;
    LinearLayout logout;
    ListView accountNavList;
    TextView title;
    View dummyview;
    ImageView imgviewClose;
    public AccountFragment(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.raltevik_fragment_account, container, false);
        merchantName = (TextView) view.findViewById(R.id.merchantName);
        merchantId = (TextView) view.findViewById(R.id.merchantId);
        terminalId = (TextView) view.findViewById(R.id.terminalId);
        logout = (LinearLayout) view.findViewById(R.id.logout);
        dummyview = view.findViewById(R.id.dummyview);
        dummyview.setVisibility(View.INVISIBLE);
        dummyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hidden view opens print options only when a print log URL is set and
                // non-empty; otherwise a click does nothing.
                if(PrintLog.printLogUrl!=null && PrintLog.printLogUrl.length()>0){
                    PrintLog.showPrintOptions(getActivity());
                }

            }
        });
        accountNavList = (ListView) view.findViewById(R.id.accountNavList);
        imgviewClose = (ImageView) view.findViewById(R.id.imgview_close);
        title = (TextView) view.findViewById(R.id.title);
        imgviewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting HomeActivity and then finishing the host means pressing back from home
                // does not return to this screen.
                startActivity(new Intent(getActivity(),HomeActivity.class));
                getActivity().finish();
            }
        });
        merchantName.setText(TerminalParameters.getInstance().getMerchantName());
        merchantId.setText(TerminalParameters.getInstance().getMid());
        terminalId.setText(TerminalParameters.getInstance().getTid());
        title.setText("Account");
        // Each entry is a map with id, image and text keys. The click handler below looks entries
        // up by list position and branches on id, so a new entry needs both a map here and a
        // branch there.
        ArrayList<HashMap<String, Object>> navlist = new ArrayList<>();
        HashMap<String, Object> item1 = new HashMap<>();
        item1.put("id", "support");
        item1.put("image", R.drawable.raltevik_ic_headset_primary);
        item1.put("text", "Support");
        navlist.add(item1);
        HashMap<String, Object> item2 = new HashMap<>();
        item2.put("id", "about");
        item2.put("image", R.drawable.raltevik_ic_info_primary);
        item2.put("text", "About Us");
        navlist.add(item2);
        NavListAdapter listAdapter = new NavListAdapter(navlist, getContext());
        accountNavList.setAdapter(listAdapter);
        accountNavList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                // Assumes the adapter shows navlist in list order, so the clicked position indexes
                // the same map.
                HashMap<String, Object> selectedItem = navlist.get(postion);
                String id = String.valueOf(selectedItem.get("id"));
                if (id.compareToIgnoreCase("support") == 0) {
                    // Support prefers the help URL whenever it is non-null. It falls back to the
                    // phone number only when the URL is null and the number is non-empty, and
                    // otherwise shows a toast.
                    if(TerminalParameters.getInstance().getHelpUrl() !=null){
                        SDKUtils.WebViewDialog(getActivity(), TerminalParameters.getInstance().getHelpUrl());
                    }else if (TerminalParameters.getInstance().getPhone() != null && TerminalParameters.getInstance().getPhone().length() > 0) {
                        SDKUtils.showSupportNumberDialog(getActivity(), TerminalParameters.getInstance().getPhone());
                    } else {
                        Toast.makeText(getActivity(), "No Support Number Available", Toast.LENGTH_LONG).show();
                    }
                } else if (id.compareToIgnoreCase("about") == 0) {
                    // About only checks the URL for null; a null URL gets a toast instead of a
                    // dialog.
                    if(TerminalParameters.getInstance().getAboutus() !=null){
                        SDKUtils.WebViewDialog(getActivity(), TerminalParameters.getInstance().getAboutus());
                    }else{
                        Toast.makeText(getActivity(), "No Info Available", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog(AccountFragment.this);
            }
        });
        return view;
    }

    /**
     * Static helper that takes the fragment explicitly. The negative button's null listener just
     * closes the dialog, so only the positive choice logs out, opens PaymentActivity and finishes
     * the host.
     */
    public static void showLogoutDialog(AccountFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle("Logout");
        builder.setMessage("Are you sure you want to logout?");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PaymentManager.getInstance().logout();
                fragment.startActivity(new Intent(fragment.getActivity(),PaymentActivity.class));
                fragment.getActivity().finish();
            }
        });
        builder.setNegativeButton(android.R.string.no, null);
        builder.show();
    }
}
