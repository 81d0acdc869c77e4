/*
 * Serialises a 26-byte settlement request, command byte 0x53, from static buffers; ResponseRouter
 * expects a SaleResponse when this request is pending and the reply code is 00, and a
 * PurchaseResponse when it is 01.
 */
package unnamed;

public class SettlementRequest {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x53;               //[9] Command code (S)

    public static byte[] serialNumber = new byte[8];     //[10-17] Transaction serial number

    public static byte[] reference = new byte[6];        //[18-23] Reference
    public static byte[] statusFlag = new byte[1];       //[24] 0x30/0x31
    public static byte[] statusFlag2 = new byte[1];       //[25] 0x30/0x31

    public static int packetLength = 26;

    public byte[] toBytes() {
        // Both status flags are reset to ASCII '0' on every call, so a 0x31 set beforehand never
        // reaches the packet.
        for (int i = 0; i < statusFlag.length; i++) { statusFlag[i] = 0x30; }
        for (int i = 0; i < statusFlag2.length; i++) { statusFlag2[i] = 0x30; }
        byte[] packet = new byte[packetLength];
        System.arraycopy(terminalId, 0, packet, 0, 8);
        packet[8] = typeFlag;
        packet[9] = commandCode;
        System.arraycopy(serialNumber, 0, packet, 10, 8);
        System.arraycopy(reference, 0, packet, 18, 6);
        System.arraycopy(statusFlag, 0, packet, 24, 1);
        System.arraycopy(statusFlag2, 0, packet, 25, 1);
        return packet;
    }
}
