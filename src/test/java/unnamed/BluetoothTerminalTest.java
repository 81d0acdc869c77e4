package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.bluetooth.BluetoothTerminal;

/** The Bluetooth terminal's jobs through the app's own step threads, against the stand-in terminal. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTerminalTest {

    static final String TID = "12345678";
    BluetoothTerminal terminal;

    @Before
    public void linkToTerminal() throws Exception {
        terminal = BluetoothTerminal.bond("PAX D200 STAND-IN", TID);
        DeviceRegistry.getInstance().select(terminal.name);
        BluetoothConnectThread link = run(new BluetoothConnectThread(DeviceRegistry.getInstance().getDevice()));
        assertFalse(link.failed);
    }

    @After
    public void unlink() {
        BluetoothTicketFormatter.connection.disconnect();
        terminal.stop();
    }

    static <T extends Thread> T run(T t) throws InterruptedException {
        t.start();
        t.join(20000);
        assertFalse("still waiting for the terminal", t.isAlive());
        return t;
    }

    FullPaymentThread sale(String cents, ResultCallback2 acquirer, boolean token) throws InterruptedException {
        return run(new FullPaymentThread(TID, cents, true, acquirer, token, true));
    }

    static class Capture extends ResultCallback2 {
        final CountDownLatch ran = new CountDownLatch(1);
        PosMessage seen;

        @Override
        public void run() {
            seen = getMessage();
            ran.countDown();
        }
    }

    @Test
    public void pairDetectAndFirstDll() throws Exception {
        BluetoothPairTask pair = run(new BluetoothPairTask());
        assertTrue(pair.paired && pair.success && pair.connected);
        assertFalse(pair.aborted);
        assertEquals(TID, pair.terminalId);
        assertEquals(TID, pair.pairValue);
        assertEquals("PAX D200 STAND-IN", pair.bin);
        assertEquals("0104", pair.contractCode);
        assertEquals("10", pair.sessionKey);

        DeviceRegistry.getInstance().registerDevice(pair.terminalId);
        Capture dll = new Capture();
        AsyncCallThread first = run(new AsyncCallThread("localhost", "10521", DeviceRegistry.getInstance().getDeviceId(), "GT01", true, dll));
        assertFalse(first.failed);
        assertTrue(BluetoothTicketFormatter.format(dll.getResultBytes()).contains("DOWNLOAD OK"));
        assertEquals("localhost:10521", terminal.host);

        ReaderStatusTask state = run(new ReaderStatusTask());
        assertEquals("00", state.status);
    }

    @Test
    public void saleApprovedHandsCardDataToTheAcquirerCallback() throws Exception {
        Capture acquirer = new Capture();
        FullPaymentThread pay = sale("00001250", acquirer, true);
        assertTrue(pay.success);
        assertFalse(pay.failed);
        assertEquals("000000001250", pay.amount);
        assertEquals("************0010", pay.pan);
        assertEquals(CardEntryMode.CHIP, pay.paymentType);
        assertEquals(6, pay.authorizationCode.length());
        assertNotNull(pay.tokenResult);
        assertTrue(pay.timestamp > 1500000000L);
        assertFalse(pay.signatureRequired);
        // the acquirer request comes before the reply, on a dispatcher thread of its own
        assertTrue(acquirer.ran.await(10, TimeUnit.SECONDS));
        assertEquals("476173", new String(acquirer.seen.getField(EmvTag.__TAG_BIN_CARD.getCode()).getValue(), "UTF-8"));
        assertEquals(MessageType.__MPOS_ACQUIRER_REQ, acquirer.seen.getType());
    }

    @Test
    public void saleOverTheBalanceIsDeclined() throws Exception {
        terminal.present(new BluetoothTerminal.Card("5413330089010012", "2701", 0x20, false, 500));
        FullPaymentThread pay = sale("00001250", new Capture(), false);
        assertFalse(pay.success);
        assertFalse(pay.failed);
        assertTrue(BluetoothTicketFormatter.format(pay.ticket).contains("DECLINED"));
    }

    @Test
    public void signatureCardAsksForSignatureAndLastTicketShowsIt() throws Exception {
        terminal.present(new BluetoothTerminal.Card("4000000000000002", "2912", 0x80, true, 100000));
        FullPaymentThread pay = sale("00000990", new Capture(), false);
        assertTrue(pay.success);
        assertEquals(CardEntryMode.MAGNETIC, pay.paymentType);
        assertTrue(pay.signatureRequired);

        SignatureCheckThread last = run(new SignatureCheckThread());
        assertFalse(last.failed);
        assertTrue(last.signatureRequired);
        assertArrayEquals(pay.ticket, last.ticket);
    }

    @Test
    public void chargeOffReversesTheLastSaleOnce() throws Exception {
        sale("00002000", new Capture(), false);
        PaymentThread chargeOff = run(new PaymentThread(TID, "00002000"));
        assertTrue(chargeOff.success);
        assertEquals("000000002000", chargeOff.amount);
        assertTrue(BluetoothTicketFormatter.format(chargeOff.ticket).startsWith("CHARGE-OFF"));

        PaymentThread again = run(new PaymentThread(TID, "00002000"));
        assertFalse(again.success);
    }

    @Test
    public void totalsThenClosingEmptiesTheJournal() throws Exception {
        sale("00001250", new Capture(), false);
        sale("00000050", new Capture(), false);
        CardReadTask totals = run(new CardReadTask(TID));
        assertFalse(totals.failed);
        assertEquals("13.00", totals.code);

        TerminalSyncThread closing = run(new TerminalSyncThread(TID));
        assertTrue(closing.success);
        assertEquals(TID, closing.terminalId);
        assertEquals("CLOSED 2", closing.closingResult);
        assertEquals("13.00", closing.totalHost);
        assertEquals("0.00", run(new CardReadTask(TID)).code);
    }

    @Test
    public void dllReturnsItsTicket() throws Exception {
        ReceiptFetchThread dll = run(new ReceiptFetchThread(TID));
        assertFalse(dll.failed);
        assertEquals("0104", dll.applicationId);
        assertTrue(BluetoothTicketFormatter.format(dll.ticket).contains("DOWNLOAD OK"));
    }

    @Test
    public void readinessCheckOpensTheMenuOnlyForTheTerminalsOwnId() throws Exception {
        SessionManager.getInstance().setSerial(TID);
        assertTrue(run(new ReadinessCheckTask()).status.isSuccess());
        SessionManager.getInstance().setSerial("87654321");
        assertTrue(run(new ReadinessCheckTask()).status.hasFlag(32));
    }

    @Test
    public void firmwareFileReachesTheTerminal() throws Exception {
        byte[] file = new byte[3000];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 31);
        }
        FirmwareVerifier upload = run(new FirmwareVerifier(TID, file));
        assertTrue(upload.completed && upload.verified);
        assertFalse(upload.failed);
        assertArrayEquals(file, terminal.firmware);
    }

    @Test
    public void linkCheckDropsTheLink() throws Exception {
        assertFalse(run(new LinkCheckThread()).failed);
        assertFalse(BluetoothTicketFormatter.isConnected());
        assertTrue(run(new ReaderStatusTask()).failed);
        assertNull(run(new CardReadTask(TID)).code);
    }
}
