package unnamed;

/**
 * Card payment reply (V) when no payment was made (declined, cancelled, card error): counter all
 * zeros, the description back in endpoint and the host's codes.
 */
public class DownloadSecondary {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x56;               //[9] Command code (V)

    public static byte[] responseCode = new byte[2];     //[10-11]
    public static byte[] counter = new byte[7];          //[12-18] "0000000"
    public static byte[] endpoint = new byte[32];        //[19-50] Description
    public static byte[] partE = new byte[1];            //[51] Card entry / verification
    public static byte[] partF = new byte[11];           //[52-62] Acquirer id
    public static byte[] partG = new byte[8];            //[63-70] Online operation number
    public static byte[] partH = new byte[6];            //[71-76] Host batch number
    public static byte[] partI = new byte[6];            //[77-82] Action code
    public static byte[] token = new byte[8];            //[83-90] Amount in cents

    public static int packetLength = 91;

    public void parse(byte[] responseBytes) {
        System.arraycopy(responseBytes, 0, terminalId, 0, 8);
        System.arraycopy(responseBytes, 10, responseCode, 0, 2);
        System.arraycopy(responseBytes, 12, counter, 0, 7);
        System.arraycopy(responseBytes, 19, endpoint, 0, 32);
        System.arraycopy(responseBytes, 51, partE, 0, 1);
        System.arraycopy(responseBytes, 52, partF, 0, 11);
        System.arraycopy(responseBytes, 63, partG, 0, 8);
        System.arraycopy(responseBytes, 71, partH, 0, 6);
        System.arraycopy(responseBytes, 77, partI, 0, 6);
        System.arraycopy(responseBytes, 83, token, 0, 8);
    }
}
