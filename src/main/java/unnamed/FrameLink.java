/*
 * Runs a stop-and-wait framing protocol over either the audio session or NativeTransport, keeping
 * all state in static fields shared by timer tasks and helper threads. startSession resets state
 * and starts the transport; on audio it sends CIAO! every 3 seconds, up to nine times, until the
 * reply !OAIC pairs the device. sendNextFrame sends a pending ACK or NACK first, else the head of
 * pendingQueue with the current txSeq, and then waits for an ACK under a response timeout.
 * onFrameReceived checks the checksum, updates the send side on ACK or NACK, acknowledges data
 * frames and dispatches them by destination, and handleFailure ends the link on errors.
 */
package unnamed;

import android.util.Log;

import audiotest.AudioSession;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.Semaphore;

@SuppressWarnings("WeakerAccess") public class FrameLink
{
    static final String TAG = FrameLink.class.getSimpleName();

    /* protocol state variables */

    static byte txSeq = 0; // transmitter sequence
    /**
     * Number of the last accepted incoming data frame; onFrameReceived accepts rxSeq + 1 as the
     * next new frame and treats rxSeq itself as a duplicate.
     */
    static byte rxSeq = 0; // receiver sequence
    /**
     * ResponseTimeoutTask retries while this is below 2, so a data frame goes out at most three
     * times before the link is given up.
     */
    static int retryCount = 0; // count of retries for current sequence, max is 2
    /**
     * onFrameReceived ends the link on a NACK that arrives while this is already 5; any ACK or
     * accepted data frame sets it back to 0.
     */
    static int nackCount = 0; // count of received NACKs in a row
    /**
     * While true, one data frame with an unexpected number is taken as the start of the incoming
     * sequence; resetState sets it back to true.
     */
    static boolean firstFrameExpected = true;
    /**
     * Set when the transport starts, before any pairing, and cleared by handleFailure and
     * stopSession; resetState leaves it as it is.
     */
    static boolean connected = false;
    /**
     * Selects NativeTransport instead of the audio session; in that mode there is no CIAO!
     * handshake and onReceiveByte feeds every byte to the parser.
     */
    static boolean useSocketTransport = false;

    /**
     * Set in onReceiveByte when !OAIC is matched; until then, on a connected audio link, received
     * bytes go to the greeting matcher instead of the parser.
     */
    private static boolean devicePaired = false;
    static byte[] ciaoBytes = {'C', 'I', 'A', 'O', '!', 'C', 'I', 'A', 'O', '!'};
    /**
     * Expected reply to CIAO!, matched one byte at a time; reversePatternIndex holds how many of
     * its leading bytes have matched so far.
     */
    static byte[] reverseCiaoBytes = {'!', 'O', 'A', 'I', 'C'};
    public static int reversePatternIndex = 0;
    /**
     * Counts the CIAO! sends made by retryConnect; once it reaches 9, retryConnect stops sending
     * and ends the link.
     */
    public static int attemptCount = 0;

    static byte[] initFrame = new byte[] {
            (byte) 0x02,
            (byte) 0x00,
            (byte) 0x01,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
    };



    /**
     * A cancelled java.util.Timer cannot schedule again, so each timer is cancelled, purged and
     * replaced by a new Timer whenever it is rearmed; calling cancel on a null timer throws, and
     * the surrounding catch blocks absorb that.
     */
    static Timer resendTimer = null, responseTimer = null, idleTimer = null, reconnectTimer = null;

    /**
     * Turned on by RemoteSocket's first write longer than one byte; while it is on, each received
     * frame restarts a countdown of timeoutSeconds, and IdleTimeoutTask ends the link when the
     * countdown runs out.
     */
    public static boolean keepAliveEnabled = false;

    /**
     * The head stays queued while it is sent and retried; an ACK polls it and releases its
     * ackSemaphore.
     */
    static Queue pendingQueue = new LinkedList(); // outgoing
    static Queue sentQueue = new LinkedList();
    /**
     * Replaced by resetState, which also discards any partly received frame; onReceiveByte feeds
     * it one byte at a time.
     */
    public static Envelope incomingParser = null; // incoming

