/*
 * Builds the fixed three-byte frame 0x06 0x03 0x7A that ResponseRouter.initSession sends after
 * each new reply.
 */
package unnamed;

class InitRequest { //construct the low-level frame
    byte header = 0x06;
    byte version = 0x03;
    byte footer = 0x7A;

    public int getLength() { return 3; }
    public byte[] toBytes() {
        byte[] bytes = new byte[]{header, version, footer}; return bytes;
    }
}
