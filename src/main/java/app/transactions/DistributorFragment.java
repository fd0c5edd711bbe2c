/*
 * Builds a screen with three cards (distributor, master distributor, micro distributor), binds
 * every text view and card by resource id, and fills each card from the matching list held by the
 * AppStore singleton. A card whose list is null or empty is removed from the layout. Each card is
 * filled inside its own try block, so a failure in one card does not stop the others. After
 * binding and filling, applyFontColor recolors every bound text view from the "fontcolor" session
 * preference; it reads the fields set in onCreateView, so it only works once they have been bound
 * there.
 */
package app.transactions;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.listeners.AppStore;

import app.transactions.json.Transaction;
import app.transactions.json.TransactionList;
import app.transactions.prefs.SessionPrefs;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

public class DistributorFragment extends Fragment {

    /**
     * Holds the platform's fully transparent color constant; nothing else in this class reads it.
     */
    public final static int DEFAULT_FLAG = Color.TRANSPARENT;
    //----------------------------------------------------------------------------------------------
    public FontBoldTextView headerName;
    /**
     * Value views for the distributor card, filled from AppStore.distributor; name, mobile and
     * status each join two fields with a slash.
     */
    public FontBoldTextView distributorName;
    public FontBoldTextView distributorMemberId;
    public FontBoldTextView distributorMobile;
    public FontBoldTextView distributorStatus;
    public FontBoldTextView distributorBalance;
    public FontBoldTextView distributorOutstanding;

    /**
     * Value views for the master distributor card; masterName is only recolored, while the other
     * six are filled from AppStore.masterDistributor.
     */
    public FontBoldTextView masterName;
    public FontBoldTextView masterDistributorName;
    public FontBoldTextView masterMemberId;
    public FontBoldTextView masterMobile;
    public FontBoldTextView masterStatus;
    public FontBoldTextView masterBalance;
    public FontBoldTextView masterOutstanding;

    /**
     * Value views for the micro distributor card; microName is only recolored, while the other six
     * are filled from AppStore.microDistributor.
     */
    public FontBoldTextView microName;
    public FontBoldTextView microDistributorName;
    public FontBoldTextView microMemberId;
    public FontBoldTextView microMobile;
    public FontBoldTextView microStatus;
    public FontBoldTextView microBalance;
    public FontBoldTextView microOutstanding;


    /**
     * Caption views beside the values; applyFontColor is the only code here that touches them.
     */
    public FontTextView distributorNameLabel;
    public FontTextView distributorMemberIdLabel;
    public FontTextView distributorMobileLabel;
    public FontTextView distributorBalanceLabel;
    public FontTextView distributorOutstandingLabel;

    public FontTextView masterDistributorNameLabel;
    public FontTextView masterMemberIdLabel;
    public FontTextView masterMobileLabel;
    public FontTextView masterBalanceLabel;
    public FontTextView masterOutstandingLabel;
    public FontTextView masterStatusLabel;

    public FontTextView microDistributorNameLabel;
    public FontTextView microMemberIdLabel;
    public FontTextView microMobileLabel;
    public FontTextView microBalanceLabel;
    public FontTextView microOutstandingLabel;
    public FontTextView microStatusLabel;
    public FontTextView distributorStatusLabel;


    /**
     * Card containers that are set to GONE when their source list is null or empty.
     */
    public CardView distributorCard;
    public CardView masterCard;
    public CardView microCard;


    //----------------------------------------------------------------------------------------------
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // container is passed only so the layout parameters resolve.
        View view = inflater.inflate(R.layout.fragment_distributor, container, false);
        // The id names mix letter cases (for example "Microname" and "mastername"), so each must
        // match the layout exactly, or the field stays null and later calls on it throw.
        headerName = view.findViewById(R.id.name);
        distributorName = view.findViewById(R.id.distributorName);
        distributorMemberId = view.findViewById(R.id.distributorMemberID);
        distributorMobile = view.findViewById(R.id.DistributorMobileNo);

        distributorStatus= view.findViewById(R.id.StatuseStatus);
        distributorBalance= view.findViewById(R.id.AccountBalance);
        distributorOutstanding= view.findViewById(R.id.Outstanding);

        masterName = view.findViewById(R.id.mastername);
        masterDistributorName = view.findViewById(R.id.masterdistributorName);
        masterMemberId = view.findViewById(R.id.masterdistributorMemberID);
        masterMobile = view.findViewById(R.id.masterDistributorMobileNo);
        masterStatus= view.findViewById(R.id.masterStatuseStatus);
        masterBalance= view.findViewById(R.id.masterAccountBalance);
        masterOutstanding= view.findViewById(R.id.masterOutstanding);

