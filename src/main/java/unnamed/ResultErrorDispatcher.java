/*
 * Checks one received message's operation-result field on its own thread and passes the message to
 * the error handler, through handle then run, when the field is missing or shows a failure; a
 * success is left unhandled.
 */
package unnamed;

class ResultErrorDispatcher extends Thread {
    final BluetoothConnection connection;
    final PosMessage message;

    ResultErrorDispatcher(BluetoothConnection p, PosMessage m) {
        connection = p;
        message = m;
    }

    public void run() {
        try {
            final PosMessage msg = message;
            final TlvField field = msg.getField(EmvTag.__TAG_OPERATION_RESULT.getValue());
            // Only the first four bytes count: 00 00 01 00 is a failure, while 00 00 00 00 does
            // nothing.
            if (connection.errorHandler != null && field == null || (field.getValue()[0] != 0 || (field.getValue()[1]) != 0 || (field.getValue()[2]) != 0 || (field.getValue()[3]) != 0)) {
                connection.errorHandler.handle(msg);
                connection.errorHandler.run();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
