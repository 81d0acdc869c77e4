package unnamed;

/**
 * Status reply (R): the terminal's TID, serial, configuration state, pending operations as 8 hex
 * digits, battery level, connection and a colon-separated version text.
 */
public class ReversalResponse {

    public static byte[] url = new byte[8];              //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x52;               //[9] Command code (R)

    public static byte[] responseCode = new byte[2];     //[10-11]
    public static byte[] serial = new byte[8];           //[12-19] Terminal serial number
    public static byte[] model = new byte[1];            //[20] '2' configured
    public static byte[] statusHex = new byte[8];        //[21-28] Pending operations, hex
    public static byte[] code = new byte[1];             //[29] Battery level, one digit
    public static byte[] isEnabled = new byte[1];        //[30] 0x30/0x31
    public static byte[] isLocked = new byte[1];         //[31] '0' audio, '1' USB
    public static byte[] rawReply = new byte[64];        //[32-95] Versions, colon separated

    public static int packetLength = 96;

    public void parse(byte[] responseBytes) {
        System.arraycopy(responseBytes, 0, url, 0, 8);
        System.arraycopy(responseBytes, 10, responseCode, 0, 2);
        System.arraycopy(responseBytes, 12, serial, 0, 8);
        System.arraycopy(responseBytes, 20, model, 0, 1);
        System.arraycopy(responseBytes, 21, statusHex, 0, 8);
        System.arraycopy(responseBytes, 29, code, 0, 1);
        System.arraycopy(responseBytes, 30, isEnabled, 0, 1);
        System.arraycopy(responseBytes, 31, isLocked, 0, 1);
        System.arraycopy(responseBytes, 32, rawReply, 0, 64);
    }
}
