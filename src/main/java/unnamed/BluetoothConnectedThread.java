/*
 * Reads bytes from a Bluetooth socket on its own thread, cuts them into frames, and turns each
 * frame's payload into a message that it hands to the connection. The constructor stores the
 * socket and its streams on the shared connection, and the reader loop and write both use them
 * from there. The static sequence counter is shared by both directions: each write increments it
 * and each received frame resets it to that message's sequence plus one. Any stream failure
 * disconnects the connection and notifies its error handler.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;

class BluetoothConnectedThread extends Thread {
    final BluetoothConnection bluetoothConnection;
    /**
     * Set only once both streams are obtained, so a failed constructor leaves it false and run
     * exits at once; cancel clears it to stop the loop.
     */
    private volatile boolean running = false;
    public BluetoothConnectedThread(BluetoothConnection connection, BluetoothSocket socket) {
        super();
        bluetoothConnection = connection;
        Log.d("XXX", "ConnectedThread create ConnectedThread: ");
        connection.socket = socket;
        InputStream tmpIn = null;
        OutputStream tmpOut = null;
        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
            running = true;
        } catch (Exception e) {
            // Both streams stay null in this case and are still stored on the connection below.
            Log.e("XXX", "ConnectedThread temp sockets not created", e);
            connection.disconnect();
            if (connection.errorHandler != null) {
                connection.errorHandler.handle(null);
                connection.errorHandler.run();
            }
        }
        connection.inputStream = tmpIn;
        connection.outputStream = tmpOut;
    }

    public void cancel() {
        try {
            // The loop notices this only at its next check, after any read already in progress
            // finishes.
            running = false;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("XXX", "ConnectedThread close");
        }
    }

    public void run() {
        // Gives this thread an Android message queue, so code run from the message handling can
        // create a Handler here.
        Looper.prepare();
        Log.i("XXX", "ConnectedThread BEGIN mConnectedThread");
        byte[] buffer = new byte[1024];
        int bytes;
        int index = 0;
        // Holds the frame being built, with index at the current byte; a frame is finished when
        // isFrameEnd accepts the byte just stored.
        byte[] array = new byte[16000];
        while (running) {
            try {
                // Reads only when bytes are waiting, so the read does not block and the running
                // flag is rechecked on each pass.
                if (bluetoothConnection.isConnected() && bluetoothConnection.socket != null && bluetoothConnection.inputStream.available() > 0) {
                    bytes = bluetoothConnection.inputStream.read(buffer);
                    for (int i = 0; i < bytes; i++) {
                        // When a frame exceeds 16000 bytes, the partial frame is dropped and
                        // collection restarts at the current byte.
                        if (index >= array.length) {
                            Log.e("XXX", "ConnectedThread frame too long, discarded");
                            index = 0;
                        }
                        array[index] = buffer[i];
                        if (bluetoothConnection.isFrameEnd(array, array[index])) {
                            // With fewer than five bytes before the end byte there is no payload
                            // left after stripping, so the frame is dropped.
                            if (index < 5) {
                                Log.e("XXX", "ConnectedThread frame too short, discarded");
                                index = 0;
                                continue;
                            }
                            String str = "";
                            for (int k = 0; k < index; k++) {
                                str += String.format("%02x ", array[k]);
                            }
                            Log.d("XXX IN", str);
                            // strip the leading byte and the trailing frame bytes
                            byte[] data = new byte[index - 5];
                            // Example: an end byte found at index 10 gives an 11-byte frame; the
                            // payload is the 5 bytes at positions 1 to 5, dropping position 0 and
                            // positions 6 to 10.
                            System.arraycopy(array, 1, data, 0, data.length);
                            PosMessage message = new PosMessage(data);
                            // Resynchronises the shared counter with the device, so the next write
                            // uses the received sequence plus one.
                            BluetoothConnection.sequence = (byte) (message.getSequence() + 1);
                            bluetoothConnection.handleMessage(message);
                            index = 0;
                        } else {
                            index++;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("XXX", "ConnectedThread disconnected");
                bluetoothConnection.disconnect();
                if (bluetoothConnection.errorHandler != null) {
                    bluetoothConnection.errorHandler.handle(null);
                    bluetoothConnection.errorHandler.run();
                }
                break;
            }
        }
    }

    /**
     * Synchronized, so two callers writing through this thread cannot interleave their bytes or
     * their counter updates.
     */
    public synchronized void write(byte[] buffer) {
        try {
            bluetoothConnection.outputStream.write(buffer);
            String str = "";
            for (int i = 0; i < buffer.length; i++) {
                str += String.format("%02x ", buffer[i]);
            }
            Log.d("XXX OUT", str);
            // Advances the shared sequence once per frame sent, after the bytes have been written.
            BluetoothConnection.sequence++;
        } catch (Exception e) {
            Log.e("XXX", "disconnected");
            bluetoothConnection.disconnect();
            if (bluetoothConnection.errorHandler != null) {
                bluetoothConnection.errorHandler.handle(null);
                bluetoothConnection.errorHandler.run();
            }
        }
    }
}
