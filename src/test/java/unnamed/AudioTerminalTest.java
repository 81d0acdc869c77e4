package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

import audiotest.AudioSession;
import audiotest.Tester;

/** The card terminal's jobs over the audio jack, through the native audio stand-in. */
public class AudioTerminalTest extends TerminalTest {

    @Test
    public void detectionPairsOverAudioAndClosesTheLinkAfter() throws Exception {
        plugAudio();
        configured();
        TerminalDetectionTask detect = new TerminalDetectionTask();
        assertTrue(run(detect).isSuccess());
        assertEquals(TID, detect.sessionId);
        assertTrue(detect.offline);
        // the audio status check closes the link at the end of the job
        assertFalse(PaymentTerminal.isConnectionOpen());
        assertFalse(runJoined(new StatusCheckTask()).status.hasFlag(8192)); // a link that is down is no failure
    }

    @Test
    public void cardPaymentOverAudio() throws Exception {
        plugAudio();
        configured();
        SessionManager.getInstance().setSerial(TID);
        CardPaymentTask pay = new CardPaymentTask();
        pay.amount = 7.3;
        pay.method = PaymentType.CHIP_PIN;
        pay.reference = "Counter";
        run(pay, new Void[0]);
        assertTrue(pay.result.isSuccess());
        assertEquals("AUTH " + TID + " 4539000000001234 730", acquirer.requests.get(0));
        assertEquals(730, terminal.journal.get(0).cents);
    }

    @Test
    public void calibrationFindsTheOutputVolumeTheReaderCounts() throws Exception {
        stubs.terminal.AudioTerminal jack = new stubs.terminal.AudioTerminal(TID, "SN004242"); // no link over it
        HandshakeTask calibrate = runJoined(new HandshakeTask(0.9f));
        jack.close();
        assertTrue(calibrate.success);
        assertEquals(0.9f, calibrate.terminalId, 0.0001f);
    }

    @Test
    public void loopbackTestGetsBackTheFrameItSent() throws Exception {
        System.clearProperty("audiotest.port"); // a loopback plug in the jack
        CountDownLatch received = new CountDownLatch(1);
        Tester.handlerRecv = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                received.countDown();
            }
        };
        try {
            new Tester();
            Tester.Send();
            for (int i = 0; i < 250 && received.getCount() > 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, received.getCount());
            for (int i = 0; i < Tester.dataOUT.length; i++) assertEquals((byte) Tester.dataOUT[i], Tester.dataIN[i]);
        } finally {
            AudioSession.getInstance().stop();
            AudioSession.getInstance().isTest = false;
        }
    }
}
