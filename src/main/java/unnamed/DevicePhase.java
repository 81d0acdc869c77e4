/*
 * Progress phases for DeviceTask, which publishes DLL, TICKET and then STATE.
 */
package unnamed;

public enum DevicePhase {
       STATE,
       TICKET,
       DLL
}
