package unnamed;

/**
 * Where the request tasks send their messages. pendingPayload holds raw bytes (a firmware file)
 * that go out right after the next message.
 */
abstract class PosChannel {

    static byte[] pendingPayload = null;

    byte[] keyData = null;

    abstract void send(PosMessage message);

    void setKeyData(byte[] data) {
        keyData = data;
    }
}
