package unnamed;

/**
 * Callback for the Bluetooth terminal: it is handed the reply message, then run.
 */
public class PosMessageCallback extends ResultCallback {

    PosMessage message = null;

    public void setMessage(PosMessage message) {
        this.message = message;
    }

    public PosMessage getMessage() {
        return message;
    }

    public PosMessage getResponse() {
        return message;
    }

    public PosMessage getTlvs() {
        return message;
    }

    /** The ticket the reply carries, or null. */
    public byte[] getResultBytes() {
        TlvField f = message == null ? null : message.getField(EmvTag.__TAG_TICKET.getCode());
        return f == null ? null : f.getValue();
    }

    /** Sets the message and runs. */
    public void handle(PosMessage message) {
        setMessage(message);
        run();
    }
}
