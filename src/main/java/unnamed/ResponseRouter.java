/*
 * Matches each incoming frame against the single outstanding request and hands the decoded reply
 * to a registered callback. startSession sends a request frame and records it in pendingRequest.
 * handleIncoming accepts 0x02-framed replies, drops exact repeats and stores the reply in
 * receivedResponse; then initSession sends the InitRequest frame, blocks on the session and
 * connection permits, and calls dispatchResponse. dispatchResponse picks a branch from the
 * request's command byte, the reply's command byte and its two-digit response code, parses the
 * reply and runs the matching listener. All state is static, so one session runs at a time.
 */
package unnamed;

import android.util.Log;

public class ResponseRouter {
    private static final String TAG = ResponseRouter.class.getSimpleName();
    /**
     * Full wire bytes of the request awaiting a reply; while non-null it stops startSession from
     * sending another request and lets handleIncoming accept replies.
     */
    protected static Frame pendingRequest = null;
    /**
     * Last reply accepted, kept as received with header, footer and checksum; handleIncoming
     * compares new frames against it to drop repeats.
     */
    protected static Frame receivedResponse = null;
    protected static Frame savedRequest = null;

    /**
     * Message listeners
     */
    public static ResultCallback reversalResponseListener = null;
    /**
     * Every listener field here, including the one above, is used as setResult with the parsed
     * message and then run; when it is null, the reply is still parsed and the pending request
     * cleared, but nobody is notified.
     */
    public static ResultCallback purchaseResultListener = null;
    public static ResultCallback errorListener = null;
    public static ResultCallback downloadDataListener = null;
    public static ResultCallback downloadResponseListener = null;
    public static ResultCallback cancelAckListener = null;
    public static ResultCallback cancelResponseListener = null;
    public static ResultCallback downloadMessageListener = null;
    public static ResultCallback downloadSecondaryListener = null;
    public static ResultCallback saleResponseListener = null;
    public static ResultCallback purchaseResponseListener = null;
    public static ResultCallback printResponseListener = null;
    public static ResultCallback printAckListener = null;
    public static ResultCallback withdrawResponseListener = null;
    public static ResultCallback withdrawRetryListener = null;
    public static ResultCallback reversalAckListener = null;
    public static ResultCallback reversalRetryListener = null;

    /**
     * Set by any 0x02 frame longer than three bytes, even when no request is pending or the frame
     * is a repeat.
     */
    protected static boolean responseReceived = false;
    /**
     * Envelope of the most recent InitRequest; releaseSession frees its resendTimer permit.
     */
    protected static Envelope session;

    /**
     * @Description drop all received request/response messages
     * */
    public static void resetState() {
        // Clearing pendingRequest here also lets startSession accept the next request.
        pendingRequest = null;
        receivedResponse = null;
        savedRequest = null;
        responseReceived = false;
    }


    public static void releaseSession() {
        // Each permit is released only when its holder object exists, so calling this before any
        // initSession or socket setup still resets the state.
        if ( session != null ) session.resendTimer.release();
        if (  RemoteSocket.connectionLock != null ) RemoteSocket.connectionLock.release();
        resetState();
    }

    /**
     * Start a session for a request that has a response
     * */
    public static void startSession(Frame nextRequest) {
        //if still waiting for response from last request issued
        //ignore this one
        if ( ResponseRouter.pendingRequest != null ) return;
        // Reached only when no request is pending; clearing receivedResponse here stops a reply to
        // this request from being taken as a repeat of the previous reply.
        resetState();
        Envelope out = new Envelope();

        byte[] data = nextRequest.toBytes();
        // The frame length is payload plus three, for header, footer and checksum.
        out.compose(Destination.RETAILER, PacketType.APPLICATION, data, (char) nextRequest.getLength());
        FrameLink.enqueue(out);
        ResponseRouter.pendingRequest = new Frame();
        // toBytes is called again to build a separate array in which index 0 is the 0x02 header
        // and indexes 1-8 are the terminal id, so byte 10 is the request's command byte.
        ResponseRouter.pendingRequest.setPayload(nextRequest.toBytes());
        // Stays on while a reply is awaited; initSession turns it off after dispatching.
        FrameLink.keepAliveEnabled = true;
    }

