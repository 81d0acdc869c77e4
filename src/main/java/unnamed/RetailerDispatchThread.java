/*
 * Passes a RETAILER frame's payload to ResponseRouter.handleIncoming in a new thread, away from
 * FrameLink's synchronized receive handler.
 */
package unnamed;

final class RetailerDispatchThread extends Thread
{
    final Envelope frame;

    RetailerDispatchThread(Envelope frame)
    {
        this.frame = frame;
    }

    @Override
    public void run()
    {
        ResponseRouter.handleIncoming(frame.payload);
    }
}
