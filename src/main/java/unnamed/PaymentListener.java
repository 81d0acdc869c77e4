package unnamed;

/**
 * What an activity that hosts PaymentFragment is; the fragment calls nothing on it.
 */
public interface PaymentListener {
}
