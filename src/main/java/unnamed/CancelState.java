/*
 * Two states DecodeCancelRegistry records for each decoding thread; cancel sets CANCEL.
 */
package unnamed;

enum CancelState {
    CANCEL, ALLOW;
}
