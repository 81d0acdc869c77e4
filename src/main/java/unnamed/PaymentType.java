/*
 * Lists the payment methods that Payment maps to codes 1 to 12.
 */
package unnamed;

public enum PaymentType {
  MANUAL, CHIP_PIN, CHIP_SIGN, CASH, CHEQUE, VOUCHER, OTHER, MAGNETIC_PIN, MAGNETIC_SIGN, CONTACTLESS, CONTACTLESS_SIGN, CONTACTLESS_PIN
}
