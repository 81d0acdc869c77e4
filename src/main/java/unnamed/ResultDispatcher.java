/*
 * Routes one received message by its operation-result field on its own thread: the error handler
 * gets it when the field is missing or shows a failure, and the result handler otherwise, each
 * through handle followed by run.
 */
package unnamed;

class ResultDispatcher extends Thread {
    final BluetoothConnection connection;
    final PosMessage message;
    ResultDispatcher(BluetoothConnection p, PosMessage m) {
        connection = p;
        message = m;
    }
    public void run() {
        try {
            final PosMessage msg = message;
            final TlvField field = msg.getField(EmvTag.__TAG_OPERATION_RESULT.getValue());
            // Example: result bytes 00 00 00 05 have a nonzero fourth byte, so the error path
            // runs; 00 00 00 00 goes to the result handler.
            if((connection.errorHandler != null  &&  field == null) || (field.getValue()[0] != 0 || (field.getValue()[1]) != 0 ||(field.getValue()[2]) != 0 || (field.getValue()[3] != 0))) {
                connection.errorHandler.handle(msg);
                connection.errorHandler.run();
            } else if(connection.resultHandler != null){
                connection.resultHandler.handle(msg);
                connection.resultHandler.run();
            }
        } catch(final Exception e) {
            e.printStackTrace();
        }
    }
}
