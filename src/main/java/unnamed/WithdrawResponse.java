/*
 * Decodes the 32-byte reply to a withdraw request, command byte 0x57; ResponseRouter runs
 * withdrawResponseListener for response code 00 and withdrawRetryListener for 01, passing this
 * instance, whose values live in the static buffers.
 */
package unnamed;

public class WithdrawResponse {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x57;               //[9] Command code W

    public static byte[] responseCode = new byte[2];     //[10-11]
    public static byte[] cardData = new byte[6];         //[12-17]
    public static byte[] pan = new byte[6];              //[18-23]
    public static byte[] data = new byte[10];            //[22-31]

    public static int packetLength = 32;

    /**
     * Reads through index 31, which is why ResponseRouter requires packetLength 32 bytes before
     * calling it.
     */
    public void parse(byte[] responseBytes) {
        System.arraycopy(responseBytes, 0, terminalId, 0, 8);
        System.arraycopy(responseBytes, 10, responseCode, 0, 2);
        System.arraycopy(responseBytes, 12, cardData, 0, 6);
        System.arraycopy(responseBytes, 18, pan, 0, 6);
        System.arraycopy(responseBytes, 22, data, 0, 10);
    }
}
