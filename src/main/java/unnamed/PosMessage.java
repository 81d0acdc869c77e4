package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One message to or from the Bluetooth terminal. Its bytes are a header of four bytes (type code,
 * sequence, length of the fields in two bytes, high first) and the fields, each encoded as
 * TlvField does. BluetoothConnection wraps them in a frame.
 */
public class PosMessage {

    public final List<TlvField> fields = new ArrayList<>();
    final MessageType type;
    byte sequence;

    public PosMessage(MessageType type) {
        this.type = type;
    }

    /** Reads a header and fields; a field cut short by the end of data is dropped. */
    public PosMessage(byte[] data) {
        type = MessageType.fromCode(data[0] & 0xFF);
        sequence = data[1];
        int end = Math.min(data.length, 4 + (((data[2] & 0xFF) << 8) | (data[3] & 0xFF)));
        int i = 4;
        while (i + 3 <= end) {
            int code = ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
            int n = data[i + 2] & 0xFF;
            i += 3;
            if (n == 0x81 && i < end) {
                n = data[i++] & 0xFF;
            } else if (n == 0x82 && i + 1 < end) {
                n = ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
                i += 2;
            }
            if (i + n > end) {
                break;
            }
            byte[] value = new byte[n];
            System.arraycopy(data, i, value, 0, n);
            fields.add(new TlvField(code, value));
            i += n;
        }
    }

    /** The first field with the given tag code, or null. */
    public TlvField getField(int code) {
        for (TlvField f : fields) {
            if (f.getCode() == code) {
                return f;
            }
        }
        return null;
    }

    public MessageType getType() {
        return type;
    }

    public byte getSequence() {
        return sequence;
    }

    public byte[] getBytes() {
        int length = 0;
        for (TlvField f : fields) {
            length += f.getLength();
        }
        byte[] out = new byte[4 + length];
        out[0] = (byte) type.getCode();
        out[1] = sequence;
        out[2] = (byte) (length >> 8);
        out[3] = (byte) length;
        int offset = 4;
        for (TlvField f : fields) {
            byte[] b = f.getEncoded();
            System.arraycopy(b, 0, out, offset, b.length);
            offset += b.length;
        }
        return out;
    }
}
