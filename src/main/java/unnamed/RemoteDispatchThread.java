/*
 * Forwards a REMOTE frame's payload to RemoteSocket.send in a new thread, so connecting and
 * writing happen off the receive handler.
 */
package unnamed;

final class RemoteDispatchThread extends Thread
{
    final Envelope frame;

    RemoteDispatchThread(Envelope frame)
    {
        this.frame = frame;
    }

    @Override
    public void run()
    {
        RemoteSocket.send(frame.payload);
    }
}
