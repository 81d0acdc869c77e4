package unnamed;

import java.util.WeakHashMap;

/**
 * Keeps track of threads that decode bitmaps. A thread's state can be set to canceled; if the thread's
 * BitmapFactory.Options object is known, {@link android.graphics.BitmapFactory.Options#requestCancelDecode()} is called on it.
 */
public class DecodeCancelRegistry {
    /**
     * Weak keys let an entry vanish once its Thread is garbage collected.
     */
    private final WeakHashMap threadStates = new WeakHashMap<>();

    private static DecodeCancelRegistry instance = null;

    private DecodeCancelRegistry() {
    }

    /**
     * Creates an ALLOW state on first lookup; callers hold the registry lock.
     */
    private synchronized DecodeThreadState stateFor(final Thread key) {
        DecodeThreadState val = (DecodeThreadState) threadStates.get(key);

        if (val == null) {
            val = new DecodeThreadState();
            threadStates.put(key, val);
        }

        return val;
    }

    /**
     * The lock is held for the whole loop; the nested synchronized cancel re-enters it.
     */
    public synchronized void cancelAll(final ThreadKeySet threadKeys) {
        for (final Thread key : (Iterable<Thread>) threadKeys) {
            cancel(key);
        }
    }

    public synchronized void cancel(final Thread key) {
        final DecodeThreadState val = stateFor(key);
        val.state = CancelState.CANCEL;

        if (val.options != null) {
            // Only a thread whose options were registered can have its running decode stopped.
            val.options.requestCancelDecode();
        }

        // Wakes threads waiting on this registry so they see CANCEL.
        notifyAll();
    }

    public static synchronized DecodeCancelRegistry getInstance() {
        if (instance == null) {
            instance = new DecodeCancelRegistry();
        }

        return instance;
    }
}