    /**
     * Start a session for an initializing request with no response
     * */
    public static void initSession(InitRequest initRequest) {
        // Replaces the previous session, so a later releaseSession releases this envelope's
        // resendTimer.
        session = new Envelope();

        byte[] data = initRequest.toBytes();
        session.compose(Destination.RETAILER,PacketType.APPLICATION, data, (char) initRequest.getLength());
        FrameLink.enqueue(session);
        try {
            // Blocks until a resendTimer permit is available; on interrupt the stack trace is
            // printed and the method carries on.
            session.resendTimer.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //wait until the connection lock is free, then hand it back
        try {
            RemoteSocket.connectionLock.acquire();
            RemoteSocket.connectionLock.release();
       } catch (InterruptedException e) {
            e.printStackTrace();
       }
        // Dispatch runs only after both waits, on the thread that delivered the reply, because
        // handleIncoming calls this method directly.
        dispatchResponse();
        FrameLink.keepAliveEnabled = false;
    }

    /**
     * check response code for success
     *
     */
    public static boolean isSuccessCode(byte[] payload) {
        // Bytes 11 and 12 of the framed reply are message offsets 10-11, the two-character
        // response code; 00 means success, and a reply of fewer than 13 bytes counts as neither
        // success nor error.
        if (payload == null || payload.length < 13) return false;
        byte c1 = payload[11];
        byte c2 = payload[12];
        return c1 == 0x30 && c2 == 0x30;
    }

    /**
     * check response code for error
     *
     */
    public static boolean isErrorCode(byte[] payload) {
        // Same layout as isSuccessCode, but true only for code 01; any other code, such as 98, is
        // neither success nor error here.
        if (payload == null || payload.length < 13) return false;
        byte c1 = payload[11];
        byte c2 = payload[12];
        return c1 == 0x30 && c2 == 0x31;
    }


    /**
     * Incoming packets are relayed here;
     * duplicates are filtered out
     * before setting receivedResponse
     */
    public static void handleIncoming(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return;

        //a stand alone ack is input, maybe ack for init
        if (bytes[0] == 0x06 && bytes.length == 3) {
            return;
        }
        //Abort, just drop request
        else if (bytes[0] == 0x15 && bytes.length == 3) {
            // A three-byte frame starting 0x15 ends the session: permits are released and all
            // stored frames cleared, so a later reply to the old request is ignored.
            ResponseRouter.releaseSession();
        }
        // stx-x returned for our registration
        else if (bytes[0] == 0x01 && bytes.length > 3) {
            // session dialogue
            // ignore
        }
        // stx for response to command for our registration
        else if (bytes[0] == 0x02 && bytes.length > 3) {

            responseReceived = true;
            // Replies arriving while no request is pending are dropped without being stored.
            if (ResponseRouter.pendingRequest == null) return;
            //Wrap incoming response to prepare array comparison
            Frame responseCandidate = new Frame();
            // setPayload keeps a reference to the caller's array rather than a copy.
            responseCandidate.setPayload(bytes);


            boolean dup = false;
            // A repeat is a frame of the same length whose bytes all match the last accepted
            // reply, so a re-sent reply triggers no second callback.
            if (ResponseRouter.receivedResponse != null
                    && ResponseRouter.receivedResponse.getPayload().length == responseCandidate.getPayload().length) {
                dup = true;
                for (int i = 0; i < ResponseRouter.receivedResponse.getPayload().length; i++) {
                    if (ResponseRouter.receivedResponse.getPayload()[i] != responseCandidate.getPayload()[i]) {
                        dup = false;
                    }
                }
            }

            // Only process if not duplicate
            if (!dup) {
                if (ResponseRouter.receivedResponse == null)
                    ResponseRouter.receivedResponse = new Frame();
                ResponseRouter.receivedResponse.setPayload(responseCandidate.getPayload());
                // initSession sends the InitRequest frame, waits on both permits and then calls
                // dispatchResponse, so the listener runs before handleIncoming returns.
                ResponseRouter.initSession(new InitRequest());
            }
        }
    }

    /**
     * Routes the received response to the listener for the pending request
     */
    public static void dispatchResponse() {
        // Both frames are needed: the request's byte 10 and the reply's byte 10 together select
        // the branch below.
        if (ResponseRouter.pendingRequest == null
                || ResponseRouter.receivedResponse == null) return;
        // Drops the 0x02 header and the trailing footer and checksum so that message offsets start
        // at 0; for example, a 47-byte frame gives the 44-byte copy a CancelAck needs.
        byte[] payloadCopy = new byte[ResponseRouter.receivedResponse.getPayload().length - 3];
        System.arraycopy(ResponseRouter.receivedResponse.getPayload(), 1, payloadCopy, 0,
                ResponseRouter.receivedResponse.getPayload().length - 3);

        /**
         * Error code 98?
         */
        if ( ResponseRouter.receivedResponse != null
                && ResponseRouter.receivedResponse.getPayload() != null
                && ResponseRouter.receivedResponse.getPayload().length >= 13 ) {

            // Response code 98 in a reply shorter than 20 bytes ends the exchange here, whichever
            // request is pending.
            if ( receivedResponse.getPayload()[11] == 0x39 && receivedResponse.getPayload()[12] == 0x38 ) {
                if (ResponseRouter.receivedResponse.getPayload().length < 20) {
                    // The log shows byte 10, the reply's command byte, in hex.
                    Log.d(TAG, "ERROR 39 CODE: " + String.format("%02x", ResponseRouter.receivedResponse.getPayload()[10]));
                    // Only a 98 for a PurchaseMessage answered by a PurchaseResult goes to
                    // errorListener, with ByteCodec's current result; every other 98 releases the
                    // session and reports failure to FrameLink.
                    if (errorListener != null
                            && ResponseRouter.pendingRequest != null
                            && pendingRequest.getPayload()[10] == PurchaseMessage.commandCode
                            && ResponseRouter.receivedResponse != null
                            && ResponseRouter.receivedResponse.getPayload()[10] == PurchaseResult.commandCode) {
                        errorListener.setResult(ByteCodec.getResult());
                        errorListener.run();
                    }
                    //else unknown error?
                    else {
                        ResponseRouter.releaseSession();
                        FrameLink.handleFailure();
                    }
                    // Cleared on both paths so startSession will accept the next request.
                    ResponseRouter.pendingRequest = null;
                    return;
                }
            }
        }

        // Replies of 13 bytes or more continue here, including 98 replies of 20 bytes or more;
        // shorter ones go to the failure path at the end.
        if (ResponseRouter.receivedResponse.getPayload() != null
                && ResponseRouter.receivedResponse.getPayload().length >= 13) {

            // This branch accepts any response code and parses without a length check.
            if (ResponseRouter.pendingRequest.getPayload()[10] == ReversalCode.commandCode
                && ResponseRouter.receivedResponse.getPayload()[10] == ReversalResponse.commandCode) {


                    ResponseRouter.pendingRequest = null;
                ReversalResponse rr = new ReversalResponse();
                rr.parse(payloadCopy);

                //not yet registered? no need
                if (ResponseRouter.reversalResponseListener == null) return;

                ResponseRouter.reversalResponseListener.setResult(rr);
                ResponseRouter.reversalResponseListener.run();
            }

            //Purchase result?
            else if (ResponseRouter.pendingRequest.getPayload()[10] == PurchaseMessage.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == PurchaseResult.commandCode) {

                PurchaseResult pr = new PurchaseResult();
                pr.parse(payloadCopy);

                // ByteCodec is fed the response code that parse has just stored in the static
                // PurchaseResult.responseCode.
                ByteCodec.load(PurchaseResult.responseCode);
                // Until ByteCodec reports completion, the request stays pending and
                // receivedResponse is cleared, so the next purchase result frame is not taken as a
                // repeat even if it is identical.
                if (ByteCodec.isComplete()) {
                    ResponseRouter.pendingRequest = null;

                    ResponseRouter.pendingRequest = null;

                    if (ResponseRouter.purchaseResultListener == null) return;

                    ResponseRouter.purchaseResultListener.setResult(ByteCodec.getResult());
                    ResponseRouter.purchaseResultListener.run();
                } else receivedResponse = null;
            }
            //Download Request?
            else if (ResponseRouter.pendingRequest.getPayload()[10] == DownloadRequest.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == DownloadData.commandCode
                    && isSuccessCode(ResponseRouter.receivedResponse.getPayload())) {

                // The request is cleared before the length check, so a reply that is too short
                // still ends the exchange, through releaseSession and FrameLink.handleFailure.
                ResponseRouter.pendingRequest = null;
                DownloadData dd = new DownloadData();
                // 31 is the number of bytes DownloadData.parse reads, up to index 30.
                if (dropIfShort(payloadCopy, 31)) return;
                dd.parse(payloadCopy);

                if (ResponseRouter.downloadDataListener == null) return;

                ResponseRouter.downloadDataListener.setResult(dd);
                ResponseRouter.downloadDataListener.run();
            } else if (ResponseRouter.pendingRequest.getPayload()[10] == DownloadRequest.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == DownloadResponse.commandCode
                    && isErrorCode(ResponseRouter.receivedResponse.getPayload())) {

                ResponseRouter.pendingRequest = null;
                DownloadResponse dr = new DownloadResponse();
                if (dropIfShort(payloadCopy, DownloadResponse.packetLength)) return;
                dr.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.downloadResponseListener == null) return;

                ResponseRouter.downloadResponseListener.setResult(dr);
                ResponseRouter.downloadResponseListener.run();
            } else if (ResponseRouter.pendingRequest.getPayload()[10] == DownloadCode.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == DownloadResponseMessage.commandCode
                    && isSuccessCode(ResponseRouter.receivedResponse.getPayload())) {

                ResponseRouter.pendingRequest = null;
                DownloadResponseMessage drm = new DownloadResponseMessage();
                drm.parse(payloadCopy);

                // if secondary message response
                if ( ( (int) DownloadResponseMessage.counter[0] == 0x30 )
                        && ( (int) DownloadResponseMessage.counter[1] == 0x30 )
                        && ( (int) DownloadResponseMessage.counter[2] == 0x30 )
                        && ( (int) DownloadResponseMessage.counter[3] == 0x30 )
                        && ( (int) DownloadResponseMessage.counter[4] == 0x30 )
                        && ( (int) DownloadResponseMessage.counter[5] == 0x30 )
                        && ( (int) DownloadResponseMessage.counter[6] == 0x30 ) ) {

                    // Reached when all seven counter bytes stored by the parse above are ASCII
                    // '0': the same bytes are parsed again as DownloadSecondary; any other counter
                    // goes to downloadMessageListener.
                    DownloadSecondary ds = new DownloadSecondary();
                    ds.parse(payloadCopy);
                    //not yet registered? no need
                    if (ResponseRouter.downloadSecondaryListener == null) return;

                    ResponseRouter.downloadSecondaryListener.setResult(ds);
                    ResponseRouter.downloadSecondaryListener.run();
                } else {

                    //not yet registered? no need
                    if (ResponseRouter.downloadMessageListener == null) return;

                    ResponseRouter.downloadMessageListener.setResult(drm);
                    ResponseRouter.downloadMessageListener.run();
                }

            } else if (ResponseRouter.pendingRequest.getPayload()[10] == DownloadCode.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == DownloadSecondary.commandCode
                    && isErrorCode(ResponseRouter.receivedResponse.getPayload())) {

                ResponseRouter.pendingRequest = null;
                DownloadSecondary ds = new DownloadSecondary();
                ds.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.downloadSecondaryListener == null) return;

                ResponseRouter.downloadSecondaryListener.setResult(ds);
                ResponseRouter.downloadSecondaryListener.run();
            }

            else if (ResponseRouter.pendingRequest.getPayload()[10] == CancelRequest.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == CancelAck.commandCode
                    && isSuccessCode(ResponseRouter.receivedResponse.getPayload())) {

                // CancelAck (code 00) and CancelResponse (code 01) share command byte 0x43, so the
                // response code alone decides the message type and the listener.
                ResponseRouter.pendingRequest = null;
                CancelAck ca = new CancelAck();
                if (dropIfShort(payloadCopy, CancelAck.packetLength)) return;
                ca.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.cancelAckListener == null) return;

                ResponseRouter.cancelAckListener.setResult(ca);
                ResponseRouter.cancelAckListener.run();
            } else if (ResponseRouter.pendingRequest.getPayload()[10] == CancelRequest.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == CancelResponse.commandCode
                    && isErrorCode(ResponseRouter.receivedResponse.getPayload())) {

                ResponseRouter.pendingRequest = null;
                CancelResponse cr = new CancelResponse();
                if (dropIfShort(payloadCopy, CancelResponse.packetLength)) return;
                cr.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.cancelResponseListener == null) return;

