/*
 * Reads at most length bytes from the owner's input stream on its own thread. It stores the count
 * in PrinterClient.lastReadCount for the joining caller and logs the bytes in hex. On IOException
 * it sets failed.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

class ReadLengthTask implements Runnable {
    final PrinterClient owner;
    final byte[] buffer;
    final int length;
    ReadLengthTask(PrinterClient thisClient, byte[] buffer, int length){
        this.owner = thisClient;
        this.buffer = buffer;
        this.length = length;
    }
    @Override
    public void run(){
        try {
            int size = owner.input.read(buffer,0,length);
                PrinterClient.lastReadCount = size;
                String msg = "";
                // At end of stream size is -1, so nothing is logged.
                for (int i = 0; i < size; i++) {
                    msg+= String.format("%02x ",buffer[i]);
                }
            Log.d(owner.tag,"read  : " + msg);
            } catch (IOException e) {
            PrinterClient.failed = true;
            e.printStackTrace();
            Log.d(owner.tag,e.getMessage());
            Log.d(owner.tag,"read error : " + e.getMessage());
        }
    }
}
