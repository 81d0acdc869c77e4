/*
 * Action of the Bluetooth check row: it starts a new BluetoothCheckTask each time, since an
 * AsyncTask instance can execute only once.
 */
package unnamed;

class StartBluetoothCheckRunnable implements Runnable {
    StartBluetoothCheckRunnable(FeaturesFragment featuresFragment) {
        this.fragment = featuresFragment;
    }

    @Override
    public void run() {
        BluetoothCheckTask t = new BluetoothCheckTask(fragment);
        t.execute(new Void[0]);

    }

    final FeaturesFragment fragment;
}
