package unnamed;

final class UpdateRouter extends ResultCallback2 {

    final ResultCallback2 onUnknown;
    final PosChannel client;
    final ResultCallback2 onSuccess;

    UpdateRouter(ResultCallback2 unknown, PosChannel client, ResultCallback2 success) {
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
