package unnamed;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.dravitro.smartphone.gui.AdvancedActivity;
import com.dravitro.smartphone.gui.AdvanceddetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Base64;
import java.util.List;

import stubs.terminal.CardTerminal;

/** The card terminal's jobs over USB, through the app's own tasks, against the stand-ins. */
public class UsbTerminalTest extends TerminalTest {

    static final String PAN = "4539000000001234";

    /** A configured terminal whose id the session already holds, as after a detection. */
    void ready() throws Exception {
        plugUsb();
        configured();
        SessionManager.getInstance().setSerial(TID);
    }

    CardPaymentTask pay(double amount, String reference) throws Exception {
        CardPaymentTask pay = new CardPaymentTask();
        pay.amount = amount;
        pay.method = PaymentType.CHIP_PIN;
        pay.reference = reference;
        pay.description = "mario";
        run(pay, new Void[0]);
        return pay;
    }

    /** A card payment through the worker alone, as a step before the job under test. */
    Payment sale(double amount) throws Exception {
        assertFalse(runJoined(new PaymentSetupTask()).errorLog.isFailed());
        CardPaymentWorker worker = new CardPaymentWorker();
        worker.amount = amount;
        worker.paymentType = PaymentType.CHIP_PIN;
        worker.batchNo = "Bar";
        runJoined(worker);
        return worker.payment;
    }

    JSONObject lastUpload() throws Exception {
        List<JSONObject> payments = service.payments("mario");
        return payments.get(payments.size() - 1);
    }

    /** The text of the ticket uploaded for that payment id, or null. */
    String ticketUploadedFor(String idPayment) throws Exception {
        for (JSONObject t : service.tickets())
            if (t.getString("id_payment").equals(idPayment))
                return PaymentTerminal.parseToString(Base64.getDecoder().decode(t.getString("ticket").replaceAll("\\s", "")));
        return null;
    }

    @Test
    public void detectionConfiguresTheTerminalThroughThePendingDll() throws Exception {
        plugUsb();
        TerminalDetectionTask first = new TerminalDetectionTask();
        TaskResult result = run(first);
        // a terminal without its first DLL reports "not configured"; the loop runs the DLL it asks for
        assertTrue(result.hasFlag(128));
        assertTrue(terminal.configured);
        assertEquals("DLL " + TID + " 1", acquirer.requests.get(0));
        assertEquals(TID, first.sessionId);
        assertEquals("HW4.1", first.amount);
        assertEquals(acquirer.host(), TerminalSettings.getInstance().getHost());

        TerminalDetectionTask again = new TerminalDetectionTask();
        assertTrue(run(again).isSuccess());
        assertEquals("00000000", again.bitmap);
        assertEquals("7", again.tokenValue);
        assertFalse(again.offline);
        assertEquals(TID, SessionManager.getInstance().getSerial());
    }

    @Test
    public void approvedCardPaymentIsRecordedUploadedAndItsTicketStored() throws Exception {
        ready();
        CardPaymentTask pay = pay(12.5, "Table 9");
        assertTrue(pay.result.isSuccess());
        Payment p = pay.paymentWorker.payment;
        assertEquals("1", p.result);
        assertEquals("AUTH " + TID + " " + PAN + " 1250", acquirer.requests.get(0));
        assertEquals("***************1234", p.pan);
        JSONObject sent = lastUpload();
        assertEquals(1250, sent.getLong("amount"));
        assertEquals(p.authorizationCode, sent.getString("authorization_code"));
        assertEquals(p.paymentIdRemote, String.valueOf(sent.getInt("id")));
        assertTrue(ticketUploadedFor(p.paymentIdRemote).contains("IMPORTO EUR 12,50"));
        assertEquals(0, terminal.pending & CardTerminal.TICKET);
    }

    @Test
    public void paymentOverTheCardLimitIsDeclinedAndStillRecorded() throws Exception {
        ready();
        acquirer.setLimit(PAN, 1000);
        CardPaymentTask pay = pay(12.5, "Table 9");
        assertTrue(pay.result.isWarning());
        assertEquals("0", pay.paymentWorker.payment.result);
        assertNull(pay.paymentWorker.payment.pan);
        assertEquals("000116", pay.paymentWorker.payment.actionCode);
        assertTrue(ticketUploadedFor(pay.paymentWorker.payment.paymentIdRemote).contains("RIFIUTATA"));
        assertTrue(terminal.journal.isEmpty());
    }

    @Test
    public void paymentWhenTheModemCannotReachTheHostIsNotMade() throws Exception {
        ready();
        acquirer.close();
        CardPaymentTask pay = pay(12.5, "Table 9");
        // the terminal asked the app to connect (LOCAL 3), was told 9, and answered without a payment
        assertTrue(pay.result.isWarning());
        assertFalse(pay.paymentWorker.cardReaderResult.isPrimary);
        assertEquals("000909", pay.paymentWorker.payment.actionCode);
        assertTrue(terminal.log.isEmpty());
    }

