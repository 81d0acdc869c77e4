/*
 * Callback handed to the call thread in BluetoothCheckTask; when run, it starts a RecordSyncTask
 * and blocks until that sync finishes.
 */
package unnamed;

class BluetoothCheckThread extends PosMessageCallback {
    BluetoothCheckThread(BluetoothCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {


            try {
                RecordSyncTask task = new RecordSyncTask();
                task.start();
                task.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

    }



    final BluetoothCheckTask task;
}
