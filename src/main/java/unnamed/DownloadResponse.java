/*
 * Decodes the 59-byte reply that ResponseRouter pairs with a download request when the response
 * code is 01, copying every field except the two constant bytes 8 and 9 into static buffers.
 */
package unnamed;

public class DownloadResponse {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x44;               //[9] Command code (D)

    public static byte[] responseCode = new byte[2];     //[10-11]
    public static byte[] field1 = new byte[6];           //[12-17]
    public static byte[] field2 = new byte[6];           //[18-23]
    public static byte[] payload = new byte[24];         //[24-47]
    public static byte[] field3 = new byte[11];          //[48-58]

    public static int packetLength = 59;

    public void parse(byte[] responseBytes) {
        // field3 is the last slice, ending at index 58, so the prefill is overwritten whenever the
        // input reaches packetLength, which the router checks first.
        for ( int i = 0; i < field3.length; i++) { field3[i] = 0x30; }

        System.arraycopy(responseBytes, 0, terminalId, 0, 8);
        System.arraycopy(responseBytes, 10, responseCode, 0, 2);
        System.arraycopy(responseBytes, 12, field1, 0, 6);
        System.arraycopy(responseBytes, 18, field2, 0, 6);
        System.arraycopy(responseBytes, 24, payload, 0, 24);
        System.arraycopy(responseBytes, 48, field3, 0, 11);
    }
}
