/*
 * Progress phases for CardPaymentTask, which publishes TICKET and then STATE.
 */
package unnamed;

public enum CardPaymentPhase {
	PAYMENT, TICKET, STATE
}