                ResponseRouter.cancelResponseListener.setResult(cr);
                ResponseRouter.cancelResponseListener.run();
            } else if (ResponseRouter.pendingRequest.getPayload()[10] == BalanceInquiryMessage.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == PrintResponse.commandCode) {

                // This pair accepts any response code, and parse runs without a length check.
                ResponseRouter.pendingRequest = null;
                PrintResponse pr = new PrintResponse();
                pr.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.printResponseListener == null) return;

                ResponseRouter.printResponseListener.setResult(pr);
                ResponseRouter.printResponseListener.run();
            } else if (ResponseRouter.pendingRequest.getPayload()[10] == SettlementRequest.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == SaleResponse.commandCode
                    && isSuccessCode(ResponseRouter.receivedResponse.getPayload())) {

                // SaleResponse and PurchaseResponse share command byte 0x45; code 00 selects the
                // sale layout and 01 the purchase layout, both 82 bytes long.
                ResponseRouter.pendingRequest = null;
                SaleResponse sr = new SaleResponse();
                if (dropIfShort(payloadCopy, SaleResponse.packetLength)) return;
                sr.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.saleResponseListener == null) return;

                ResponseRouter.saleResponseListener.setResult(sr);
                ResponseRouter.saleResponseListener.run();
            } else if (ResponseRouter.pendingRequest.getPayload()[10] == SettlementRequest.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == PurchaseResponse.commandCode
                    && isErrorCode(ResponseRouter.receivedResponse.getPayload())) {

                ResponseRouter.pendingRequest = null;
                PurchaseResponse pr = new PurchaseResponse();
                if (dropIfShort(payloadCopy, PurchaseResponse.packetLength)) return;
                pr.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.purchaseResponseListener == null) return;

                ResponseRouter.purchaseResponseListener.setResult(pr);
                ResponseRouter.purchaseResponseListener.run();
            }else if (ResponseRouter.pendingRequest.getPayload()[10] == PrintStatement.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == PrintAck.commandCode)  {

                ResponseRouter.pendingRequest = null;
                PrintAck pa = new PrintAck();
                if (dropIfShort(payloadCopy, PrintAck.packetLength)) return;
                pa.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.printAckListener == null) return;

                ResponseRouter.printAckListener.setResult(pa);
                ResponseRouter.printAckListener.run();
            } else if (ResponseRouter.pendingRequest.getPayload()[10] == WithdrawRequest.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == WithdrawResponse.commandCode
                    && isSuccessCode(ResponseRouter.receivedResponse.getPayload())) {

                // Success and error replies use the same WithdrawResponse layout and differ only
                // in which listener runs.
                ResponseRouter.pendingRequest = null;
                WithdrawResponse wr = new WithdrawResponse();
                if (dropIfShort(payloadCopy, WithdrawResponse.packetLength)) return;
                wr.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.withdrawResponseListener == null) return;

                ResponseRouter.withdrawResponseListener.setResult(wr);
                ResponseRouter.withdrawResponseListener.run();
            } else if (ResponseRouter.pendingRequest.getPayload()[10] == WithdrawRequest.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == WithdrawResponse.commandCode
                    && isErrorCode(ResponseRouter.receivedResponse.getPayload())) {

                ResponseRouter.pendingRequest = null;
                WithdrawResponse wr = new WithdrawResponse();
                if (dropIfShort(payloadCopy, WithdrawResponse.packetLength)) return;
                wr.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.withdrawRetryListener == null) return;

                ResponseRouter.withdrawRetryListener.setResult(wr);
                ResponseRouter.withdrawRetryListener.run();
            } else if (ResponseRouter.pendingRequest.getPayload()[10] == ReversalRequest.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == ReversalAck.commandCode
                    && isSuccessCode(ResponseRouter.receivedResponse.getPayload())) {

                // Same split as for withdraw: code 00 runs reversalAckListener and 01 runs
                // reversalRetryListener, both over ReversalAck's 32 bytes.
                ResponseRouter.pendingRequest = null;
                ReversalAck ra = new ReversalAck();
                if (dropIfShort(payloadCopy, ReversalAck.packetLength)) return;
                ra.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.reversalAckListener == null) return;

                ResponseRouter.reversalAckListener.setResult(ra);
                ResponseRouter.reversalAckListener.run();
            } else if (ResponseRouter.pendingRequest.getPayload()[10] == ReversalRequest.commandCode
                    && ResponseRouter.receivedResponse.getPayload()[10] == ReversalAck.commandCode
                    && isErrorCode(ResponseRouter.receivedResponse.getPayload())) {

                ResponseRouter.pendingRequest = null;
                ReversalAck ra = new ReversalAck();
                if (dropIfShort(payloadCopy, ReversalAck.packetLength)) return;
                ra.parse(payloadCopy);
                //not yet registered? no need
                if (ResponseRouter.reversalRetryListener == null) return;

                ResponseRouter.reversalRetryListener.setResult(ra);
                ResponseRouter.reversalRetryListener.run();
            } else {

                // Reached when no pair matched, including a known pair whose response code is
                // neither 00 nor 01 where one is required: the session is released and FrameLink
                // is told of the failure.
                ResponseRouter.pendingRequest = null;
                ResponseRouter.releaseSession();
                FrameLink.handleFailure();
            }
        } else {
            // response too short? drop this frame
            ResponseRouter.pendingRequest = null;
            // Reached for replies shorter than 13 bytes, which lack a full response code.
            ResponseRouter.releaseSession();
            FrameLink.handleFailure();
        }
    }

    /**
     * Returns true after releasing the session and reporting failure when data is shorter than
     * length; callers then return at once, having already cleared pendingRequest.
     */
    private static boolean dropIfShort(byte[] data, int length) {
        if (data.length >= length) return false;
        ResponseRouter.releaseSession();
        FrameLink.handleFailure();
        return true;
    }
}
