package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.MyAccounts;
import com.ixdenia.Views.Edittext_ipay;

import java.util.ArrayList;

import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

/**
 * "KYC Details" tab of MyAccounts: the GPS address, the PAN and Aadhaar numbers, the document
 * statuses with their upload buttons (uploadButton), one row per
 * KYC document named in the stored "kycvalue" list (addKycField), and an eKYC sheet whose
 * update button sends the verification (EkycVerifyClickListener). The rows and inputs are
 * static because MyAccounts rebuilds the rows and reads the numbers when it uploads.
 */
public class KycFragment extends Fragment {

    public static LinearLayout addButtonLayout;
    public static ArrayList<Edittext_ipay> inputFields = new ArrayList<Edittext_ipay>();
    public static ArrayList<TextInputLayout> inputLayouts = new ArrayList<TextInputLayout>();
    public static TextView gpsValueText;
    public static Edittext_ipay aadhaarInput, panInput;

    public BottomSheetDialog ekycSheet;
    /** OTP sheet of the eKYC step; PanLinkCallback shows it after a verified reply when it has been built. */
    public BottomSheetDialog otpSheet;
    public Button ekycUpdateButton;
    public PrefsStore prefs;
    public String response, message;
    public ProgressDialog2 progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefs = new PrefsStore(getContext());
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);

        gpsValueText = new TextView(getContext());
        gpsValueText.setText(prefs.getText("addressprofile"));
        column.addView(gpsValueText);
        panInput = new Edittext_ipay(getContext());
        panInput.setHint("PAN Number");
        panInput.setText(prefs.getText("pancardvalue"));
        column.addView(panInput);
        aadhaarInput = new Edittext_ipay(getContext());
        aadhaarInput.setHint("Aadhaar Number");
        aadhaarInput.setText(prefs.getText("aadhaarcardvalue"));
        column.addView(aadhaarInput);

        // Document uploads: link and the action tell MyAccounts which confirmation sheet and upload
        // task follow the crop ("0" PAN, "2" other document); the statuses come from the last profile load.
        TextView statusText = new TextView(getContext());
        statusText.setText("PAN: " + prefs.getText("pan_status") + "\nOther Document: " + prefs.getText("otherdoc_status"));
        column.addView(statusText);
        column.addView(uploadButton("Upload PAN", "0"));
        column.addView(uploadButton("Upload Other Document", "2"));

        addButtonLayout = new LinearLayout(getContext());
        addButtonLayout.setOrientation(LinearLayout.VERTICAL);
        column.addView(addButtonLayout);
        buildKycRows();

        // The eKYC sheet repeats the two numbers; its button sends them for verification.
        ekycSheet = new BottomSheetDialog(getActivity());
        LinearLayout sheetColumn = new LinearLayout(getContext());
        sheetColumn.setOrientation(LinearLayout.VERTICAL);
        Edittext_ipay sheetPan = new Edittext_ipay(getContext());
        sheetPan.setHint("PAN Number");
        sheetColumn.addView(sheetPan);
        Edittext_ipay sheetAadhaar = new Edittext_ipay(getContext());
        sheetAadhaar.setHint("Aadhaar Number");
        sheetColumn.addView(sheetAadhaar);
        ekycUpdateButton = new Button(getContext());
        ekycUpdateButton.setText("Verify");
        ekycUpdateButton.setOnClickListener(new EkycVerifyClickListener(this, sheetPan, sheetAadhaar));
        sheetColumn.addView(ekycUpdateButton);
        Button closeButton = new Button(getContext());
        closeButton.setText("Close");
        closeButton.setOnClickListener(new DismissPopupClickListener(this));
        sheetColumn.addView(closeButton);
        ekycSheet.setContentView(sheetColumn);

        Button ekycButton = new Button(getContext());
        ekycButton.setText("eKYC");
        ekycButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ekycSheet.show();
            }
        });
        column.addView(ekycButton);
        return scroll;
    }

    /** A button that picks, crops and uploads the document numbered document. */
    private Button uploadButton(String label, final String document) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefs.putText("link", document);
                if (MyAccounts.pagerListener != null) {
                    MyAccounts.pagerListener.onSubmitted(0, document, "");
                }
            }
        });
        return button;
    }

    /** One row per entry of the stored "kycvalue" list. */
    public final void buildKycRows() {
        addButtonLayout.removeAllViews();
        inputFields = new ArrayList<Edittext_ipay>();
        inputLayouts = new ArrayList<TextInputLayout>();
        ArrayList values = DashboardHelper.loadStringList("kycvalue");
        if (values == null) {
            return;
        }
        for (int i = 0; i < values.size(); i++) {
            addKycField(i, String.valueOf(values.get(i)));
        }
    }

    /**
     * Adds a read-only row for KYC document position, labelled label. A tap stores the position
     * as positionvalue and asks MyAccounts to pick the document image.
     */
    public static void addKycField(final int position, final String label) {
        TextInputLayout layout = new TextInputLayout(addButtonLayout.getContext());
        layout.setHint(label);
        final Edittext_ipay field = new Edittext_ipay(addButtonLayout.getContext());
        field.setFocusable(false);
        field.setFocusableInTouchMode(false);
        field.setText(label);
        layout.addView(field);
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PrefsStore(view.getContext()).putText("positionvalue", String.valueOf(position));
                if (MyAccounts.pagerListener != null) {
                    MyAccounts.pagerListener.onSubmitted(0, "dynamickyc", "single");
                }
            }
        });
        inputFields.add(field);
        inputLayouts.add(layout);
        addButtonLayout.addView(layout);
    }

    /** Closes the progress dialog, if one was shown. */
    public static void hideProgress(KycFragment fragment) {
        try {
            fragment.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows message as an error. */
    public void showMessageDialog() {
        DialogManager.getInstance().showError(getActivity(), "Oops", message, "Ok", () -> { });
    }

    /** Shows message as a success. */
    public void showSuccessDialog() {
        DialogManager.getInstance().showSuccess(getActivity(), "", message, "Ok", () -> { });
    }

    /** After a successful KYC request the document rows are built again. */
    public void onRequestSucceeded() {
        if (addButtonLayout != null) {
            buildKycRows();
        }
    }
}
