/*
 * Reads a three-byte frame, one byte per feed call: the marker 0x52, then a big-endian signed
 * 16-bit value. Bytes before the marker are skipped.
 */
package unnamed;

public class FrameParser
{
    final byte marker = 0x52;
    private int state;
    private byte[] buffer;

    public FrameParser(){
        buffer = new byte[2];
    }

    public boolean feed(byte input){
        boolean ready = false;
        switch(state) {
            case 0:
                if (marker == input){
                    state++;
                }
                break;
            case 1:
                buffer[state-1] = input;
                state++;
                break;
            case 2:
                buffer[state-1] = input;
                ready= true;
                break;
            default:
                break;
        }
        return ready;
    }

    public short getValue(){
        // Example: 0x03, 0xE8 give 3<<8 | 0xE8 = 1000; masking keeps the low byte's sign from
        // spreading.
        short value = (short) (buffer[0] << 8 | (buffer[1]  & 0xFF));
        return value;
    }

    public void reset(){
        state = 0;
        buffer = new byte[2];
    }
}
