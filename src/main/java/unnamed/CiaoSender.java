/*
 * Sends the CIAO! greeting bytes over the audio session on a new thread at maximum priority; if
 * that send fails, it calls FrameLink.handleFailure.
 */
package unnamed;

final class CiaoSender extends Thread
{
    @Override
    public void run()
    {
        setPriority(Thread.MAX_PRIORITY);

        if(!FrameLink.session.send(FrameLink.ciaoBytes))
        {
            FrameLink.handleFailure();
        }
    }
}
