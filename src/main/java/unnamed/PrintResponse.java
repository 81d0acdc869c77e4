package unnamed;

/**
 * Totals reply (T): the host total as text.
 */
public class PrintResponse {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x54;               //[9] Command code (T)

    public static byte[] responseCode = new byte[2];     //[10-11]
    public static byte[] text = new byte[16];            //[12-27] Host total

    public static int packetLength = 28;

    public void parse(byte[] responseBytes) {
        System.arraycopy(responseBytes, 0, terminalId, 0, 8);
        System.arraycopy(responseBytes, 10, responseCode, 0, 2);
        System.arraycopy(responseBytes, 12, text, 0, 16);
    }
}
