/*
 * Decodes the acknowledgement to a cancel request. parse copies fixed slices of a 44-byte message,
 * with framing already stripped, into static buffers shared by every instance.
 */
package unnamed;

public class CancelAck {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x43;               //[9] Command (C)

    public static byte[] responseCode = new byte[2];     //[10-11]
    public static byte[] field1 = new byte[16];          //[12-27]
    public static byte[] field2 = new byte[16];          //[28-43]

    public static int packetLength = 44;

    /**
     * Bytes 8 and 9 are skipped, so typeFlag and commandCode keep their constants; input shorter
     * than 44 bytes makes System.arraycopy throw.
     */
    public void parse(byte[] responseBytes) {
        System.arraycopy(responseBytes, 0, terminalId, 0, 8);
        System.arraycopy(responseBytes, 10, responseCode, 0, 2);
        System.arraycopy(responseBytes, 12, field1, 0, 16);
        System.arraycopy(responseBytes, 28, field2, 0, 16);
    }
}
