/*
 * Decodes the 12-byte acknowledgement matched to a PrintStatement request by command byte 0x50,
 * copying only terminalId and responseCode into static buffers; shorter input throws from
 * System.arraycopy.
 */
package unnamed;

public class PrintAck {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x50;               //[9] Command code (P)

    public static byte[] responseCode = new byte[2];     //[10-11]

    public static int packetLength = 12;

    public void parse(byte[] responseBytes) {
        System.arraycopy(responseBytes, 0, terminalId, 0, 8);
        System.arraycopy(responseBytes, 10, responseCode, 0, 2);
    }

}
