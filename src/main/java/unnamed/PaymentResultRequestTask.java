/*
 * Sends a payment-result request, a message of that type with no fields.
 */
package unnamed;

final class PaymentResultRequestTask implements Runnable {

    final PosChannel client;

    PaymentResultRequestTask(PosChannel client) {
        this.client = client;
    }

    @Override
    public void run() {

        PosMessage msg = new PosMessage(MessageType.__MPOS_PAYMENT_RESULT_REQ);
        client.send(msg);

    }
}
