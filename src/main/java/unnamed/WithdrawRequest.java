/*
 * Serialises a 29-byte withdraw request, command byte 0x57, by copying terminalId, the two
 * constants, serialNumber, flag and data into a new array at offsets 0, 8, 9, 10, 18 and 19.
 */
package unnamed;

public class WithdrawRequest {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x57;               //[9] Command code (W)

    public static byte[] serialNumber = new byte[8];     //[10-17] Transaction serial number
    public static byte[] flag = new byte[1];             //[18]
    public static byte[] data = new byte[10];            //[19-28]

    public static int packetLength = 29;

    public byte[] toBytes() {
        // No field is reset here, so flag and data go out as the caller last set them.
        byte[] packet = new byte[packetLength];
        System.arraycopy(terminalId, 0, packet, 0, 8);
        packet[8] = typeFlag;
        packet[9] = commandCode;
        System.arraycopy(serialNumber, 0, packet, 10, 8);
        System.arraycopy(flag, 0, packet, 18, 1);
        System.arraycopy(data, 0, packet, 19, 10);
        return packet;
    }
}
