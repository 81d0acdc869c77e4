/*
 * Does one blocking read from the owner's input stream into the whole buffer. It publishes the
 * byte count through PrinterClient.lastReadCount and logs the bytes in hex, and an IOException
 * sets failed.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

class ReadTask implements Runnable {
    final PrinterClient owner;
    final byte[] buffer;
    ReadTask(PrinterClient thisClient, byte[] buffer){
        this.owner = thisClient;
        this.buffer = buffer;
    }
    @Override
    public void run(){
        try {
            // Returns -1 at end of stream, which the callers treat as no data.
            int size = this.owner.input.read(buffer);
                PrinterClient.lastReadCount = size;
                String msg = "";
                for (int i = 0; i < size; i++) {
                    msg+= String.format("%02x ",buffer[i]);
                }
            Log.d(owner.tag,"read : " + msg);
            } catch (IOException e) {
            PrinterClient.failed = true;
            e.printStackTrace();
            Log.d(owner.tag,"read error : " + e.getMessage());
        }

    }
}
