package unnamed;

/**
 * Sends the init frame once the pairing reply has arrived, so the reader starts its frame
 * numbering. A failed write ends the link.
 */
final class PairingThread extends Thread
{
    @Override
    public void run()
    {
        setPriority(Thread.MAX_PRIORITY);

        if(!FrameLink.session.send(FrameLink.initFrame))
        {
            FrameLink.handleFailure();
        }
    }
}
