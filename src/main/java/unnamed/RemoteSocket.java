/*
 * Holds one static TCP connection to host and port for REMOTE traffic. send writes a payload and
 * connects first if needed; connect starts a ReaderThread whose readLoop wraps each chunk it reads
 * into a REMOTE application frame queued on FrameLink. connect takes the single connectionLock
 * permit and close gives it back. close also rearms awaitingFirstWrite, so the next write longer
 * than one byte turns on FrameLink's idle keep-alive. In keep-alive mode an empty payload closes
 * the connection instead of being written.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.Semaphore;

public class RemoteSocket
{
    private static final String TAG = RemoteSocket.class.getSimpleName();

    private static Socket socket = null;
    /**
     * Each read takes at most 1024 bytes, so a longer burst from the socket arrives as several
     * frames.
     */
    private static byte[] readBuffer = new byte[1024];

    public static boolean active = false;
    /**
     * Set by connect and close, and cleared by send on the first payload longer than one byte.
     */
    private static boolean awaitingFirstWrite = false;

    public static String host = null;
    public static int port = 0;
    public static boolean keepAliveMode = true;

    private static BufferedOutputStream outputStream = null;
    private static BufferedInputStream inputStream = null;

    public static Semaphore connectionLock = new Semaphore(1);

    private static final Object connectGuard = new Object();

    /**
     * Frees connectionLock only while it is held, so it never has more than one permit.
     */
    static void releaseLock()
    {
        if(connectionLock != null && connectionLock.availablePermits() == 0)
        {
            connectionLock.release();
        }
    }

    /**
     * Flags are reset and the lock is returned before any stream is closed. An error closing the
     * output stream is logged, and the input stream and socket are still closed; an error closing
     * either of those goes to the outer catch, which skips the remaining steps.
     */
    public static void close()
    {
        try
        {
            active = false;
            awaitingFirstWrite = true;

            releaseLock();

            if(outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            outputStream = null;

            if(inputStream != null)
            {
                inputStream.close();
            }

            inputStream = null;

            if(socket != null && socket.isConnected())
            {
                socket.close();
            }

            socket = null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void closeAndNotify()
    {
        RemoteSocket.close();

        if(FrameLink.onDisconnect != null)
        {
            FrameLink.onDisconnect.run();
        }
    }

    public static boolean releaseConnection()
    {
        RemoteSocket.close();

        return true;
    }

    /**
     * Returns true when the socket is already connected or a new connection succeeds; connectGuard
     * stops two callers from opening sockets at once. The order is: close to clear the old state
     * and free the lock, open the socket and both streams, take the lock, then start the reader.
     */
    public static boolean connect()
    {
        boolean ok = true;

        synchronized(connectGuard)
        {
            if(socket == null || !socket.isConnected())
            {
                RemoteSocket.close();

                try
                {
                    awaitingFirstWrite = true;

                    // A failed lookup or connect is caught below, and the method returns false.
                    InetAddress address = InetAddress.getByName(RemoteSocket.host);

                    socket = new Socket(address, RemoteSocket.port);
                    outputStream = new BufferedOutputStream(socket.getOutputStream());
                    inputStream = new BufferedInputStream(socket.getInputStream());

                    connectionLock.acquire();

                    new ReaderThread().start();
                    active = true;
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    ok = false;
                }
            }
        }

        return ok;
    }

    public static void send(byte[] data)
    {
        if(socket == null || !socket.isConnected())
        {
            if(!RemoteSocket.connect())
            {
                return;
            }
        }

        // In keep-alive mode an empty payload is a close request, so the socket is closed instead
        // of written to.
        if(RemoteSocket.keepAliveMode && data.length == 0)
        {
            RemoteSocket.releaseConnection();
        }
        else
        {
            // A one-byte payload leaves keep-alive off; the first longer one on each connection
            // turns on FrameLink's idle timeout.
            if(awaitingFirstWrite && data.length > 1)
            {
                awaitingFirstWrite = false;
                FrameLink.keepAliveEnabled = true;
            }

            try
            {
                outputStream.write(data);
                outputStream.flush();
            }
            catch(Exception e)
            {
                e.printStackTrace();

                // After a failed write the socket is closed and onDisconnect fires; the payload is
                // not sent again.
                RemoteSocket.closeAndNotify();
            }
        }
    }

    /**
     * Synchronized on the class, so a second ReaderThread waits until the first loop ends. An
     * exception leaves the loop without the close-and-notify step.
     */
    synchronized static void readLoop()
    {
        try
        {
            while(socket.isConnected())
            {
                int len = inputStream.read(readBuffer, 0, readBuffer.length);

                if(len < 0) // end of stream
                {
                    break;
                }

                if(len > 0)
                {
                    String hexBytes = "";
                    for(int i = 0; i < len; i++)
                    {
                        hexBytes += String.format("%02x ", readBuffer[i]);
                    }

                    // With keep-alive mode off, a lone ENQ byte is skipped and a DLE EOT pair
                    // closes the connection; in both cases the loop goes on reading.
                    if(!RemoteSocket.keepAliveMode && len == 1 && readBuffer[0] == 0x05) // ENQ
                    {
                        continue;
                    }

                    if(!RemoteSocket.keepAliveMode && len == 2 && readBuffer[0] == 0x10 && readBuffer[1] == 0x04) // DLE-EOT
                    {
                        RemoteSocket.releaseConnection();
                        continue;
                    }

                    if(RemoteSocket.keepAliveMode && len == 0)
                    {
                        RemoteSocket.releaseConnection();
                        continue;
                    }

                    Envelope frame = new Envelope();
                    // enqueue may block this reader on the frame's ackSemaphore, so reading pauses
                    // until a permit is available.
                    frame.compose(Destination.REMOTE, PacketType.APPLICATION, readBuffer, (char)len);

                    FrameLink.enqueue(frame);
                }
            }
        
            // Reached when read reports end of stream (-1) or the socket no longer reports
            // connected.
            RemoteSocket.closeAndNotify();
        }
        catch(Exception e)
        {

        }
    }
}
