package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The distributor opens the margin plans and the bulk margin update from the Network grid. */
@RunWith(RobolectricTestRunner.class)
public class MarginSettingsActivityTest {

    @Test
    public void marginSettingsListAndRenameThePlans() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Margin Settings");
        assertEquals(MarginSettingsActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Retailer Standard"));
        // Renamed, the plan is saved and listed again under its new name.
        phone.run("click margineditvalue");
        phone.run("type marginnameadd Retailer Gold");
        phone.run("type marginnnotesadd Better plan");
        screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Margin Retailer Gold updated"));
        phone.run("click Ok");
        phone.run("click back_btn");
        screen = phone.run("click Margin Settings");
        assertTrue(screen, screen.contains("\"Retailer Gold\"") && screen.contains("\"Better plan\""));
    }

    @Test
    public void twoAddedMarginsAreListedAndTheScreenStaysUsable() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Margin Settings");
        for (String name : new String[]{"Gold Plan", "Silver Plan"}) {
            phone.run("click fab");
            phone.run("type marginname " + name);
            phone.run("type marginnnotesadd Added plan");
            String screen = phone.run("click btn_confirm");
            assertTrue(screen, screen.contains("Margin " + name + " created"));
            screen = phone.run("click Ok");
            assertTrue(screen, screen.contains("memberDetailsRecyclerView RecyclerView") && !screen.contains("Please Wait"));
        }
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("memberDetailsRecyclerView RecyclerView (3 items)"));
    }

    @Test
    public void bulkMarginUpdateListsTheMembersWithTheirPlan() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Bulk Margin Update");
        assertEquals("com.ixdenia.RaltaZo.RaltaZoActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("Ravi Kumar"));
    }

    @Test
    public void aTickedMemberStaysTickedWhenTheListIsSearched() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Bulk Margin Update");
        phone.run("click action");
        // The search redraws the rows; the ticked member stays ticked and selected.
        String screen = phone.run("type search_src_text 98");
        assertTrue(screen, screen.contains("action MaterialCheckBox \"Action\" [x]"));
        assertEquals(java.util.List.of("1001"), ((com.ixdenia.RaltaZo.RaltaZoActivity) phone.current()).selectedUsers);
    }

    @Test
    public void variableMarginsListTheDistributorsSlabPlans() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Variable Margins");
        assertEquals(VariableMargin.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"DMT Slab\""));
        screen = phone.run("click marginbutton");
        assertEquals(VariableMarginUpdateActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("fromAmountvalue MaterialTextView \"100.00\"") && screen.contains("chargesvalue AppCompatEditText [10.00]"));
        // A changed charge is saved and shown again when the plan is reopened.
        phone.run("type chargesvalue 12.50");
        phone.run("click saveBtn");
        phone.run("click Ok");
        phone.run("back");
        screen = phone.run("click marginbutton");
        assertTrue(screen, screen.contains("chargesvalue AppCompatEditText [12.50]") && !screen.contains("[10.00]"));
    }

    @Test
    public void aDecimalChargeAboveTheDistributorsOwnIsShownAsItsGain() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        // The plan charges 1.0% on Tata Play, up to 5.00%.
        backend.NetworkRows.marginRate("11", "TTP", "Charges", "PER", "1.0", "5.00");
        phone.run("click Margin Settings");
        phone.run("click marginbutton");
        // The DTH tab's row follows the PREPAID tab's on the screen.
        String screen = phone.run("click DTH");
        assertTrue(screen, screen.contains("chargemarginvalue FontBoldTextView \"Charges@1.0/%\""));
        phone.run("type marginenter#2 1.5");
        screen = phone.run("click marginupdate#2");
        // Charging the member 1.5% where the distributor pays 1.0% is a gain of 0.50%, green, reported as 0.5.
        assertTrue(screen, screen.contains("profitvaluelayout FontBoldTextView \"0.50%\""));
        assertEquals(Color.parseColor("#ff056f00"), ((TextView) phone.find("profitvaluelayout#2")).getCurrentTextColor());
        assertEquals("0.5", MarginEditOption.selectedItems.stream().filter(r -> "Tata Play".equals(r.subtitle)).findFirst().get().imageUrl);
    }
}
