package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Booked payments: validating a jusp: link (ValidateLicenseThread), the list, paying and cancelling. */
public class BookingTest extends ServiceTest {

    private ValidateLicenseThread validate(String link) throws Exception {
        AppState.baseUrl = link;
        AppState.currentUser = null;
        return run(new ValidateLicenseThread());
    }

    @Test
    public void bookedPaymentIsReadFromItsLink() throws Exception {
        logIn();
        assertTrue(validate("B1001").result.isSuccess());
        assertEquals(12.5, AppState.currentUser.getAmount(), 0.001);
        assertEquals("1001", AppState.currentUser.getStan());
        assertEquals("Order 77", AppState.currentUser.getTimestamp());
        assertEquals("T0001", AppState.currentUser.getTid());
        assertEquals("0", AppState.currentUser.getResult());
    }

    @Test
    public void chargeOffMustNameTheLastPaymentAndBadLinksAreRefused() throws Exception {
        logIn();
        assertTrue(validate("B2001").result.isSuccess());
        assertEquals("3", AppState.currentStore.paymentIdRemote);
        assertTrue(validate("B2002").result.hasFlag(1024));
        ValidateLicenseThread unknown = validate("B9999");
        assertTrue(unknown.result.hasFlag(4));
        assertNull(AppState.currentUser);
        System.setProperty("dravitro.service.url", "https://localhost:1");
        assertTrue(validate("B1001").result.hasFlag(2));
    }

    @Test
    public void bookedPaymentsAreListedPaidAndCancelled() throws Exception {
        logIn();
        assertEquals(4, run(new FetchListThread()).items.size());
        BookPaymentCycleTask pay = cycle("1001");
        pay.paymentId = "3";
        pay.paid = true;
        assertTrue(run(pay).success);
        BookPaymentCycleTask cancel = cycle("1002");
        cancel.cancelled = true;
        assertTrue(run(cancel).success);

        assertEquals("paid", service.bookingState("B1001"));
        assertEquals("cancelled", service.bookingState("B1002"));
        assertEquals(2, run(new FetchListThread()).items.size());
        BookPaymentCycleTask again = cycle("1001");
        again.paid = true;
        assertFalse(run(again).success);
    }

    private static BookPaymentCycleTask cycle(String book) {
        BookPaymentCycleTask task = new BookPaymentCycleTask();
        task.token = SessionManager.getInstance().getToken();
        task.bookId = book;
        return task;
    }
}