    static Envelope pendingReply = null; // reply (ACK/NACK) sent before queued frames
    /**
     * sendNextFrame compares the next packet with this by reference and won't resend the same
     * object until an ACK, a NACK, an incoming data frame or a response timeout clears it.
     */
    static Envelope lastSent = null; // a frame that is ready and/or sent last
    static Envelope awaitingFrame = null; // a frame the protocol machine awaits an ACK for

    /**
     * Idle timeout in seconds; startIdleTimer multiplies it by 1000, so 30 gives a 30000 ms delay.
     */
    public static int timeoutSeconds = 30;

    /**
     * onFrameReceived calls this after each received frame, so with keep-alive on the link fails
     * once timeoutSeconds pass with nothing received; with keep-alive off the timer is left as it
     * is.
     */
    public static void startIdleTimer()
    {
        if(keepAliveEnabled)
        {
            try
            {
                idleTimer.cancel();
                idleTimer.purge();
                idleTimer = null;
            }
            catch(Exception e)
            {
                idleTimer = null;
            }

            idleTimer = new Timer();
            idleTimer.schedule(new IdleTimeoutTask(), timeoutSeconds * 1000);
        }
    }

    public static void stopIdleTimer()
    {
        try
        {
            idleTimer.cancel();
            idleTimer.purge();
            idleTimer = null;
        }
        catch(Exception e)
        {
            idleTimer = null;
        }
    }

    /**
     * Each callback runs synchronously on whatever thread raises the event, such as a timer or
     * receive thread; null means no listener.
     */
    static public ResultCallback onConnected = null;
    static public ResultCallback onStop = null;
    static public ResultCallback onDisconnect = null;

    public static AudioSession session = null;

    static private Semaphore ackSignal = new Semaphore(0, true);

    static private Object lock = new Object();

    /**
     * Returns the protocol variables to their start values, stops all four timers, clears the
     * queues and replies, installs a fresh parser, calls CommandDispatcher.noop and
     * ResponseRouter.resetState, and closes RemoteSocket. It does not touch connected or session,
     * so callers set those themselves.
     */
    private static void resetState()
    {
        txSeq = 0;
        rxSeq = 0;
        retryCount = 0;
        nackCount = 0;
        firstFrameExpected = true;

        try
        {
            reconnectTimer.cancel();
            reconnectTimer.purge();
            reconnectTimer = null;
        }
        catch(Exception e)
        {
            reconnectTimer = null;
        }

        try
        {
            resendTimer.cancel();
            resendTimer.purge();
            resendTimer = null;
        }
        catch(Exception e)
        {
            reconnectTimer = null;
        }

        try
        {
            responseTimer.cancel();
            responseTimer.purge();
            responseTimer = null;
        }
        catch(Exception e)
        {
            reconnectTimer = null;
        }

        try
        {
            idleTimer.cancel();
            idleTimer.purge();
            idleTimer = null;
        }
        catch(Exception e)
        {
            reconnectTimer = null;
        }

        keepAliveEnabled = false;
        devicePaired = false;

        reversePatternIndex = 0;
        attemptCount = 0;

        incomingParser = new Envelope();
        pendingQueue.clear();
        sentQueue.clear();
        pendingReply = null;
        lastSent = null;
        awaitingFrame = null;
        CommandDispatcher.noop();
        ResponseRouter.resetState();

        RemoteSocket.close();
    }

    /**
     * Marks the link down and stops the idle timer. If ResponseRouter has both a pending request
     * and a received response, it only releases the router session's semaphore and the socket lock
     * and keeps all other state; otherwise it fires onDisconnect and then resets everything
     * through resetState.
     */
    public static void handleFailure()
    {
        try
        {
            idleTimer.cancel();
            idleTimer.purge();
            idleTimer = null;
        }
        catch(Exception e)
        {
            idleTimer = null;
        }

        connected = false;

        if(ResponseRouter.pendingRequest != null && ResponseRouter.receivedResponse != null)
        {
            if(ResponseRouter.session != null && ResponseRouter.session.semaphore != null)
            {
                ResponseRouter.session.semaphore.release();
            }

            RemoteSocket.releaseLock();
        }
        else
        {
            if(onDisconnect != null)
            {
                onDisconnect.run();
            }

            resetState();
        }
    }

