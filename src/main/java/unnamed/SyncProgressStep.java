package unnamed;

/**
 * Progress steps for SyncTask, which publishes SAVE before saving.
 */
public enum SyncProgressStep {
       STATE,
       TICKET,
       ALIGN,
       SAVE,
       PAYMENT
}
