/*
 * Picks one of three callbacks from a response's operation-result field and runs only that one. A
 * missing field, or one neither one nor four bytes wide, counts as unknown; a value whose bytes
 * are all zero counts as approved; any other value counts as declined. A message must be set
 * before run is called, because getField is called on it with no null check.
 */
package unnamed;

final class AuthResultRouter extends PosMessageCallback {

    final PosMessageCallback onUnknown;
    final PosMessageCallback onApproved;
    final PosMessageCallback onDeclined;

    AuthResultRouter(PosMessageCallback unknown, PosMessageCallback approved, PosMessageCallback declined) {
        onUnknown = unknown;
        onApproved = approved;
        onDeclined = declined;
    }

    @Override
    public void run() {

        PosMessage msg = getMessage();
        onUnknown.setMessage(msg);
        onApproved.setMessage(msg);
        onDeclined.setMessage(msg);

        // the operation result is either a single byte or four bytes, all zero on success
        TlvField f = msg.getField(EmvTag.__TAG_OPERATION_RESULT.getCode());
        if (f == null) {
            onUnknown.run();
        } else if (f.getValue().length == 1) {
            if (f.getValue()[0] == 0) {
                onApproved.run();
            } else {
                onDeclined.run();
            }
        } else if (f.getValue().length != 4) {
            onUnknown.run();
        } else if (f.getValue()[0] == 0 && f.getValue()[1] == 0 && f.getValue()[2] == 0 && f.getValue()[3] == 0) {
            onApproved.run();
        } else {
            onDeclined.run();
        }

    }
}