    public static boolean isConnected()
    {
        return connected;
    }

    /**
     * Shares the class monitor with sendNextFrame, enqueue and onFrameReceived, so a ReconnectTask
     * and a direct call can't both advance attemptCount. It returns at once on NativeTransport or
     * when not connected, and once paired it only stops the reconnect timer.
     */
    public synchronized static void retryConnect()
    {
        if(useSocketTransport || !connected)
        {
            return;
        }

        if(devicePaired)
        {
            try
            {
                reconnectTimer.cancel();
                reconnectTimer.purge();
                reconnectTimer = null;
            }
            catch(Exception e)
            {
                reconnectTimer = null;
            }
        }
        else
        {
            // Sends happen while attemptCount is 0 to 8, so nine CIAO! greetings go out 3 seconds
            // apart, and the call after the ninth ends the link.
            if(attemptCount == 9)
            {
                FrameLink.handleFailure(); // give up after the last attempt

                try
                {
                    reconnectTimer.cancel();
                    reconnectTimer.purge();
                    reconnectTimer = null;
                }
                catch(Exception e)
                {
                    reconnectTimer = null;
                }

                return;
            }

            attemptCount++;

            // The audio write runs on its own thread, so this synchronized method doesn't wait for
            // it.
            new CiaoSender().start(); // Send CIAO! again

            Log.d(TAG + " OUT", "CIAO!");

            try
            {
                reconnectTimer.cancel();
                reconnectTimer.purge();
                reconnectTimer = null;
            }
            catch(Exception e)
            {
                reconnectTimer = null;
            }

            // Each retry schedules the next one, so the loop goes on until pairing, a disconnect
            // or the attempt limit.
            reconnectTimer = new Timer();
            reconnectTimer.schedule(new ReconnectTask(), 3000); // and again, if there is no answer
        }
    }

    /**
     * Resets state, creates fresh resend, response and idle timers, and starts the transport only
     * when not already connected. On NativeTransport the link is up at once and onConnected fires
     * here; on audio any earlier session is stopped and replaced, and onConnected waits for !OAIC
     * in onReceiveByte. Any exception is turned into handleFailure.
     */
    public static void startSession()
    {
        resetState();

        resendTimer = new Timer();
        responseTimer = new Timer();
        idleTimer = new Timer();

        // resetState leaves connected unchanged, so a call while already connected only resets
        // state and schedules no polling.
        boolean wasConnected = FrameLink.connected;

        try
        {
            if(!wasConnected)
            {
                if (useSocketTransport)
                {
                    NativeTransport.start();

                    if(onConnected != null)
                    {
                        onConnected.run();
                    }

                    FrameLink.connected = true;
                }
                else
                {
                    if (session != null)
                    {
                        session.stop();
                        session = null;
                    }

                    session = AudioSession.getInstance();

                    session.start(false);

                    // Must be true before retryConnect runs, because retryConnect returns at once
                    // while connected is false.
                    FrameLink.connected = true;

                    // retryConnect cancels and replaces this timer when it schedules the next
                    // greeting.
                    reconnectTimer = new Timer();

                    retryConnect(); // tries again in case first CIAO! doesn't pass
                }

                // start polling the outgoing queue in 300 ms
                resendTimer.schedule(new ResendTask(), 300);
            }
        }
        catch(Exception e)
        {
            FrameLink.handleFailure();
        }
    }

    /**
     * Resets state and stops the transport, then fires onStop and onDisconnect in that order; if
     * stopping throws, only onDisconnect fires. On audio a null session throws here and takes that
     * catch path.
     */
    public static void stopSession()
    {
        resetState();

        try
        {
            if(useSocketTransport)
            {
                NativeTransport.stop();
            }
            else
            {
                session.stop();
            }

            connected = false;

            if(FrameLink.onStop != null)
            {
                FrameLink.onStop.run();
            }

            if(FrameLink.onDisconnect != null)
            {
                FrameLink.onDisconnect.run();
            }
        }
        catch(Exception e)
        {
            connected = false;

            if(FrameLink.onDisconnect != null)
            {
                FrameLink.onDisconnect.run();
            }
        }
    }

