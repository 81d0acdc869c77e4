package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The value, TLV and frame rules of the Bluetooth terminal's messages. */
public class TlvRulesTest {

    @Test
    public void lengthCodingAndMessageRoundTrip() {
        int ticket = EmvTag.__TAG_TICKET.getCode();
        TlvField small = new TlvField(ticket, new byte[0x7F]);
        TlvField medium = new TlvField(ticket, new byte[0x80]);
        TlvField large = new TlvField(ticket, new byte[0x100]);
        assertArrayEquals(new byte[]{(byte) 0xDF, 0x15, 0x7F}, head(small.getEncoded(), 3));
        assertArrayEquals(new byte[]{(byte) 0xDF, 0x15, (byte) 0x81, (byte) 0x80}, head(medium.getEncoded(), 4));
        assertArrayEquals(new byte[]{(byte) 0xDF, 0x15, (byte) 0x82, 0x01, 0x00}, head(large.getEncoded(), 5));
        assertEquals(0x100 + 5, large.getLength());

        PosMessage out = new PosMessage(MessageType.__MPOS_TOTALS_REQ);
        out.sequence = 41;
        out.fields.add(new TlvField(EmvTag.__TAG_STAN.getCode(), new byte[]{0x00, 0x12, 0x34}));
        out.fields.add(large);
        out.fields.add(new TlvField(EmvTag.__TAG_PAN.getCode(), new byte[0]));
        PosMessage in = new PosMessage(out.getBytes());
        assertEquals(MessageType.__MPOS_TOTALS_REQ, in.getType());
        assertEquals(41, in.getSequence());
        assertEquals(3, in.fields.size());
        assertEquals("001234", ByteDecoder.decode(in.getField(EmvTag.__TAG_STAN.getCode()).getValue()));
        assertEquals(0x100, in.getField(ticket).getValue().length);
        assertEquals(0, in.getField(EmvTag.__TAG_PAN.getCode()).getValue().length);
        assertNull(in.getField(EmvTag.__TAG_AMOUNT.getCode()));
    }

    @Test
    public void frameEndsWhereItsLengthSays() {
        PosMessage m = new PosMessage(MessageType.__MPOS_MENU_REQ);
        m.fields.add(new TlvField(EmvTag.__TAG_TERMINALID.getCode(), BluetoothTicketFormatter.terminalIdToBytes("12345678")));
        byte[] body = m.getBytes();
        byte[] frame = new byte[body.length + 6];
        frame[0] = BluetoothConnection.STX;
        System.arraycopy(body, 0, frame, 1, body.length);
        frame[frame.length - 1] = BluetoothConnection.ETX;

        BluetoothConnection c = new BluetoothConnection();
        byte[] array = new byte[64];
        array[0] = 0x55;
        assertTrue("a stray byte ends at once", c.isFrameEnd(array, array[0]));
        for (int i = 0; i < frame.length; i++) {
            array[i] = frame[i];
            assertEquals(i == frame.length - 1, c.isFrameEnd(array, frame[i]));
        }
        byte[] data = new byte[frame.length - 1 - 5];
        System.arraycopy(array, 1, data, 0, data.length);
        assertEquals("12345678", ByteDecoder.decode(new PosMessage(data).getField(EmvTag.__TAG_TERMINALID.getCode()).getValue()));
    }

    @Test
    public void bcdValues() {
        assertArrayEquals(new byte[]{0x00, 0x08, (byte) 0x81, 0x05}, BluetoothTicketFormatter.terminalIdToBytes("88105"));
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0x12, 0x50}, BluetoothTicketFormatter.amountToBytes("00001250", 6));
        assertArrayEquals(new byte[]{0, 0, (byte) 0xFF, 0x01}, BluetoothTicketFormatter.hexToBytes("0000ff01"));
        assertEquals("251231", ByteDecoder.decode(new byte[]{0x25, 0x12, 0x31}));
        try {
            BluetoothTicketFormatter.terminalIdToBytes("123456789");
            assertTrue("nine digits do not fit 4 bytes", false);
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void paymentTypeAsksForPinSignatureAndToken() {
        PosMessage withPin = request(true, true, true);
        assertArrayEquals(new byte[]{(byte) 0xEC, 0x40}, withPin.getField(EmvTag.__TAG_PAYMENT_TYPE.getCode()).getValue());
        PosMessage token = nested(withPin.getField(EmvTag.__TAG_ADDITIONAL.getCode()).getValue());
        assertArrayEquals(new byte[]{1}, token.getField(EmvTag.__TAG_TOKEN_REQUEST.getCode()).getValue());

        PosMessage manual = request(false, false, false);
        assertArrayEquals(new byte[]{0x1C, 0x00}, manual.getField(EmvTag.__TAG_PAYMENT_TYPE.getCode()).getValue());
        assertNull(manual.getField(EmvTag.__TAG_ADDITIONAL.getCode()));
    }

    @Test
    public void operationResultIsOneOrFourZeroBytes() {
        assertEquals("approved", route(new byte[]{0}));
        assertEquals("declined", route(new byte[]{5}));
        assertEquals("approved", route(new byte[]{0, 0, 0, 0}));
        assertEquals("declined", route(new byte[]{0, 0, 1, 0}));
        assertEquals("unknown", route(new byte[]{0, 0}));
        assertEquals("unknown", route(null));
    }

    @Test
    public void ticketRowsBecomeLines() {
        byte[] ticket = String.format("%-24s%-24s%-5s", "SALE", "SIGNATURE", "END").getBytes();
        assertEquals("SALE\nSIGNATURE\nEND", BluetoothTicketFormatter.format(ticket));
        assertEquals("", BluetoothTicketFormatter.format(null));
        assertEquals("SALE\nSIGNATURE\nEND\n\n\n".length(), BluetoothTicketFormatter.toPrintData(ticket).size());
    }

    static byte[] head(byte[] b, int n) {
        byte[] h = new byte[n];
        System.arraycopy(b, 0, h, 0, n);
        return h;
    }

    /** The fields inside a field's value, read as a message of their own. */
    static PosMessage nested(byte[] value) {
        byte[] data = new byte[4 + value.length];
        data[0] = (byte) MessageType.__MPOS_PAYMENT_REQ.getCode();
        data[2] = (byte) (value.length >> 8);
        data[3] = (byte) value.length;
        System.arraycopy(value, 0, data, 4, value.length);
        return new PosMessage(data);
    }

    static PosMessage request(boolean pin, boolean signed, boolean token) {
        final PosMessage[] sent = new PosMessage[1];
        PosChannel channel = new PosChannel() {
            @Override
            void send(PosMessage message) {
                sent[0] = message;
            }
        };
        new PaymentRequestTask("12345678", "00001250", pin, signed, token, channel).run();
        return new PosMessage(sent[0].getBytes());
    }

    static String route(byte[] result) {
        final String[] outcome = {null};
        PosMessage reply = new PosMessage(MessageType.__MPOS_MENU_REQ);
        if (result != null) {
            reply.fields.add(new TlvField(EmvTag.__TAG_OPERATION_RESULT.getCode(), result));
        }
        SimpleResultRouter router = new SimpleResultRouter(outcome("unknown", outcome), outcome("approved", outcome), outcome("declined", outcome));
        router.handle(reply);
        return outcome[0];
    }

    static PosMessageCallback outcome(final String name, final String[] outcome) {
        return new PosMessageCallback() {
            @Override
            public void run() {
                outcome[0] = name;
            }
        };
    }
}
