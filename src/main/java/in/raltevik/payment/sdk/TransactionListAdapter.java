/*
 * Supplies the transaction list rows. Each TransactionModel is turned into a row showing an icon,
 * RRN, a description coloured by status, an amount and a date. getView inflates and fills a row
 * only when no recycled view is supplied. Because each position has its own view type, a recycled
 * view handed back by the ListView was already filled for that same position and is returned
 * unchanged. The showSettledData flag switches the amount and date to settlement values when they
 * are present.
 */
package in.raltevik.payment.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TransactionListAdapter extends BaseAdapter {
        /**
         * Backing list; its size is both the row count and the number of view types.
         */
        ArrayList<TransactionModel> transactionModels;
        Context mContext;

        /**
         * Row widgets are held in fields and reassigned each time a new row is inflated, so they
         * refer to the most recently built row.
         */
        ImageView transactionImage;
        TextView transactionRRN;
        TextView transactionDescription;
        TextView transactionDate;
        TextView transactionAmount;
        LinearLayout transactionStatus;
        TextView transactionStatusText;
        TextView bycard;

        /**
         * When true, rows show net_payment and settlement_date in place of amount and created_at,
         * as long as those values are present.
         */
        Boolean showSettledData = false;

        public TransactionListAdapter(ArrayList<TransactionModel> data, Context context) {
            this.transactionModels = data;
            this.mContext = context;
            InfoClass infoClass = new InfoClass();
            System.out.println(infoClass.hash);
        }

        @Override
        public int getCount() {
            return transactionModels.size();
        }

        @Override
        public TransactionModel getItem(int position) {
            return transactionModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        // One view type per row, so a recycled view always belongs to the same position
        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            final TransactionModel transactionModel = getItem(position);

            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Populate the data into the template view using the data object
            if (convertView == null) {
                // A new row needs payment_method and status to be non-null, because equals is
                // called on them directly.
                convertView = inflater.inflate(R.layout.raltevik_transaction_list_item, parent, false);


                transactionImage = (ImageView) convertView.findViewById(R.id.transactionImage);
                transactionRRN = (TextView) convertView.findViewById(R.id.transactionRRN);
                transactionDescription = (TextView) convertView.findViewById(R.id.transactionDescription);
                transactionDate = (TextView) convertView.findViewById(R.id.transactionDate);
                transactionAmount = (TextView) convertView.findViewById(R.id.transactionAmount);
                transactionStatus = (LinearLayout) convertView.findViewById(R.id.transactionStatus);
                transactionStatusText = (TextView) convertView.findViewById(R.id.transactionStatusText);
                bycard = convertView.findViewById(R.id.bycard);
                // Only upi and biometric set an icon and label here; any other method keeps the
                // layout defaults, and a card network below may replace the icon.
                if(transactionModel.payment_method.equals("upi")){
                    transactionImage.setImageResource(R.drawable.raltevik_ic_upi);
                    bycard.setText("BY UPI");
                }
                else if(transactionModel.payment_method.equals("biometric")){
                    transactionImage.setImageResource(R.drawable.aeps);
                    bycard.setText("BY BIOMETRIC");
                }

                transactionRRN.setText(transactionModel.rrn);

                // Only these three statuses restyle the row; any other status keeps the layout's
                // default text and colours. Only failed also tints the amount.
                if (transactionModel.status.equals("success")) {
                    transactionStatusText.setText("SUCCESS");
                    transactionStatus.setBackgroundResource(R.drawable.raltevik_status_success);
                    transactionDescription.setTextColor(mContext.getResources().getColor(R.color.raltevikColorGreen));
                } else if (transactionModel.status.equals("pending")) {
                    transactionDescription.setTextColor(mContext.getResources().getColor(R.color.raltevikColorWarning));
                    transactionStatusText.setText("PENDING");
                    transactionStatus.setBackgroundResource(R.drawable.raltevik_status_warning);
                } else if (transactionModel.status.equals("failed")) {
                    transactionStatusText.setText("FAILED");
                    transactionStatus.setBackgroundResource(R.drawable.raltevik_status_danger);
                    transactionDescription.setTextColor(mContext.getResources().getColor(R.color.raltevikColorRed));
                    transactionAmount.setTextColor(mContext.getResources().getColor(R.color.raltevikColorRed));
                }


                NumberFormat formatRs = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
                String amount = formatRs.format(transactionModel.amount);

                // A net payment of 0, which is also Gson's default when the field is missing,
                // falls back to the gross amount.
                if (showSettledData && transactionModel.net_payment > 0) {
                    amount = formatRs.format(transactionModel.net_payment);
                }
                transactionAmount.setText(amount);

                // Server timestamps are ISO UTC with milliseconds and a literal Z.
                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                // The time part is dropped when a settlement date is shown, since the row then
                // shows a settlement day rather than a transaction moment.
                String strDateFormat = "dd MMM, yyyy hh:mm a";
                if (showSettledData && !TextUtils.isEmpty(transactionModel.settlement_date)){
                    strDateFormat = "dd MMM, yyyy";
                }

                SimpleDateFormat observerDateFormat = new SimpleDateFormat(strDateFormat);
                // Displayed in India time, so an input ending T10:00:00.000Z shows as 03:30 PM on
                // the same day.
                observerDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                Date date = null;
                // The same condition as the format choice picks the source string, so a settlement
                // date is always paired with the date-only pattern.
                try {
                    date = utcFormat.parse( showSettledData && !TextUtils.isEmpty(transactionModel.settlement_date) ? transactionModel.settlement_date : transactionModel.created_at);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String transactionDescriptionText = Utils.getTransactionTypeText(transactionModel.transaction_type);
                // Appends the response description after a comma when the server sent one, for
                // example the type text followed by ", " and that description.
                if(transactionModel.response_description != null)
                {
                    transactionDescriptionText = transactionDescriptionText + ", " + transactionModel.response_description;
                }

                transactionDescription.setText(transactionDescriptionText);
                // A missing or unparseable timestamp leaves the date blank instead of failing the
                // row.
                transactionDate.setText(date != null ? observerDateFormat.format(date) : "");
                // The card network runs after the payment method and overrides its icon; here upi
                // maps to the UnionPay icon.
                if (!TextUtils.isEmpty(transactionModel.network)) {
                    if (transactionModel.network.equals("visa")) {
                        transactionImage.setImageResource(R.drawable.raltevik_ic_visa);
                    } else if (transactionModel.network.equals("master")) {
                        transactionImage.setImageResource(R.drawable.raltevik_ic_mastercard);
                    } else if (transactionModel.network.equals("rupay")) {
                        transactionImage.setImageResource(R.drawable.raltevik_ic_rupay);
                    } else if (transactionModel.network.equals("diners")) {
                        transactionImage.setImageResource(R.drawable.raltevik_ic_diners);
                    } else if (transactionModel.network.equals("jcb")) {
                        transactionImage.setImageResource(R.drawable.raltevik_ic_jcb);
                    } else if (transactionModel.network.equals("upi")) {
                        transactionImage.setImageResource(R.drawable.raltevik_ic_unionpay);
                    }
                }

            }

            // Return the completed view to render on screen
            return convertView;
        }
    }
