package unnamed;

/**
 * <code>KeyScreen</code> has an entry for each page.
 */
public enum KeyScreen {
    /**
     * Page keys passed to KeyActivity.showPage, for example RECEIPT after a signature.
     */
    MAIN, CART, KEY, SIGNATURE, RECEIPT, BOOKED, ADV_KEY, ADV_GRID, ADV_LIST,
    PAGER, INTEGRATION_APP, INTEGRATION_BROWSER
}
