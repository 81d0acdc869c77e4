package unnamed;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import audiotest.Tester;

/** The link frame and terminal message rules: CRC, LRC, parse, sequence, NACK run, resend limit. */
@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {

    static byte[] sample() {
        byte[] b = new byte[Tester.dataOUT.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Tester.dataOUT[i];
        return b;
    }

    @Before
    public void linkUp() {
        FrameLink.handleFailure();
        FrameLink.connected = true;
        FrameLink.useSocketTransport = true;
    }

    @After
    public void linkDown() {
        FrameLink.handleFailure();
    }

    /** Stops the poll that onFrameReceived schedules, so the queued reply stays to be read. */
    static Envelope reply() {
        FrameLink.resendTimer.cancel();
        return FrameLink.pendingReply;
    }

    static Envelope frame(int seq, PacketType type) {
        Envelope e = new Envelope();
        e.compose(Destination.ACK_NACK, type, new byte[] {'x'}, (char) 1);
        e.sequence = (byte) seq;
        e.checksum = e.computeChecksum();
        return e;
    }

    @Test
    public void statusRequestFramesAsTheLoopbackSampleWithItsLrcAndCrc() {
        ReversalCode.data = "99999951".getBytes();
        Frame message = new Frame();
        message.setPayloadWithChecksum(new ReversalCode().toBytes());
        Envelope frame = new Envelope();
        frame.compose(Destination.RETAILER, PacketType.APPLICATION, message.toBytes(), (char) message.getLength());
        frame.sequence = 2;
        frame.checksum = frame.computeChecksum();
        assertArrayEquals(sample(), frame.toBytes());
    }

    @Test
    public void parserSkipsNoiseAndKeepsTheReceivedChecksum() {
        byte[] bytes = sample();
        byte[] stream = new byte[bytes.length + 3];
        stream[0] = 0x55;
        stream[1] = 0x7F;
        System.arraycopy(bytes, 0, stream, 2, bytes.length);
        stream[stream.length - 1] = 0x02;
        Envelope parser = new Envelope();
        int ends = 0;
        for (byte b : stream) if (parser.parseByte(b)) ends++;
        assertEquals(1, ends);
        Envelope got = parser.getFrame();
        assertEquals(Destination.RETAILER, got.destination);
        assertEquals(2, got.sequence);
        assertArrayEquals(Arrays.copyOfRange(bytes, 6, bytes.length - 2), got.payload);
        assertEquals(got.computeChecksum(), got.checksum);

        bytes[10] ^= 0x01;
        for (byte b : bytes) parser.parseByte(b);
        assertNotEquals(parser.getFrame().computeChecksum(), parser.getFrame().checksum);
    }

    @Test
    public void framesAreAckedInSequenceRepeatsAckedAgainAndBadChecksumsNacked() {
        FrameLink.onFrameReceived(frame(1, PacketType.APPLICATION));
        assertEquals(PacketType.ACK, reply().type);
        assertEquals(1, reply().sequence);
        FrameLink.onFrameReceived(frame(2, PacketType.APPLICATION));
        assertEquals(2, FrameLink.rxSeq);
        FrameLink.pendingReply = null;
        FrameLink.onFrameReceived(frame(2, PacketType.APPLICATION));
        assertEquals(2, reply().sequence);
        assertEquals(2, FrameLink.rxSeq);
        // past 127 the signed sequence still follows on
        FrameLink.firstFrameExpected = false;
        FrameLink.rxSeq = 127;
        FrameLink.onFrameReceived(frame(128, PacketType.APPLICATION));
        assertEquals((byte) 128, FrameLink.rxSeq);

        Envelope bad = frame(3, PacketType.APPLICATION);
        bad.checksum++;
        FrameLink.onFrameReceived(bad);
        assertEquals(PacketType.NACK, reply().type);
        assertEquals((byte) 128, FrameLink.rxSeq);
    }

    @Test
    public void theSixthNackInARowDropsTheLink() {
        for (int i = 0; i < 5; i++) {
            FrameLink.onFrameReceived(frame(0, PacketType.NACK));
            reply();
        }
        assertTrue(FrameLink.isConnected());
        FrameLink.onFrameReceived(frame(0, PacketType.NACK));
        assertFalse(FrameLink.isConnected());
    }

    @Test
    public void anUnansweredFrameIsSentThreeTimesThenTheLinkFails() {
        Envelope request = frame(0, PacketType.APPLICATION);
        FrameLink.enqueue(request);
        FrameLink.lastSent = request;
        new ResponseTimeoutTask().run();
        assertNull(FrameLink.lastSent); // sent again at the next poll
        FrameLink.resendTimer.cancel();
        FrameLink.lastSent = request;
        new ResponseTimeoutTask().run();
        FrameLink.resendTimer.cancel();
        assertTrue(FrameLink.isConnected());
        new ResponseTimeoutTask().run();
        assertFalse(FrameLink.isConnected());
        assertTrue(FrameLink.pendingQueue.isEmpty());
    }
}
