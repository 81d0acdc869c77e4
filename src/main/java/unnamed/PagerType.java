/*
 * Main-screen views saved by name; CartManager falls back to PAGER_BASIC.
 */
package unnamed;

public enum PagerType {
    PAGER_KEY,
    PAGER_LIST,
    PAGER_GRID,
    PAGER_BASIC,
    PAGER_BOOK,
}
