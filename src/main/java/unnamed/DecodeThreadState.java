package unnamed;

import android.graphics.BitmapFactory;

/**
 * Any data object that's assigned to a thread to track and control decoding of a bitmap.
 */
class DecodeThreadState {
    public CancelState state = CancelState.ALLOW;

    /**
     * Must be set if this is to be cancelable.
     */
    public BitmapFactory.Options options;

    @Override
    public String toString() {
        // "?" appears only when state is null.
        final String stateString = (state == CancelState.CANCEL ? "Cancel" : (state == CancelState.ALLOW ? "Allow"
                : "?"));

        return "thread state = " + stateString + ", options = " + options;
    }
}
