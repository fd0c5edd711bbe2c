package com.ixdenia.lead;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.dialog.ErrorDialog;
import app.listener.DismissCallback;
import app.prefs.PrefsStore;
import lead.LeadFragment;
import lead.StatusListClickListener;
import lead.SubmitLeadClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

/**
 * Field visit leads. One tab (LeadFragment); the add button opens the lead form sheet, whose
 * status picker is StatusListClickListener and whose submit is SubmitLeadClickListener, and
 * LeadSubmitCallback handles the reply.
 */
public class LeadTabActivity extends AppCompatActivity {
    public PrefsStore prefs;
    /** The last server reply, as JSON text; LeadSubmitCallback fills it. */
    public String responseJson = "";
    /** Error text that showErrorDialog shows. */
    public String message = "";
    /** The picked status; SubmitLeadClickListener requires it to be non-empty. */
    public TextView statusText;
    /** The lead form sheet; closed by LeadSubmitCallback on success. */
    public BottomSheetDialog leadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leadtabactivity);
        prefs = new PrefsStore(this);

        ImageView backBtn = (ImageView) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager.setAdapter(new LeadPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        ImageButton addButton = (ImageButton) findViewById(R.id.fab);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeadForm();
            }
        });
    }

    /** Opens a fresh lead form; the status picked last time is cleared. */
    private void showLeadForm() {
        leadDialog = new BottomSheetDialog(this);
        View form = getLayoutInflater().inflate(R.layout.addleadform, null);
        Edittext_ipay nameField = (Edittext_ipay) form.findViewById(R.id.name);
        Edittext_ipay shopNameField = (Edittext_ipay) form.findViewById(R.id.shopname);
        Edittext_ipay mobileField = (Edittext_ipay) form.findViewById(R.id.mobile);
        Edittext_ipay pincodeField = (Edittext_ipay) form.findViewById(R.id.pincode);
        Edittext_ipay addressField = (Edittext_ipay) form.findViewById(R.id.address);
        Edittext_ipay remarksField = (Edittext_ipay) form.findViewById(R.id.remarks);
        statusText = (TextView) form.findViewById(R.id.status);
        statusText.setText("");
        prefs.putText("leadstatus", "");
        statusText.setOnClickListener(new StatusListClickListener(this));
        form.findViewById(R.id.btn_submit).setOnClickListener(new SubmitLeadClickListener(this,
                nameField, shopNameField, mobileField, pincodeField, addressField, remarksField));
        leadDialog.setContentView(form);
        leadDialog.show();
    }

    /** Shows message, or the connection hint when it is empty. */
    public void showErrorDialog() {
        try {
            final ErrorDialog errorDialog = new ErrorDialog(this);
            errorDialog.setTitle("Oops");
            if (message == null || message.equals("")) {
                errorDialog.setMessage("Check Your Internet Connection");
            } else {
                errorDialog.setMessage(message);
            }
            errorDialog.showOkButton();
            errorDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    errorDialog.dismiss();
                }
            });
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The single "Leads" tab. */
    public static final class LeadPagerAdapter extends FragmentPagerAdapter {
        public LeadPagerAdapter(FragmentManager manager) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return new LeadFragment();
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Leads";
        }
    }
}
