package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Password reset, invitations, history, last payment and the PDF report. */
public class AccountTest extends ServiceTest {

    @Test
    public void passwordResetIsMailedToKnownAddressesOnly() throws Exception {
        ResetPasswordTask reset = new ResetPasswordTask();
        reset.email = "mario@example.com";
        assertTrue(run(reset).success);
        assertEquals("reset", service.mails().get(0).kind);
        ResetPasswordTask unknown = new ResetPasswordTask();
        unknown.email = "nobody@example.com";
        run(unknown);
        assertFalse(unknown.success || unknown.failed);
    }

    @Test
    public void friendIsInvited() throws Exception {
        ShareTicketTask share = new ShareTicketTask();
        share.senderName = "mario";
        share.friendMail = "anna@example.com";
        assertTrue(run(share).success);
        assertEquals("anna@example.com", service.mails().get(0).to);
    }

    @Test
    public void historyAndLastPaymentAreRead() throws Exception {
        logIn();
        PaymentListTask history = new PaymentListTask();
        history.token = SessionManager.getInstance().getToken();
        history.startTimestamp = "1700000000";
        history.endTimestamp = "1700005000";
        assertEquals(2, run(history).payments.size());
        assertEquals(3.0, history.payments.get(1).amount, 0.001);
        LastPaymentTask last = new LastPaymentTask();
        last.token = history.token;
        assertEquals("3", run(last).lastPayment.paymentIdRemote);
        assertEquals(45.9, last.lastPayment.amount, 0.001);
    }

    @Test
    public void pdfReportIsMailedOrRefusedForAnEmptyRange() throws Exception {
        logIn();
        PdfPaymentListTask report = new PdfPaymentListTask();
        report.token = SessionManager.getInstance().getToken();
        report.startTimestamp = "1700000000";
        report.endTimestamp = "1700009999";
        report.email = "boss@example.com";
        assertEquals("3", run(report).num);
        assertEquals("report", service.mails().get(0).kind);
        PdfPaymentListTask empty = new PdfPaymentListTask();
        empty.token = report.token;
        empty.startTimestamp = "1";
        empty.endTimestamp = "2";
        empty.email = "boss@example.com";
        assertFalse(run(empty).success);
        assertEquals("142", empty.errorCode);
    }
}
