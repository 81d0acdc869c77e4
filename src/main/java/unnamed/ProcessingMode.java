/*
 * Report-request processing modes; PaymentTerminal sends AUTO as '0' and MANUAL as '4'.
 */
package unnamed;

public enum ProcessingMode {
    AUTO((byte) 0),
    MANUAL((byte) 1);

    private byte code;

    private ProcessingMode(byte code) {
        this.code = code;
    }
}
