/*
 * Decodes the 82-byte successful reply to a settlement request, command byte 0x45 with response
 * code 00, into static buffers; PurchaseResponse decodes the same command byte when the code is
 * 01. Because the buffers are static, the instance handed to saleResponseListener carries no state
 * of its own, and the next parse overwrites what it shows.
 */
package unnamed;

public class SaleResponse {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x45;               //[9] Command code (E)

    public static byte[] responseCode = new byte[2];     //[10-11]
    public static byte[] cardData = new byte[19];        //[12-30]
    public static byte[] currency = new byte[3];         //[31-33]
    public static byte[] approvalCode = new byte[6];     //[34-39]
    public static byte[] stan = new byte[7];             //[40-46]
    public static byte[] flag = new byte[1];             //[47] 0x30/0x31
    public static byte[] pan = new byte[11];             //[48-58]
    public static byte[] date = new byte[6];             //[59-64] Terminal Date
    public static byte[] time = new byte[6];             //[65-70] Terminal Time
    public static byte[] currencyCode = new byte[3];     //[71-73] 4217 ISO Alpha Currency Code
    public static byte[] traceNumber = new byte[8];      //[74-81] System Trace Audit Number

    public static int packetLength = 82;

    public void parse(byte[] responseBytes) {
        // approvalCode and traceNumber are prefilled with ASCII '0'; the copies from offsets 34
        // and 74 replace every byte once the router's 82-byte length check has passed.
        for ( int i = 0; i < approvalCode.length; i++) { approvalCode[i] = 0x30;}
        for ( int i = 0; i < traceNumber.length; i++) { traceNumber[i] = 0x30; }

        System.arraycopy(responseBytes, 0, terminalId, 0, 8);
        System.arraycopy(responseBytes, 10, responseCode, 0, 2);
        System.arraycopy(responseBytes, 12, cardData, 0, 19);
        System.arraycopy(responseBytes, 31, currency, 0, 3);
        System.arraycopy(responseBytes, 34, approvalCode, 0, 6);
        // stan ends at index 46 and flag sits at 47, so the slices cover offsets 12 through 81
        // without a gap.
        System.arraycopy(responseBytes, 40, stan, 0, 7);
        System.arraycopy(responseBytes, 47, flag, 0, 1);
        System.arraycopy(responseBytes, 48, pan, 0, 11);
        System.arraycopy(responseBytes, 59, date, 0, 6);
        System.arraycopy(responseBytes, 65, time, 0, 6);
        System.arraycopy(responseBytes, 71, currencyCode, 0, 3);
        System.arraycopy(responseBytes, 74, traceNumber, 0, 8);
    }
}