        microName = view.findViewById(R.id.Microname);
        microDistributorName = view.findViewById(R.id.MicrodistributorName);
        microMemberId = view.findViewById(R.id.MicrodistributorMemberID);
        microMobile = view.findViewById(R.id.MicroDistributorMobileNo);
        microStatus= view.findViewById(R.id.MicroStatuseStatus);
        microBalance= view.findViewById(R.id.MicroAccountBalance);
        microOutstanding= view.findViewById(R.id.MicroOutstanding);

        // The label ids follow the same naming pattern as the value ids with "Label" appended.
        distributorStatusLabel= view.findViewById(R.id.StatuseStatusLabel);
        distributorNameLabel = view.findViewById(R.id.distributorNameLabel);
        distributorMemberIdLabel = view.findViewById(R.id.distributorMemberIDLabel);
        distributorMobileLabel = view.findViewById(R.id.DistributorMobileNoLabel);
        distributorBalanceLabel= view.findViewById(R.id.AccountBalanceLabel);
        distributorOutstandingLabel= view.findViewById(R.id.OutstandingLabel);

        masterDistributorNameLabel = view.findViewById(R.id.masterdistributorNameLabel);
        masterMemberIdLabel = view.findViewById(R.id.masterdistributorMemberIDLabel);
        masterMobileLabel = view.findViewById(R.id.masterDistributorMobileNoLabel);
        masterStatusLabel= view.findViewById(R.id.masterStatuseStatusLabel);
        masterBalanceLabel= view.findViewById(R.id.masterAccountBalanceLabel);
        masterOutstandingLabel= view.findViewById(R.id.masterOutstandingLabel);

        microDistributorNameLabel = view.findViewById(R.id.MicrodistributorNameLabel);
        microMemberIdLabel = view.findViewById(R.id.MicrodistributorMemberIDLabel);
        microMobileLabel = view.findViewById(R.id.MicroDistributorMobileNoLabel);
        microStatusLabel= view.findViewById(R.id.MicroStatuseStatusLabel);
        microBalanceLabel= view.findViewById(R.id.MicroAccountBalanceLabel);
        microOutstandingLabel= view.findViewById(R.id.MicroOutstandingLabel);


        // The cards are bound after the text views but before the fill blocks, because the else
        // branches below hide them.
        distributorCard = view.findViewById(R.id.distributorcard_view);
        masterCard = view.findViewById(R.id.masterdistributorcard_view);
        microCard = view.findViewById(R.id.Microdistributorcard_view);


        try {
            // Both checks are needed: a null list and an empty list each hide the card instead of
            // leaving placeholder text.
            if (AppStore.getInstance().distributor != null && AppStore.getInstance().distributor.size() > 0) {
                // The store list is wrapped in a TransactionList so each entry can be read as a
                // Transaction with getString.
                TransactionList list = new TransactionList(AppStore.getInstance().distributor);
                // Every pass overwrites the same views, so with several entries only the last one
                // stays visible. For example, with two entries, the second entry's name and shop
                // name end up in distributorName.
                for (int k = 0; k < list.size(); k++) {
                    Transaction transaction = list.get(k);
                    // The format is "name/shop_name", matching the mobile and status lines, which
                    // each join two fields with a slash.
                    distributorName.setText(transaction.getString("name") + "/" +transaction.getString("shop_name"));
                    distributorMemberId.setText(transaction.getString("userid"));
                    distributorMobile.setText(transaction.getString("mobile")+"/"+transaction.getString("alter_mobile"));

                    distributorStatus.setText(transaction.getString("status")+"/"+transaction.getString("eStatus"));
                    distributorBalance.setText(transaction.getString("balance"));
                    distributorOutstanding.setText(transaction.getString("outstanding"));

                }
            } else {
                // GONE removes the card from the layout entirely, so the cards below move up
                // instead of leaving a gap.
                distributorCard.setVisibility(View.GONE);
            }} catch (Exception e) {
            // The exception is only printed. If it is thrown partway through, some views keep
            // their layout defaults and the card stays visible.
            e.printStackTrace();
           }

