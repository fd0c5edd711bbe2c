/*
 * Builds the dashboard's two menu lists from the terminal's transaction and value-added-service
 * settings, and turns taps on them into payment or VAS launches. The constructor reads both
 * setting sets from TerminalParameters. It fills groupList with one payment group of menus and
 * options and vasList with one VAS group. It exposes both lists through groupList and groupVasList
 * to the two adapters, which receive this handler as their Action. clickedMenu holds the
 * selection: onMenuClicked toggles it and isClickedMenu compares against it by id. onOptionClicked
 * maps an option id to a numeric transaction type on PaymentManager and usually calls
 * HomeActivity.startPayment, while menuClicked hands a whole menu to HomeActivity.startVas.
 */
package in.raltevik.payment.sdk.dashboard;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import logging.AppLogger;

import in.raltevik.payment.sdk.ApiResponse;
import in.raltevik.payment.sdk.HomeActivity;
import in.raltevik.payment.sdk.PaymentManager;
import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.TerminalParameters;
import in.raltevik.payment.sdk.dashboard.adapter.GroupAdapter;
import in.raltevik.payment.sdk.dashboard.adapter.VasGroupAdapter;
import in.raltevik.payment.sdk.dashboard.model.Group;
import in.raltevik.payment.sdk.dashboard.model.Menu;
import in.raltevik.payment.sdk.dashboard.model.Option;

import java.util.ArrayList;

public class DashboardHandler implements GroupAdapter.Action, VasGroupAdapter.Action {

    /**
     * Receives startPayment and startVas calls and is held for the handler's lifetime.
     */
    private HomeActivity homeActivity;

    /**
     * Each list gets exactly one group when transactionSets is non-null and stays empty when it is
     * null.
     */
    private ArrayList<Group> groupList;
    private ArrayList<Group> vasList;
    private RecyclerView recyclerView;
    private GroupAdapter adapter;
    /**
     * The currently selected menu, or null; at most one menu is selected at a time.
     */
    private Menu clickedMenu;
    private ApiResponse.VasSets vasSets;
    private ApiResponse.TransactionSets transactionSets;

    private VasGroupAdapter vasAdapter;
    private RecyclerView vasRecycler;

    public DashboardHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        groupList = new ArrayList<>();
        vasList = new ArrayList<>();

        // Both sets are fetched only here; nothing else in this class refreshes them.
        vasSets = TerminalParameters.getInstance().getTerminalVasSets();
        transactionSets = TerminalParameters.getInstance().getTerminalTxnSets();

        System.out.println("Txn Set: "+TerminalParameters.getInstance().getTerminalTxnSets());

        // Gson serialises the sets only for the two log lines; a null set is written as the string
        // "null".
        Gson  gson = new Gson();

        String txn = gson.toJson(transactionSets);

        String vas = gson.toJson(vasSets);

        AppLogger.log("DashboardHandler: %s", txn.toString());
        AppLogger.log("DashboardHandler: %s", vas.toString());

        // The adapters are created before the null check so setRecyclerView and setVasView always
        // have an adapter to attach, even when no menus are built.
        adapter = new GroupAdapter(this);
        vasAdapter = new VasGroupAdapter(this);

        // Without transaction settings, both lists stay empty, the VAS group is skipped even when
        // vasSets exists, and neither adapter is notified.
        if(transactionSets==null) return;

        // Menus are added in the fixed order Micro ATM, AEPS, POS, UPI. Each menu is added only
        // when it ends up with at least one option.
        Group paymentTypeGroup = new Group("Payment Type", new ArrayList<>());

        // Micro ATM appears when withdrawal or balance enquiry is true; null flags count as false.
        if (anyTrue(transactionSets.micro_atm_withdrawal, transactionSets.micro_atm_balance_enquiry)) {
            Menu menu = new Menu("Micro ATM", R.drawable.ic_atm_icon, "Micro ATM", new ArrayList<>());

            if (anyTrue(transactionSets.micro_atm_withdrawal)) {
                    Option option = new Option(R.drawable.ic_cash_withdraw, "Cash Withdrawal", "Cash Withdrawal");
                    menu.getOptionList().add(option);
            }

            if (anyTrue(transactionSets.micro_atm_balance_enquiry)) {
                    Option option = new Option(R.drawable.ic_balance_enq, "Balance Enquiry", "Balance Enquiry");
                    menu.getOptionList().add(option);
            }

            if (!menu.getOptionList().isEmpty()) {
                paymentTypeGroup.getMenuList().add(menu);
            }
        }

