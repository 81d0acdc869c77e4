package unnamed;

/**
 * Reads a BCD value: two digits a byte, high nibble first, so {0x12, 0x05} gives "1205".
 */
public class ByteDecoder {

    public static String decode(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(Character.forDigit((b >> 4) & 0x0F, 16));
            s.append(Character.forDigit(b & 0x0F, 16));
        }
        return s.toString();
    }
}