    /**
     * Waits for a permit from the frame's ackSemaphore before queueing; onFrameReceived releases
     * it when an ACK removes the frame. While waiting, this call holds the class monitor that
     * sendNextFrame, onFrameReceived and retryConnect also need.
     */
    public static synchronized void enqueue(Envelope frame)
    {
        try
        {
            frame.ackSemaphore.acquire();
        }
        catch(InterruptedException e)
        {
            // An interrupted wait is only logged, and the frame is queued anyway without a permit.
            e.printStackTrace();
        }

        pendingQueue.add(frame);
    }

    /**
     * Run by ResendTask. A pending ACK or NACK goes first, else the queue head is peeked; an empty
     * queue, or a head that is still lastSent, only schedules another poll in 300 ms. The sequence
     * number and checksum are filled in just before encoding, so a resend after txSeq changes
     * carries the new number.
     */
    public static synchronized void sendNextFrame()
    {
        synchronized(lock)
        {


            Envelope packet = null;

            try
            {
                // Drops the timer that triggered this call, so only a timer scheduled below stays
                // pending.
                resendTimer.cancel();
                resendTimer.purge();
                resendTimer = null;
            }
            catch(Exception e)
            {
                resendTimer = null;
            }

            if(pendingReply != null)
            {
                packet = pendingReply; // take reply instead of frame
                pendingReply = null;
            }
            else
            {
                if(pendingQueue.size() != 0)
                {
                    packet = (Envelope) pendingQueue.peek(); // just look at queue without removing it
                    // queue will clear up in ACK response handling

                }
                else if(pendingQueue.size() == 0)
                {
                    // nothing to send: poll again while connected
                    if (isConnected())
                    {
                        // Once disconnected, no further poll is scheduled from this branch.
                        resendTimer = new Timer();
                        resendTimer.schedule(new ResendTask(), 300);
                    }

                    return;
                }
            }

            if(packet == lastSent)
            {
                // this frame was already sent and awaits an answer, check again later

                resendTimer = new Timer();
                resendTimer.schedule(new ResendTask(), 300);

                return;
            }

            lastSent = packet; // save packet to state variable, so we know what we are waiting for in confirmation (ACK)

            // ACK and NACK replies keep the sequence number given by makeAck or makeNack and are
            // not counted as sends.
            if (packet.type != PacketType.ACK && packet.type != PacketType.NACK)
            {
                packet.sendCount++; // increase sent counter
                packet.sequence = txSeq; // set frame sequence number
                packet.checksum = packet.computeChecksum(); // set checksum
            }

            byte[] frameBytes = packet.toBytes();

            try
            {
                if (useSocketTransport)
                {
                    NativeTransport.write(frameBytes);
                }
                else
                {
                    // A false return means the audio write failed; handleFailure runs, but the
                    // method still logs and arms the timeout below.
                    if(!session.send(frameBytes))
                    {
                        handleFailure();
                    }
                }

                Log.d(TAG + " OUT", packet.toString());
            }
            catch(Exception e)
            {
                Log.d(TAG + " OUT", "Exception: unable to write");

                handleFailure();

                return;
            }

            if (packet.type != PacketType.ACK && packet.type != PacketType.NACK)
            {
                // enter 'waiting for ACK / protocol timeout' state

                awaitingFrame = packet;

                try
                {
                    responseTimer.cancel();
                    responseTimer.purge();
                    responseTimer = null;
                }
                catch(Exception e)
                {
                    responseTimer = null;
                }

                responseTimer = new Timer();
                // The timeout grows with frame length: 2000 ms plus 10 ms per byte, so a 20-byte
                // frame waits 2200 ms.
                responseTimer.schedule(new ResponseTimeoutTask(), 2000 + (frameBytes.length * 10)); // minimum 2 seconds
            }
            else // ACKs and NACKs get no wait/timeout treatment, the next packet follows right away
            {
                resendTimer = new Timer();
                resendTimer.schedule(new ResendTask(), 300);
            }
        }
    }

