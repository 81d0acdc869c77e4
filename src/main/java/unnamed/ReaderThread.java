/*
 * Thread started by RemoteSocket.connect that runs readLoop until the stream ends or a read fails.
 */
package unnamed;

final class ReaderThread extends Thread
{
    @Override
    public void run()
    {
        RemoteSocket.readLoop();
    }
}