    @Test
    public void chargeOffReversesTheLastPaymentOnce() throws Exception {
        ready();
        Payment sale = sale(20);
        PaymentProcessor chargeOff = runJoined(new PaymentProcessor(sale));
        assertTrue(chargeOff.status.isSuccess());
        assertEquals(-20.0, chargeOff.payment.amount, 0.001);
        assertEquals(Long.parseLong(sale.stan), Long.parseLong(chargeOff.cardTask.stan));
        assertTrue(acquirer.requests.contains("REV " + TID + " " + sale.stan + " 2000"));
        assertEquals(-2000, lastUpload().getLong("amount"));
        assertTrue(terminal.journal.get(0).reversed);

        PaymentProcessor again = runJoined(new PaymentProcessor(sale));
        assertTrue(again.status.isWarning());
        assertEquals("0", again.payment.result);
    }

    @Test
    public void lastTicketIsFetchedInChunksStoredAndUploaded() throws Exception {
        ready();
        terminal.card = new CardTerminal.Card("5413330089010012", "2701", '2');
        sale(45.9);
        RecordSyncTask last = runJoined(new RecordSyncTask());
        assertTrue(last.status.isSuccess());
        assertTrue(last.markerFound);
        assertTrue(last.ticketRecord.getData().length > 96);
        String text = PaymentTerminal.parseToString(last.ticketRecord.getData());
        assertTrue(text, text.startsWith("ACQUISTO\nTID " + TID));
        // the terminal's signature block is blanked, its closing brace kept
        assertFalse(text.contains("{SIG"));
        assertTrue(text.endsWith(" }"));
        assertTrue(TicketDatabase.getInstance().getAllTickets().isEmpty());
    }

    @Test
    public void fullThenIncrementalDllAfterTheServiceApproves() throws Exception {
        plugUsb();
        SessionManager.getInstance().setSerial(TID);
        DeviceTask full = new DeviceTask(true);
        assertFalse(((TaskResult) run(full, new Void[0])).isFailed());
        assertTrue(terminal.configured);
        DeviceTask incremental = new DeviceTask(false);
        run(incremental, new Void[0]);
        assertEquals(List.of("DLL " + TID + " 1", "DLL " + TID + " 0"), acquirer.requests);
        assertTrue(PaymentTerminal.parseToString(incremental.dllData).startsWith("DLL INCREMENTALE"));
    }

    @Test
    public void pendingOperationsRunInTheOrderTheStatusBitsAsk() throws Exception {
        ready();
        sale(12.5);
        terminal.pending |= CardTerminal.ALIGNKEY | CardTerminal.CLOSURE | CardTerminal.LOG;
        MuxTask state = runJoined(new MuxTask());
        assertTrue(state.resultState.isSuccess());
        assertTrue(state.ticketPending);
        assertEquals(0, terminal.pending);
        assertEquals(List.of("KEYS " + TID, "CLOSE " + TID + " 1250", "LOG " + TID + " 3"), acquirer.requests.subList(1, 4));
    }

    /** Reader maintenance on the phone over USB: each screen filled by its task on the terminal. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
    public void phoneMaintenanceScreens() throws Exception {
        ready();
        sale(12.5);
        AdvancedActivity advanced = Robolectric.setupActivity(AdvancedActivity.class);
        ListView rows = (ListView) advanced.findViewById(WidgetIds.lvAdvanced);
        assertEquals(7, rows.getAdapter().getCount()); // no reader menu over USB

        AdvanceddetailActivity state = BluetoothTerminalTest.detail(advanced, rows, 0);
        assertEquals(TID, state.tvTid.getText().toString());
        assertEquals(state.getString(StringResourceIds.advanceddetail_configured), state.tvState.getText().toString());
        assertEquals("Connessione: Usb", state.tvDetail3.getText().toString());
        assertEquals("Software m0: 1.07", state.tvDetail4.getText().toString());
        assertEquals("Software atmel: 2_14", state.tvDetail5.getText().toString());

        AdvanceddetailActivity totals = BluetoothTerminalTest.detail(advanced, rows, 1);
        assertEquals("TOT. 12,50", totals.tvTotalsHost.getText().toString().trim());
        assertTrue(totals.tvTicket.getText().toString().contains("TOTALE HOST EUR 12,50"));
        assertTrue(BluetoothTerminalTest.detail(advanced, rows, 2).tvTicket.getText().toString().startsWith("DLL COMPLETO"));
        assertTrue(BluetoothTerminalTest.detail(advanced, rows, 3).tvTicket.getText().toString().startsWith("DLL INCREMENTALE"));
        assertTrue(BluetoothTerminalTest.detail(advanced, rows, 4).tvTicket.getText().toString().contains("QUADRATA"));
        assertTrue(terminal.journal.isEmpty());
        assertTrue(BluetoothTerminalTest.detail(advanced, rows, 5).tvTicket.getText().toString().startsWith("CHIUSURA"));

        rows.performItemClick(null, 6, 6);
        AdvanceddetailActivity upgrade = Robolectric.buildActivity(AdvanceddetailActivity.class,
                shadowOf(advanced).getNextStartedActivity()).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BluetoothTerminalTest.awaitDetail(upgrade);
        assertEquals(upgrade.getString(StringResourceIds.dialog_upgrade_success_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
