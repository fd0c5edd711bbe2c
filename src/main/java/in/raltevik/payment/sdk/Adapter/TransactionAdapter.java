/*
 * Lists transaction menu rows, each an icon and a title, and turns a tap into a transaction
 * request. Every row gets a SharedClickListener built with kind 1, this adapter and the row's
 * holder. The static selectTransactionType takes an adapter and a holder and reads the title shown
 * in that holder. It stores a transaction-type code on the PaymentManager singleton and, for some
 * titles, asks HomeActivity to start the payment. As in the heading adapters, each new holder
 * replaces the adapter's context with the inflated view's context, which binding uses for
 * drawables.
 */
package in.raltevik.payment.sdk.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import listeners.SharedClickListener;

import in.raltevik.payment.sdk.HomeActivity;
import in.raltevik.payment.sdk.PaymentManager;
import in.raltevik.payment.sdk.R;

import java.util.List;

public class TransactionAdapter
extends RecyclerView.Adapter<TransactionAdapter.Holder> {
    private Context context;
    List<TransactionListResponse> subRecyList;
    HomeActivity homeActivity;

    /**
     * The mapping takes two steps: the title string gives an index from 0 to 16, then the index
     * gives a type code. Matching is exact and case-sensitive against the displayed text, so
     * titles set through TransactionListResponse.setText must equal these literals. An unknown
     * title keeps index -1, reaches the default case and returns without touching the transaction
     * type.
     */
    public static void selectTransactionType(TransactionAdapter adapter, Holder holder) {
        // The title comes from the TextView rather than the list, so the holder must already be
        // bound.
        String title = holder.subTitleText.getText().toString();
        int index = -1;
        switch (title) {
            case "Refund":
                index = 0;
                break;
            case "money_add":
                index = 1;
                break;
            case "Aeps Balance Enquiry":
                index = 2;
                break;
            case "Aeps Cash Withdraw":
                index = 3;
                break;
            case "preauth":
                index = 4;
                break;
            case "Generate Dynamic QR":
                index = 5;
                break;
            case "balance_enquiry_ncmc":
                index = 6;
                break;
            case "tip":
                index = 7;
                break;
            case "Void":
                index = 8;
                break;
            case "Cash Withdrawal":
                index = 9;
                break;
            case "purchase_with_cashback":
                index = 10;
                break;
            case "balance_update":
                index = 11;
                break;
            case "Balance Enquiry":
                index = 12;
                break;
            case "Aeps Mini Statement":
                index = 13;
                break;
            case "Cash At Pos":
                index = 14;
                break;
            case "Purchase":
                index = 15;
                break;
            case "Aeps Purchase":
                index = 16;
                break;
            default:
                break;
        }
        PaymentManager paymentManager;
        int transactionType;
        // Some types only set the transaction type and do not start a payment.
        switch (index) {
            case 0:
                // Example: "Refund" gives index 0, which sets code 4, and the break leads to
                // startPayment below.
                PaymentManager.getInstance().setTransactionType(4);
                break;
            case 1:
                PaymentManager.getInstance().setTransactionType(9);
                return;
            case 2:
                paymentManager = PaymentManager.getInstance();
                transactionType = 22;
                paymentManager.setTransactionType(transactionType);
                break;
            case 3:
                paymentManager = PaymentManager.getInstance();
                transactionType = 24;
                paymentManager.setTransactionType(transactionType);
                break;
            case 4:
                PaymentManager.getInstance().setTransactionType(7);
                return;
            case 5:
                paymentManager = PaymentManager.getInstance();
                transactionType = 20;
                paymentManager.setTransactionType(transactionType);
                break;
            case 6:
                PaymentManager.getInstance().setTransactionType(11);
                return;
            case 7:
                PaymentManager.getInstance().setTransactionType(6);
                return;
            case 8:
                // Example: "Void" gives index 8, which sets code 3, and a payment is then started.
                PaymentManager.getInstance().setTransactionType(3);
                break;
            case 9:
                PaymentManager.getInstance().setTransactionType(5);
                break;
            case 10:
                PaymentManager.getInstance().setTransactionType(2);
                return;
            case 11:
                PaymentManager.getInstance().setTransactionType(10);
                return;
            case 12:
                PaymentManager.getInstance().setTransactionType(8);
                break;
            case 13:
                paymentManager = PaymentManager.getInstance();
                transactionType = 25;
                paymentManager.setTransactionType(transactionType);
                break;
            case 14:
                PaymentManager.getInstance().setTransactionType(1);
                break;
            case 15:
                PaymentManager.getInstance().setTransactionType(0);
                break;
            case 16:
                paymentManager = PaymentManager.getInstance();
                transactionType = 23;
                paymentManager.setTransactionType(transactionType);
                break;
            default:
                return;
        }
        // This is reached only through a break, after setTransactionType has run, so startPayment
        // sees the type just chosen.
        adapter.homeActivity.startPayment();
    }

    public TransactionAdapter(Context context, List<TransactionListResponse> list, HomeActivity homeActivity) {
        this.context = context;
        this.subRecyList = list;
        this.homeActivity = homeActivity;
    }

    public static void setContext(TransactionAdapter transactionAdapter, Context context) {
        transactionAdapter.context = context;
    }

    @Override
    public int getItemCount() {
        return this.subRecyList.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TransactionListResponse response = this.subRecyList.get(position);
        // The item's image must be a valid drawable resource id, because 0 or an unknown id makes
        // getDrawable throw.
        holder.iconImg.setBackground(ContextCompat.getDrawable(this.context, response.getImage()));
        holder.subTitleText.setText(response.getText());
        View view1;
        int visibility;
        // The last row gets 4 (View.INVISIBLE), which hides view1 but keeps its space, and every
        // other row gets 0 (View.VISIBLE). With a single item, that row is the last one and hides
        // it.
        if (position == this.subRecyList.size() - 1) {
            view1 = holder.view1;
            visibility = 4;
        } else {
            view1 = holder.view1;
            visibility = 0;
        }
        view1.setVisibility(visibility);
        // A new listener is made on each bind and carries this holder, so a tap acts on the title
        // currently shown in the reused row.
        holder.menuMainLay.setOnClickListener(new SharedClickListener(1, this, holder));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.transaction_menu_adapter, viewGroup, false);
        return new Holder(view);
    }

    public class Holder
    extends RecyclerView.ViewHolder {
        ImageView iconImg;
        TextView subTitleText;
        ConstraintLayout menuMainLay;
        View view1;

        public Holder(View view) {
            super(view);
            // This runs for every created holder and swaps the adapter's context for the
            // RecyclerView's before onBindViewHolder loads icons.
            TransactionAdapter.setContext(TransactionAdapter.this, view.getContext());
            this.iconImg = (ImageView)view.findViewById(R.id.icon_img);
            this.subTitleText = (TextView)view.findViewById(R.id.sub_title_text);
            this.menuMainLay = (ConstraintLayout)view.findViewById(R.id.menu_main_lay);
            this.view1 = view.findViewById(R.id.view1);
        }
    }
}
