package unnamed;

/**
 * Records whether the terminal took the firmware file and wakes FirmwareVerifier.
 */
class FirmwareCallback extends PosMessageCallback {

    final FirmwareVerifier owner;
    final boolean ok;

    FirmwareCallback(FirmwareVerifier owner, boolean ok) {
        this.owner = owner;
        this.ok = ok;
    }

    @Override
    public void run() {
        owner.completed = owner.verified = ok;
        owner.failed = owner.corrupted = !ok;
        owner.lock.release();
    }
}