        if (anyTrue( transactionSets.aeps_sales,
                transactionSets.aeps_balance_enquiry, transactionSets.aeps_mini_statement, transactionSets.aeps_withdrawal)) {

            boolean isAepsBioMetricAllowed = false;
            // 23, 24 and 22 are the codes onOptionClicked sets for Aeps Purchase, Aeps Cash
            // Withdraw and Aeps Balance Enquiry; the loop stops at the first one
            // TerminalParameters allows.
            int[] aepsSets = {23, 24, 22};
            for (int i : aepsSets) {
                try {
                    isAepsBioMetricAllowed = TerminalParameters.getInstance().checkIfTransactionisAllowed(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

                if (isAepsBioMetricAllowed)
                    break;
            }

             // AEPS needs both an enabled AEPS flag and an allowed type. For example, aeps_sales
             // true with 23, 24 and 22 all refused gives no AEPS menu.
             if(isAepsBioMetricAllowed) {

                 Menu menu = new Menu("AEPS", R.drawable.aeps, "AEPS", new ArrayList<>());
                 System.out.println("Add-Aeps-Auth");
                 // Authentication is added whenever the AEPS menu is built, so that menu always
                 // has at least one option.
                 menu.getOptionList().add(new Option(R.drawable.ic_cash_withdraw, "Aeps Authentication", "Aeps Authentication"));

                 if (anyTrue(transactionSets.aeps_sales)) {
                     menu.getOptionList().add(new Option(R.drawable.ic_cash_withdraw, "Aeps Purchase", "Aeps Purchase"));

                 }

                 if (anyTrue(transactionSets.aeps_withdrawal)) {
                     menu.getOptionList().add(new Option(R.drawable.ic_balance_enq, "Aeps Cash Withdraw", "Aeps Cash Withdraw"));
                 }
                 if (anyTrue(transactionSets.aeps_balance_enquiry)) {
                     menu.getOptionList().add(new Option(R.drawable.ic_balance_enq, "Aeps Balance Enquiry", "Aeps Balance Enquiry"));
                 }
                 if (anyTrue(transactionSets.aeps_mini_statement)) {
                     menu.getOptionList().add(new Option(R.drawable.ic_mini_state, "Aeps Mini Statement", "Aeps Mini Statement"));
                 }

                 if (!menu.getOptionList().isEmpty()) {
                     paymentTypeGroup.getMenuList().add(menu);
                 }
             }

        }

        // The POS menu is entered only when sales, void, refund or cash-at-POS is true; money add,
        // balance update and NCMC balance enquiry are checked only inside it.
        if (anyTrue(transactionSets.pos_sales, transactionSets.pos_void,
                transactionSets.pos_refund, transactionSets.pos_cashpos)) {
            Menu menu = new Menu("POS", R.drawable.pos, "POS", new ArrayList<>());

            if (anyTrue(transactionSets.pos_sales)) {
                    Option option = new Option(R.drawable.ic_cash_withdraw, "Purchase", "Purchase");
                    menu.getOptionList().add(option);
            }
            if (anyTrue(transactionSets.pos_void)) {
                    Option option = new Option(R.drawable.ic_balance_enq, "Void", "Void");
                    menu.getOptionList().add(option);
            }

            if (anyTrue(transactionSets.pos_refund)) {
                    Option option = new Option(R.drawable.ic_mini_state, "Refund", "Refund");
                    menu.getOptionList().add(option);
            }

            if (anyTrue(transactionSets.pos_cashpos)) {
                    Option option = new Option(R.drawable.ic_mini_state, "Cash at Pos", "Cash at Pos");
                    menu.getOptionList().add(option);
            }
            if (anyTrue(transactionSets.pos_money_add)) {
                Option option = new Option(R.drawable.ic_mini_state, "Money Add", "Money Add");
                menu.getOptionList().add(option);
            }
            if (anyTrue(transactionSets.pos_balance_update)) {
                Option option = new Option(R.drawable.ic_mini_state, "Balance Update", "Balance Update");
                menu.getOptionList().add(option);
            }

            if (anyTrue(transactionSets.pos_balance_enquiry_ncmc)) {
                Option option = new Option(R.drawable.ic_mini_state, "Balance Enquiry NCMC", "Balance Enquiry NCMC");
                menu.getOptionList().add(option);
            }

            if (!menu.getOptionList().isEmpty()) {
                paymentTypeGroup.getMenuList().add(menu);
            }
        }

        // UPI has a single fixed option, so the menu is added directly without an emptiness check.
        if (anyTrue(transactionSets.upi_sales)) {
            Menu menu = new Menu("UPI", R.drawable.ic_bhim_icon, "BHIM UPI", new ArrayList<>());

            menu.getOptionList().add(new Option(R.drawable.ic_cash_withdraw, "Generate Dynamic QR", "Generate Dynamic QR"));
            paymentTypeGroup.getMenuList().add(menu);
        }

        // The payment group is added even when it holds no menus.
        groupList.add(paymentTypeGroup);

        Group vasGroup = new Group("Value Added Services", new ArrayList<>());
        // Each VAS check repeats the null test because vasSets may be null while transactionSets
        // is not; with null vasSets an empty VAS group is still added.
        if (vasSets != null && anyTrue(vasSets.creditcard)) {
            Menu cc = new Menu("Credit Card", R.drawable.vas_credit_card, "Credit Card", new ArrayList<>());
            vasGroup.getMenuList().add(cc);
        }

        if (vasSets != null && anyTrue(vasSets.loan)) {
            Menu loan = new Menu("Loan", R.drawable.vas_loan, "Loan", new ArrayList<>());
            vasGroup.getMenuList().add(loan);
        }

        // Vas history needs both flags; for example, loan true with creditcard false gives only
        // the Loan menu.
        if (vasSets != null && anyTrue(vasSets.loan) && anyTrue(vasSets.creditcard)) {
            Menu vashistory = new Menu("Vas history",R.drawable.vas_history, "Vas History", new ArrayList<>());
            vasGroup.getMenuList().add(vashistory);
        }
        vasList.add(vasGroup);

        // The adapters are refreshed only on this path; the early return above skips it.
        adapter.notifyDataSetChanged();
        vasAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches the payment adapter, which already exists by the time this can be called.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setAdapter(adapter);
    }

    public void setVasView(RecyclerView vasRecycler) {
        this.vasRecycler = vasRecycler;
        this.vasRecycler.setAdapter(vasAdapter);
    }

    /**
     * Returns true at the first flag that is Boolean.TRUE, skipping nulls; no arguments, or only
     * null and false, give false. Example: anyTrue(null, false, true) returns true.
     */
    public static boolean anyTrue(Boolean... flags) {
        for (Boolean flag : flags) {
            if (flag != null && flag == true) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ArrayList<Group> groupList() {
        return groupList;
    }

    @Override
    public ArrayList<Group> groupVasList() {
        return vasList;
    }

    @Override
    public boolean isClickedMenu(Menu menu) {
        // With no selection, no menu counts as clicked.
        if (clickedMenu == null) {
            return false;
        }
        // Compares by id, so a different Menu instance with the same id counts as clicked; a null
        // id on the argument throws.
        return menu.getId().equals(clickedMenu.getId());
    }

    @Override
    public void onMenuClicked(Menu menu) {
        // Clicking the selected menu again clears the selection, and clicking another menu
        // switches to it. Both adapters refresh so the old and new highlights update.
        boolean clear = clickedMenu != null && clickedMenu.getId().equals(menu.getId());
        clickedMenu = clear ? null : menu;
        adapter.notifyDataSetChanged();
        vasAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOptionClicked(Option option) {
        // Reset for every option, including ids that match no case.
        PaymentManager.getInstance().isNavigateFromSDK = false;
        // Ids are the option labels built in the constructor, matched exactly and
        // case-sensitively; an unknown id only causes the reset above.
        switch (option.getId()) {
            case "Cash Withdrawal":
                PaymentManager.getInstance().setTransactionType(5);
                homeActivity.startPayment();
                break;
            case "Balance Enquiry":
                PaymentManager.getInstance().setTransactionType(8);
                homeActivity.startPayment();
                break;
            case "Aeps Authentication":
                PaymentManager.getInstance().setTransactionType(28);
                homeActivity.startPayment();
                break;
            case "Aeps Purchase":
                PaymentManager.getInstance().setTransactionType(23);
                homeActivity.startPayment();
                break;
            case "Aeps Cash Withdraw":
                PaymentManager.getInstance().setTransactionType(24);
                homeActivity.startPayment();
                break;
            case "Aeps Balance Enquiry":
                PaymentManager.getInstance().setTransactionType(22);
                homeActivity.startPayment();
                break;
            case "Aeps Mini Statement":
                PaymentManager.getInstance().setTransactionType(25);
                homeActivity.startPayment();
                break;
            case "Purchase":
                PaymentManager.getInstance().setTransactionType(0);
                homeActivity.startPayment();
                break;

            case "Void":
                PaymentManager.getInstance().setTransactionType(3);
                homeActivity.startPayment();
                break;
            case "Refund":
                PaymentManager.getInstance().setTransactionType(4);
                homeActivity.startPayment();
                break;
            case "Cash at Pos":
                PaymentManager.getInstance().setTransactionType(1);
                homeActivity.startPayment();
                break;
            case "Money Add":
                PaymentManager.getInstance().setTransactionType(9);
                homeActivity.startPayment();
                break;
            case "Balance Update":
                PaymentManager.getInstance().setTransactionType(10);
                homeActivity.startPayment();
                break;
            case "Balance Enquiry NCMC":
                PaymentManager.getInstance().setTransactionType(11);
                homeActivity.startPayment();
                break;

            // preauth, purchase_with_cashback and tip only set the type; no payment is started
            case "preauth":
                PaymentManager.getInstance().setTransactionType(7);
                break;

            case "purchase_with_cashback":
                PaymentManager.getInstance().setTransactionType(2);
                break;

            case "tip":
                PaymentManager.getInstance().setTransactionType(6);
                break;

            case "Generate Dynamic QR":
                PaymentManager.getInstance().setTransactionType(20);
                homeActivity.startPayment();
                break;
            default:
                break;

        }    }

    @Override
    public void onBindCompleted() {

    }

    @Override
    public void menuClicked(Menu menu) {
        homeActivity.startVas(menu);

    }
}
