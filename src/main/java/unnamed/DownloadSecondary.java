package unnamed;

/**
 * Card payment reply (V) when no payment was made (declined, cancelled, card error): counter all
 * zeros, the description back in endpoint and the host's codes, at the same places as in a
 * DownloadResponseMessage.
 */
public class DownloadSecondary {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x56;               //[9] Command code (V)

    public static byte[] responseCode = new byte[2];     //[10-11]
    public static byte[] counter = new byte[7];          //[12-18] "0000000"
    public static byte[] endpoint = new byte[32];        //[19-50] Description
    public static byte[] reserved = new byte[3];         //[51-53]
    public static byte[] partE = new byte[1];            //[54] Card entry / verification
    public static byte[] partF = new byte[11];           //[55-65] Acquirer id
    public static byte[] partG = new byte[8];            //[66-73] Online operation number
    public static byte[] partH = new byte[6];            //[74-79] Host batch number
    public static byte[] partI = new byte[6];            //[80-85] Action code
    public static byte[] token = new byte[8];            //[86-93] Amount in cents

    public static int packetLength = 94;

    public void parse(byte[] responseBytes) {
        System.arraycopy(responseBytes, 0, terminalId, 0, 8);
        System.arraycopy(responseBytes, 10, responseCode, 0, 2);
        System.arraycopy(responseBytes, 12, counter, 0, 7);
        System.arraycopy(responseBytes, 19, endpoint, 0, 32);
        System.arraycopy(responseBytes, 54, partE, 0, 1);
        System.arraycopy(responseBytes, 55, partF, 0, 11);
        System.arraycopy(responseBytes, 66, partG, 0, 8);
        System.arraycopy(responseBytes, 74, partH, 0, 6);
        System.arraycopy(responseBytes, 80, partI, 0, 6);
        System.arraycopy(responseBytes, 86, token, 0, 8);
    }
}
