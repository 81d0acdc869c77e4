/*
 * Builds a payment request from the terminal id, the amount and three flags, then sends it. The
 * flags choose the payment-type bytes and whether a nested token field is added. The transaction
 * id is always the single byte 1.
 */
package unnamed;

final class PaymentRequestTask implements Runnable {

    final String terminalId;
    final String amount;
    final boolean hasPin;
    final boolean isSigned;
    final boolean withToken;
    final PosChannel client;

    PaymentRequestTask(String terminalId, String amount, boolean hasPin, boolean isSigned, boolean withToken, PosChannel client) {
        this.terminalId = terminalId;
        this.amount = amount;
        this.hasPin = hasPin;
        this.isSigned = isSigned;
        this.withToken = withToken;
        this.client = client;
    }

    @Override
    public void run() {

        byte[] terminalIdBytes = BluetoothTicketFormatter.terminalIdToBytes(terminalId);

        // Calls amountToBytes with width 6, the same width ReversalRequestTask uses.
        byte[] amountBytes = BluetoothTicketFormatter.amountToBytes(amount, 6);

        byte[] transactionIdBytes = {0x01};

        byte[] paymentType = new byte[2];

        // hasPin chooses between two fixed first bytes of the payment type; the second byte starts
        // at zero in both cases.
        if (hasPin) {
            paymentType[0] = (byte) 0xEC;
            paymentType[1] = 0;
        } else {
            paymentType[0] = 0x1C;
            paymentType[1] = 0;
        }

        // Setting bit 6 makes the second byte 0x40; the first byte is left unchanged.
        if (isSigned) {
            paymentType[1] |= 1 << 6;
        }

        PosMessage msg = new PosMessage(MessageType.__MPOS_PAYMENT_REQ);
        msg.fields.add(new TlvField(EmvTag.__TAG_USER_ID_MOBILE_PAYMENT_SYSTEM.getCode(), BluetoothTicketFormatter.userId));
        msg.fields.add(new TlvField(EmvTag.__TAG_TERMINALID.getCode(), terminalIdBytes));
        msg.fields.add(new TlvField(EmvTag.__TAG_TRANSACTION_ID.getCode(), transactionIdBytes));
        msg.fields.add(new TlvField(EmvTag.__TAG_PAYMENT_TYPE.getCode(), paymentType));
        msg.fields.add(new TlvField(EmvTag.__TAG_AMOUNT.getCode(), amountBytes));

        if (withToken) {

            // the token request is wrapped inside the additional-data field
            byte[] b = new byte[]{0x01};
            TlvField f = new TlvField(EmvTag.__TAG_TOKEN_REQUEST.getCode(), b);
            // The outer field carries the whole getEncoded() output of the inner field, not just
            // its one-byte value 01.
            f = new TlvField(EmvTag.__TAG_ADDITIONAL.getCode(), f.getEncoded());
            msg.fields.add(f);

        }

        client.send(msg);

    }
}
