/*
 * Names the pages an activity can show via showPage, such as RECEIPT after a signature is
 * confirmed.
 */
package unnamed;

public enum Screen { MAIN, CART, KEY, SIGNATURE, RECEIPT, BOOKED, ADV_KEY, ADV_GRID, ADV_LIST, PAGER, INTEGRATION_APP, INTEGRATION_BROWSER };