    /**
     * Bytes go to the frame parser on NativeTransport, before the audio link is marked connected,
     * or once paired; on a connected but unpaired audio link they are matched against !OAIC
     * instead.
     */
    public static void onReceiveByte(byte b)
    {
        if(useSocketTransport || !connected || devicePaired)
        {
            if(FrameLink.incomingParser.parseByte(b)) // true once a whole frame has arrived
            {
                Envelope frame = FrameLink.incomingParser.getFrame();
                onFrameReceived(frame);
            }
        }
        else
        {
            // A mismatch resets to 0 without retesting the byte as a new start: in !O!OAIC the
            // second ! fails against A and the following O fails against !, so no match is found.
            if(b == reverseCiaoBytes[reversePatternIndex])
            {
                reversePatternIndex++;
            }
            else
            {
                reversePatternIndex = 0;
            }

            if(reversePatternIndex == FrameLink.reverseCiaoBytes.length) // we got it!
            {
                Log.d(TAG + " IN", "!OAIC");

                devicePaired = true;
                reversePatternIndex = 0;

                // onConnected fires right after PairingThread starts, without waiting for it to
                // finish.
                new PairingThread().start();

                if(FrameLink.onConnected != null)
                {
                    FrameLink.onConnected.run(); // fire onConnected event
                }
            }
        }
    }

