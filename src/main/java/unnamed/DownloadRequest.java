/*
 * Serialises a download request from static buffers: 8 terminalId bytes, typeFlag, commandCode
 * 0x44, 6 serial bytes, flagA, flagB, 2 reserved bytes and 100 data bytes, adding up to 120.
 */
package unnamed;

public class DownloadRequest {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x44;               //[9] Command code (D)

    public static byte[] serial = new byte[6];           //[10-15]
    public static byte[] flagA = new byte[1];             //[16]
    public static byte[] flagB = new byte[1];             //[17]
    public static byte[] reserved = new byte[2];          //[18-19]
    public static byte[] data = new byte[100];            //[20-119]

    public static int packetLength = 120;

    public byte[] toBytes() {
        // flagB, reserved and data are forced to ASCII '0' on every call, so anything written to
        // them earlier is lost; flagA, terminalId and serial are sent as the caller left them.
        for (int i = 0; i < flagB.length; i++) { flagB[i] = 0x30; }
        for (int i = 0; i < reserved.length; i++) { reserved[i] = 0x30; }
        for (int i = 0; i < data.length; i++) { data[i] = 0x30; }

        byte[] packet = new byte[packetLength];
        System.arraycopy(terminalId, 0, packet, 0, 8);
        packet[8] = typeFlag;
        packet[9] = commandCode;
        System.arraycopy(serial, 0, packet, 10, 6);
        System.arraycopy(flagA, 0, packet, 16, 1);
        System.arraycopy(flagB, 0, packet, 17, 1);
        System.arraycopy(reserved, 0, packet, 18, 2);
        System.arraycopy(data, 0, packet, 20, 100);
        return packet;
    }
}
