/*
 * Decodes a 44-byte cancel response into static buffers; ResponseRouter picks this class over
 * CancelAck, which shares command byte 0x43, when the response code is 01.
 */
package unnamed;

public class CancelResponse {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x43;               //[9] Command (C)

    public static byte[] responseCode = new byte[2];     //[10-11]
    public static byte[] cardData = new byte[19];        //[12-30]
    public static byte[] currency = new byte[3];         //[31-33]
    public static byte[] approvalCode = new byte[10];    //[34-43]

    public static int packetLength = 44;

    public void parse(byte[] responseBytes) {
        // The ASCII '0' fill is fully replaced by the copy from offset 34 whenever the input holds
        // 44 bytes.
        for ( int i = 0; i < approvalCode.length; i++) { approvalCode[i] = 0x30;}

        System.arraycopy(responseBytes, 0, terminalId, 0, 8);
        System.arraycopy(responseBytes, 10, responseCode, 0, 2);
        System.arraycopy(responseBytes, 12, cardData, 0, 19);
        System.arraycopy(responseBytes, 31, currency, 0, 3);
        System.arraycopy(responseBytes, 34, approvalCode, 0, 10);
    }
}
