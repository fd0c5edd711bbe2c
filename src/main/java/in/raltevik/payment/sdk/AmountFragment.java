/*
 * Amount entry step of a payment flow hosted by CommonPaymentActivity. submitAmount converts the
 * typed amount to paise and hands it to the host, which then shows the UPI scan-to-pay dialog or
 * starts card detection. For some transaction types, onCreateView skips entry and starts card
 * detection at once with zero. Back presses and the close icon both go to the host's
 * confirmTransactionDialog. The host reference is set in onCreate, which runs before onCreateView
 * and submitAmount use it.
 */
package in.raltevik.payment.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

@Sanitized
public class AmountFragment extends Fragment {
    EditText edit_text_amount;
    ImageView toolbar_icon, imgview_close;
    TextView heading_title, text_view_wait, title;
    LinearLayout amount_group;
    CommonPaymentActivity commonPaymentActivity;
    Button btn_next;

    /**
     * Amount in paise; input 12.5 becomes 1250.0. It is reassigned on each successful parse and
     * set to zero for the transaction types that skip entry.
     */
    Double amount = 0.0;
    /**
     * Computed when the fragment is constructed, from the transaction type current at that moment;
     * onCreateView overwrites the heading with a fresh lookup anyway.
     */
    String mTransactionType = Utils.getTransactionTypeForHeading(PaymentManager.getInstance().getTransactionType());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a CommonPaymentActivity; any other host throws
        // ClassCastException here.
        if(commonPaymentActivity == null){
            commonPaymentActivity =  (CommonPaymentActivity) requireActivity();
        }
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                commonPaymentActivity.confirmTransactionDialog();

            }
        };
        // Registered with this fragment as lifecycle owner, so the callback intercepts back only
        // while the fragment is started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    public AmountFragment() {

    }
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amount, container, false);
        // Pan mode shifts the window rather than resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toolbar_icon = (ImageView) view.findViewById(R.id.toolbar_icon);
        imgview_close = (ImageView) view.findViewById(R.id.imgview_close);
        heading_title = (TextView) view.findViewById(R.id.heading_title);
        title = (TextView) view.findViewById(R.id.title);
        amount_group = (LinearLayout) view.findViewById(R.id.amount_group);
        heading_title.setText(mTransactionType);
        edit_text_amount = (EditText) view.findViewById(R.id.edit_text_amount);
        text_view_wait = (TextView) view.findViewById(R.id.text_view_wait);
        // Focus is requested before the keyboard is shown below, since showSoftInput targets the
        // focused field.
        edit_text_amount.requestFocus();
        if(RaltevikPaymentConstants.getInstance().getBitmap() !=null){
            Bitmap bitmap = RaltevikPaymentConstants.getInstance().getBitmap();
            toolbar_icon.setImageBitmap(bitmap);
        }
        /*ask before cancelling the transaction*/
        imgview_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPaymentActivity.confirmTransactionDialog();
            }
        });
        /*show keyboard for the amount field*/
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit_text_amount, InputMethodManager.SHOW_IMPLICIT);
        Utils.AmountEditTextWatch(edit_text_amount);
        btn_next = (Button) view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAmount(AmountFragment.this);
            }
        });



        // For types 3, 8, 10 and 11 no amount is asked for. Zero goes to the host, and card
        // detection starts while the view is still being created, without waiting for Next.
        if (PaymentManager.getInstance().getTransactionType() == 3
                || PaymentManager.getInstance().getTransactionType() == 8  ||
                PaymentManager.getInstance().getTransactionType() == 10  ||
                PaymentManager.getInstance().getTransactionType() == 11) {
            amount = 0.0d;
            this.commonPaymentActivity.setTransactionamount(amount);
            this.commonPaymentActivity.startCardDetection(false);
        }

        // Replaces the heading set earlier from mTransactionType with a lookup of the current
        // transaction type.
        heading_title.setText(Utils.getTransactionTypeForHeading(PaymentManager.getInstance().getTransactionType()));
        return view;
    }

    public static void submitAmount(AmountFragment fragment){
        // Only the empty string is screened; blank or non-numeric text such as "." reaches
        // parseDouble, which throws NumberFormatException; that is caught and refused with a toast.
        if (!fragment.edit_text_amount.getText().toString().equalsIgnoreCase("")) {
            try {
                fragment.amount = Double.parseDouble(fragment.edit_text_amount.getText().toString()) * 100;//Paise conversion
            } catch (NumberFormatException e) {
                Toast.makeText(fragment.getContext(), "Please Enter Valid Amount", Toast.LENGTH_LONG).show();
                return;
            }
            // Only a positive paise value proceeds; input 0 parses to 0.0 and reaches the toast
            // below.
            if (fragment.amount > 0.0) {
                // The input group and title are hidden and the wait text shown before handing off,
                // so the screen shows only the wait message while the host proceeds.
                fragment.amount_group.setVisibility(View.INVISIBLE);
                fragment.title.setVisibility(View.INVISIBLE);
                fragment.text_view_wait.setVisibility(View.VISIBLE);
                fragment.commonPaymentActivity.setTransactionamount(fragment.amount);
                // Type 20 goes to the UPI scan-to-pay dialog; every other type starts card
                // detection.
                if(PaymentManager.getInstance().getTransactionType() == 20){
                    fragment.commonPaymentActivity.showUpiScanToPayDialog();
                }else {
                    fragment.commonPaymentActivity.startCardDetection(false);
                }
            } else {
                Toast.makeText(fragment.getActivity(), "Amount Should Be Greater Than Zero", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(fragment.getContext(), "Please Enter Valid Amount", Toast.LENGTH_LONG).show();
        }
    }
}
