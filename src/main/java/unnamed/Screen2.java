package unnamed;

/**
 * <code>Screen2</code> has an entry for each page.
 */
public enum Screen2 {
    /**
     * Page keys passed to KeyActivity.showPage, for example RECEIPT after a signature.
     */
    MAIN, CART, KEY, SIGNATURE, RECEIPT, BOOKED, ADV_KEY, ADV_GRID, ADV_LIST,
    PAGER, INTEGRATION_APP, INTEGRATION_BROWSER
}
