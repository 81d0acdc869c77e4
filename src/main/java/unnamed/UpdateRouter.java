/*
 * Handles a reply without checking any result field. A null message goes to unknown. Otherwise the
 * whole message's bytes become the channel's key data, and only then does the success callback run
 * with that message.
 */
package unnamed;

final class UpdateRouter extends PosMessageCallback {

    final PosMessageCallback onUnknown;
    final PosChannel client;
    final PosMessageCallback onSuccess;

    UpdateRouter(PosMessageCallback unknown, PosChannel client, PosMessageCallback success) {
        onUnknown = unknown;
        this.client = client;
        onSuccess = success;
    }

    @Override
    public void run() {

        if (getMessage() == null) {
            onUnknown.run();
        } else {

            PosMessage r = getMessage();
            client.setKeyData(r.getBytes());

            onSuccess.setMessage(r);
            onSuccess.run();

        }
    }

}