        try {
            // Same pattern as the distributor block: a null or empty list hides masterCard, and
            // otherwise the last entry's fields remain shown.
            if (AppStore.getInstance().masterDistributor != null && AppStore.getInstance().masterDistributor.size() > 0) {
                TransactionList list = new TransactionList(AppStore.getInstance().masterDistributor);
                for (int k = 0; k < list.size(); k++)
                {
                    Transaction transaction = list.get(k);
                    masterDistributorName.setText(transaction.getString("name") + "/" +transaction.getString("shop_name"));
                    masterMemberId.setText(transaction.getString("userid"));
                    masterMobile.setText(transaction.getString("mobile")+"/"+transaction.getString("alter_mobile"));

                    masterStatus.setText(transaction.getString("status")+"/"+transaction.getString("eStatus"));
                    masterBalance.setText(transaction.getString("balance"));
                    masterOutstanding.setText(transaction.getString("outstanding"));


                }
            } else {
                // The master card is hidden independently of the other two cards.
                masterCard.setVisibility(View.GONE);
            }} catch (Exception e) {
            // A failure here does not affect the micro block below, because each card has its own
            // try block.
            e.printStackTrace();
        }


        try {

            // Same rule as the other two cards: only a non-null list with at least one entry is
            // shown.
            if (AppStore.getInstance().microDistributor != null && AppStore.getInstance().microDistributor.size() > 0) {

                TransactionList list = new TransactionList(AppStore.getInstance().microDistributor);
                // As above, later entries overwrite earlier ones, so the card shows the final
                // entry of the micro list.
                for (int k = 0; k < list.size(); k++) {
                    Transaction transaction = list.get(k);
                    microDistributorName.setText(transaction.getString("name") + "/" + transaction.getString("shop_name")) ;
                    microMemberId.setText(transaction.getString("userid"));
                    microMobile.setText(transaction.getString("mobile")+"/"+transaction.getString("alter_mobile"));
                    microStatus.setText(transaction.getString("status")+"/"+transaction.getString("eStatus"));
                    microBalance.setText(transaction.getString("balance"));
                    microOutstanding.setText(transaction.getString("outstanding"));
                }
            } else {
                // Only the micro card is hidden here; the other cards keep whatever state their
                // own blocks gave them.
                microCard.setVisibility(View.GONE);
            }} catch (Exception e) {
            e.printStackTrace();
        }


