package unnamed;

/** How the card was read, from the reply's payment type bits. */
public enum CardEntryMode {
    MAGNETIC, CHIP, CONTACTLESS, MANUAL
}
