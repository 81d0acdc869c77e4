package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** Payments, tickets and receipts kept in SQLite and sent by RetryQueueWorker. */
public class PaymentQueueTest extends ServiceTest {

    @Test
    public void queuedPaymentAndItsTicketGoOutWhenTheServiceIsBack() throws Exception {
        logIn();
        Payment payment = new Payment();
        payment.amount = 12.5;
        payment.timestamp = "1700100000";
        payment.description = "Table 9";
        payment.paymentType = "2";
        payment.terminalId = "T0001";
        long local = PaymentDao.getInstance().insertPayment(payment);
        Attachment ticket = new Attachment();
        ticket.setData("TOTAL 12.50".getBytes());
        ticket.reserved1 = "0";
        ticket.description = String.valueOf(local);
        TicketDatabase.getInstance().insertTicket(ticket);

        System.setProperty("dravitro.service.url", "https://localhost:1");
        run(new RetryQueueWorker());
        assertEquals(1, PaymentDao.getInstance().getAllPayments().size());
        assertEquals(1, TicketDatabase.getInstance().getAllTickets().size());

        service.useAsService();
        run(new RetryQueueWorker());
        assertTrue(PaymentDao.getInstance().getAllPayments().isEmpty());
        assertTrue(TicketDatabase.getInstance().getAllTickets().isEmpty());
        List<JSONObject> payments = service.payments("mario");
        JSONObject sent = payments.get(payments.size() - 1);
        assertEquals(1250, sent.getLong("amount"));
        assertEquals("Table 9", sent.getString("description"));
        assertEquals(String.valueOf(sent.getInt("id")), service.tickets().get(0).getString("id_payment"));
    }

    @Test
    public void ticketOfAKnownPaymentIsUploaded() throws Exception {
        logIn();
        Attachment ticket = new Attachment();
        ticket.setData("TOTAL 45.90".getBytes());
        ticket.reserved1 = "3";
        ticket.description = "0";
        ticket.nome = "T0001";
        TicketDatabase.getInstance().insertTicket(ticket);

        run(new RetryQueueWorker());

        assertTrue(TicketDatabase.getInstance().getAllTickets().isEmpty());
        assertEquals("T0001", service.tickets().get(0).getString("tid"));
        assertEquals(ticket.encodedData, service.payments("mario").get(2).getString("ticket"));
    }

    @Test
    public void receiptIsSentByEmailOnceItsPaymentIsKnown() throws Exception {
        logIn();
        Receipt pending = new Receipt();
        pending.email = "later@example.com";
        ReceiptTask task = new ReceiptTask(activity);
        task.request = pending;
        run(task);
        Receipt known = new Receipt();
        known.paymentIdRemote = "3";
        known.email = "guest@example.com";
        task = new ReceiptTask(activity);
        task.request = known;
        run(task);

        assertEquals(1, service.mails().size());
        assertEquals("guest@example.com", service.mails().get(0).to);
        assertEquals("Receipt of payment 3, 45.90", service.mails().get(0).text);
        List<Receipt> left = ReceiptDao.getInstance().getAllReceipts();
        assertEquals("later@example.com", left.get(0).email);
        assertEquals(1, left.size());
    }
}
