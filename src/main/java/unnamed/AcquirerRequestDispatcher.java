/*
 * Hands one received message to the connection's acquirer handler on its own thread, calling
 * handle with the message and then run, but only when the message itself is an acquirer request.
 */
package unnamed;

class AcquirerRequestDispatcher extends Thread {
    final BluetoothConnection connection;
    final PosMessage message;

    AcquirerRequestDispatcher(BluetoothConnection p, PosMessage m) {
        connection = p;
        message = m;
    }

    public void run() {
        try {
            final PosMessage msg = message;
            if (msg.getType() == MessageType.__MPOS_ACQUIRER_REQ && connection.acquirerHandler != null) {
                connection.acquirerHandler.handle(msg);
                connection.acquirerHandler.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
