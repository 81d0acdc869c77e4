/*
 * Runs CommandDispatcher.dispatch on a LOCAL frame's payload in a new thread, off FrameLink's
 * synchronized receive handler.
 */
package unnamed;

final class LocalDispatchThread extends Thread
{
    final Envelope frame;

    LocalDispatchThread(Envelope frame)
    {
        this.frame = frame;
    }

    @Override
    public void run()
    {
        CommandDispatcher.dispatch(frame.payload);
    }
}
