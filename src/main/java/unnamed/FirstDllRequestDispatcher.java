/*
 * Passes one received message to a handler on its own thread: the result handler when the
 * connection's current message is a first-DLL request, otherwise the default handler. Exceptions
 * are not caught here, so they end the thread.
 */
package unnamed;

class FirstDllRequestDispatcher extends Thread {
    final BluetoothConnection connection;
    final PosMessage message;
    FirstDllRequestDispatcher(BluetoothConnection p, PosMessage m) {
        connection = p;
        message = m;
    }
    public void run() {
        final PosMessage msg = message;
        if(connection.currentMessage.getType() == MessageType.__MPOS_FIRST_DLL_REQ && connection.resultHandler != null) {
            connection.resultHandler.handle(msg);
        } else if(connection.currentMessage.getType() != MessageType.__MPOS_FIRST_DLL_REQ && connection.defaultHandler != null) {
            connection.defaultHandler.handle(msg);
        }
    }
}
