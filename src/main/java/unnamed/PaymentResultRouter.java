/*
 * Decides a payment outcome from two fields. A null message goes to unknown, and so does a missing
 * operation result, a one-byte non-zero result, or a four-byte result whose last byte is non-zero.
 * Otherwise the finance result decides. Which finance value counts as approved depends on the
 * width of the operation result. All three callbacks receive the message before any of them runs.
 */
package unnamed;

final class PaymentResultRouter extends PosMessageCallback {

    final PosMessageCallback onUnknown;
    final PosMessageCallback onApproved;
    final PosMessageCallback onDeclined;

    PaymentResultRouter(PosMessageCallback unknown, PosMessageCallback approved, PosMessageCallback declined) {
        onUnknown = unknown;
        onApproved = approved;
        onDeclined = declined;
    }

    @Override
    public void run() {

        // onUnknown runs here without being given a message.
        if (getMessage() == null) {
            onUnknown.run();
        } else {

            PosMessage msg = getMessage();
            onUnknown.setMessage(msg);
            onApproved.setMessage(msg);
            onDeclined.setMessage(msg);

            TlvField f = msg.getField(EmvTag.__TAG_OPERATION_RESULT.getCode());
            if (f == null) {
                onUnknown.run();
            } else if (f.getValue().length == 1 && f.getValue()[0] != 0) {
                onUnknown.run();
            } else if (f.getValue().length == 4 && f.getValue()[f.getValue().length - 1] != 0) {
                onUnknown.run();
            } else {

                // the meaning of the finance result depends on the width of the operation result
                if (f.getValue().length == 1) {

                    // After a one-byte zero result, a finance value of 00 00 00 00 is approved. 00
                    // 00 00 01, 00 00 00 02 and every other four-byte value are declined, and a
                    // missing or wrong-width field is unknown.
                    f = msg.getField(EmvTag.__TAG_FINANCE_RESULT.getCode());
                    if (f == null) {
                        onUnknown.run();
                    } else if (f.getValue().length != 4) {
                        onUnknown.run();
                    } else if (f.getValue()[0] == 0 && f.getValue()[1] == 0 && f.getValue()[2] == 0 && f.getValue()[3] == 0) {
                        onApproved.run();
                    } else if (f.getValue()[0] == 0 && f.getValue()[1] == 0 && f.getValue()[2] == 0 && f.getValue()[3] == 1) {
                        onDeclined.run();
                    } else if (f.getValue()[0] == 0 && f.getValue()[1] == 0 && f.getValue()[2] == 0 && f.getValue()[3] == 2) {
                        onDeclined.run();
                    } else {
                        onDeclined.run();
                    }

                } else if (f.getValue().length == 4) {

                    // After a four-byte result the mapping is reversed: 00 00 00 01 is approved
                    // and 00 00 00 00 is declined, as in FinanceCheckRouter.
                    f = msg.getField(EmvTag.__TAG_FINANCE_RESULT.getCode());
                    if (f == null) {
                        onUnknown.run();
                    } else if (f.getValue().length != 4) {
                        onUnknown.run();
                    } else if (f.getValue()[0] == 0 && f.getValue()[1] == 0 && f.getValue()[2] == 0 && f.getValue()[3] == 0) {
                        onDeclined.run();
                    } else if (f.getValue()[0] == 0 && f.getValue()[1] == 0 && f.getValue()[2] == 0 && f.getValue()[3] == 1) {
                        onApproved.run();
                    } else if (f.getValue()[0] == 0 && f.getValue()[1] == 0 && f.getValue()[2] == 0 && f.getValue()[3] == 2) {
                        onDeclined.run();
                    } else {
                        onDeclined.run();
                    }

                }
            }
        }
    }

}
