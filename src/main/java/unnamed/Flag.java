/*
 * Names the status bits that StatusFetcher.hasFlag tests in its status mask.
 */
package unnamed;

public enum Flag {
    ALIGNKEY,
    TICKET,
    LOG,
    CLOSURE,
    MANUAL_DDL,
    DLL
}
