package unnamed;

/**
 * Progress phases for BaseClosureTask, published in order CLOSURE, TICKET, STATE.
 */
public enum PrintPhase {
       STATE,
       TICKET,
       CLOSURE
}