        // Called last, so that every field is bound before any text color is set.
        applyFontColor();
        return view;
    }

    //----------------------------------------------------------------------------------------------
    public final void applyFontColor() {
        // A single try block covers all recoloring, so the first failing call stops every view
        // after it.
        try {

            // The instance is created and then discarded; the values below come from static
            // getText calls.
            new SessionPrefs(getContext());
            String fontColor = SessionPrefs.getText("fontcolor");
            SessionPrefs.getText("color");

            // A null or empty preference skips all recoloring, and the views keep the colors from
            // the layout.
            if (fontColor != null && fontColor.length() > 0) {

                // The comparison is exact and case-sensitive: "#ffffff" takes this branch, but
                // "#FFFFFF" falls to the else branch and is applied as white text.
                if (fontColor.equals("#ffffff")) {

                    // A stored white font color is replaced with black for every bound text view,
                    // values and labels alike.
                    headerName.setTextColor(Color.parseColor("#000000"));
                    distributorName.setTextColor(Color.parseColor("#000000"));
                    distributorMemberId.setTextColor(Color.parseColor("#000000"));
                    distributorMobile.setTextColor(Color.parseColor("#000000"));

                    distributorStatus.setTextColor(Color.parseColor("#000000"));
                    distributorBalance.setTextColor(Color.parseColor("#000000"));
                    distributorOutstanding.setTextColor(Color.parseColor("#000000"));

                    masterName.setTextColor(Color.parseColor("#000000"));
                    masterDistributorName.setTextColor(Color.parseColor("#000000"));
                    masterMemberId.setTextColor(Color.parseColor("#000000"));
                    masterMobile.setTextColor(Color.parseColor("#000000"));

                    masterStatus.setTextColor(Color.parseColor("#000000"));
                    masterBalance.setTextColor(Color.parseColor("#000000"));
                    masterOutstanding.setTextColor(Color.parseColor("#000000"));

                    microName.setTextColor(Color.parseColor("#000000"));
                    microDistributorName.setTextColor(Color.parseColor("#000000"));
                    microMemberId.setTextColor(Color.parseColor("#000000"));
                    microMobile.setTextColor(Color.parseColor("#000000"));

                    microStatus.setTextColor(Color.parseColor("#000000"));
                    microBalance.setTextColor(Color.parseColor("#000000"));
                    microOutstanding.setTextColor(Color.parseColor("#000000"));


                    // The labels get the same black as the values, so captions and values stay the
                    // same color.
                    distributorNameLabel.setTextColor(Color.parseColor("#000000"));
                    distributorMemberIdLabel.setTextColor(Color.parseColor("#000000"));
                    distributorMobileLabel.setTextColor(Color.parseColor("#000000"));
                    distributorBalanceLabel.setTextColor(Color.parseColor("#000000"));
                    distributorOutstandingLabel.setTextColor(Color.parseColor("#000000"));

                    masterDistributorNameLabel.setTextColor(Color.parseColor("#000000"));
                    masterMemberIdLabel.setTextColor(Color.parseColor("#000000"));
                    masterMobileLabel.setTextColor(Color.parseColor("#000000"));
                    masterStatusLabel.setTextColor(Color.parseColor("#000000"));
                    masterBalanceLabel.setTextColor(Color.parseColor("#000000"));
                    masterOutstandingLabel.setTextColor(Color.parseColor("#000000"));

                    microDistributorNameLabel.setTextColor(Color.parseColor("#000000"));
                    microMemberIdLabel.setTextColor(Color.parseColor("#000000"));
                    microMobileLabel.setTextColor(Color.parseColor("#000000"));

                    microStatusLabel.setTextColor(Color.parseColor("#000000"));
                    microBalanceLabel.setTextColor(Color.parseColor("#000000"));
                    microOutstandingLabel.setTextColor(Color.parseColor("#000000"));

                    // distributorStatusLabel is declared after the micro labels, so it is handled
                    // last in both branches.
                    distributorStatusLabel.setTextColor(Color.parseColor("#000000"));

                }

                else {

                    // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException on anything else. Because headerName is recolored
                    // first, a bad value such as "#12345" fails before any view changes.
                    headerName.setTextColor(Color.parseColor(fontColor));
                    distributorName.setTextColor(Color.parseColor(fontColor));
                    distributorMemberId.setTextColor(Color.parseColor(fontColor));
                    distributorMobile.setTextColor(Color.parseColor(fontColor));

                    distributorStatus.setTextColor(Color.parseColor(fontColor));
                    distributorBalance.setTextColor(Color.parseColor(fontColor));
                    distributorOutstanding.setTextColor(Color.parseColor(fontColor));

                    masterName.setTextColor(Color.parseColor(fontColor));
                    masterDistributorName.setTextColor(Color.parseColor(fontColor));
                    masterMemberId.setTextColor(Color.parseColor(fontColor));
                    masterMobile.setTextColor(Color.parseColor(fontColor));

                    masterStatus.setTextColor(Color.parseColor(fontColor));
                    masterBalance.setTextColor(Color.parseColor(fontColor));
                    masterOutstanding.setTextColor(Color.parseColor(fontColor));

                    microName.setTextColor(Color.parseColor(fontColor));
                    microDistributorName.setTextColor(Color.parseColor(fontColor));
                    microMemberId.setTextColor(Color.parseColor(fontColor));
                    microMobile.setTextColor(Color.parseColor(fontColor));

                    microStatus.setTextColor(Color.parseColor(fontColor));
                    microBalance.setTextColor(Color.parseColor(fontColor));
                    microOutstanding.setTextColor(Color.parseColor(fontColor));

                    // The labels get exactly the stored color, just like the values above them.
                    distributorNameLabel.setTextColor(Color.parseColor(fontColor));
                    distributorMemberIdLabel.setTextColor(Color.parseColor(fontColor));
                    distributorMobileLabel.setTextColor(Color.parseColor(fontColor));
                    distributorBalanceLabel.setTextColor(Color.parseColor(fontColor));
                    distributorOutstandingLabel.setTextColor(Color.parseColor(fontColor));

                    masterDistributorNameLabel.setTextColor(Color.parseColor(fontColor));
                    masterMemberIdLabel.setTextColor(Color.parseColor(fontColor));
                    masterMobileLabel.setTextColor(Color.parseColor(fontColor));
                    masterStatusLabel.setTextColor(Color.parseColor(fontColor));
                    masterBalanceLabel.setTextColor(Color.parseColor(fontColor));
                    masterOutstandingLabel.setTextColor(Color.parseColor(fontColor));

                    microDistributorNameLabel.setTextColor(Color.parseColor(fontColor));
                    microMemberIdLabel.setTextColor(Color.parseColor(fontColor));
                    microMobileLabel.setTextColor(Color.parseColor(fontColor));

                    microStatusLabel.setTextColor(Color.parseColor(fontColor));
                    microBalanceLabel.setTextColor(Color.parseColor(fontColor));
                    microOutstandingLabel.setTextColor(Color.parseColor(fontColor));

                    // This is the last view in the list; the CardView backgrounds are never
                    // recolored by this method.
                    distributorStatusLabel.setTextColor(Color.parseColor(fontColor));


                }
            }
        }
        catch (Exception e) {
            // Errors are only printed, so a bad preference value or a missing view leaves the
            // screen partly recolored instead of crashing it.
            e.printStackTrace();
        }
    }
    //----------------------------------------------------------------------------------------------
}
