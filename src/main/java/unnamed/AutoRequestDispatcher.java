/*
 * Passes one received message to a handler on its own thread, choosing by the type of the
 * connection's current message rather than the received one: an auto request goes to the auto
 * handler, anything else to the default handler.
 */
package unnamed;

class AutoRequestDispatcher  extends Thread {
    final BluetoothConnection connection;
    final PosMessage message;
    AutoRequestDispatcher(BluetoothConnection p, PosMessage m) {
        connection = p;
        message = m;
    }
    public void run() {
        try {
            final PosMessage msg = message;
            if(connection.currentMessage.getType() == MessageType.__MPOS_AUTO_REQ && connection.autoHandler != null) {
               connection.autoHandler.handle(msg);
            } else if(connection.currentMessage.getType() != MessageType.__MPOS_AUTO_REQ && connection.defaultHandler != null) {
                connection.defaultHandler.handle(msg);
            }
        } catch(final Exception e) {
            e.printStackTrace();
        }
    }
}
