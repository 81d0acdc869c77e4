/*
 * Passes one received message to a handler on its own thread, choosing by the type of the
 * connection's current message: when that is a payment request the result handler gets it,
 * otherwise the default handler does.
 */
package unnamed;

class PaymentRequestDispatcher  extends Thread {
    final BluetoothConnection connection;
    final PosMessage message;
    PaymentRequestDispatcher(BluetoothConnection p, PosMessage m) {
        connection = p;
        message = m;
    }
    public void run() {
        try {
            final PosMessage msg = message;
            if(connection.currentMessage.getType() == MessageType.__MPOS_PAYMENT_REQ && connection.resultHandler != null) {
                connection.resultHandler.handle(msg);
            } else if(connection.currentMessage.getType() != MessageType.__MPOS_PAYMENT_REQ && connection.defaultHandler != null) {
                connection.defaultHandler.handle(msg);
            }
        } catch(final Exception e) {
            // A handler exception is printed and ends this thread.
            e.printStackTrace();
        }
    }
}
