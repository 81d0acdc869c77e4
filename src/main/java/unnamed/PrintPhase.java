package unnamed;

/**
 * Progress phases for PrintTask2, published in order CLOSURE, TICKET, STATE.
 */
public enum PrintPhase {
       STATE,
       TICKET,
       CLOSURE
}
