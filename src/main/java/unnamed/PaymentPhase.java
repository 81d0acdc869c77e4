/*
 * Progress phases for PaymentTask, which publishes TICKET and then STATE.
 */
package unnamed;

public enum PaymentPhase {
       CHARGEOFF,
       TICKET,
       STATE
}