    /**
     * Shares the class monitor with sendNextFrame, so reply and timer changes don't interleave
     * with a send. A bad checksum only queues a NACK; ACK and NACK frames update the send side and
     * return; in-sequence, number-0 and first data frames queue an ACK; duplicates return after
     * being acknowledged again; every other data frame reaches the destination switch.
     */
    public synchronized static void onFrameReceived(Envelope frame)
    {
        // This runs before the checksum test, so even a corrupt frame restarts the idle countdown.
        FrameLink.stopIdleTimer();
        FrameLink.startIdleTimer();

        Log.d(TAG + " IN", frame.toString());

        // The NACK carries sequence 0 and the ACK_NACK destination and goes out through
        // pendingReply ahead of queued frames; the bad frame is neither acknowledged nor
        // dispatched.
        if(frame.checksum != frame.computeChecksum()) // checksum is wrong
        {
            FrameLink.pendingReply = new Envelope();
            FrameLink.pendingReply.makeNack((byte) 0, Destination.ACK_NACK); // send NACK!

            try
            {
                FrameLink.resendTimer.cancel();
                FrameLink.resendTimer.purge();
                FrameLink.resendTimer = null;
            }
            catch(Exception e)
            {
                FrameLink.resendTimer = null;
            }

            FrameLink.resendTimer = new Timer();
            FrameLink.resendTimer.schedule(new ResendTask(), 300);
            return;
        }

        if(frame.type == PacketType.NACK) // received NACK
        {
            // nackCount counts NACKs already handled: the first five in a row each trigger a
            // resend, and the sixth ends the link.
            if(FrameLink.nackCount == 5) // 5 nacks in a row, give up and kill connection
            {
                FrameLink.handleFailure();
                return;
            }

            FrameLink.nackCount++;

            try
            {
                FrameLink.responseTimer.cancel();
                FrameLink.responseTimer.purge();
                FrameLink.responseTimer = null;
            }
            catch(Exception e)
            {
                FrameLink.responseTimer = null;
            }

            // Clearing lastSent lets the next poll send the queue head again with the same txSeq;
            // retryCount is left unchanged.
            FrameLink.lastSent = null;

            try
            {
                FrameLink.resendTimer.cancel();
                FrameLink.resendTimer.purge();
                FrameLink.resendTimer = null;
            }
            catch(Exception e)
            {
                FrameLink.resendTimer = null;
            }

            FrameLink.resendTimer = new Timer();
            FrameLink.resendTimer.schedule(new ResendTask(), 300);
            return;
        }
        else if(frame.type == PacketType.ACK) // received ACK
        {
            FrameLink.nackCount = 0;

            if(frame.sequence == 0) // ACK number 0 restarts the transmit sequence
            {
                // The same ACK then also reaches the check below: frame.sequence is 0 and txSeq is
                // now 1, so they don't match and the head is removed only once.
                FrameLink.txSeq = 1;
                FrameLink.retryCount = 0;

                try
                {
                    FrameLink.responseTimer.cancel();
                    FrameLink.responseTimer.purge();
                    FrameLink.responseTimer = null;
                }
                catch(Exception e)
                {
                    FrameLink.responseTimer = null;
                }

                if(FrameLink.pendingQueue.size() > 0)
                {
                    Envelope sent = (Envelope) FrameLink.pendingQueue.poll();
                    // Gives back the permit that enqueue took for this frame.
                    sent.ackSemaphore.release();
                }

                FrameLink.lastSent = null;

                try
                {
                    FrameLink.resendTimer.cancel();
                    FrameLink.resendTimer.purge();
                    FrameLink.resendTimer = null;
                }
                catch(Exception e)
                {
                    FrameLink.resendTimer = null;
                }

                FrameLink.resendTimer = new Timer();
                FrameLink.resendTimer.schedule(new ResendTask(), 300); // force next frame in 1/3 second
            }

            // An ACK for any other number is ignored: the frame stays queued and its response
            // timeout keeps running.
            if(frame.sequence == FrameLink.txSeq) // ACK of correct packet
            {
                // the sequence rolls over from 254 to 1
                if((FrameLink.txSeq + 1) % 255 == 0)
                {
                    FrameLink.txSeq = 1;
                }
                else
                {
                    FrameLink.txSeq++; // increase sequence counter
                }

                FrameLink.retryCount = 0; // reset retry counter

                try
                {
                    FrameLink.responseTimer.cancel();
                    FrameLink.responseTimer.purge();
                    FrameLink.responseTimer = null;
                }
                catch(Exception e)
                {
                    FrameLink.responseTimer = null;
                }

                if(FrameLink.pendingQueue.size()>0)
                {
                    Envelope sent = (Envelope) FrameLink.pendingQueue.poll();

                    sent.ackSemaphore.release();
                }

                FrameLink.lastSent = null;

                try
                {
                    FrameLink.resendTimer.cancel();
                    FrameLink.resendTimer.purge();
                    FrameLink.resendTimer = null;
                }
                catch(Exception e)
                {
                    FrameLink.resendTimer = null;
                }

                FrameLink.resendTimer = new Timer();
                FrameLink.resendTimer.schedule(new ResendTask(), 300); // force next frame in 1/3 second
            }

            return; // no further action for ACK, so we skip rest of event handler
        }
        else if(frame.sequence == 0) // frame number 0 restarts the receive sequence
        {
            // Any valid data frame numbered 0 restarts the incoming sequence, so 1 is expected
            // next.
            FrameLink.rxSeq = 0;

            FrameLink.pendingReply = new Envelope();
            // The ACK echoes the frame's own sequence number and destination.
            FrameLink.pendingReply.makeAck(frame.sequence, frame.destination);

            FrameLink.lastSent = null;

            try
            {
                // Cancelling the response timer ends the wait for an outstanding frame; after the
                // ACK goes out, lastSent holds that reply, so the next poll sends the queue head
                // again.
                FrameLink.responseTimer.cancel();
                FrameLink.responseTimer.purge();
                FrameLink.responseTimer = null;
            }
            catch(Exception e)
            {
                FrameLink.responseTimer = null;
            }

            try
            {
                FrameLink.resendTimer.cancel();
                FrameLink.resendTimer.purge();
                FrameLink.resendTimer = null;
            }
            catch(Exception e)
            {
                FrameLink.resendTimer = null;
            }

            FrameLink.resendTimer = new Timer();
            FrameLink.resendTimer.schedule(new ResendTask(), 300); // force next frame in 1/3 second
        }
        else if(frame.sequence == (byte) (FrameLink.rxSeq + 1))
        {
            // next frame in sequence
            FrameLink.pendingReply = new Envelope();
            FrameLink.pendingReply.makeAck(frame.sequence, frame.destination);

            FrameLink.lastSent = null;
            // rxSeq++ wraps the byte from 0x7F to 0x80 (-128), and the (byte) cast in the test
            // above matches that.
            FrameLink.rxSeq++;

            try
            {
                FrameLink.responseTimer.cancel();
                FrameLink.responseTimer.purge();
                FrameLink.responseTimer = null;
            }
            catch(Exception e)
            {
                FrameLink.responseTimer = null;
            }

            try
            {
                FrameLink.resendTimer.cancel();
                FrameLink.resendTimer.purge();
                FrameLink.resendTimer = null;
            }
            catch(Exception e)
            {
                FrameLink.resendTimer = null;
            }

            FrameLink.resendTimer = new Timer();
            FrameLink.resendTimer.schedule(new ResendTask(), 300); // force next frame in 1/3 second
        }
        else
        {
            if(frame.sequence == FrameLink.rxSeq) // duplicate frame received
            {
                // acknowledge again without dispatching it

                FrameLink.nackCount = 0;

                // The duplicate is acknowledged again so the sender can move on, and the return
                // below keeps its payload from being dispatched twice.
                FrameLink.pendingReply = new Envelope();
                FrameLink.pendingReply.makeAck(frame.sequence, frame.destination);

                FrameLink.lastSent = null;

                try
                {
                    FrameLink.responseTimer.cancel();
                    FrameLink.responseTimer.purge();
                    FrameLink.responseTimer = null;
                }
                catch(Exception e)
                {
                    FrameLink.responseTimer = null;
                }

                try
                {
                    FrameLink.resendTimer.cancel();
                    FrameLink.resendTimer.purge();
                    FrameLink.resendTimer = null;
                }
                catch(Exception e)
                {
                    FrameLink.resendTimer = null;
                }

                FrameLink.resendTimer = new Timer();

                FrameLink.resendTimer.schedule(new ResendTask(), 300); // force next frame in 1/3 second

                return;
            }
            else
            {
                if(FrameLink.firstFrameExpected) // the first frame may start at any number: take it as the new sequence
                {
                    FrameLink.pendingReply = new Envelope();
                    FrameLink.pendingReply.makeAck(frame.sequence, frame.destination);

                    FrameLink.lastSent = null;

                    FrameLink.firstFrameExpected = false;
                    // For example, a first frame numbered 7 sets rxSeq to 7, so 8 is the next new
                    // frame and another 7 is a duplicate.
                    FrameLink.rxSeq = frame.sequence;

                    try
                    {
                        FrameLink.responseTimer.cancel();
                        FrameLink.responseTimer.purge();
                        FrameLink.responseTimer = null;
                    }
                    catch(Exception e)
                    {
                        FrameLink.responseTimer = null;
                    }

                    try
                    {
                        FrameLink.resendTimer.cancel();
                        FrameLink.resendTimer.purge();
                        FrameLink.resendTimer = null;
                    }
                    catch(Exception e)
                    {
                        FrameLink.resendTimer = null;
                    }

                    FrameLink.resendTimer = new Timer();
                    FrameLink.resendTimer.schedule(new ResendTask(), 300); // force next frame in 1/3 second
                }
            }
        }

        // dispatch the received frame by its destination

        FrameLink.nackCount = 0;

        // Each accepted application frame is handled on a new thread, so this synchronized handler
        // returns at once, and payloads may be processed concurrently and out of order. Only
        // APPLICATION frames start a thread; ACK_APPLICATION frames and frames addressed to
        // ACK_NACK are not dispatched.
        switch(frame.destination)
        {
            case ACK_NACK:
                break;

            case LOCAL:
                if(frame.type == PacketType.APPLICATION)
                {
                    new LocalDispatchThread(frame).start();
                }
                break;

            case REMOTE: // forwards the payload to the remote socket
                if(frame.type == PacketType.APPLICATION)
                {
                    new RemoteDispatchThread(frame).start();
                }
                break;

            case RETAILER:
                if(frame.type == PacketType.APPLICATION)
                {
                    new RetailerDispatchThread(frame).start();
                }
                break;
        }
    }
}
