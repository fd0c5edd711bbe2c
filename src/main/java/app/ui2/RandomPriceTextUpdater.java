/*
 * Fills the host's balance TextViews with random whole numbers, then posts h.amountWatcher on
 * uiHandler with a 150 ms delay. Views are written in groups, and each group shares one random
 * number.
 */
package app.ui2;

import java.util.Random;

public final class RandomPriceTextUpdater implements Runnable {
    public RandomPriceTextUpdater(DashboardFragment host) {
        this.host = host;
    }

    @Override public void run() {
        DashboardFragment h = host;
        try {
            // nextInt(81) yields 0 to 80, so the value shown is 20 to 100; a draw of 5, for
            // example, shows 25 in both views.
            int random = 20 + new Random().nextInt(81);
            h.custCreditBalance.setText(String.valueOf(random));
            h.bankBalanceValue.setText(String.valueOf(random));

            // nextInt(101) yields 0 to 100, so the value is 100 to 200; a draw of 37 shows 137.
            int random2 = 100 + new Random().nextInt(101);
            h.creditBankBalance.setText(String.valueOf(random2));
            h.debitBankBalance.setText(String.valueOf(random2));

            int random4 = 100 + new Random().nextInt(101);
            h.cashBalanceValue.setText(String.valueOf(random4));
            h.cashCredit.setText(String.valueOf(random4));

            // A single draw feeds all six views below, so they always show the same number.
            int random5 = 100 + new Random().nextInt(101);
            h.cashDebit.setText(String.valueOf(random5));
            h.custBalanceValue.setText(String.valueOf(random5));
            h.custDebitBalance.setText(String.valueOf(random5));

            h.dseBalance.setText(String.valueOf(random5));
            h.dseCreditBalance.setText(String.valueOf(random5));
            h.dseDebitBalance.setText(String.valueOf(random5));
        } finally {
            // Because it sits in finally, the post happens even when a view is null or setText
            // throws.
            h.uiHandler.postDelayed(h.amountWatcher, 150);
        }
    }

    private final DashboardFragment host;
}
