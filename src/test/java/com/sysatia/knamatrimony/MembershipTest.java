/*
 * Buys membership plans as member 1 with PaymentGateway.processor replaced by a lambda: one that
 * returns null declines the payment, and one that returns a transaction id approves it. The
 * payment tests pick a plan by its row in the list loaded from membership.php, tap Pay, then check
 * the store's payment records and the Payment History screen. The offers test checks that each
 * offer screen passes its own amount and type on to the payment screen. processor is a static
 * field, so the @After hook puts back the declining lambda to keep an approval from carrying over
 * into later tests.
 */
package com.sysatia.knamatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import billing.PaymentGateway;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class MembershipTest extends AppTest {

    @After
    public void declineAgain() {
        PaymentGateway.processor = (amount, type) -> null;
    }

    @Test
    public void declinedPaymentRecordsNothingAndHistorySaysNotPaid() {
        HomePageActivity home = home();
        PaymentTransactionActivity payment = choosePlan(home, 1);
        Intent intent = payment.getIntent();
        // The plan on row 1 must pass exactly 2500 and type "2"; the delta of 0 allows no
        // rounding.
        assertEquals(2500.0, intent.getDoubleExtra("Amount", 0), 0);
        assertEquals("2", intent.getStringExtra("PaymentType"));
        payment.findViewById(R.id.button_pay).performClick();
        waitForText(payment, "Payment failed");
        // A declined payment leaves member 1 with no payment records, and the history then shows
        // the not-paid text.
        assertTrue(server.store().payments("1").isEmpty());

        drawer(home, "Payment History");
        PaymentHistoryActivity history = next(home, PaymentHistoryActivity.class);
        waitForText(history, "You have not paid for any membership yet");
    }

    @Test
    public void approvedPaymentIsRecordedAndShownInHistory() {
        // The approving processor is set before anything is tapped, so the Pay tap gets
        // transaction id TXN1 back.
        PaymentGateway.processor = (amount, type) -> "TXN1";
        HomePageActivity home = home();
        PaymentTransactionActivity payment = choosePlan(home, 0);
        payment.findViewById(R.id.button_pay).performClick();
        waitForText(payment, "Payment successful");
        List<Map<String, String>> payments = server.store().payments("1");
        assertEquals(1, payments.size());
        // The plan on row 0 is stored with type "1", and the history then shows it as Silver with
        // 20 contacts remaining.
        assertEquals("1", payments.get(0).get("payment_type"));
        assertEquals("TXN1", payments.get(0).get("txn_id"));

        drawer(home, "Payment History");
        PaymentHistoryActivity history = next(home, PaymentHistoryActivity.class);
        waitForText(history, "Package Name : Silver");
        assertEquals("20", ((TextView) history.findViewById(R.id.text_remaining_contact)).getText().toString());
    }

    @Test
    public void offersGoToPaymentWithTheirAmountAndType() {
        loggedInAs("1", "KNA1001", "arun@101");
        // The membership screen is started directly with only the login stored, without the
        // dashboard.
        MembershipActivity membership = start(MembershipActivity.class);
        membership.findViewById(R.id.button_kamma_sangamam).performClick();
        KammaSangamamActivity book = next(membership, KammaSangamamActivity.class);
        book.findViewById(R.id.button_pay_now).performClick();
        // The payment screen shows each offer's amount followed by its type in brackets, here
        // 500.0 for the book.
        waitForText(next(book, PaymentTransactionActivity.class), "Rs. 500.0 (book)");

        membership.findViewById(R.id.button_photo_ad).performClick();
        PhotosAdActivity photo = next(membership, PhotosAdActivity.class);
        photo.findViewById(R.id.button_pay_now).performClick();
        waitForText(next(photo, PaymentTransactionActivity.class), "Rs. 500.0 (photo_add)");
    }

    /** Drawer "Membership", then the plan at the given row of the list from membership.php. */
    private PaymentTransactionActivity choosePlan(HomePageActivity home, int row) {
        drawer(home, "Membership");
        MembershipActivity membership = next(home, MembershipActivity.class);
        // The test waits for the Platinum line so the list is filled before a row is clicked by
        // its position.
        waitForText(membership, "Platinum : Rs. 4000");
        ListView plans = membership.findViewById(R.id.list_membership);
        // getChildAt(row) only returns rows that are already laid out, which holds here for rows 0
        // and 1.
        plans.performItemClick(plans.getChildAt(row), row, plans.getItemIdAtPosition(row));
        return next(membership, PaymentTransactionActivity.class);
    }
}
