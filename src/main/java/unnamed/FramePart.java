/*
 * Enumerates the five named parts of a frame, in declared order.
 */
package unnamed;

enum FramePart {
    SOH, HEADER, BODY, ETX, CRC;
}
