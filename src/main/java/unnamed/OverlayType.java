/*
 * Progress stages AsyncPaymentTask publishes: PAYMENT first, TICKET for receipts, SAVE before
 * booking.
 */
package unnamed;

public enum OverlayType {
    STATE,
    TICKET,
    ALIGN,
    SAVE,
    PAYMENT,
}
