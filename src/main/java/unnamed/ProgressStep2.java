package unnamed;

/**
 * Progress steps for SyncTask, which publishes SAVE before saving.
 */
public enum ProgressStep2 {
       STATE,
       TICKET,
       ALIGN,
       SAVE,
       PAYMENT
}
