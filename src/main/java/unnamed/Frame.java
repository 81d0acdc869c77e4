/*
 * Wraps a message payload between header 0x02 and footer 0x03, followed by a one-byte XOR
 * checksum, and produces the wire bytes for it.
 */
package unnamed;

class Frame {
    byte header = 0x02;
    byte[] payload;
    byte footer = 0x03;
    byte checksum; //checksum for the frame
    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] msg) {
        payload = msg;
    }

    /**
     * XORs header^0x7f, the footer and every payload byte; for payload {0x41}: 0x02^0x7f=0x7d,
     * ^0x03=0x7e, ^0x41=0x3f.
     */
    public byte computeChecksum() {
        byte cs = (byte) (header ^ 0x7f);
        cs = (byte) (cs ^ footer);
        for (char i = 0; i < payload.length; i++) {
            cs = (byte) (cs ^ payload[i]);
        }
        return cs;
    }

    public byte[] toBytes() { //returns a representation of this object in command/byte form.
        byte[] bytes = new byte[payload.length + 3];
        bytes[0] = header;
        for (int i = 0; i < payload.length; i++) {
            bytes[i+1] = payload[i];
        }
        bytes[payload.length + 1] = footer;

        // Within this class, checksum is assigned only by setPayloadWithChecksum; after setPayload
        // alone, the previous value, or 0, is written here.
        bytes[payload.length + 2] = checksum;

        return bytes;
    }

    public void setPayloadWithChecksum(byte[] msg) {
        payload = new byte[msg.length];

        for (char i = 0; i < msg.length; i++) {
            payload[i] = msg[i];
        }

        checksum = computeChecksum();
    }

    public int getLength() { return payload.length + 3; }
}
