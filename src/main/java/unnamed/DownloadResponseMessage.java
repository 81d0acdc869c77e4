package unnamed;

/**
 * Card payment reply (V) for a payment made. counter is the terminal's operation number; all
 * zeros means no payment was made and the message is read as a DownloadSecondary.
 */
public class DownloadResponseMessage {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x56;               //[9] Command code (V)

    public static byte[] responseCode = new byte[2];     //[10-11]
    public static byte[] counter = new byte[7];          //[12-18] Operation number
    public static byte[] partA = new byte[19];           //[19-37] PAN, masked
    public static byte[] partB = new byte[4];            //[38-41] Card expiry YYMM
    public static byte[] partC = new byte[6];            //[42-47] Authorization code
    public static byte[] partD = new byte[6];            //[48-53] STAN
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
        System.arraycopy(responseBytes, 19, partA, 0, 19);
        System.arraycopy(responseBytes, 38, partB, 0, 4);
        System.arraycopy(responseBytes, 42, partC, 0, 6);
        System.arraycopy(responseBytes, 48, partD, 0, 6);
        System.arraycopy(responseBytes, 54, partE, 0, 1);
        System.arraycopy(responseBytes, 55, partF, 0, 11);
        System.arraycopy(responseBytes, 66, partG, 0, 8);
        System.arraycopy(responseBytes, 74, partH, 0, 6);
        System.arraycopy(responseBytes, 80, partI, 0, 6);
        System.arraycopy(responseBytes, 86, token, 0, 8);
    }
}
