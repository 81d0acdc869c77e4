/*
 * Sends a state request whose only field is a one-byte STATE_BITMAP with its top bit set (0x80)
 * and all other bits clear.
 */
package unnamed;

final class StateRequestTask implements Runnable {

    final PosChannel client;

    StateRequestTask(PosChannel client) {
        this.client = client;
    }

    @Override
    public void run() {

        PosMessage msg = new PosMessage(MessageType.__MPOS_STATE_REQ);
        byte[] stateBitmap = {(byte) 0x80};
        msg.fields.add(new TlvField(EmvTag.__TAG_STATE_BITMAP.getCode(), stateBitmap));
        client.send(msg);

    }
}
