package unnamed;

/**
 * One ticket chunk (L). responseCode holds the chunk that ByteCodec collects: a flag ('1' more
 * chunks follow, '0' last) and the ticket bytes after it.
 */
public class PurchaseResult {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x4C;               //[9] Command code (L)

    public static byte[] resultCode = new byte[2];       //[10-11]
    public static byte[] responseCode = new byte[1];     //[12-] flag and ticket bytes

    public static int packetLength = 13;

    public void parse(byte[] responseBytes) {
        System.arraycopy(responseBytes, 0, terminalId, 0, 8);
        System.arraycopy(responseBytes, 10, resultCode, 0, 2);
        responseCode = new byte[Math.max(0, responseBytes.length - 12)];
        System.arraycopy(responseBytes, 12, responseCode, 0, responseCode.length);
    }
}
