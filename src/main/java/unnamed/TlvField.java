package unnamed;

/**
 * One field of a terminal message: tag code, length, value. Encoded as the code in two bytes (high
 * first), the value's length (one byte below 0x80, else 0x81 and one byte, or 0x82 and two bytes),
 * then the value.
 */
public class TlvField {

    final int code;
    final byte[] value;

    public TlvField(int code, byte[] value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public byte[] getValue() {
        return value;
    }

    /** The number of bytes getEncoded returns: tag, length and value. */
    public int getLength() {
        return getEncoded().length;
    }

    public byte[] getEncoded() {
        int n = value.length;
        int lengthBytes = n < 0x80 ? 1 : (n < 0x100 ? 2 : 3);
        byte[] out = new byte[2 + lengthBytes + n];
        out[0] = (byte) (code >> 8);
        out[1] = (byte) code;
        if (lengthBytes == 1) {
            out[2] = (byte) n;
        } else if (lengthBytes == 2) {
            out[2] = (byte) 0x81;
            out[3] = (byte) n;
        } else {
            out[2] = (byte) 0x82;
            out[3] = (byte) (n >> 8);
            out[4] = (byte) n;
        }
        System.arraycopy(value, 0, out, 2 + lengthBytes, n);
        return out;
    }
}
